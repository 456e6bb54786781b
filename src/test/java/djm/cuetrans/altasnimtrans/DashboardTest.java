package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import djm.cuetrans.altasnimtrans.fcm_kit.NotificationListActivity;
import djm.cuetrans.altasnimtrans.settings.AppSettingList;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.Driver.DriverDashboard;

import org.junit.Test;

/** Issue 3, job 7: the Dashboard and the drawer offer the modules of the user's flags. */
public class DashboardTest extends AppTest {

    @Test
    public void modulesFollowTheUsersFlags() {
        Dashboard dashboard = loginAs("driver1", "pass123");
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(R.id.nav_driver_portal).isVisible());
        assertFalse(drawer.findItem(R.id.nav_inspection).isVisible());
        AccountTest.module(dashboard, "Driver Portal").performClick();
        assertEquals(DriverDashboard.class.getName(), nextIntent().getComponent().getClassName());

        assertFalse(drawer.findItem(R.id.nav_loading).isVisible());
        drawer.performIdentifierAction(R.id.nav_app_settings, 0);
        assertEquals(AppSettingList.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void notificationTapOpensTheList() {
        loginAs("requester1", "pass123");
        Intent tap = new Intent(app, Dashboard.class).putExtra("is_clicked", true).putExtra("title", "Trip allocated");
        org.robolectric.Robolectric.buildActivity(Dashboard.class, tap).setup();
        assertEquals(NotificationListActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
