package com.belrito.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.R;

/** The base of the app's screens. */
public class BelritoBaseActivity extends AppCompatActivity {
    /** Shows the given lines as the whole screen; the simple screens use it. */
    public LinearLayout showTexts(String... lines) {
        // Each call builds a new column and replaces the whole content view, so views shown before
        // are dropped.
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, not dp, so this padding looks smaller on denser screens.
        column.setPadding(32, 32, 32, 32);
        column.setBackgroundColor(Color.WHITE);
        for (String line : lines) {
            TextView text = new TextView(this);
            text.setText(line);
            text.setTextColor(Color.DKGRAY);
            column.addView(text);
        }
        setContentView(column);
        // Returned so callers can add more views, such as the Done button, to the shown column.
        return column;
    }

    /** A "Done" button that closes the screen with the given result. */
    public Button addDoneButton(LinearLayout column, Intent result) {
        Button done = new Button(this);
        done.setText(R.string.done);
        done.setOnClickListener(v -> {
            // A null result still ends the screen with RESULT_OK, only without extras.
            setResult(RESULT_OK, result);
            finish();
        });
        column.addView(done);
        return done;
    }
}
