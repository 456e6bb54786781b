/*
 * Keeps one static flag for the process, which activityResumed sets to true.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.app.Application;

/**
 * The application: remembers whether one of its screens is in front.
 */
public class MyApp extends Application {

    private static boolean activityVisible;

    public static void activityResumed() {
        activityVisible = true;
    }
}
