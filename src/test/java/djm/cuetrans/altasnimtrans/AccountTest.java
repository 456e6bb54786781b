/*
 * Drives the account flows through real screens, using AppTest's helpers. Each test starts from
 * SplashScreen or loginAs and follows every screen change with next(). It checks dialogs, toasts,
 * the app's preferences and the data the StandInServer recorded. module and logOut are static or
 * instance helpers that DashboardTest reuses.
 */
package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import djm.cuetrans.altasnimtrans.settings.AppSettingList;
import djm.cuetrans.altasnimtrans.settings.LanguageSetting;
import djm.cuetrans.altasnimtrans.view.ChangePassword;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.ForgotPassword;
import djm.cuetrans.altasnimtrans.view.LoginActivity;
import djm.cuetrans.altasnimtrans.view.SplashScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgot and change password, log out, app and language settings. */
public class AccountTest extends AppTest {

    @Test
    public void forgotPasswordMailsANewOne() {
        start(SplashScreen.class);
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.forgot_txt).performClick();
        ForgotPassword forgot = next(ForgotPassword.class);
        ((EditText) forgot.findViewById(R.id.forget_edt)).setText("nobody");
        // An unknown user id must be refused before the known one is tried.
        forgot.findViewById(R.id.send_btn).performClick();
        // Waits for the server call to finish so the alert exists before it is read.
        idle();
        assertEquals("User ID not found", dialogMessage());

        ((EditText) forgot.findViewById(R.id.forget_edt)).setText("planner1");
        forgot.findViewById(R.id.send_btn).performClick();
        idle();
        assertTrue(dialogMessage().startsWith("A new password has been sent"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
        // The new password is read from the first mail the server recorded, as whatever follows
        // the last space of its text.
        String mail = server.data().getAsJsonObject("start").getAsJsonArray("mails").get(0).getAsJsonObject().get("text").getAsString();
        // loginAs only succeeds if the mailed password works, because next(Dashboard.class) fails
        // otherwise.
        loginAs("planner1", mail.substring(mail.lastIndexOf(' ') + 1));
    }

    @Test
    public void changedPasswordIsNeededForTheNextLogin() {
        Dashboard dashboard = loginAs("driver1", "pass123");
        module(dashboard, "Change Password").performClick();
        ChangePassword change = next(ChangePassword.class);
        ((EditText) change.findViewById(R.id.new_pass_edt)).setText("secret9");
        ((EditText) change.findViewById(R.id.con_pass_edt)).setText("secret9");
        change.findViewById(R.id.button).performClick();
        idle();
        // The toast is checked right after idle, before leaving the screen.
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // Logging out from the next Dashboard ends this session so the old password can be tried
        // afresh.
        logOut(next(Dashboard.class));

        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_user)).setText("driver1");
        ((EditText) login.findViewById(R.id.input_pass)).setText("pass123");
        login.findViewById(R.id.login_button).performClick();
        idle();
        // The original password must now be refused.
        assertEquals("Invalid user id or password", dialogMessage());
        loginAs("driver1", "secret9");
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartAsksToLogIn() {
        logOut(loginAs("admin", "pass123"));
        next(LoginActivity.class);
        // The default true makes this pass only if logout explicitly stored false.
        assertFalse(prefs.getBoolean("LOGIN_STATUS", true));
        // No session may remain on the server after logout.
        assertEquals(0, server.data().getAsJsonObject("start").getAsJsonObject("sessions").size());
        // A fresh start must land on login instead of going straight to the Dashboard.
        start(SplashScreen.class);
        next(LoginActivity.class);
    }

    @Test
    public void languageSettingSwitchesToHindi() {
        Dashboard dashboard = loginAs("requester1", "pass123");
        module(dashboard, "App Settings").performClick();
        AppSettingList settings = next(AppSettingList.class);
        ListView list = settings.findViewById(R.id.setting_list);
        // The first settings row opens the language screen.
        shadowOf(list).performItemClick(0);
        LanguageSetting language = next(LanguageSetting.class);
        // The second language row is expected to be Hindi, stored as "hi".
        shadowOf((ListView) language.findViewById(R.id.lang_list)).performItemClick(1);
        assertEquals("hi", prefs.getString("Language", ""));
        // Checks that the running configuration changed as well, not only the stored preference.
        assertEquals("hi", language.getResources().getConfiguration().locale.getLanguage());
        // Choosing a language sends the app back to the Dashboard.
        next(Dashboard.class);
    }

    /** The Dashboard's button of a module, found by its text. */
    static View module(Dashboard dashboard, String text) {
        LinearLayout modules = dashboard.findViewById(R.id.module_list);
        for (int i = 0; i < modules.getChildCount(); i++) {
            // Every child of the module list is cast to Button, so any other kind of child would
            // throw ClassCastException.
            if (((android.widget.Button) modules.getChildAt(i)).getText().toString().equals(text)) {
                return modules.getChildAt(i);
            }
        }
        // Fails the test with the missing module's name.
        throw new AssertionError("no module " + text);
    }

    /** Logout from the screen's menu, confirmed. */
    void logOut(android.app.Activity activity) {
        // Opens logout from the activity's menu; the confirmation dialog follows.
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the logout call before the caller checks state.
        idle();
    }
}
