/*
 * Loads the logged-in user's request history from the server into a grid, with a count label, a
 * search box and pull-to-refresh. onCreate binds the views and calls loadData once. It then wires
 * the search box to the adapter's filter and the refresh gesture back to loadData. loadData sends
 * an initMobPassReqHistory call to CorePassengerRequestService on a ServerConnectorAsyncTask. The
 * callback replaces the list, the count and the adapter on every response. customAdapter stays
 * null until the first response arrives, so text typed before then filters nothing.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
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
import djm.cuetrans.altasnimtrans.model.ViewPassRequests;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_PassHistorytView;

/**
 * The requester's past requests (completed or cancelled). A row opens the request's passengers in
 * PassengerCompletedTripDetails; the search box filters by request number or status.
 */
public class PassengerTripHistory extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate and used for the server task, dialogs, the adapter
     * and the grid animation.
     */
    private Context context;
    private GridView request_history_grid;
    private TextView total_req_txt;
    private EditText search_edt;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * Rebuilt on every non-null response, so each refresh starts from a fresh adapter over the new
     * list.
     */
    private CustomAdapter_PassHistorytView customAdapter;
    /**
     * Replaced, not appended to, on each response; starts empty so the field is never null.
     */
    private ArrayList<ViewPassRequests> viewPassRequests = new ArrayList<>();

    /**
     * Same preferences file AppTest fills with the server URLs, so the id and token below come
     * from whatever login stored there.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_trip_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

        request_history_grid = (GridView) findViewById(R.id.request_history_grid);
        total_req_txt = (TextView) findViewById(R.id.total_req_txt);
        search_edt = (EditText) findViewById(R.id.search_edt);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);

        // The request runs in the background, so the listeners below are attached before any
        // result can arrive.
        loadData();

        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Null until the first response, so typing before the grid is loaded is ignored
                // rather than throwing.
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

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                // The spinner is hidden as soon as the request is started, not when its response
                // arrives.
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    public void loadData() {

        // When offline only the alert at the end is shown; the grid keeps whatever the previous
        // load put there.
        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobPassReqHistory");
            // The value saved in preferences wins; the AuthenticationConstants value is used only
            // when the key is absent.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);

            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    // A null result changes nothing on screen and shows no alert.
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());

                        // Reset first so that a response with no grid entries shows an empty list
                        // instead of the previous one.
                        viewPassRequests = new ArrayList<>();
                        if (result.getGrid_array() != null) {
                            // If several grid entries carry a request list, the last non-null one
                            // wins; entries without one are skipped.
                            for (Grid_Array obj : result.getGrid_array()) {
                                if (obj.getViewPassRequests() != null) {
                                    viewPassRequests = obj.getViewPassRequests();
                                }
                            }
                        }

                        // Counts the full list, not what the search filter shows.
                        total_req_txt.setText(String.valueOf(viewPassRequests.size()));

                        customAdapter = new CustomAdapter_PassHistorytView(context, viewPassRequests);

                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                        // Each grid item starts its animation 0.2 of the animation's duration
                        // after the previous column and row.
                        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, 0.2f, 0.2f);

                        request_history_grid.setLayoutAnimation(controller);
                        request_history_grid.setAdapter(customAdapter);

                        // An empty list and a failure message are checked separately, so both
                        // alerts can appear for one response.
                        if (viewPassRequests.isEmpty()) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), getString(R.string.requestnotfound), "INFORMATION");
                        }

                        if (result.getStrFailureMsg() != null) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), result.getStrFailureMsg(), "INFORMATION");
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT).execute(requestBody, Constants_ct.altasnimLogin);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the dashboard menu, which supplies the logout item handled below.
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
        // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to the
        // screen that opened this one.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
