/*
 * Lists the user's journey plans in an animated grid, fetched with an "initMobileJPSummary"
 * request to the "CoreJourneyPlanService". loadInitData runs once on creation and again on each
 * pull-to-refresh. Each successful response replaces the list and builds a new
 * CustomAdapter_JourneyMangeList. The search box filters through whichever adapter is current, so
 * it has no effect until the first response has been applied. A floating button opens the
 * Dashboard, and the toolbar menu offers logout.
 */
package djm.cuetrans.altasnimtrans.view.JourneyMangement;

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
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.MobjourneySearch;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_JourneyMangeList;
import djm.cuetrans.altasnimtrans.view.Dashboard;

import java.util.ArrayList;

public class JourneyMangSummary extends AppCompatActivity {

    GridView jm_grid;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private SwipeRefreshLayout pullToRefresh;
    private EditText search_edt;
    private Context context;

    /**
     * Holds the plan list from the latest response; a response without one leaves the previous
     * list in place.
     */
    ArrayList<MobjourneySearch> mobjourneySearchArrayList = null;
    /**
     * Null until the first successful load, and the search listener checks for that.
     */
    CustomAdapter_JourneyMangeList customAdapter =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_mang_summary);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context=this;

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Dashboard with a custom enter/exit animation pair passed as activity
                // options.
                Intent i = new Intent(context, Dashboard.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                context.startActivity(i, bndlanimation);
            }
        });
        sharedpreferences = getSharedPreferences("al_tasnim_pess",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        jm_grid=(GridView)findViewById(R.id.jm_grid);

        search_edt=(EditText)findViewById(R.id.search_edt);

        // The first load starts before the refresh listener is attached; it depends only on the
        // preferences and grid set up above.
        loadInitData();
        //pullToRefresh
        pullToRefresh = (SwipeRefreshLayout)findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadInitData();

                // The request runs asynchronously, so the refresh indicator is cleared without
                // waiting for the response.
                pullToRefresh.setRefreshing(false);

            }
        });

        //Add text changed listener to the EditText so that search is done as we type in the EditTxt
        search_edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence source, int start, int before, int count) {

                if ((source != null) || (!source.equals(""))) {

                    // Typing before the first response arrives does nothing, because no adapter
                    // exists yet.
                    if(customAdapter != null ) {

                        // The query is upper-cased before it reaches the adapter's filter, e.g.
                        // "abc" is filtered as "ABC".
                        customAdapter.getFilter().filter(source.toString().toUpperCase());

                        if (customAdapter.isEmpty()) {

                            // The toast is centred on screen rather than shown at the default
                            // bottom position.
                            Toast toast = Toast.makeText(context,"No Items Matched",Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0,0);
                            toast.show();

                        }

                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Unlike the detail screen, the request carries no plan number, only the user id and token
     * from preferences, with AuthenticationConstants as the fallback.
     */
    private void loadInitData() {

        //check internet connectivity
        if (CheckInternetActivity.checkInternetActivity(context)) {

            //json service
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();

            workflowParamsReqBO.setMethodName("initMobileJPSummary");
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String workFlowJson = RequestBodyGenerator.makeCuetransServerRequest("CoreJourneyPlanService", workflowParamsReqBO);

            ServerConnectorAsyncTask connectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if (result != null) {

                        Log.i("RESULT Grid-->", result.toString());

                        if (result.getGrid_array() != null) {

                            for (Grid_Array gridarry : result.getGrid_array() ) {

                                // If several grid entries carry a plan list, the last one wins.
                                if(gridarry.getMobjourneySearch()!= null){

                                    mobjourneySearchArrayList = gridarry.getMobjourneySearch();
                                }
                            }

                        }

                        if(mobjourneySearchArrayList != null){
                            Log.i("JM RES--> ",mobjourneySearchArrayList.toString());

                            // A fresh adapter replaces the old one, so later searches filter the
                            // newly loaded data.
                            customAdapter= new CustomAdapter_JourneyMangeList(context,mobjourneySearchArrayList);

                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                            // Each cell starts its animation 0.2 of the animation's duration after
                            // its column and row neighbours, which makes the grid ripple in.
                            GridLayoutAnimationController controller = new GridLayoutAnimationController(
                                    animation, .2f, .2f);
                            jm_grid.setLayoutAnimation(controller);
                            jm_grid.setAdapter(customAdapter);
                        }

                    }
                }
            }, getString(R.string.please_wait));
            connectorAsyncTask.execute(workFlowJson,Constants_ct.altasnimLogin);

            // Logged right after the task starts, so it appears before any response is handled.
            Log.i(this.getClass().getName(), "initMobileJPSummary");
        }
else {

            // When offline, an alert is shown and the grid keeps whatever it showed before.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Uses the dashboard menu so logout is reachable here too.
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

        // Items other than logout, such as the up arrow, get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
