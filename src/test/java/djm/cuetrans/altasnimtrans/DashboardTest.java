/*
 * Checks that the Dashboard shows only the modules allowed by the user's flags, and the SOS
 * breakdown report of a module screen. The tests log in through AppTest and use AccountTest.module
 * to click module buttons. They advance the main looper's clock with idleFor to drive the SOS
 * countdown. Outcomes are read from toasts and the vorReports recorded by the StandInServer.
 */
package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import djm.cuetrans.altasnimtrans.settings.AppSettingList;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.Driver.DriverDashboard;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionList;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The modules of the user's flags; the breakdown report. */
public class DashboardTest extends AppTest {

    @Test
    public void modulesFollowTheUsersFlags() {
        // driver1's flags are expected to allow the driver portal but not inspection or loading.
        Dashboard dashboard = loginAs("driver1", "pass123");
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(R.id.nav_driver_portal).isVisible());
        assertFalse(drawer.findItem(R.id.nav_inspection).isVisible());
        AccountTest.module(dashboard, "Driver Portal").performClick();
        // Only the started intent is checked; the driver screen itself is never built.
        assertEquals(DriverDashboard.class.getName(), nextIntent().getComponent().getClassName());

        assertFalse(drawer.findItem(R.id.nav_loading).isVisible());
        // Selects the drawer item as a tap would, so the drawer's listener runs.
        drawer.performIdentifierAction(R.id.nav_app_settings, 0);
        assertEquals(AppSettingList.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Holding the SOS button of a module screen for 5 s reports a breakdown. */
    @Test
    public void longPressOnSosReportsABreakdown() throws InterruptedException {
        // This position is expected back later as the report's origin, "23.6,58.4".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.6);
        here.setLongitude(58.4);
        LocationManager device = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(device).simulateLocation(here);

        // inspector1 is a user whose flags include the Inspection module.
        AccountTest.module(loginAs("inspector1", "pass123"), "Inspection").performClick();
        InspectionList inspections = next(InspectionList.class);
        View sos = inspections.findViewById(R.id.sos_fab);
        sos.performClick();
        TextView countdown = inspections.findViewById(R.id.tick_tick_txt);
        // Starts a hold at the button's coordinates (5, 5).
        sos.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advances the looper clock 2.5 s into the hold, enough for the countdown text to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(countdown.getText().toString().startsWith("Seconds remaining: "));
        // Releasing after 2.5 s must not report anything.
        sos.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals(0, server.data().getAsJsonObject("start").getAsJsonArray("vorReports").size());

        // Lets another 3 s pass on the looper clock before the second hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        sos.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // 5.5 s on the looper clock covers the 5 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        // idleFor does not move the wall clock, so the real hold time must also pass longClickDur.
        Thread.sleep(Constants_ct.longClickDur + 100); // the hold is measured on the wall clock
        sos.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // The first report the server receives gets reference VOR-1.
        assertEquals("Breakdown reported, reference VOR-1", ShadowToast.getTextOfLatestToast());
        JsonObject report = server.data().getAsJsonObject("start").getAsJsonArray("vorReports").get(0).getAsJsonObject();
        // The report carries the logged-in user and the simulated GPS position.
        assertEquals("inspector1", report.get("user").getAsString());
        assertEquals("23.6,58.4", report.get("origin").getAsString());
    }
}
