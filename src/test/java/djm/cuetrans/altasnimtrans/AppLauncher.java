/*
 * Starts the app at SplashScreen and follows every screen it opens, printing each one's visible
 * text. The loop stops when no further screen is started, or at an intent with no target class. A
 * screen that waits for input starts nothing, so that is where the walk ends.
 */
package djm.cuetrans.altasnimtrans;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.view.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * README's start command (mvn -B -q test -Dtest=AppLauncher): the app from its launcher under
 * Robolectric, against the stand-in server started in this JVM, permissions granted and the server
 * and store settings pointed at the stand-in (see AppTest). Prints each screen it reaches, with its
 * visible texts, until the first one that waits for the user.
 */
public class AppLauncher extends AppTest {

    @Test
    public void launch() throws Exception {
        System.out.println("Stand-in server on " + server.url("/"));
        Activity activity = start(SplashScreen.class);
        print(activity);
        // nextIntent idles first and returns only the last intent started, so screens opened in
        // between are skipped.
        for (Intent intent; (intent = nextIntent()) != null; ) {
            // An intent with no component, such as one for another app, cannot be built here, so
            // it is printed and the walk ends.
            if (intent.getComponent() == null) {
                System.out.println("== opens " + intent.getAction() + " " + intent.getData());
                return;
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed along so the screen receives its extras.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            print(activity);
        }
        System.out.println("== waits for the user on " + activity.getClass().getSimpleName());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not shown is skipped together with everything inside it.
        if (!view.isShown()) {
            return;
        }
        // A spinner prints only its selected item, in brackets; its child views are not visited.
        if (view instanceof Spinner && ((Spinner) view).getSelectedItem() != null) {
            System.out.println("   [" + ((Spinner) view).getSelectedItem() + "]");
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses; with no hint this becomes
            // "(null)", which the next check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (!shown.equals("(null)")) {
                System.out.println("   " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
