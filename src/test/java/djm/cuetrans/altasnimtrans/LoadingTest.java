/*
 * Drives the Loading module end to end under Robolectric. Each test fixes the device's GPS
 * position, logs in as logistics1, opens the trip list from the Dashboard, then works the screens
 * by clicks, spinner choices and typed text. Results are checked twice: on the screens, toasts and
 * dialogs the app shows, and in the JSON the server holds, read back through trip, stop and line.
 * Helpers find buttons by their visible label and cards by trip number, not by id, and build grid
 * rows straight from each adapter. setPosition runs before any step that is checked against the
 * position, including the mid-test move before completing a trip.
 */
package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import djm.cuetrans.altasnimtrans.utill.CameraActivity;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingHome;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingOperations;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingStartStopAction;
import djm.cuetrans.altasnimtrans.view.Loading.ViewLoading;
import djm.cuetrans.altasnimtrans.view.Unloading.UnLoadingOperations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logistics trips, start and complete with the fence, loading, unloading with signature. */
public class LoadingTest extends AppTest {

    @Test
    public void tripListCountsFiltersSearchDetailsAndNavigation() {
        // the in-progress panel shows each spelling it counts
        synchronized (server) {
            // Changed while holding the server's lock, as the other writes to its data are.
            trip("LT-1003").addProperty("STATUS", "InProgress");
        }
        LoadingHome home = openLoading(23.6, 58.5);
        GridView grid = home.findViewById(R.id.trip_grid);
        // Three panel counts joined with spaces, so one assertion checks all of them.
        assertEquals("4 2 2", text(home, R.id.txt_lable2) + " " + text(home, R.id.txt_lable4) + " " + text(home, R.id.txt_lable6));
        home.findViewById(R.id.linearLayout2).performClick();
        // waitFor polls until the count matches, so an assertion made at once does not fail while
        // the list is still being filtered.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        home.findViewById(R.id.linearLayout3).performClick();
        // The second panel's filter must also list LT-1003 first, the trip whose status was
        // changed above.
        waitFor(() -> grid.getAdapter().getCount() == 2 && row(grid, 0, R.id.JP_txt_1).equals("LT-1003"));
        ((EditText) home.findViewById(R.id.search_edt)).setText("1004");
        // Search matches the trip number text, so "1004" leaves one card.
        waitFor(() -> grid.getAdapter().getCount() == 1);

        card(grid, "LT-1004").findViewById(R.id.navi_img).performClick();
        // The navigation icon starts a chooser; the maps intent sits inside it under EXTRA_INTENT.
        Intent chooser = nextIntent();
        Intent maps = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // saddr is the device position set by openLoading (23.6,58.5); daddr is the destination of
        // LT-1004.
        assertEquals("http://maps.google.com/maps?f=d&hl=en&saddr=23.6,58.5&daddr=19.6700,57.7000", maps.getDataString());

        card(grid, "LT-1004").performClick();
        ViewLoading details = next(ViewLoading.class);
        // Plan number and status text are joined with a space and checked together.
        assertEquals("PL-504 Trip In Progress", text(details, R.id.plan_txt) + " " + text(details, R.id.status_txt));
        assertEquals("SLL 9031", ((Spinner) details.findViewById(R.id.vehicle_spn)).getSelectedItem());
        assertEquals("Salalah - Duqm", ((Spinner) details.findViewById(R.id.route_spn)).getSelectedItem());
        assertEquals("TANK-5000L", row(details.findViewById(R.id.material_grid), 0, R.id.load_txt));
    }

    @Test
    public void startsATripInsideTheFenceNotOutsideAndCompletesOne() {
        LoadingHome home = openLoading(23.6262, 58.5652);
        GridView grid = home.findViewById(R.id.trip_grid);
        // The Start button is found by its label inside the card, then confirmed on the start
        // screen.
        action(card(grid, "LT-1001"), R.string.start).performClick();
        next(LoadingStartStopAction.class).findViewById(R.id.button).performClick();
        assertEquals("LT-1001", next(LoadingOperations.class).getIntent().getStringExtra("CLICKED_Trip_NUM"));
        assertEquals("Trip LT-1001 started", ShadowToast.getTextOfLatestToast());
        // The start position is saved on the server as "lat,lng", the same 23.6262,58.5652 given
        // to openLoading.
        assertEquals("23.6262,58.5652", str("LT-1001", "startLatLng"));

        action(card(grid, "LT-1002"), R.string.start).performClick();
        next(LoadingStartStopAction.class).findViewById(R.id.button).performClick();
        idle();
        // The same position lies outside the fence of LT-1002, so the dialog names that fence and
        // the status stays New.
        assertEquals("You are outside the fence of Sohar Warehouse: trip LT-1002 cannot start here", dialogMessage());
        assertEquals("New", str("LT-1002", "STATUS"));

        // Moves the device next to the 19.6700,57.7000 destination of LT-1004 seen in the maps
        // link, so completing happens inside its fence.
        setPosition(19.6701, 57.7001);
        action(card(grid, "LT-1004"), R.string.complete).performClick();
        LoadingStartStopAction close = next(LoadingStartStopAction.class);
        assertEquals("Duqm Yard", text(close, R.id.loc_txt));
        close.findViewById(R.id.button).performClick();
        GridView list = next(LoadingHome.class).findViewById(R.id.trip_grid);
        assertEquals("Trip LT-1004 completed", ShadowToast.getTextOfLatestToast());
        // The completed trip drops out of the list, leaving 3 cards.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void loadingFailsThenLoadsWithUnitsScanAndPhotoAndSkipsALocation() {
        LoadingHome home = openLoading(23.68, 57.88);
        LoadingOperations first = openTrip(home, "LT-1003", R.string.loading, LoadingOperations.class);
        // Location 0 of LT-1003 already reads Loaded, with its recorded time 00:42:10.
        assertEquals("Loaded 00:42:10", text(first, R.id.load_status) + " " + text(first, R.id.totaltime_txt));
        ((Spinner) first.findViewById(R.id.location_spn)).setSelection(1);
        // idle lets the spinner's selection handling run before the next click.
        idle();
        // timing at the next location starts from zero, with one timer running
        first.findViewById(R.id.start_btn).performClick();
        // Timing has to be running at location 1 before another location is chosen.
        waitFor(() -> !text(first, R.id.totaltime_txt).equals("00:00:00"));
        ((Spinner) first.findViewById(R.id.location_spn)).setSelection(2);
        idle();
        // Changing location while the timer runs brings up a dialog; its first item is tapped, and
        // timing started afterwards must begin at zero again.
        ShadowDialog.getLatestDialog().findViewById(R.id.list_text_1).performClick();
        assertStartCountsFromZero(first);
        ((Spinner) first.findViewById(R.id.location_spn)).setSelection(1);
        idle();
        // At location 1 the load is marked failed with reject reason 1, which the confirmation
        // reads as Material damaged at Barka Yard.
        first.findViewById(R.id.failed_button).performClick();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.reject_spinner)).setSelection(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_b2).performClick();
        idle();
        // The confirmation leads back to the list, where LT-1003 is opened for loading again.
        LoadingOperations loading = openTrip(confirm("Load failure at Barka Yard recorded: Material damaged"), "LT-1003", R.string.loading, LoadingOperations.class);

        Spinner locations = loading.findViewById(R.id.location_spn);
        locations.setSelection(1);
        idle();
        // The failure recorded above shows again once Barka Yard is chosen.
        assertEquals("Load Failed", text(loading, R.id.load_status));
        GridView materials = loading.findViewById(R.id.material_grid);
        type((EditText) line(materials, 0).findViewById(R.id.loaded_edt), "9");
        loading.findViewById(R.id.start_btn).performClick();
        // The timer must run for the stop's diff to be non-zero when it is saved.
        waitFor(() -> !text(loading, R.id.totaltime_txt).equals("00:00:00"));

        loading.findViewById(R.id.fab).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        ((Spinner) units.findViewById(R.id.unit_spn)).setSelection(3);
        ((EditText) units.findViewById(R.id.qty_edt)).setText("10");
        ((EditText) units.findViewById(R.id.serial_edt)).setText("FD-7");
        // Saving adds one row to the dialog's own unit grid; unit position 3 is stored as DRM, as
        // checked below.
        units.findViewById(R.id.save_btn).performClick();
        assertEquals(1, ((GridView) units.findViewById(R.id.unit_grid)).getAdapter().getCount());
        units.findViewById(R.id.list_text_1).performClick();

        line(materials, 1).findViewById(R.id.click_qr).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(loading).getNextStartedActivityForResult();
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.intent.getComponent().getClassName());
        // The code comes back under SCAN_RESULT and fills the dialog's qr_txt, which is then
        // saved.
        shadowOf(loading).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR-TYRE-22"));
        assertEquals("QR-TYRE-22", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.qr_txt)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();

        line(materials, 0).findViewById(R.id.click_img).performClick();
        takePhoto(loading);
        // The photo for row 0 ends in the image success message.
        assertEquals(app.getString(R.string.imgsucess), dialogMessage());

        loading.findViewById(R.id.save_button).performClick();
        idle();
        // Saving the whole screen confirms Barka Yard for LT-1003.
        assertEquals("Loading at Barka Yard completed for trip LT-1003", dialogMessage());
        JsonObject fuel = line("LT-1003", "2");
        assertEquals("9", fuel.get("LOAD_QTY").getAsString());
        assertFalse(fuel.get("ATTACH_DOCUMENT").getAsString().isEmpty());
        assertEquals("QR-TYRE-22", line("LT-1003", "3").get("UNIT_MARKING_SCAN").getAsString());
        // Stop index 1 matches spinner position 1, Barka Yard; the unit, status and timed diff are
        // kept there.
        JsonObject barka = stop("LT-1003", 1);
        JsonObject unit = barka.getAsJsonArray("units").get(0).getAsJsonObject();
        assertEquals("FD-7 DRM 10", unit.get("UNIT_MARKING_SNO").getAsString() + " " + unit.get("UNIT_TYPE").getAsString() + " " + unit.get("LOAD_UNIT_QTY").getAsString());
        assertEquals("Loaded", barka.get("status").getAsString());
        // The diff is non-zero because the timer ran before saving.
        assertFalse(barka.get("diff").getAsString().equals("00:00:00"));

        locations.setSelection(2);
        idle();
        // Choosing Nakhal Checkpoint, position 2, opens a dialog whose compl_btn skips the stop.
        ShadowDialog.getLatestDialog().findViewById(R.id.compl_btn).performClick();
        idle();
        assertEquals("Nakhal Checkpoint skipped for trip LT-1003", ShadowToast.getTextOfLatestToast());
        assertEquals("Skipped", stop("LT-1003", 2).get("status").getAsString());
    }

    @Test
    public void unloadingEditsQuantitiesAndUnitsSignsAttachesAPhotoAndShowsTheSignatureAgain() {
        LoadingHome home = openLoading(22.93, 57.53);
        UnLoadingOperations unloading = openTrip(home, "LT-1003", R.string.unloading, UnLoadingOperations.class);
        Spinner locations = unloading.findViewById(R.id.location_spn);
        TextView time = unloading.findViewById(R.id.totaltime_txt);
        unloading.findViewById(R.id.start_btn).performClick();
        // The timer has to be running before switching to a location that gets refused.
        waitFor(() -> !time.getText().toString().equals("00:00:00"));
        locations.setSelection(1);
        idle();
        // Ibri Store, position 1, has nothing loaded yet, so the app refuses it with a message.
        assertEquals("Nothing has been loaded for Ibri Store yet", dialogMessage());
        locations.setSelection(0);
        idle();
        // timing started again counts from zero
        assertStartCountsFromZero(unloading);
        GridView lines = unloading.findViewById(R.id.material_grid);
        // Row 0 shows the material name and its loaded quantity, 2.
        assertEquals("Generator set 2", row(lines, 0, R.id.unload_txt2) + " " + row(lines, 0, R.id.unload_txt5));
        // 1 of the 2 is unloaded.
        type((EditText) line(lines, 0).findViewById(R.id.unload_edt), "1");

        unloading.findViewById(R.id.fab).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        View unit = line(units.findViewById(R.id.unit_unload_grid), 0);
        // The unit dialog lists GS-001 with 2 loaded; 1 is entered as unloaded and saved.
        assertEquals("GS-001 2", text(unit, R.id.serial_txt) + " " + text(unit, R.id.loaded_txt));
        ((EditText) unit.findViewById(R.id.unloaded_edt)).setText("1");
        units.findViewById(R.id.sav_btn).performClick();

        unloading.findViewById(R.id.sign_button).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        View signature = pad.findViewById(R.id.sig_cus_Signature_Pane);
        idle();
        // One stroke of down, move and up events. With ACTION_DOWN 0, ACTION_UP 1 and ACTION_MOVE
        // 2, the points are (10,20), (90,80) and (50,50).
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            signature.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10 + 40 * action, 20 + 30 * action, 0));
        }
        pad.findViewById(R.id.sign_ok).performClick();
        idle();
        // Accepting the pad ends in the image success message.
        assertEquals(app.getString(R.string.imgsucess), dialogMessage());

        line(lines, 0).findViewById(R.id.click_img).performClick();
        takePhoto(unloading);
        unloading.findViewById(R.id.save_button).performClick();
        idle();
        // 2 loaded minus 1 unloaded leaves Generator set 1 to unload, as the message states.
        home = confirm("Unloading at Nizwa Site saved for trip LT-1003; still to unload: Generator set 1");
        // The line's UNLOAD_QTY and the unit's unloaded count under location code LOC-NZW both
        // read 1. The unit record sits on stop 0, while the signature is kept on stop 3.
        assertEquals("1 1", line("LT-1003", "1").get("UNLOAD_QTY").getAsString() + " "
                + stop("LT-1003", 0).getAsJsonArray("units").get(0).getAsJsonObject().getAsJsonObject("unloaded").get("LOC-NZW").getAsString());
        assertFalse(line("LT-1003", "1").get("UNLOAD_ATTACH_DOC").getAsString().trim().isEmpty());
        assertFalse(stop("LT-1003", 3).get("sign").getAsString().isEmpty());

        unloading = openTrip(home, "LT-1003", R.string.unloading, UnLoadingOperations.class);
        // Reopened, the trip reads Partially Unloaded.
        assertEquals("Partially Unloaded", text(unloading, R.id.load_status));
        unloading.findViewById(R.id.sign_button).performClick();
        idle();
        // With a signature already saved, the sign button shows the stored image in show_sign.
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.show_sign)).getDrawable());
    }

    @Test
    public void unloadingATripNotStartedSaysSoAndLeadsBackToTheList() {
        LoadingHome home = openLoading(23.6, 58.5);
        openTrip(home, "LT-1001", R.string.unloading, UnLoadingOperations.class);
        // LT-1001 was never started, so unloading is refused, and confirming returns to the full
        // list of 4 trips.
        assertEquals(4, confirm("Trip LT-1001 is not in progress").<GridView>findViewById(R.id.trip_grid).getAdapter().getCount());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as logistics1 with the device at the position and opens Loading from the Dashboard. */
    private LoadingHome openLoading(double lat, double lng) {
        // The position is set before login, so the Loading screens see it from the start.
        setPosition(lat, lng);
        Dashboard dashboard = loginAs("logistics1", "pass123");
        ViewGroup modules = dashboard.findViewById(R.id.module_list);
        // Module buttons are matched by their translated label, so their order does not matter;
        // every match is clicked.
        for (int i = 0; i < modules.getChildCount(); i++) {
            Button module = (Button) modules.getChildAt(i);
            if (module.getText().toString().equals(dashboard.getString(R.string.nav_loading))) {
                module.performClick();
            }
        }
        return next(LoadingHome.class);
    }

    /**
     * Enables the GPS provider on the shadow LocationManager, then feeds it one fix stamped with
     * the current time; each later call replaces the position.
     */
    private void setPosition(double lat, double lng) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Start pressed: 1.5 s later the timer shows one or two seconds, counted from zero by one timer. */
    private void assertStartCountsFromZero(Activity operations) {
        operations.findViewById(R.id.start_btn).performClick();
        long started = System.currentTimeMillis();
        // Waits by wall clock, not by the timer's text, so a timer that ran on from before, or
        // ticked twice a second, would show more than 2 seconds.
        waitFor(() -> System.currentTimeMillis() > started + 1500);
        String timed = text(operations, R.id.totaltime_txt);
        // 1.5 s normally reads 00:00:01; 00:00:02 allows for a tick that lands just after the
        // wait. The actual text is the failure message.
        assertTrue(timed, timed.equals("00:00:01") || timed.equals("00:00:02"));
    }

    /** Taps the card's loading or unloading button, by its label (the adapter renumbers its id). */
    private <T extends Activity> T openTrip(LoadingHome home, String tripNo, int label, Class<T> screen) {
        action(card(home.findViewById(R.id.trip_grid), tripNo), label).performClick();
        return next(screen);
    }

    private View action(View card, int label) {
        // The card's buttons share the parent of unloading_txt. Each child's text is compared with
        // the label string; AssertionError names the label when none matches.
        ViewGroup buttons = (ViewGroup) card.findViewById(R.id.unloading_txt).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(app.getString(label))) {
                return buttons.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + app.getString(label));
    }

    /** OK on the success dialog, which leads back to the trip list. */
    private LoadingHome confirm(String message) {
        // Fails unless the latest dialog carries exactly this message.
        assertEquals(message, dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return next(LoadingHome.class);
    }

    /** Yes in the photo dialog just opened, the camera's picture handed back, then Save. */
    private void takePhoto(FragmentActivity host) {
        // idle lets the dialog fragment tagged "viewImage" attach before it is looked up.
        idle();
        Dialog photo = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("viewImage")).getDialog();
        photo.findViewById(R.id.btnYes).performClick();
        // Yes starts CameraActivity for a result; its intent is taken here.
        Intent cameraIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        // CameraActivity is built from that same intent and set up, so it makes its own capture
        // request.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // An 8 by 8 bitmap comes back under the "data" extra as the picture, after which
        // CameraActivity must be finishing.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(camera.isFinishing());
        // The host gets RESULT_OK with no data, and Save then stores the photo.
        shadowOf(host).receiveResult(cameraIntent, Activity.RESULT_OK, null);
        photo.findViewById(R.id.btnSave).performClick();
        nextIntent(); // the camera's screens, started for a result

    }

    /** Text typed into a line's box by the user (the box has the focus). */
    private void type(EditText box, String value) {
        // Focus is requested before the text is set.
        box.requestFocus();
        box.setText(value);
    }

    private View line(GridView grid, int position) {
        // Builds a fresh row view from the adapter, with none to reuse, so it shows the adapter's
        // current data and listeners.
        return grid.getAdapter().getView(position, null, grid);
    }

    private View card(GridView grid, String tripNo) {
        // Linear scan by trip number text; returns the row's report_card, or throws AssertionError
        // when the trip is not listed.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (row(grid, i, R.id.JP_txt_1).equals(tripNo)) {
                return line(grid, i).findViewById(R.id.report_card);
            }
        }
        throw new AssertionError("no trip " + tripNo);
    }

    private String row(GridView grid, int position, int id) {
        return text(line(grid, position), id);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private JsonObject trip(String tripNo) {
        // Reads the trips under "loading" in the server's JSON, matching TRIP_NO as text; throws
        // AssertionError when no trip matches.
        for (com.google.gson.JsonElement trip : server.data().getAsJsonObject("loading").getAsJsonArray("trips")) {
            if (trip.getAsJsonObject().get("TRIP_NO").getAsString().equals(tripNo)) {
                return trip.getAsJsonObject();
            }
        }
        throw new AssertionError("no trip " + tripNo);
    }

    private String str(String tripNo, String member) {
        return trip(tripNo).get(member).getAsString();
    }

    private JsonObject stop(String tripNo, int index) {
        // Stops are taken by their position in the trip's "stops" array.
        return trip(tripNo).getAsJsonArray("stops").get(index).getAsJsonObject();
    }

    private JsonObject line(String tripNo, String lineNo) {
        // TRIP_LINE_NO is compared as a string, so lines are asked for as "1", "2", "3".
        for (com.google.gson.JsonElement line : trip(tripNo).getAsJsonArray("lines")) {
            if (line.getAsJsonObject().get("TRIP_LINE_NO").getAsString().equals(lineNo)) {
                return line.getAsJsonObject();
            }
        }
        throw new AssertionError("no line " + lineNo);
    }
}
