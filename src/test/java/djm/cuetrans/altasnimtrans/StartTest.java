/*
 * Runs the app from its splash screen through login under Robolectric, then checks the shared
 * preferences, the server's JSON and the next screen. The tests cover a saved login skipping the
 * login screen, a newer store version forcing logout and the store page, a refused password, and
 * the hidden server address dialog. They also cover the language spinner, whose choice restarts
 * the login screen and changes the texts there and on the Dashboard.
 */
package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.LoginActivity;
import djm.cuetrans.altasnimtrans.view.SplashScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import standin.StandInServer;

/**
 * Start, log in, server address and language on the login screen.
 * The chosen language's strings on the login screen and the Dashboard.
 */
public class StartTest extends AppTest {

    @Test
    public void loginReachesDashboardAndNextStartSkipsLogin() {
        loginAs("admin", "pass123");
        assertTrue(prefs.getBoolean("LOGIN_STATUS", false));
        // Login saves LOGIN_STATUS and a map data address that points at the same server.
        assertEquals(server.url("/ivms/GetLatestMapData"), prefs.getString("IVMS_URL", ""));

        // With LOGIN_STATUS set, the splash screen goes straight to the Dashboard.
        start(SplashScreen.class);
        next(Dashboard.class);
    }

    @Test
    public void newStoreVersionLogsOutAndOpensTheStore() {
        loginAs("driver1", "pass123");
        synchronized (server) {
            server.data().getAsJsonObject("start").getAsJsonObject("storeApps").addProperty("djm.cuetrans.altasnimtrans", "1.3.0.0");
        }
        start(SplashScreen.class);
        Intent store = nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertFalse(prefs.getBoolean("LOGIN_STATUS", true));
        // The splash screen opens the store with ACTION_VIEW, clears LOGIN_STATUS and ends the
        // session on the server, leaving it no sessions.
        assertEquals(0, server.data().getAsJsonObject("start").getAsJsonObject("sessions").size());

        // a logout the server refuses (the session is gone) ends in the store all the same
        prefs.edit().putString(Constants_ct.PREF_SEREVR, server.url(StandInServer.APP_PATH))
                .putString("STORE_URL", server.url("")).putBoolean("LOGIN_STATUS", true).commit();
        start(SplashScreen.class);
        // The result is the same as the first start: ACTION_VIEW, and the flag cleared.
        assertEquals(Intent.ACTION_VIEW, nextIntent().getAction());
        assertFalse(prefs.getBoolean("LOGIN_STATUS", true));

        // a store page without a version does not hold the app on the splash screen
        prefs.edit().putString("STORE_URL", server.url("")).commit();
        synchronized (server) {
            server.data().getAsJsonObject("start").getAsJsonObject("storeApps").remove("djm.cuetrans.altasnimtrans");
        }
        // With the package gone from storeApps and LOGIN_STATUS left false above, the splash
        // screen goes on to the login screen.
        start(SplashScreen.class);
        next(LoginActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        start(SplashScreen.class);
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_user)).setText("admin");
        ((EditText) login.findViewById(R.id.input_pass)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        idle();
        // The dialog shows the server's own refusal text, and LOGIN_STATUS stays unset.
        assertEquals("Invalid user id or password", dialogMessage());
        assertFalse(prefs.getBoolean("LOGIN_STATUS", false));
    }

    @Test
    public void sevenTapsSetTheServerAndTheSpinnerTheLanguage() {
        start(SplashScreen.class);
        LoginActivity login = next(LoginActivity.class);
        // Seven taps on the login layout open the server address dialog.
        for (int i = 0; i < 7; i++) {
            login.findViewById(R.id.login_linerlayout).performClick();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String other = server.url("/other/JMSServlet");
        ((EditText) dialog.findViewById(R.id.serverurl)).setText(other);
        dialog.findViewById(R.id.submit_b2).performClick();
        // Submitting stores the new address under PREF_SEREVR and restarts from the splash screen.
        assertEquals(other, prefs.getString("PREF_SEREVR", ""));
        next(SplashScreen.class);

        ((Spinner) login.findViewById(R.id.lang_spn)).setSelection(3);
        idle();
        // Spinner position 3 saves "ar" as Language and switches the login screen's locale.
        assertEquals("ar", prefs.getString("Language", ""));
        assertEquals("ar", login.getResources().getConfiguration().locale.getLanguage());
        next(LoginActivity.class);
        // Apart from one restart of the login screen, no other screen is opened.
        assertEquals(null, nextIntent());
    }

    @Test
    public void theChosenLanguageShowsOnTheLoginScreenAndTheDashboard() {
        // spinner position; user id and password hints, login button, forgot password; modules
        String[][] languages = {
                {"2", "यूज़र आईडी", "पासवर्ड", "लॉगिन", "पासवर्ड भूल गए?",
                        "ड्राइवर पोर्टल, ट्रिप इतिहास, यात्री अनुरोध, अनुरोध इतिहास, सूचनाएँ, ऐप सेटिंग्स, पासवर्ड बदलें"},
                {"3", "اسم المستخدم", "كلمة المرور", "تسجيل الدخول", "نسيت كلمة المرور؟",
                        "بوابة السائق, سجل الرحلات, طلبات الركاب, سجل الطلبات, الإشعارات, إعدادات التطبيق, تغيير كلمة المرور"},
                {"1", "User ID", "Password", "Login", "Forgot password?",
                        "Driver Portal, Trip History, Passenger Requests, Request History, Notifications, App Settings, Change Password"}};
        start(SplashScreen.class);
        LoginActivity login = next(LoginActivity.class);
        // Each pass picks a language by spinner position. That restarts the login screen, so the
        // new activity is fetched before its texts are read.
        for (String[] texts : languages) {
            ((Spinner) login.findViewById(R.id.lang_spn)).setSelection(Integer.parseInt(texts[0]));
            login = next(LoginActivity.class);
            EditText user = login.findViewById(R.id.input_user);
            EditText password = login.findViewById(R.id.input_pass);
            assertEquals(texts[1], user.getHint().toString());
            assertEquals(texts[2], password.getHint().toString());
            assertEquals(texts[3], ((Button) login.findViewById(R.id.login_button)).getText().toString());
            assertEquals(texts[4], ((TextView) login.findViewById(R.id.forgot_txt)).getText().toString());

            user.setText("driver1");
            password.setText("pass123");
            login.findViewById(R.id.login_button).performClick();
            Dashboard dashboard = next(Dashboard.class);
            LinearLayout modules = dashboard.findViewById(R.id.module_list);
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < modules.getChildCount(); i++) {
                names.append(i == 0 ? "" : ", ").append(((Button) modules.getChildAt(i)).getText());
            }
            // The Dashboard module labels for driver1, joined with ", ", must match in this order.
            assertEquals(texts[5], names.toString());
            // Logging out from the menu and confirming returns to the login screen for the next
            // language.
            shadowOf(dashboard).clickMenuItem(R.id.action_logout);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            login = next(LoginActivity.class);
        }
    }
}
