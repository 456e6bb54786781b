/*
 * Collects static helpers used across the app: string null checks, timestamp and epoch-millisecond
 * formatting, runtime permission checks and requests, dp and sp to pixel conversion, and applying
 * the saved language from shared preferences. Nested types add a damped-cosine bounce
 * Interpolator, an AsyncTask that reports whether the app's process is in the foreground, and an
 * abstract click listener that attaches itself to a view when built. The permission requests, and
 * the call-phone check, cast the given context to Activity, so they need one.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class utill {
    /**
     * True only for a non-null, non-empty string; whitespace such as " " counts as present.
     */
    public static boolean nullChecker(String string) {
        return !(string == null || "".equals(string));
    }

    public static String getCurrentTimeStamp(){
        try {
            // HH gives 24-hour hours while aa adds the AM/PM marker, so 14:05:09 prints as
            // 14:05:09 PM; the marker text follows the default locale. Returns null if formatting
            // throws.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss aa");
            String currentTimeStamp = dateFormat.format(new Date());
            return currentTimeStamp;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    SharedPreferences sharedpreferences;
    Context context;
    int alramCount=0;
    String RoId;
    String turbineId;

    public utill(Context context, int numMessages, String RoId) {
        this.context = context;
        this.alramCount=numMessages;
        this.RoId=RoId;
    }

    static TextView ui_hot = null;

    public static boolean isCameraAllowed(Context context) {

        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. A toast shows when the
     * system says a rationale is due, then the request is made either way, and the result reaches
     * the activity's permission callback with request code 44.
     */
    public static void requestCameraPermission(Context context) {
        Activity thisActivity = (Activity) context;

        if (ActivityCompat.shouldShowRequestPermissionRationale(thisActivity, Manifest.permission.CAMERA)) {
            Toast.makeText(context, "Camera permission needed!!", Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(thisActivity, new String[]{Manifest.permission.CAMERA}, 44);

    }


    public static boolean isStorageAllowed(Context context) {

        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    public static void requestStoragePermission(Context context) {
        Activity thisActivity = (Activity) context;

        if (ActivityCompat.shouldShowRequestPermissionRationale(thisActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(context, "Storage permission needed!!", Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(thisActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 66);

    }

    public static boolean isReadLocationAllowed(Context context) {

        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * The result of this request reaches the activity's permission callback with request code 55.
     */
    public static void requestLocationPermission(Context context) {
        Activity thisActivity = (Activity) context;

        if (ActivityCompat.shouldShowRequestPermissionRationale(thisActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(context, "Location permission needed!!", Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(thisActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 55);

    }

    public static boolean isReadPhoneAllowed(Context context) {

        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

    }

    public static void requestReadPhonePermission(Context context) {
        Activity thisActivity = (Activity) context;

        if (ActivityCompat.shouldShowRequestPermissionRationale(thisActivity, Manifest.permission.READ_PHONE_STATE)) {
            Toast.makeText(context, "Read phone permission needed!!", Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(thisActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 77);

    }

    public static boolean isCallPhoneAllowed(Context context) {

        // The context is cast to Activity here as well, so it must be one.
        return ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;

    }

    public static void requestisCallPhonePermission(Context context) {
        Activity thisActivity = (Activity) context;

        if (ActivityCompat.shouldShowRequestPermissionRationale(thisActivity, Manifest.permission.CALL_PHONE)) {
            Toast.makeText(context, "CALL_PHONE permission needed!!", Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(thisActivity, new String[]{Manifest.permission.CALL_PHONE}, 88);

    }
    public void mainMenu(MenuInflater menuInflater, Menu menu) {
    }

    /**
     * Maps null and "" to "" and returns any other string unchanged, so callers can pass the
     * result to setText or equals without null checks.
     */
    public static String processString(String str) {
        String strReturn = "";
        if (str != null && !str.isEmpty()) {
            strReturn = str;
        }
        return strReturn;
    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The 0.5 makes a later int cast round to nearest: density 1.5 and 3dp give 4.5 + 0.5 =
        // 5.0, so 5 instead of 4.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting; no rounding offset is added here.
        return sp * scale;
    }

    public static void loadLocaleLanguage(Context context) {
        SharedPreferences shared = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        // Defaults to "en" when no language was saved; a stored empty string leaves the current
        // configuration untouched.
        String language = shared.getString("Language", "en");
        if (language.equalsIgnoreCase(""))
            return;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Changes the process default locale and this context's resources only; other contexts and
        // views already inflated keep their earlier strings.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }



    public static String convertLongToDate(String timeSet) {

        // The string must hold epoch milliseconds as digits, or Long.valueOf throws
        // NumberFormatException. The date prints in the device's default time zone, so "0" shows
        // 01-01-1970 00:00:00 only where that zone is UTC.
        long dv = Long.valueOf(timeSet);// its need to be in milisecond
        Date df = new Date(dv);
        String vv = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(df);
        return vv;
    }


    // Custom Bounce Interpolator
    public static class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        public MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        public float getInterpolation(float time) {
            // Computes 1 - e^(-t/amplitude)·cos(frequency·t): 0 at t=0, then swinging around 1
            // with swings that shrink as t grows. With amplitude 0.2 and frequency 20, at t=1 the
            // factor e^-5 ≈ 0.0067 keeps the value within about 0.007 of 1.
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
    public static class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            // Runs on a background thread with the application context; execute it with at least
            // one Context argument.
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // True only when a running process named exactly like the package reports
                // IMPORTANCE_FOREGROUND; a null process list counts as background.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static abstract class MyMenuItemStuffListener implements View.OnClickListener {
        private String hint;
        private View view;
        private String turbineId;
        private int count;
        public MyMenuItemStuffListener(View view, String hint, int count, String turbineId) {
            this.view = view;
            this.hint = hint;
            this.count=count;
            this.turbineId=turbineId;
            // Registers itself as the view's click listener when constructed, so creating the
            // object is enough; subclasses supply onClick.
            view.setOnClickListener(this);
        }
        @Override abstract public void onClick(View v);
    }
}
