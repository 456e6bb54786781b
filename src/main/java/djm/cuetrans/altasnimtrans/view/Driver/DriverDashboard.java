package djm.cuetrans.altasnimtrans.view.Driver;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.DriverViewRequests;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.VORServiceCall;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_DriverTripList;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Dashboard;

import java.util.ArrayList;

/**
 * The driver's home: the trips assigned to the signed-in driver, from the server. A tap on a trip
 * starts it (TripStartActivity) or runs it (MainActivity), as the trip's SHOW_START says; the
 * history button opens DriverTripHistory.
 */
public class DriverDashboard extends AppCompatActivity {

    private static final String TAG = "DriverDashboard-->";

    private Context context;
    private GridView driver_trip_grid;
    private EditText search_edt;
    private TextView trip_done_txt;
    private CustomAdapter_DriverTripList customAdapter;
    private SwipeRefreshLayout pullToRefresh;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = DriverDashboard.this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

        driver_trip_grid = (GridView) findViewById(R.id.driver_trip_grid);
        search_edt = (EditText) findViewById(R.id.search_edt);
        trip_done_txt = (TextView) findViewById(R.id.trip_done_txt);

        Button history_btn = (Button) findViewById(R.id.history_btn);
        history_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DriverTripHistory.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(intent, bndlanimation);
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDashboard();
            }
        });

        final FloatingActionButton sos_fab = (FloatingActionButton) findViewById(R.id.sos_fab);
        final TextView tick_tick_txt = (TextView) findViewById(R.id.tick_tick_txt);
        sos_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VORServiceCall.onClickFab(context, sos_fab, tick_tick_txt);
            }
        });

        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (customAdapter != null) {
                    customAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                pullToRefresh.setRefreshing(false);
            }
        });

        loadData();
    }

    /**
     * Loads the driver's trips.
     */
    private void loadData() {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("initMobDriverDashboard");
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestString = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", wfReqBO);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        ArrayList<DriverViewRequests> trips = new ArrayList<DriverViewRequests>();
                        if (result.getGrid_array() != null) {
                            for (Grid_Array grid_array : result.getGrid_array()) {
                                if (grid_array.getDriverViewRequests() != null) {
                                    trips = grid_array.getDriverViewRequests();
                                }
                            }
                        }
                        if (result.getHdrcache() != null) {
                            for (Header_CacheBo cbo : result.getHdrcache()) {
                                if (cbo.getStrTripDonePerDay() != null && cbo.getTrip_per_target() != null) {
                                    trip_done_txt.setText(utill.processString(cbo.getStrTripDonePerDay()) + " / "
                                            + utill.processString(cbo.getTrip_per_target()));
                                }
                            }
                        }
                        customAdapter = new CustomAdapter_DriverTripList(context, trips);
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
                        driver_trip_grid.setLayoutAnimation(controller);
                        driver_trip_grid.setAdapter(customAdapter);

                        if (trips.size() == 0) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), getString(R.string.tripnotfound), "INFORMATION");
                        }
                        if (result.getStrFailureMsg() != null) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), result.getStrFailureMsg(), "INFORMATION");
                        }
                    }
                }
            }, getString(R.string.please_wait)).execute(new String[]{requestString, Constants_ct.altasnimLogin});
            Log.i(TAG, "initMobDriverDashboard");
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    private void goToDashboard() {
        Intent intent = new Intent(context, Dashboard.class);
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
        startActivity(intent, bndlanimation);
    }

    @Override
    public void onBackPressed() {
        goToDashboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
