/*
 * Lists the user's passenger requests in a grid with total, new and allocated counts. onCreate
 * sets up the toolbar, the navigation drawer (showing the user and role name from preferences), a
 * search box and pull-to-refresh, then calls loadData. loadData sends "initMobViewReq" to
 * "CorePassengerRequestService". Its callback builds the reject-comment list and map from the
 * combo array, counts the requests by status, wires the three summary panels and installs a
 * CustomAdapter_RequestView with a grid animation. The counters, the request list and the adapter
 * are fields shared by the callback, the panel listeners, the search box and the refresh listener.
 * Refresh zeroes the counters before loading again.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.ComboArray;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.ViewRequestsList;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.SliderBar;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_RequestView;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Dashboard;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered as the NavigationView's listener in onCreate, so drawer item taps arrive at
 * onNavigationItemSelected.
 */
public class ViewRequests extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    private Context context;
    private GridView request_grid;
    /**
     * Null until the first server result arrives. It is replaced by the callback and by a tap on
     * the total panel, and read at event time by the search box and the other panel listeners.
     */
    private CustomAdapter_RequestView customAdapter;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    TextView total_trip_txt,total_allocat_txt,new_req_txt;
    LinearLayout linearLayout_total,linearLayout_allocated,linearLayout_new;
    /**
     * Holds the request list of the last grid entry processed. The total-panel listener rebuilds
     * the adapter from it.
     */
    ArrayList<ViewRequestsList> getViewRequests = null;
    /**
     * newValue and allocatedValue are increased with += in loadData, not assigned, so they must be
     * zeroed before each reload, as onRefresh does.
     */
    private int totalValue = 0;
    private int newValue = 0;
    private int allocatedValue = 0;

    /**
     * Display texts of the reject comments, in server order. The map links each text back to its
     * id, and both are handed to the adapter. The list is cleared on every load, while the map
     * only has entries overwritten by key. With duplicate texts, the list keeps both and the map
     * keeps the last id.
     */
    ArrayList<String> rejectArrayListValue = new ArrayList<>();
    HashMap<String,String> rejectHashMap = new HashMap<>();

    private SwipeRefreshLayout pullToRefresh;

    EditText search_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_requests);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;

        // Read for the user name and role in the drawer header and for the user id and token in
        // loadData.
        sharedpreferences =getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context,CreateRequest.class);
                startActivity(i);
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle ties the drawer to the toolbar button. syncState sets its initial icon, which
        // the next line then replaces with navigation_menu_icon.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        LayoutInflater inflater = LayoutInflater.from( context );
        // The header layout is inflated into the NavigationView here, so the name and role
        // TextViews below can only be found after this call.
        inflater.inflate(R.layout.nav_header_dashboard, navigationView);

        TextView userNameTxt = (TextView) findViewById(R.id.userNameID);
        TextView roleNameTxt = (TextView) findViewById(R.id.roleNameID);

        // Falls back to the AuthenticationConstants values when the preference keys are absent.
        userNameTxt.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()));
        roleNameTxt.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        request_grid	= (GridView)findViewById(R.id.request_grid);
        total_trip_txt	= (TextView)findViewById(R.id.total_trip_txt);
        total_allocat_txt	= (TextView)findViewById(R.id.total_allocat_txt);
        new_req_txt	= (TextView)findViewById(R.id.new_req_txt);
        linearLayout_total = (LinearLayout)findViewById(R.id.linearLayout1);
        linearLayout_allocated = (LinearLayout)findViewById(R.id.linearLayout2);
        linearLayout_new = (LinearLayout)findViewById(R.id.linearLayout3);

        search_edt	= (EditText)findViewById(R.id.search_edt);

        loadData();

        /*------------------------------
        * Filter edit text
        * ---------------------------- */
        search_edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Only non-null text reaches the filter, and it is uppercased first, so typing
                // "ab" filters on "AB". Nothing happens until the first result has created
                // customAdapter.
                if (cs == null || cs.equals("")) {
                }
                else {
                    if (customAdapter != null) {
                        customAdapter.getFilter().filter(cs.toString().toUpperCase());
                        // A centred "No Items Matched" toast appears when the adapter reports no
                        // items at this point.
                        if (customAdapter.isEmpty()) {
                            Toast searchNotFound = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                            searchNotFound.setGravity(Gravity.CENTER, 0, 0);
                            searchNotFound.show();
                        }
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Zeroing is needed because loadData adds to these counters. Without it, 3 new
                // requests would show as 6 after one refresh.
                totalValue = 0; newValue = 0; allocatedValue = 0;
                loadData();
                // The spinner is stopped right after the request starts, not when its result
                // arrives.
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first. Otherwise it opens Dashboard with the two animations
        // in the reverse order of ViewNewRequest's forward transition.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent i = new Intent(context,Dashboard.class);
            Bundle animBundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation2,R.anim.animation).toBundle();
            context.startActivity(i, animBundle);

        }
    }

    /**
     * Sends the request-list call in the background. The callback fills the reject list and map,
     * then, for each grid entry, sets the counts, panel listeners and adapter. With several grid
     * entries, the last one's list ends up shown and its size is the total, while the new and
     * allocated counts add up over all entries.
     */
    public void loadData(){

        if(CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobViewReq");
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);

            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());


                        // If several combo entries carry reject comments, the last non-null one is
                        // used.
                        ArrayList<IdValue_ComboArray> rejectListArray = null;

                        if (result.getCombo_array() != null) {
                            ArrayList<ComboArray> comboArrayObj = result.getCombo_array();

                            for (ComboArray obj : comboArrayObj) {
                                if (obj.getStrRejectComment() != null) {
                                    rejectListArray = obj.getStrRejectComment();
                                }
                            }
                        }
                        if (rejectListArray != null) {
                            rejectArrayListValue.clear();
                            for (IdValue_ComboArray obj : rejectListArray) {

                                String strID = obj.getId();
                                String stralue = obj.getValue();
                                rejectArrayListValue.add(stralue);
                                rejectHashMap.put(stralue,strID);
                            }
                        }

                        if (result.getGrid_array() != null) {

                            ArrayList<Grid_Array> groupArray = result.getGrid_array();

                            for (Grid_Array obj : groupArray) {
                                getViewRequests = obj.getViewRequests();

                                Log.i("logistics->", getViewRequests.toString());

                                // The total is assigned rather than added, unlike the two counters
                                // below.
                                totalValue = getViewRequests.size();

                                for (ViewRequestsList objView : getViewRequests) {

                                    String sStatus = utill.processString(objView.getStrStatus());

                                    // Both comparisons ignore case, so any casing of "new" counts
                                    // as new, and "Allocated" or "Allocate" in any casing counts
                                    // as allocated. For example, statuses New, allocated, Allocate
                                    // and Closed give a total of 4, new 1 and allocated 2.
                                    if (sStatus.equalsIgnoreCase("new")||sStatus.equalsIgnoreCase("New")) {
                                        newValue += 1;
                                    }
                                    if (sStatus.equalsIgnoreCase("Allocated")||sStatus.equalsIgnoreCase("Allocate")) {
                                        allocatedValue += 1;
                                    }
                                }

                                total_trip_txt.setText(String.valueOf(totalValue));
                                linearLayout_total.setOnClickListener(new View.OnClickListener(){

                                    @Override
                                    public void onClick(View v) {
                                        // A tap on the total panel builds a fresh adapter from the
                                        // full list, which drops any active filter and replays the
                                        // grid animation.
                                        customAdapter = new CustomAdapter_RequestView(context, getViewRequests,rejectArrayListValue,rejectHashMap);

                                        Animation animation = AnimationUtils.loadAnimation(context,R.anim.grid_item_anim);
                                        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, 0.2f, 0.2f);

                                        request_grid.setLayoutAnimation(controller);
                                        request_grid.setAdapter(customAdapter);
                                        customAdapter.notifyDataSetChanged();
                                    }
                                });

                                total_allocat_txt.setText(String.valueOf(allocatedValue));
                                linearLayout_allocated.setOnClickListener(new View.OnClickListener(){

                                    @Override
                                    public void onClick(View v) {
                                        // Filters the current adapter on "Allocated". How the text
                                        // is matched is decided by CustomAdapter_RequestView's
                                        // filter.
                                        customAdapter.getFilter().filter("Allocated");
                                        customAdapter.notifyDataSetChanged();
                                    }
                                });

                                new_req_txt.setText(String.valueOf(newValue));
                                linearLayout_new.setOnClickListener(new View.OnClickListener(){

                                    @Override
                                    public void onClick(View v) {
                                        // Filters the current adapter on "New", in the same way as
                                        // the allocated panel.
                                        customAdapter.getFilter().filter("New");
                                        customAdapter.notifyDataSetChanged();
                                    }
                                });

                                // The initial adapter shows every request. The panel listeners
                                // above read the customAdapter field only when tapped, so they act
                                // on whichever adapter is current then.
                                customAdapter = new CustomAdapter_RequestView(context, getViewRequests,rejectArrayListValue,rejectHashMap);

                                Animation animation = AnimationUtils.loadAnimation(context,R.anim.grid_item_anim);
                                // The 0.2 column and row delays are fractions of the animation's
                                // duration, so neighbouring grid cells start their animations in a
                                // staggered order.
                                GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, 0.2f, 0.2f);

                                request_grid.setLayoutAnimation(controller);
                                request_grid.setAdapter(customAdapter);
                            }
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT);

            // Runs the task with the request body and Constants_ct.altasnimLogin, with the
            // listener above receiving the result.
            serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);
        }
        else{
            // Unlike ViewNewRequest, the alert title here comes from the R.string.login resource.
            AlertDialogMsgUtil.showSimpleAlertMsg(context,context.getString(R.string.login),"No Internet Connection !", "INFORMATION");

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        SliderBar slideBar = new SliderBar();
        // SliderBar acts on the chosen drawer item. The drawer is then closed, and returning true
        // marks the item as selected.
        slideBar.sliderbarfuncation(item,context);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

}
