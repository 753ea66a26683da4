/*
 * Walks the app under Robolectric from the main activity along each activity that the current one
 * started, and stops when one starts none; then it does the same for the latest dialog if that
 * dialog is still showing. For each of these, show prints the texts of the visible TextViews in
 * depth-first order and draws the root view into a PNG under target/, named screen1, screen2 and
 * so on, or dialog.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.Host;
import com.belrito.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start on its host, Robolectric (not a test): it starts the stand-in server on its data
 * file (-Ddata), the launcher screen (with -DproductId when given) and each screen that the app then
 * opens, and prints the visible texts of each screen and dialog, with a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        if (System.getProperty("productId") != null) {
            intent.putExtra("productId", System.getProperty("productId"));
        }
        Activity screen = Host.open(Theme5MainActivity.class, intent).get();
        for (int shown = 1; screen != null; shown++) {
            Host.await(() -> false);
            show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView(), "screen" + shown);
            // getNextStartedActivity takes the intent off the shadow's queue of started
            // activities, and it is called once per screen, so only the first activity each screen
            // starts is followed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : Host.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
        }
        // The dialog is checked only after the whole chain of screens, so only the latest dialog,
        // and only if it is still showing, gets printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("Dialog", dialog.getWindow().getDecorView(), "dialog");
        }
    }

    private static void show(String name, View root, String file) throws Exception {
        System.out.println("== " + name + " (target/" + file + ".png)");
        print(root);
        // The bitmap takes the root's laid-out size, so the view must already be measured and laid
        // out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + file + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so an INVISIBLE or
        // GONE parent hides its children's texts as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
