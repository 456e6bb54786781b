package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.LoginActivity;
import djm.cuetrans.altasnimtrans.view.SplashScreen;

import org.junit.Test;

/** Issue 3, jobs 1 and 2: start, store version check, log in. */
public class StartTest extends AppTest {

    @Test
    public void loginReachesDashboardAndNextStartSkipsLogin() {
        Dashboard dashboard = loginAs("admin", "pass123");
        assertTrue(prefs.getBoolean("LOGIN_STATUS", false));
        assertEquals(server.url("/ivms/GetLatestMapData"), prefs.getString("IVMS_URL", ""));

        start(SplashScreen.class);
        next(Dashboard.class);
    }
}
