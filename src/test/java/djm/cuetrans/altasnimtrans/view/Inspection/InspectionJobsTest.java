/*
 * Walks inspector1 through the inspection module under Robolectric. The steps are the job list
 * with its status totals, filter and search; a job's details with document dialogs and three
 * checklists (critical, general and escalated); answering items; attaching a photo through
 * CameraActivity; and saving and submitting. openList logs in and opens the list, and open picks a
 * job card by its number. row, passAll, photoDialog and submit then act on the details screen
 * found that way, so they must be called in that order. Several checks read static state on
 * InspectionDetails and ViewGeneralListImage, which an earlier step must have set.
 */
package djm.cuetrans.altasnimtrans.view.Inspection;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import djm.cuetrans.altasnimtrans.AppTest;
import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.utill.CameraActivity;
import djm.cuetrans.altasnimtrans.utill.ViewGeneralListImage;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inspection jobs, as inspector1 of the stand-in's data. */
public class InspectionJobsTest extends AppTest {

    /** From the app's start: log in as inspector1, open Inspection on the Dashboard. */
    InspectionList openList() {
        // Clicks the module whose label is the Inspection string. The list title must then end
        // with the job count, 6.
        ViewGroup modules = loginAs("inspector1", "pass123").findViewById(R.id.module_list);
        for (int i = 0; i < modules.getChildCount(); i++) {
            Button module = (Button) modules.getChildAt(i);
            if (module.getText().toString().equals(app.getString(R.string.nav_inspection))) {
                module.performClick();
            }
        }
        InspectionList list = next(InspectionList.class);
        assertEquals(app.getString(R.string.totalinsplist) + "6", text(list, R.id.tit_txt));
        return list;
    }

    InspectionDetails open(InspectionList list, String inspectionNo) {
        GridView grid = list.findViewById(R.id.journey_grid);
        // Each card is built through the adapter with no recycled view, so cards that are off
        // screen can be reached too. The card whose load_txt equals the number gets its report
        // card clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View card = grid.getAdapter().getView(i, null, grid);
            if (((TextView) card.findViewById(R.id.load_txt)).getText().toString().equals(inspectionNo)) {
                card.findViewById(R.id.report_card).performClick();
            }
        }
        return next(InspectionDetails.class);
    }

    /** The row of a checklist showing the given question. */
    View row(Activity a, int list, String question) {
        ListView listView = a.findViewById(list);
        // Rows are built through the adapter in the same way and matched by question text. The
        // first match wins.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            if (((TextView) row.findViewById(R.id.checklist)).getText().toString().equals(question)) {
                return row;
            }
        }
        // A missing question fails the test instead of returning null.
        throw new AssertionError("no row " + question);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsCountsFiltersAndSearches() {
        InspectionList list = openList();
        GridView grid = list.findViewById(R.id.journey_grid);
        // The five status totals read 2, 1, 1, 1 and 1 from sum_tx1 to sum_tx5. They add up to 6,
        // the same as the grid count.
        assertEquals("2 1 1 1 1", text(list, R.id.sum_tx1) + " " + text(list, R.id.sum_tx2) + " "
                + text(list, R.id.sum_tx3) + " " + text(list, R.id.sum_tx4) + " " + text(list, R.id.sum_tx5));
        assertEquals(6, grid.getAdapter().getCount());

        list.findViewById(R.id.sum_tx3).performClick();
        // Tapping the third total filters the grid to its single job. The filter takes effect
        // asynchronously, so the test polls the adapter count.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        View card = grid.getAdapter().getView(0, null, grid);
        assertEquals("INS-1004", ((TextView) card.findViewById(R.id.load_txt)).getText().toString());

        ((EditText) list.findViewById(R.id.search_edt)).setText("MCT");
        // Search text is applied asynchronously as well and leaves three cards.
        waitFor(() -> grid.getAdapter().getCount() == 3);
    }

    @Test
    public void detailsShowDocumentsAndChecklists() {
        InspectionDetails details = open(openList(), "INS-1001");
        assertEquals("Open", text(details, R.id.status_txt));
        // INS-1001 has 4 critical items, 5 general items and 2 escalated items, matching the lists
        // passAll and the photo steps use.
        assertEquals(4, ((ListView) details.findViewById(R.id.listView2)).getAdapter().getCount());
        assertEquals(5, ((ListView) details.findViewById(R.id.non_listView2)).getAdapter().getCount());
        assertEquals(2, ((ListView) details.findViewById(R.id.esc_listView)).getAdapter().getCount());

        details.findViewById(R.id.vehicle_txt).performClick();
        // The vehicle's dialog lists 2 documents. The driver's dialog then becomes the latest
        // dialog, and its first row gives the driver's name and the document type.
        ListView docs = ShadowDialog.getLatestDialog().findViewById(R.id.docu_list);
        assertEquals(2, docs.getAdapter().getCount());
        details.findViewById(R.id.driver_txt).performClick();
        docs = ShadowDialog.getLatestDialog().findViewById(R.id.docu_list);
        View doc = docs.getAdapter().getView(0, null, docs);
        assertEquals("Salim Al Harthy", ((TextView) doc.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Driving Licence", ((TextView) doc.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void answersAndPhotoOfAnItem() {
        InspectionDetails details = open(openList(), "INS-1001");
        // Each entry of the static checklist holds two items, the second in its _NXT fields.
        // Brakes (first) and Tyre tread depth (second) therefore both live in entry 0, so ANSWER
        // becomes "Yes" and VALUES_NXT becomes "7".
        row(details, R.id.listView2, "Brakes working").findViewById(R.id.checkBox1).performClick();
        ((EditText) row(details, R.id.listView2, "Tyre tread depth (mm)").findViewById(R.id.value_edt)).setText("7");
        assertEquals("Yes", InspectionDetails.getCheckListGridArrayList().get(0).getANSWER());
        assertEquals("7", InspectionDetails.getCheckListGridArrayList().get(0).getVALUES_NXT());

        // the photo dialog of "Fire extinguisher on board" (general list, second half of row 1): camera, upload
        row(details, R.id.non_listView2, "Fire extinguisher on board").findViewById(R.id.imageView3).performClick();
        // The photo button shows the viewImage dialog fragment only after idle, and its Yes button
        // asks for the camera.
        idle();
        photoDialog(details).findViewById(R.id.btnYes).performClick();
        // The details screen starts CameraActivity for a result. Robolectric does not launch it,
        // so the test builds it from the same intent.
        ShadowActivity.IntentForResult toCamera = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        // CameraActivity in turn asks the system camera with ACTION_IMAGE_CAPTURE. The 40x30
        // bitmap returned in the "data" extra serves as the captured thumbnail.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2E7D32);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // CameraActivity finishes after the capture, and its result code and intent are handed
        // back by hand to the details screen.
        assertTrue(camera.isFinishing());
        shadowOf(details).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The picture ends up as a non-empty string in ViewGeneralListImage.imgSTRN, and the
        // dialog's preview shows it.
        String taken = ViewGeneralListImage.imgSTRN;
        assertTrue(taken.length() > 0);
        assertNotNull(((ImageView) photoDialog(details).findViewById(R.id.viewPhoto)).getDrawable());
        photoDialog(details).findViewById(R.id.btnSave).performClick();
        idle();
        // Saving uploads the picture. The server's attachment id, IMG1001, is stored as the second
        // item's document in entry 0, followed by the imgsucess dialog.
        assertEquals("IMG1001", InspectionDetails.getGeneralCheckListGrid_array().get(0).getATTACH_DOCUMENT_NXT());
        assertEquals(details.getString(R.string.imgsucess), dialogMessage());

        // tapping it again downloads the attached picture into the dialog
        ViewGeneralListImage.imgSTRN = null;
        row(details, R.id.non_listView2, "Fire extinguisher on board").findViewById(R.id.imageView3).performClick();
        idle();
        // The downloaded string equals the taken one once all whitespace is removed from the
        // original.
        assertEquals(taken.replaceAll("\\s", ""), ViewGeneralListImage.imgSTRN);
        assertNotNull(((ImageView) photoDialog(details).findViewById(R.id.viewPhoto)).getDrawable());
    }

    @Test
    public void cameraOpensOnceThePermissionIsGranted() {
        InspectionDetails details = open(openList(), "INS-1001");
        // With CAMERA denied, Yes requests the permission instead of starting the camera. The test
        // then grants it and replays the platform callback with the same request code, after which
        // CameraActivity is started.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        row(details, R.id.listView2, "Brakes working").findViewById(R.id.imageView3).performClick();
        idle();
        photoDialog(details).findViewById(R.id.btnYes).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CameraActivity.class.getName(),
                shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    Dialog photoDialog(InspectionDetails details) {
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("viewImage");
        // Returns null when the fragment is missing or no longer attached, rather than an old
        // dialog.
        return dialog == null || !dialog.isAdded() ? null : dialog.getDialog();
    }

    /** Ticks every critical and escalated item; with values, fills the two items that ask for one. */
    void passAll(InspectionDetails details, boolean values) {
        // These are all 4 critical items and all 2 escalated items, per the counts in
        // detailsShowDocumentsAndChecklists. The general list is left unticked.
        for (String question : new String[]{"Brakes working", "Tyre tread depth (mm)", "Lights and indicators working", "Steering free of play"}) {
            row(details, R.id.listView2, question).findViewById(R.id.checkBox1).performClick();
        }
        for (String question : new String[]{"Seat belts working", "Windscreen free of cracks"}) {
            row(details, R.id.esc_listView, question).findViewById(R.id.checkBox1).performClick();
        }
        // Only Tyre tread depth (critical) and Odometer reading (general) ask for a value.
        if (values) {
            ((EditText) row(details, R.id.listView2, "Tyre tread depth (mm)").findViewById(R.id.value_edt)).setText("7");
            ((EditText) row(details, R.id.non_listView2, "Odometer reading (km)").findViewById(R.id.value_edt)).setText("152340");
        }
    }

    String submit(InspectionDetails details) {
        // Clicks submit, idles for the server's reply, and returns the latest dialog's message:
        // either a missing-value prompt or the submitted result.
        details.findViewById(R.id.submit_button).performClick();
        idle();
        return dialogMessage();
    }

    @Test
    public void saveReopenAndSubmit() {
        InspectionDetails details = open(openList(), "INS-1001");
        passAll(details, true);
        // Saving recreates the details screen, which next must pick up.
        details.findViewById(R.id.save_button).performClick();
        // reopened: the answers come back from the server, the inspection has started
        InspectionDetails reopened = next(InspectionDetails.class);
        assertEquals("Started", text(reopened, R.id.status_txt));
        assertTrue(((CheckBox) row(reopened, R.id.listView2, "Brakes working").findViewById(R.id.checkBox1)).isChecked());
        assertEquals("7", ((EditText) row(reopened, R.id.listView2, "Tyre tread depth (mm)").findViewById(R.id.value_edt)).getText().toString());
        // The odometer value comes back as VALUES, the first item of entry 1 in the general list.
        assertEquals("152340", InspectionDetails.getGeneralCheckListGrid_array().get(1).getVALUES());

        assertEquals("Inspection INS-1001 submitted: Passed", submit(reopened));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // no trip behind INS-1001: the reply sends the inspector back to the list, where it counts as passed
        assertEquals("2", text(next(InspectionList.class), R.id.sum_tx3));
    }

    @Test
    public void submitNeedsTheValuesAndFollowsTheTrip() {
        InspectionDetails details = open(openList(), "INS-1002");
        passAll(details, false);
        // Submit checks values one at a time, tyre tread first and then odometer. It names one
        // missing question per refusal and passes only when both are filled.
        assertEquals("Enter a value for: Tyre tread depth (mm)", submit(details));
        ((EditText) row(details, R.id.listView2, "Tyre tread depth (mm)").findViewById(R.id.value_edt)).setText("6");
        assertEquals("Enter a value for: Odometer reading (km)", submit(details));
        ((EditText) row(details, R.id.non_listView2, "Odometer reading (km)").findViewById(R.id.value_edt)).setText("88120");
        assertEquals("Inspection INS-1002 submitted: Passed", submit(details));
        // INS-1002 belongs to a logistics trip: the reply sends the inspector on to loading
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // LoadingHome opens next, whereas INS-1001 returned to the list.
        next(LoadingHome.class);
    }
}
