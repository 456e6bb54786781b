/*
 * Robolectric tests that drive the passenger request screens from login onward by clicking views
 * and reading back TextView text. They cover creating a request, listing with tabs and search,
 * cancelling, opening new and allocated requests, history, and refused input. Every test enters
 * through openMyRequests. Each screen change goes through next, which builds the following
 * activity and stores it in the inherited screen field, and pickPlace points that field back at
 * the form after the place search returns. The Geocoder shadow below is active for every test
 * through the class-level @Config, so any reverse lookup yields one fixed address.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import djm.cuetrans.altasnimtrans.AppTest;
import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.view.PlaceAutoCompleteActivity;

/** Passenger requests: create, list and cancel, view and track, history. */
@Config(shadows = PassengerRequestsTest.DeviceGeocoder.class)
public class PassengerRequestsTest extends AppTest {

    /** The device's geocoder: the street it knows for any position. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for these tests: the coordinates and maxResults are
         * ignored and a list with exactly one address is returned, so any reverse lookup, such as
         * the current-drop button in createsARequest, shows that address line whatever fix was
         * simulated.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "Way 3011, Al Khuwair, Muscat");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void createsARequest() {
        ViewRequests list = openMyRequests();
        list.findViewById(R.id.fab).performClick();
        CreateRequest create = next(CreateRequest.class);
        // Create is pressed first on an empty form to check that a missing pickup is refused
        // before any other field is looked at.
        create.findViewById(R.id.create_btn).performClick();
        assertEquals("Please enter pickup location", dialogMessage());

        pickPlace(create, R.id.text_pickup_address, "muscat airport");
        assertEquals("Muscat International Airport,Seeb, Muscat, Oman", text(create, R.id.text_pickup_address));

        // A GPS fix is pushed through Robolectric's LocationManager shadow; its time is set to now
        // because LocationHost.lastLocation keeps the fix with the largest getTime, and a fix left
        // at time zero could lose to any other known fix.
        LocationManager device = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.5957);
        here.setLongitude(58.4180);
        here.setTime(System.currentTimeMillis());
        shadowOf(device).simulateLocation(here);
        idle();
        create.findViewById(R.id.img_current_drop).performClick();
        assertEquals("Way 3011, Al Khuwair, Muscat", text(create, R.id.text_drop_at_address));

        // The passenger dialog gets three entries in turn: the requester via myself_row, an
        // employee found by ID, then a bulk count of 12, which lies in the accepted range above 7
        // and below 66 that the last test's message states.
        create.findViewById(R.id.add_passenger_btn).performClick();
        Dialog passengers = ShadowDialog.getLatestDialog();
        passengers.findViewById(R.id.myself_row).performClick();
        idle();
        assertEquals("Requester One", text(passengers, R.id.name_edt));
        passengers.findViewById(R.id.save_btn).performClick();
        ((TextView) passengers.findViewById(R.id.empId_txt)).setText("E202");
        passengers.findViewById(R.id.search_img).performClick();
        idle();
        assertEquals("Aisha Al Busaidi", text(passengers, R.id.name_edt));
        ((TextView) passengers.findViewById(R.id.mail_txt)).setText("aisha.busaidi@mail.altasnim.om");
        passengers.findViewById(R.id.save_btn).performClick();
        ((TextView) passengers.findViewById(R.id.count_edt)).setText("12");
        passengers.findViewById(R.id.save_btn).performClick();
        idle();

        // The confirm dialog's grid holds only the two named passengers; the bulk count of 12 is
        // not a grid entry.
        create.findViewById(R.id.create_btn).performClick();
        Dialog ride = ShadowDialog.getLatestDialog();
        assertEquals(2, ((GridView) ride.findViewById(R.id.show_passenger_grid)).getAdapter().getCount());
        // Date and time fields are opened with the touch helper, and each picker is read as the
        // latest dialog right after the touch.
        touch(ride.findViewById(R.id.pick_date_edt));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the 11 passed here appears as month 12 in the
        // list row checked below.
        date.updateDate(2026, 11, 24);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        touch(ride.findViewById(R.id.pick_time_edt));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) ride.findViewById(R.id.purpose_spn)).setSelection(2);
        ride.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertEquals("Request REQ-611 created successfully", dialogMessage());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        list = next(ViewRequests.class);
        // The total rises from 12, the count listsFiltersAndCancelsMyRequests starts with, to 13;
        // row 0 is the new request, and its total of 14 is the two named passengers plus the bulk
        // count of 12.
        assertEquals("13", text(list, R.id.total_trip_txt));
        View row = row(list, R.id.request_grid, 0);
        assertEquals("REQ-611", text(row, R.id.req_txt_1));
        assertEquals("Muscat International Airport,Seeb, Muscat, Oman", text(row, R.id.req_frm_txt));
        assertEquals("Way 3011, Al Khuwair, Muscat", text(row, R.id.req_to_txt));
        assertEquals("24-12-2026", text(row, R.id.req_pic_txt));
        assertEquals("14", text(row, R.id.req_total_txt));
    }

    @Test
    public void listsFiltersAndCancelsMyRequests() throws Exception {
        ViewRequests list = openMyRequests();
        // Starting counts for requester1: 12 requests, 6 allocated and 1 new.
        assertEquals("12", text(list, R.id.total_trip_txt));
        assertEquals("6", text(list, R.id.total_allocat_txt));
        assertEquals("1", text(list, R.id.new_req_txt));
        GridView grid = list.findViewById(R.id.request_grid);
        // This tab narrows the grid to one row, matching the new count of 1.
        list.findViewById(R.id.linearLayout3).performClick();
        idle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("REQ-610", text(row(list, R.id.request_grid, 0), R.id.req_txt_1));
        ((TextView) list.findViewById(R.id.search_edt)).setText("req-59");
        idle();
        assertEquals(3, grid.getAdapter().getCount());
        // The first tab restores all 12 rows; row 0 is then the new request, the one the cancel
        // toast names.
        list.findViewById(R.id.linearLayout1).performClick();
        assertEquals(12, grid.getAdapter().getCount());

        View newRequest = row(list, R.id.request_grid, 0);
        newRequest.findViewById(R.id.delete_img).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        // With the reason spinner left at its first position the submit is refused with a toast;
        // position 1 is accepted.
        reject.findViewById(R.id.submit_b2).performClick();
        assertEquals(list.getString(R.string.selectcancelreason), ShadowToast.getTextOfLatestToast());
        ((Spinner) reject.findViewById(R.id.reject_spinner)).setSelection(1);
        reject.findViewById(R.id.submit_b2).performClick();
        idle();
        assertEquals("Request REQ-610 cancelled", ShadowToast.getTextOfLatestToast());

        list = next(ViewRequests.class);
        assertEquals("0", text(list, R.id.new_req_txt));
        assertEquals("Cancelled", text(row(list, R.id.request_grid, 0), R.id.req_status));
        SwipeRefreshLayout pull = list.findViewById(R.id.pullToRefresh);
        // SwipeRefreshLayout has no getter for its refresh listener, so the private mListener
        // field is read by reflection and onRefresh is called directly in place of a swipe; if the
        // field is renamed, the test fails with NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        idle();
        // After the refresh the total stays 12 and allocations 6, so the cancelled request is
        // still counted, while new stays 0.
        assertEquals("12", text(list, R.id.total_trip_txt));
        assertEquals("6", text(list, R.id.total_allocat_txt));
        assertEquals("0", text(list, R.id.new_req_txt));
    }

    @Test
    public void viewsANewRequestAndTracksAnAllocatedOne() {
        ViewRequests list = openMyRequests();
        // Row 0, a new request, opens ViewNewRequest; row 1, an allocated one, opens
        // ViewSingleRequest with trip, driver and vehicle details.
        row(list, R.id.request_grid, 0).findViewById(R.id.report_card).performClick();
        ViewNewRequest request = next(ViewNewRequest.class);
        assertEquals("Al Tasnim Head Office", text(request, R.id.pick_txt));
        assertEquals("20-12-2026 / 08:30", text(request, R.id.date_txt));
        assertEquals("Training", text(request, R.id.cmnts_txt));
        assertEquals(2, ((ListView) request.findViewById(R.id.passenger_listview)).getAdapter().getCount());

        row(list, R.id.request_grid, 1).findViewById(R.id.report_card).performClick();
        ViewSingleRequest tracking = next(ViewSingleRequest.class);
        assertEquals("TRIP NO: TRP-1001", text(tracking, R.id.trip_num_txt));
        assertEquals("Driver One", text(tracking, R.id.driver_code_txt));
        assertEquals("BUS-21", text(tracking, R.id.vech_no_txt));
        assertEquals("4521 AB", text(tracking, R.id.vech_reg_txt));
        assertEquals("Qurum Gate", text(tracking, R.id.pick_txt));
        GoogleMap map = ((SupportMapFragment) tracking.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // The route polyline appears later than the screen, so the test waits until exactly one
        // exists before reading the marker at index 2.
        waitFor(() -> map.getPolylines().size() == 1);
        assertEquals("Ruwi Bus Station", map.getMarkers().get(2).getTitle());
        // Distance must be a decimal followed by " KM " with a trailing space, and the time must
        // show 0 hours.
        assertTrue(text(tracking, R.id.dist_txt).matches("\\d+\\.\\d+ KM "));
        assertTrue(text(tracking, R.id.exp_tme_txt).matches("0 Hrs : \\d+ Mins"));
    }

    @Test
    public void showsRequestHistoryAndACompletedRequest() {
        ViewRequests list = openMyRequests();
        // The drawer item is handed to onNavigationItemSelected directly, so no drawer has to be
        // opened.
        list.onNavigationItemSelected(((NavigationView) list.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_request_history));
        PassengerTripHistory history = next(PassengerTripHistory.class);
        assertEquals("5", text(history, R.id.total_req_txt));
        // History holds 5 requests; row 1 is completed, and clicking that row view itself opens
        // its details, where the single passenger is marked ABSENT.
        View completed = row(history, R.id.request_history_grid, 1);
        assertEquals("REQ-591", text(completed, R.id.req_txt_1));
        assertEquals("Completed", text(completed, R.id.req_status));
        completed.performClick();
        PassengerCompletedTripDetails details = next(PassengerCompletedTripDetails.class);
        assertEquals("1", text(details, R.id.pass_count_txt));
        View absent = row(details, R.id.pass_history_grid, 0);
        assertEquals("Aisha Al Busaidi", text(absent, R.id.JP_txt_1));
        assertEquals("ABSENT", text(absent, R.id.JP_txt_3));
    }

    @Test
    public void offersCompanyPlacesFirstAndRefusesBadPassengerInput() {
        openMyRequests().findViewById(R.id.fab).performClick();
        CreateRequest create = next(CreateRequest.class);
        // pickPlace takes the first suggestion, so getting the lower-case company place for sohar
        // shows that company places are listed first.
        pickPlace(create, R.id.text_drop_at_address, "sohar");
        assertEquals("sohar port yard", text(create, R.id.text_drop_at_address));

        create.findViewById(R.id.add_passenger_btn).performClick();
        Dialog passengers = ShadowDialog.getLatestDialog();
        ((TextView) passengers.findViewById(R.id.empId_txt)).setText("E999");
        passengers.findViewById(R.id.search_img).performClick();
        idle();
        // An unknown ID brings a message and clears the ID field.
        assertEquals("Employee E999 not found", dialogMessage());
        assertEquals("", text(passengers, R.id.empId_txt));
        ((TextView) passengers.findViewById(R.id.count_edt)).setText("5");
        passengers.findViewById(R.id.save_btn).performClick();
        assertEquals("Passenger count should be greater than 7 and less than 66 for bulk booking", dialogMessage());
        assertTrue(passengers.isShowing());
    }

    /** Logs in as requester1 from the app's start and opens the requests from the Dashboard. */
    private ViewRequests openMyRequests() {
        // Clicks every module button whose text equals the view-requests string; the loop does not
        // stop at the first match.
        LinearLayout modules = loginAs("requester1", "pass123").findViewById(R.id.module_list);
        for (int i = 0; i < modules.getChildCount(); i++) {
            Button module = (Button) modules.getChildAt(i);
            if (module.getText().toString().equals(app.getString(R.string.nav_view_requests))) {
                module.performClick();
            }
        }
        return next(ViewRequests.class);
    }

    /** Searches a place from a field of CreateRequest and takes the first one offered. */
    private void pickPlace(CreateRequest create, int field, String query) {
        // The field starts the place search; the started intent is used both to build
        // PlaceAutoCompleteActivity and later as the request passed to receiveResult.
        create.findViewById(field).performClick();
        Intent search = nextIntent();
        PlaceAutoCompleteActivity places = next(PlaceAutoCompleteActivity.class, search);
        ((TextView) places.findViewById(R.id.edit_search_text)).setText(query);
        idle();
        RecyclerView found = places.findViewById(R.id.recyclerview);
        // RecyclerView creates its item views only during layout, so it is measured and laid out
        // by hand at 480 by 800 before child 0, the first suggestion, can be clicked.
        found.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 480, 800);
        found.getChildAt(0).performClick();
        idle();
        // Choosing a suggestion must finish the search screen; its result code and intent are then
        // delivered to the form as an activity result, and screen is pointed back at the form.
        assertTrue(places.isFinishing());
        shadowOf(create).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        idle();
        screen = create;
    }

    private <T extends Activity> T next(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible;
        // storing it in screen keeps later helpers working on it.
        screen = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return type.cast(screen);
    }

    private void touch(View view) {
        // Sends a single ACTION_UP at the origin with no ACTION_DOWN before it; the date and time
        // fields open their pickers from this event alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    private View row(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // A null convertView makes the adapter build a fresh row not attached to the grid, so no
        // layout pass is needed; clicks on it reach only listeners the adapter set on the row, not
        // the GridView's item click listener.
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Activity, Dialog and View share no findViewById type, hence three overloads; an id that is
     * missing or not a TextView fails the test with an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
