package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.LoginActivity;
import djm.cuetrans.altasnimtrans.view.SplashScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

/** Issue 3, jobs 1 to 3: start, log in, server address and language on the login screen. */
public class StartTest extends AppTest {

    @Test
    public void loginReachesDashboardAndNextStartSkipsLogin() {
        loginAs("admin", "pass123");
        assertTrue(prefs.getBoolean("LOGIN_STATUS", false));
        assertEquals(server.url("/ivms/GetLatestMapData"), prefs.getString("IVMS_URL", ""));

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
        assertEquals(0, server.data().getAsJsonObject("start").getAsJsonObject("sessions").size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        start(SplashScreen.class);
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_user)).setText("admin");
        ((EditText) login.findViewById(R.id.input_pass)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        idle();
        assertEquals("Invalid user id or password", dialogMessage());
        assertFalse(prefs.getBoolean("LOGIN_STATUS", false));
    }

    @Test
    public void sevenTapsSetTheServerAndTheSpinnerTheLanguage() {
        start(SplashScreen.class);
        LoginActivity login = next(LoginActivity.class);
        for (int i = 0; i < 7; i++) {
            login.findViewById(R.id.login_linerlayout).performClick();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String other = server.url("/other/JMSServlet");
        ((EditText) dialog.findViewById(R.id.serverurl)).setText(other);
        dialog.findViewById(R.id.submit_b2).performClick();
        assertEquals(other, prefs.getString("PREF_SEREVR", ""));
        next(SplashScreen.class);

        ((Spinner) login.findViewById(R.id.lang_spn)).setSelection(3);
        idle();
        assertEquals("ar", prefs.getString("Language", ""));
        assertEquals("ar", login.getResources().getConfiguration().locale.getLanguage());
        next(LoginActivity.class);
        assertEquals(null, nextIntent());
    }
}
