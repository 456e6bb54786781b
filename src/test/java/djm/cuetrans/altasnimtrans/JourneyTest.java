/*
 * Tests the planner's journey plan and intercarting screens as planner1. Each test opens a module
 * from the dashboard by its label, then works on grid cards built straight from the adapter.
 * Journey plans are searched, released once, refused a second release, and rejected only after a
 * reason is picked; the OK on each success dialog returns to a new summary, whose row status is
 * then read. Intercarting loads and unloads a plan's two trips in order and expects the plan to be
 * marked completed.
 */
package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.Intercarting.InterCartingTripDetail;
import djm.cuetrans.altasnimtrans.view.Intercarting.InterCartingTripList;
import djm.cuetrans.altasnimtrans.view.JourneyMangement.JourneyMangDetailed;
import djm.cuetrans.altasnimtrans.view.JourneyMangement.JourneyMangSummary;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Journey plans (release, reject) and intercarting (load and unload each trip in turn). */
public class JourneyTest extends AppTest {

    @Test
    public void plannerSearchesReleasesAndRejectsJourneyPlans() {
        openModule(loginAs("planner1", "pass123"), R.string.nav_journey_plans);
        JourneyMangSummary summary = next(JourneyMangSummary.class);
        GridView grid = summary.findViewById(R.id.jm_grid);
        // Three plans are listed before the search. Typing soh should leave one, and waitFor keeps
        // checking the count until it drops.
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) summary.findViewById(R.id.search_edt)).setText("soh");
        waitFor(() -> grid.getAdapter().getCount() == 1);

        JourneyMangDetailed detail = openPlan(grid, "JP-2002");
        assertEquals("Pending Release", text(detail, R.id.status_txt));
        assertEquals(2, ((ListView) detail.findViewById(R.id.jm_plan_list)).getAdapter().getCount());
        detail.findViewById(R.id.release_btn).performClick();
        // confirm checks the success message and presses OK. The summary it returns is a new
        // screen, so its grid is looked up again.
        summary = confirm("Journey plan JP-2002 released");
        assertEquals("Released", row(summary.findViewById(R.id.jm_grid), "JP-2002", R.id.status_txt));
        // Releasing the same plan a second time is refused with a dialog rather than a toast.
        openPlan(summary.findViewById(R.id.jm_grid), "JP-2002").findViewById(R.id.release_btn).performClick();
        idle();
        assertEquals("Journey plan JP-2002 is already Released", dialogMessage());

        detail = openPlan(summary.findViewById(R.id.jm_grid), "JP-2003");
        detail.findViewById(R.id.reject_btn).performClick();
        assertEquals("Please select reject reason", ShadowToast.getTextOfLatestToast());
        ((Spinner) detail.findViewById(R.id.reject_spinner)).setSelection(3);
        // Reject without a reason only raises a toast. With the reason spinner on position 3,
        // Route closed, the rejection goes through.
        detail.findViewById(R.id.reject_btn).performClick();
        summary = confirm("Journey plan JP-2003 rejected: Route closed");
        assertEquals("Rejected", row(summary.findViewById(R.id.jm_grid), "JP-2003", R.id.status_txt));
    }

    @Test
    public void intercartingLoadsAndUnloadsEachTripInTurnUntilThePlanIsDone() {
        openModule(loginAs("planner1", "pass123"), R.string.nav_intercarting);
        InterCartingTripList list = next(InterCartingTripList.class);
        GridView grid = list.findViewById(R.id.trip_grid);
        assertEquals(2, grid.getAdapter().getCount());
        card(grid, "IC-3001").performClick();
        InterCartingTripDetail detail = next(InterCartingTripDetail.class);
        RecyclerView trips = detail.findViewById(R.id.trip_detail_list);
        assertEquals(2, trips.getAdapter().getItemCount());

        // Each pass handles one trip row. In the first pass row 1's load button is still disabled,
        // and in the second pass row 0's is, since that trip is already loaded.
        for (int trip = 0; trip < 2; trip++) {
            assertFalse(button(trips, 1 - trip, R.id.loaded_btn).isEnabled());
            button(trips, trip, R.id.loaded_btn).performClick();
            idle();
            assertEquals("Loaded", button(trips, trip, R.id.loaded_btn).getText().toString());
            assertFalse(button(trips, trip, R.id.loaded_btn).isEnabled());
            assertEquals("Trip IC-3001-" + (trip + 1) + " loaded", ShadowToast.getTextOfLatestToast());
            button(trips, trip, R.id.unloaded_btn).performClick();
            idle();
            assertEquals("Unloaded", button(trips, trip, R.id.unloaded_btn).getText().toString());
        }
        // Once both trips are unloaded, the nextTrip preference holds an empty string and the
        // title ends in Completed.
        assertEquals("", prefs.getString("nextTrip", null));
        assertEquals("IC-3001 / Completed", text(detail, R.id.title_txt));

        // Going back opens a new trip list, and its IC-3001 card now shows the completed title.
        detail.onBackPressed();
        list = next(InterCartingTripList.class);
        assertTrue(shows(card(list.findViewById(R.id.trip_grid), "IC-3001"), "IC-3001 / Completed"));
    }

    private void openModule(Dashboard dashboard, int name) {
        ViewGroup modules = dashboard.findViewById(R.id.module_list);
        for (int i = 0; i < modules.getChildCount(); i++) {
            // Modules here are Buttons. The first one whose text equals the label is clicked, and
            // a missing module fails the test.
            Button module = (Button) modules.getChildAt(i);
            if (module.getText().toString().equals(dashboard.getString(name))) {
                module.performClick();
                return;
            }
        }
        throw new AssertionError("no module " + dashboard.getString(name));
    }

    private JourneyMangDetailed openPlan(GridView grid, String planNo) {
        card(grid, planNo).performClick();
        return next(JourneyMangDetailed.class);
    }

    /** OK on the success dialog, which leads back to the plan summary. */
    private JourneyMangSummary confirm(String message) {
        idle();
        assertEquals(message, dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialogs recorded so far are forgotten, so a later dialog check cannot read this
        // success dialog again.
        ShadowDialog.reset();
        return next(JourneyMangSummary.class);
    }

    /** The card of the grid row that shows the plan number. */
    private View card(GridView grid, String planNo) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh row for each position, so cards are
            // found without the grid being laid out. The first row holding a text that starts with
            // planNo wins.
            View row = grid.getAdapter().getView(i, null, grid);
            if (shows(row, planNo)) {
                return row.findViewById(R.id.report_card);
            }
        }
        throw new AssertionError("no row " + planNo);
    }

    /**
     * Searches the view tree depth first. A TextView matches when its text starts with the given
     * text, and a view that is neither a TextView nor a ViewGroup never matches.
     */
    private boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().startsWith(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private String row(GridView grid, String planNo, int id) {
        return ((TextView) card(grid, planNo).findViewById(id)).getText().toString();
    }

    private Button button(RecyclerView trips, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row the RecyclerView has not laid
        // out, and that null fails here.
        return trips.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
