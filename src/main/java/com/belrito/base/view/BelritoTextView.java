package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** The theme's text view: a font per weight and letter spacing. */
public class BelritoTextView extends TextView {
    public BelritoTextView(Context context) { super(context); }

    public BelritoTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * The context is not used; only the typeface is applied.
     */
    public void applyTypeface(Context context, Typeface typeface) { setTypeface(typeface); }

    /**
     * The spacing is in ems, as setLetterSpacing takes it.
     */
    public void setSpacing(float spacing) { setLetterSpacing(spacing); }
}
