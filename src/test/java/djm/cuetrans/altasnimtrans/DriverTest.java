/*
 * Drives the driver screens end to end under Robolectric. Each test logs in through portal, opens
 * a trip row, then clicks buttons, answers dialogs and reads toasts, screen text and the server's
 * JSON data. The phone's position comes from at, which feeds a GPS fix to the shadow
 * LocationManager, so a fence check passes or fails by the coordinates set before a click. After
 * every click that starts a screen, the test calls next with the expected activity class and goes
 * on from what it returns. The row helpers build list children themselves, with populateItems or
 * an explicit measure and layout, because the lists are never drawn on a real display.
 */
package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.Driver.DriverDashboard;
import djm.cuetrans.altasnimtrans.view.Driver.DriverHistoryDetailedView;
import djm.cuetrans.altasnimtrans.view.Driver.DriverTripHistory;
import djm.cuetrans.altasnimtrans.view.Driver.TripStartActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The driver portal, logged in as driver1 from the app's start. */
public class DriverTest extends AppTest {

    /** The phone plays the app's fence sounds. */
    @Before
    public void soundsPlay() {
        // Every data source gets the same media info, 500 ms long with no preparation delay, so
        // any sound the app prepares for a fence event has something to play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** The trip list; a new trip opens the start screen, a running one the trip screen. */
    @Test
    public void tripListStartsOrRunsATrip() {
        DriverDashboard portal = portal();
        // Two trips are listed for driver1: TRP-1002 is already running and TRP-1001 has not
        // started.
        assertEquals(2, ((AbsListView) portal.findViewById(R.id.driver_trip_grid)).getCount());
        assertEquals("Trip in progress", text(row(portal, R.id.driver_trip_grid, "TRP-1002"), R.id.status_txt));

        // The card of a trip that has not started leads to the start screen, which shows the
        // trip's pickup point.
        row(portal, R.id.driver_trip_grid, "TRP-1001").findViewById(R.id.report_card).performClick();
        TripStartActivity start = next(TripStartActivity.class);
        assertEquals("Ruwi Bus Station", text(start, R.id.pick_txt));

        // The start screen is now the latest screen, so screen is pointed back at the portal
        // before its second row is clicked and the next screen is taken from there.
        screen = portal;
        row(portal, R.id.driver_trip_grid, "TRP-1002").findViewById(R.id.report_card).performClick();
        // A running trip skips the start screen and opens the trip screen at its next stop.
        assertEquals("Al Khuwair Square", text(next(MainActivity.class), R.id.next_loc_txt));
    }

    /** The start fence follows the phone's position; the server's answer is shown. */
    @Test
    public void tripStartsOnlyInsideThePickupFence() {
        // The first position is outside the pickup fence, so the first Start click must be
        // refused.
        at(23.62, 58.54);
        DriverDashboard portal = portal();
        row(portal, R.id.driver_trip_grid, "TRP-1001").findViewById(R.id.report_card).performClick();
        TripStartActivity start = next(TripStartActivity.class);
        // The start map draws the pickup fence as one polygon and marks the pickup point with the
        // pick_pin drawable.
        assertEquals(1, map(start).getPolygons().size());
        assertEquals(R.drawable.pick_pin, map(start).getMarkers().get(0).getIcon().getResourceId());

        // Start is pressed while outside the fence; only the start of the dialog's message is
        // checked, so the text after the refusal may vary.
        start.findViewById(R.id.button).performClick();
        idle();
        assertTrue(dialogMessage().startsWith("You are outside the pickup location fence"));

        at(23.593, 58.543); // 450 m from the pickup point (fence radius 200 m) but inside the drawn fence
        start.findViewById(R.id.button).performClick();
        idle();
        // Pressed again at the second position, start is accepted and the trip screen opens at the
        // pickup stop.
        assertEquals("Trip TRP-1001 started", ShadowToast.getTextOfLatestToast());
        assertEquals("Ruwi Bus Station", text(next(MainActivity.class), R.id.next_loc_txt));
    }

    /** Arrival, audit, attendance single and bulk, skip a stop, complete in the drop fence. */
    @Test
    public void runTripToCompletion() {
        // The phone starts at the first stop, Al Khuwair Square, so the arrival there is accepted.
        at(23.595, 58.43);
        DriverDashboard portal = portal();
        row(portal, R.id.driver_trip_grid, "TRP-1002").findViewById(R.id.report_card).performClick();
        MainActivity trip = next(MainActivity.class);
        GoogleMap map = map(trip);
        // The running trip's map has one route polyline and one fence polygon.
        assertEquals(1, map.getPolylines().size());
        assertEquals(1, map.getPolygons().size());

        // Recording the arrival reloads the trip screen, so the test takes the new MainActivity
        // before it checks that the arrival button is gone.
        trip.findViewById(R.id.arrvi_btn).performClick();
        idle();
        assertEquals("Arrival at Al Khuwair Square recorded", ShadowToast.getTextOfLatestToast());
        trip = next(MainActivity.class);
        assertEquals(View.GONE, trip.findViewById(R.id.arrvi_btn).getVisibility());

        // The attendance button opens the audit list dialog, and No on its first row records an
        // absence at the current stop.
        trip.findViewById(R.id.attendance).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ((Button) first(list, R.id.auit_list).findViewById(R.id.btnNo)).performClick();
        idle();
        assertEquals("Absence at Al Khuwair Square recorded", ShadowToast.getTextOfLatestToast());

        trip = next(MainActivity.class); // the attendance list opens again after each reload
        // Passenger 0 is checked in and passenger 1 is marked as a no-show. Each action reopens
        // the trip screen, and once both are handled the next stop moves on to Ghubra Roundabout.
        passenger(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_check_in).performClick();
        trip = next(MainActivity.class);
        passenger(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.now_show_btn).performClick();
        trip = next(MainActivity.class);
        assertEquals("Ghubra Roundabout", text(trip, R.id.next_loc_txt));
        // requester1 never logged in on a phone with a token: the no-show is pushed nowhere.
        assertEquals(0, server.data().getAsJsonObject("start").getAsJsonArray("pushes").size());

        // The phone moves to Ghubra Roundabout before Yes is pressed, so the presence confirmation
        // is made at that stop.
        at(23.5851, 58.3901);
        ((Button) first(ShadowDialog.getLatestDialog(), R.id.auit_list).findViewById(R.id.btnYes)).performClick();
        idle();
        assertEquals("Presence at Ghubra Roundabout confirmed", ShadowToast.getTextOfLatestToast());
        trip = next(MainActivity.class);
        View group = first(ShadowDialog.getLatestDialog(), R.id.group_list);
        // Focus goes to the box before its text is set, as it would for a user typing there. With
        // 6 present, the reopened group list shows 2 absent.
        EditText present = group.findViewById(R.id.present_edt);
        present.requestFocus();
        present.setText("6");
        group.findViewById(R.id.text_check_in).performClick();
        trip = next(MainActivity.class);
        assertEquals("2", text(first(ShadowDialog.getLatestDialog(), R.id.group_list), R.id.absent_edt));

        // Skip moves the next stop from Ghubra Roundabout on to Airport Cargo Gate.
        ShadowDialog.getLatestDialog().findViewById(R.id.skip_btn).performClick();
        trip = next(MainActivity.class);
        assertEquals("Airport Cargo Gate", text(trip, R.id.next_loc_txt));

        // At the cargo gate, passenger 0 is checked out and the arrival is recorded at what is the
        // trip's last stop.
        at(23.5931, 58.2841);
        passenger(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_check_out).performClick();
        trip = next(MainActivity.class);
        trip.findViewById(R.id.arrvi_btn).performClick();
        trip = next(MainActivity.class); // the last stop is done: the completion dialog opens
        // Completing inside the drop fence shows a completion dialog. Its OK button leads back to
        // the portal, which then lists one trip instead of two.
        ShadowDialog.getLatestDialog().findViewById(R.id.compl_btn).performClick();
        idle();
        assertEquals("Trip TRP-1002 completed", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        portal = next(DriverDashboard.class);
        assertEquals(1, ((AbsListView) portal.findViewById(R.id.driver_trip_grid)).getCount());
    }

    /** The next stop is spoken; the navigate button hands the route to a maps app. */
    @Test
    public void voiceGuidanceAndNavigation() {
        // The position set here becomes the saddr of the maps link below, and the daddr is the
        // point of the next stop.
        at(23.59, 58.45);
        DriverDashboard portal = portal();
        row(portal, R.id.driver_trip_grid, "TRP-1002").findViewById(R.id.report_card).performClick();
        MainActivity trip = next(MainActivity.class);

        // shadowOf on the activity's textToSpeech field gives the last text the engine was asked
        // to speak.
        trip.findViewById(R.id.speaker_mg).performClick();
        assertEquals("pick up 2 passengers", shadowOf(trip.textToSpeech).getLastSpokenText());

        // Navigate starts a chooser, and the maps intent itself is the one carried in the
        // chooser's EXTRA_INTENT extra.
        trip.findViewById(R.id.navi_img).performClick();
        Intent chooser = nextIntent();
        Intent maps = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?f=d&hl=en&saddr=23.59,58.45&daddr=23.595,58.43", maps.getDataString());
    }

    /** Today's trips, a picked day's trips, a completed trip's details and travelled path. */
    @Test
    public void tripHistoryAndCompletedTripDetails() {
        DriverDashboard portal = portal();
        // History opens on today's trips, which is one trip with an average of 92.0.
        portal.findViewById(R.id.history_btn).performClick();
        DriverTripHistory history = next(DriverTripHistory.class);
        assertEquals(1, ((AbsListView) history.findViewById(R.id.trip_history_grid)).getCount());
        assertEquals("92.0", text(history, R.id.trip_average_txt));

        ((android.widget.Spinner) history.findViewById(R.id.search_spinner)).setSelection(1);
        // Once the search spinner is set to its second entry, an ACTION_UP touch on the from-date
        // box opens a date picker. The picker is set to yesterday and confirmed before Search is
        // pressed.
        history.findViewById(R.id.from_date_edt).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // Yesterday is computed from the clock, so the search targets the previous day whatever
        // the current date is.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        history.findViewById(R.id.search_btn).performClick();
        idle();
        assertEquals(2, ((AbsListView) history.findViewById(R.id.trip_history_grid)).getCount());
        assertEquals("78.0", text(history, R.id.trip_average_txt));

        ((android.widget.Spinner) history.findViewById(R.id.search_spinner)).setSelection(0);
        // Setting the spinner back to its first entry reloads the list, and the completed trip
        // TRP-0995 is opened from it.
        idle();
        row(history, R.id.trip_history_grid, "TRP-0995").findViewById(R.id.report_card).performClick();
        DriverHistoryDetailedView details = next(DriverHistoryDetailedView.class);
        assertEquals(2, ((AbsListView) details.findViewById(R.id.trip_history_detailed)).getCount());
        // The details screen lists two rows, and its map button draws the travelled path as one
        // polyline of four points.
        details.findViewById(R.id.map_btn).performClick();
        idle();
        GoogleMap map = map(details);
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        assertEquals(4, map.getMarkers().size()); // two violations, start and end of the path
    }

    /** The photo pager's buttons act on the passenger it was opened at. */
    @Test
    public void photoPagerChecksInThePassengerShown() {
        // Tapping passenger 1's photo opens the pager at that passenger, so check-in there must
        // change the second passenger's status and no other.
        at(23.595, 58.43);
        DriverDashboard portal = portal();
        row(portal, R.id.driver_trip_grid, "TRP-1002").findViewById(R.id.report_card).performClick();
        next(MainActivity.class).findViewById(R.id.attendance).performClick();
        passenger(1).findViewById(R.id.pass_photo_img).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_check_in).performClick();
        next(MainActivity.class);
        // The server's stored passengers for the driver's second trip show whose status changed:
        // the first keeps an empty status and the second becomes PICKED.
        com.google.gson.JsonArray passengers = server.data().getAsJsonObject("driver").getAsJsonArray("trips")
                .get(1).getAsJsonObject().getAsJsonArray("passengers");
        assertEquals("", passengers.get(0).getAsJsonObject().get("PASSENGER_STATUS").getAsString());
        assertEquals("PICKED", passengers.get(1).getAsJsonObject().get("PASSENGER_STATUS").getAsString());
    }

    /** Completing away from the drop point is refused, and the refusal is shown. */
    @Test
    public void tripCannotCompleteOutsideTheDropFence() {
        // The phone stays at the first stop, away from the drop point, when completion is
        // requested through submit_btn.
        at(23.595, 58.43);
        DriverDashboard portal = portal();
        row(portal, R.id.driver_trip_grid, "TRP-1002").findViewById(R.id.report_card).performClick();
        next(MainActivity.class).findViewById(R.id.submit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.compl_btn).performClick();
        idle();
        assertTrue(dialogMessage().startsWith("You are outside the drop location fence"));
    }

    // ---- helpers ----

    /** Logs in as driver1 and opens the driver portal from the Dashboard. */
    private DriverDashboard portal() {
        // The portal is found by matching its label among the dashboard's module views. There is
        // no return after a click, so every matching view is clicked, and nothing is clicked if
        // none matches.
        Dashboard dashboard = loginAs("driver1", "pass123");
        ViewGroup modules = dashboard.findViewById(R.id.module_list);
        for (int i = 0; i < modules.getChildCount(); i++) {
            TextView module = (TextView) modules.getChildAt(i);
            if (module.getText().toString().equals(app.getString(R.string.nav_driver_portal))) {
                module.performClick();
            }
        }
        return next(DriverDashboard.class);
    }

    /** The phone's position, as its location provider reports it. */
    private void at(double latitude, double longitude) {
        // A GPS fix with 5 m accuracy and the current time is handed to the shadow
        // LocationManager, so it arrives as a recent, precise reading.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    private static GoogleMap map(AppCompatActivity activity) {
        // Reads the GoogleMap from the fragment with id map through getMap, the synchronous
        // accessor, so no map-ready callback is waited for.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** The row of a trip list that shows the trip number. */
    static View row(android.app.Activity activity, int listId, String tripNo) {
        // populateItems builds the list's child rows from its adapter, because a list that was
        // never drawn has no children to search. Rows are matched on their JP_txt_1 text, and a
        // trip that is not listed fails the test.
        AbsListView list = activity.findViewById(listId);
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.JP_txt_1).equals(tripNo)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(tripNo + " is not listed");
    }

    /** The first row of a list in a dialog. */
    private View first(Dialog dialog, int listId) {
        // Works like row but for a list inside a dialog, and the list must have at least one row.
        AbsListView list = dialog.findViewById(listId);
        shadowOf(list).populateItems();
        assertTrue(list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** A passenger's row in the attendance list. */
    static View passenger(int index) {
        // The dialog's RecyclerView is measured and laid out at exactly 1000 by 2000 pixels so
        // that it creates its row views. getChildAt counts the laid-out children, so index is a
        // position among the rows that fit in that area.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(index);
        assertNotNull(row);
        return row;
    }

    /**
     * Both overloads read a TextView's text by id, and an id that is missing or not a TextView
     * fails with an exception.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
