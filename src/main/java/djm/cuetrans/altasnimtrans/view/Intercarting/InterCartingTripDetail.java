/*
 * Shows the trips of one intercarting plan and keeps the server's "next trip" in shared
 * preferences for the list adapter. onCreate reads the plan number and completion flag from the
 * intent, shows the title and sends the first request. The response callback commits "nextTrip"
 * before it builds a new adapter, so the adapter always reads the fresh value. When the adapter
 * reports a successful load or unload through onSuccessFullyLoaded, the same request runs again
 * and a new adapter replaces the old one. isTripCompleted starts from the intent and is set to "T"
 * once the server reports no next trip.
 */
package djm.cuetrans.altasnimtrans.view.Intercarting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.TripDetailList;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Intercarting.adapter.InterCarting_CollapsingAdapter;

import java.util.ArrayList;

/**
 * Trips of one intercarting plan (extra JP_NO), each with its Load and Unload buttons. The server
 * names the trip to act on next; it is kept in the preference "nextTrip" that the adapter reads,
 * and after every successful load or unload the trips are fetched again.
 */
public class InterCartingTripDetail extends AppCompatActivity implements InterCarting_CollapsingAdapter.onRefreshListener {

    /**
     * The activity itself, used for preferences, dialogs, views and the server task.
     */
    private Context context;
    private SharedPreferences sharedpreferences;
    /**
     * A single editor is kept for the activity's whole life; each write is committed at once.
     */
    private SharedPreferences.Editor editor;
    private TextView title_txt;
    private RecyclerView trip_detail_list;
    private String JP_NO;
    /**
     * "T", compared case-insensitively, marks the plan completed; any other value shows the bare
     * plan number.
     */
    private String isTripCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercarting_trip_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        title_txt = (TextView) findViewById(R.id.title_txt);
        trip_detail_list = (RecyclerView) findViewById(R.id.trip_detail_list);
        trip_detail_list.setLayoutManager(new LinearLayoutManager(context));

        // Both extras pass through utill.processString before they are used.
        JP_NO = utill.processString(getIntent().getStringExtra("JP_NO"));
        isTripCompleted = utill.processString(getIntent().getStringExtra("isTripCompleted"));
        showTitle();

        loadTripDetailData();
    }

    private void showTitle() {
        // Runs from onCreate and again from the response callback once no next trip remains.
        if (isTripCompleted.equalsIgnoreCase("T")) {
            title_txt.setText(JP_NO + " / " + getString(R.string.completed));
        } else {
            title_txt.setText(JP_NO);
        }
    }

    /**
     * Fetches the plan's trips through initMobIntercartTripDetail on CorePlanningService, stores
     * the header's next trip as "nextTrip" and binds the trips to the list.
     */
    private void loadTripDetailData() {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobIntercartTripDetail");
            workflowParamsReqBO.setStrPlanNo(JP_NO);
            // Falls back to the AuthenticationConstants values when the preference is missing.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            final String dataToServer = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            ServerConnectorAsyncTask task = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("InterCarting Trip res", result.toString());
                        // A failure message is shown, but processing continues, so header and grid
                        // data in the same response are still applied.
                        if (result.getStrFailureMsg() != null) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), result.getStrFailureMsg(), "INFORMATION");
                        }
                        if (result.getHdrcache() != null) {
                            // Every header entry overwrites "nextTrip", so when there are several,
                            // the last one wins.
                            for (Header_CacheBo hdrcache : result.getHdrcache()) {
                                String nextTrip = utill.processString(hdrcache.getStrNextTrip());
                                editor.putString("nextTrip", nextTrip);
                                // commit writes synchronously, so the value is stored before the
                                // adapter below is created.
                                editor.commit();
                                // No next trip left: every trip of the plan is done.
                                if (nextTrip.isEmpty()) {
                                    isTripCompleted = "T";
                                    showTitle();
                                }
                            }
                        }
                        // Stays null when no grid entry carries a trip list; the list then keeps
                        // its current adapter. When several entries carry one, the last wins.
                        ArrayList<TripDetailList> tripDetailList = null;
                        if (result.getGrid_array() != null) {
                            for (Grid_Array gridArray : result.getGrid_array()) {
                                if (gridArray.getTripDetailList() != null) {
                                    tripDetailList = gridArray.getTripDetailList();
                                }
                            }
                        }
                        if (tripDetailList != null) {
                            // This activity is passed as the refresh listener, which closes the
                            // load, refresh and reload loop.
                            trip_detail_list.setAdapter(new InterCarting_CollapsingAdapter(context, tripDetailList, InterCartingTripDetail.this));
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT);
            // The request body and Constants_ct.altasnimLogin are the task's two arguments.
            task.execute(dataToServer, Constants_ct.altasnimLogin);
        } else {
            // Offline, nothing is fetched and the list keeps whatever it showed before.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection !", "INFORMATION");
        }
    }

    @Override
    public void onSuccessFullyLoaded() {
        // Sends the full request again, so the title, "nextTrip" and the list all reflect the plan
        // after the change.
        loadTripDetailData();
    }

    @Override
    public void onBackPressed() {
        // Back opens the trip list again, so it shows the plan's new state.
        Intent intent = new Intent(context, InterCartingTripList.class);
        startActivity(intent);
        // finish removes this screen, so going back from the trip list does not return here.
        finish();
    }
}
