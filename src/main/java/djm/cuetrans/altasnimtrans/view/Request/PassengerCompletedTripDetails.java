/*
 * Fetches and lists the passengers of one past request in a grid, with a count and a name search.
 * onCreate wires up the search box, then sends the request number from the intent to the server.
 * The response callback creates a new adapter and stores it in customAdapter; the search box uses
 * it only once it exists. Without the extra, only an error dialog is shown and no request is sent.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.ViewReqDetails;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_PassHistoryDetaledtView;

/**
 * The passengers of one past request, with the status each one ended with. The request number
 * comes in the extra "CLICKED_TRIP_NUM" (as CustomAdapter_PassHistorytView sends it); the search
 * box filters by passenger name.
 */
public class PassengerCompletedTripDetails extends AppCompatActivity {

    private Context context;
    private TextView req_num_txt, pass_count_txt;
    private GridView pass_history_grid;
    private EditText search_edt;
    /**
     * Stays null until the first response has been handled, so text typed before then filters
     * nothing.
     */
    private CustomAdapter_PassHistoryDetaledtView customAdapter;

    /**
     * Read for the logged-in user and token, from the same "al_tasnim_pess" file that
     * InterCartingTripDetail uses.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_completed_trip_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

        req_num_txt = (TextView) findViewById(R.id.req_num_txt);
        pass_count_txt = (TextView) findViewById(R.id.pass_count_txt);
        pass_history_grid = (GridView) findViewById(R.id.pass_history_grid);
        search_edt = (EditText) findViewById(R.id.search_edt);

        // Only onTextChanged acts; every change sends the whole current text to the adapter's
        // filter.
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (customAdapter != null) {
                    customAdapter.getFilter().filter(cs.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Null when the activity was started without this extra.
        String clickedReqNum = getIntent().getStringExtra("CLICKED_TRIP_NUM");
        if (clickedReqNum != null) {
            req_num_txt.setText("Request Number: " + clickedReqNum);
            loadData(clickedReqNum);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "Error found please try again", "INFORMATION");
        }
    }

    /**
     * Sends initMobPassReqDetails to CorePassengerRequestService for reqNo with the stored user
     * and token, and binds the result to the grid. The user ID and token fall back to
     * AuthenticationConstants when they are missing from preferences.
     */
    public void loadData(String reqNo) {

        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobPassReqDetails");
            workflowParamsReqBO.setStrReqNo(reqNo);
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);

            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());

                        // Starts empty, so a response without details still binds an empty grid
                        // and shows a count of 0. If several grid entries carry details, the last
                        // one wins.
                        ArrayList<ViewReqDetails> viewReqDetails = new ArrayList<>();
                        if (result.getGrid_array() != null) {
                            for (Grid_Array obj : result.getGrid_array()) {
                                if (obj.getViewReqDetails() != null) {
                                    viewReqDetails = obj.getViewReqDetails();
                                }
                            }
                        }

                        // The count is the size of the whole fetched list, not of what the search
                        // currently shows.
                        pass_count_txt.setText(String.valueOf(viewReqDetails.size()));
                        // A new adapter replaces any earlier one. Because the watcher filters only
                        // on text changes, search text already in the box is not applied to it.
                        customAdapter = new CustomAdapter_PassHistoryDetaledtView(context, viewReqDetails);
                        pass_history_grid.setAdapter(customAdapter);

                        // The failure dialog comes after binding, so the (possibly empty) grid and
                        // count are already shown behind it.
                        if (result.getStrFailureMsg() != null) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), result.getStrFailureMsg(), "INFORMATION");
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT).execute(requestBody, Constants_ct.altasnimLogin);
        } else {
            // Offline, no request is sent and customAdapter stays as it was.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the dashboard menu; of its items, only logout is handled here.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        // The toolbar's up arrow, enabled in onCreate, simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
