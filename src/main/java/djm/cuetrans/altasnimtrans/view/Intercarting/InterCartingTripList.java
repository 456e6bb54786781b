/*
 * Shows the intercarting trip list for the logged-in user. On create, and again on each
 * pull-to-refresh, it posts an initMobIntercartTripList request to CorePlanningService. The
 * response callback then either binds the returned trips to a grid through an
 * InterCarting_TripList adapter or switches to the empty view. The search box filters that adapter
 * as text changes. A navigation drawer, a logout menu item, an SOS button and a button back to
 * Dashboard surround the list, and the user id and token come from the "al_tasnim_pess"
 * preferences with AuthenticationConstants values as fallbacks.
 */
package djm.cuetrans.altasnimtrans.view.Intercarting;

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
import android.view.inputmethod.EditorInfo;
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
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.SliderBar;
import djm.cuetrans.altasnimtrans.utill.VORServiceCall;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.Intercarting.adapter.InterCarting_TripList;
import djm.cuetrans.altasnimtrans.view.Intercarting.model.TripList;

import java.util.ArrayList;

public class InterCartingTripList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private TextView title_txt, txt_lable6, txt_lable4, txt_lable2, driverName;
    private GridView journey_grid, trip_grid;
    private Context context;
    private EditText search_edt;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    /**
     * Stays null until a response with at least one trip arrives; the text watcher checks it, so
     * typing before then does nothing.
     */
    private InterCarting_TripList customAdapter;
    /**
     * Holds the trip list of the most recently processed grid entry and is replaced on every
     * response.
     */
    ArrayList<TripList> tripListArrayList = null;
    LinearLayout linearLayout1, linearLayout2, linearLayout3;
    private  SwipeRefreshLayout pullToRefresh;
    private LinearLayout layoutEmptyRl;
    private TextView vehicleCategory, headingTv;
    /**
     * totalValue takes the size of the latest trip list; all three counters are set back to zero
     * on pull-to-refresh before reloading.
     */
    private int totalValue = 0;
    private int newValue = 0;
    private int completedValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercarting_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = this;
        // Same preferences file name the adapter opens; the user id, token and role shown and sent
        // from this screen are read from it.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Opens Dashboard with the custom enter and exit animations packed into the options
        // bundle; this activity is not finished.
        fab.setOnClickListener((v) -> {
            Intent intent = new Intent(context, Dashboard.class);
            Bundle compat = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
            context.startActivity(intent, compat);
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header must be inflated into the navigation view before the lookups below, because
        // userNameID and roleNameID live in that header and findViewById only finds views already
        // attached.
        inflater.inflate(R.layout.nav_header_dashboard, navigationView);
        TextView userNameTv = (TextView) findViewById(R.id.userNameID);
        TextView roleNameTv = (TextView) findViewById(R.id.roleNameID);

        // The label reads "<user name> - <login id>", and each half falls back to its own default
        // when its preference key is missing.
        userNameTv.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId())+" - "+sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        roleNameTv.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        // The view with id trip_grid is kept in journey_grid, and that is the grid the adapter is
        // later attached to.
        journey_grid= (GridView)findViewById(R.id.trip_grid);
        search_edt= (EditText)findViewById(R.id.search_edt);
        driverName= (TextView)findViewById(R.id.driver_name_value_txt);
        vehicleCategory= (TextView)findViewById(R.id.vehicle_value_txt);

        linearLayout1= ((LinearLayout)findViewById(R.id.linearLayout1));
        linearLayout2= ((LinearLayout)findViewById(R.id.linearLayout2));
        linearLayout3 = (LinearLayout)findViewById(R.id.linearLayout3);
        layoutEmptyRl= ((LinearLayout)findViewById(R.id.layout_empty_view));
        headingTv = (TextView) findViewById(R.id.heading_tv);
        final FloatingActionButton sos_fab = (FloatingActionButton)findViewById(R.id.sos_fab);
        final TextView tick_tick_txt = (TextView) findViewById(R.id.tick_tick_txt);
        // Delegates the tap to VORServiceCall, together with the button itself and the
        // tick_tick_txt view.
        sos_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VORServiceCall.onClickFab(context, sos_fab, tick_tick_txt);

            }
        });

        // The first load runs at create time; later loads come only from pull-to-refresh.
        loadInterCartTripListData();

        // Returning true for the search action consumes it, so no further default handling of that
        // key runs; filtering already happens while typing.
        search_edt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return true;
            }
            return false;
        });

        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null || !s.equals("")) {
                    if (customAdapter != null) {
                        // The typed text is upper-cased before it reaches the adapter's filter, so
                        // matching always receives uppercase input whatever the user types.
                        customAdapter.getFilter().filter(s.toString().toUpperCase());

                        // Shows a centered toast when the adapter reports no items at the moment
                        // of this check.
                        if (customAdapter.isEmpty()) {
                            Toast toast= Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pullToRefresh = (SwipeRefreshLayout)findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Counters are zeroed so the reload starts from a clean count.
                totalValue = 0;
                newValue = 0;
                completedValue = 0;
                loadInterCartTripListData();
                // The spinner is cleared as soon as the load call returns, not when the response
                // callback runs.
                pullToRefresh.setRefreshing(false);
            }
        });

    }

    private void loadInterCartTripListData() {
        // With no connection no request is sent and only an information dialog is shown; the grid
        // keeps whatever it showed before.
        if(CheckInternetActivity.checkInternetActivity(context)){
            WorkflowParamsReqBO workflowParamsReqBO=new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobIntercartTripList");
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            // Wraps the method name, user id and token into the request body for
            // CorePlanningService.
            final String dataToServer=RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService",workflowParamsReqBO);
            ServerConnectorAsyncTask task = new ServerConnectorAsyncTask(context,new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    // A null result or a null grid array leaves the screen unchanged; neither case
                    // shows the empty view.
                    if (result != null) {
                        Log.e("InterCarting Detail res", result.toString());
                        if(result.getGrid_array()!=null){
                            if(result.getGrid_array().size()>0){
                                // Each grid entry is handled in turn and rebuilds the adapter or
                                // the empty view, so when several entries come back the last one
                                // decides what the screen shows. An entry with a null trip list is
                                // skipped.
                                for(Grid_Array gridArray:result.getGrid_array()){
                                    tripListArrayList = gridArray.getTripList();
                                    if (tripListArrayList != null) {
                                        totalValue = tripListArrayList.size();
                                        if (totalValue > 0) {
                                            // These views are made visible again because
                                            // callEmptyView may have hidden the search box on an
                                            // earlier load. The empty view is hidden and
                                            // pullToRefresh is shown again here.
                                            layoutEmptyRl.setVisibility(View.GONE);
                                            pullToRefresh.setVisibility(View.VISIBLE);
                                            search_edt.setVisibility(View.VISIBLE);
                                            headingTv.setVisibility(View.VISIBLE);
                                            // Each response gets a fresh adapter, and the layout
                                            // animation is set before the adapter so that the
                                            // items animate in.
                                            customAdapter = new InterCarting_TripList(context, tripListArrayList);
                                            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                            // Column and row delays are fractions of the
                                            // animation's duration, so with 0.2 each next column
                                            // or row starts a fifth of a duration after the
                                            // previous one.
                                            final GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, 0.2f, 0.2f);
                                            journey_grid.setLayoutAnimation(controller);
                                            journey_grid.setAdapter(customAdapter);

                                        } else {
                                            callEmptyView();
                                        }
                                    }
                                }

                            }else {
                                // An empty grid array shows the empty view, just as an empty trip
                                // list does.
                                callEmptyView();
                            }

                        }
                    }
                }

            },Constants_ct.PLEASE_WAIT);
            // Constants_ct.altasnimLogin is passed to the task alongside the request body; the
            // result comes back through onGotResult above.
            task.execute(dataToServer, Constants_ct.altasnimLogin);

        }else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection !", "INFORMATION");
        }

    }


    /**
     * Hides pullToRefresh along with the search box. Once this runs, swipe-to-refresh is not
     * reachable until a non-empty trip list is shown again.
     */
    private void callEmptyView() {
        layoutEmptyRl.setVisibility(View.VISIBLE);
        pullToRefresh.setVisibility(View.GONE);
        search_edt.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it starts Dashboard instead of calling
        // super, so this activity is not finished.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(context, Dashboard.class);
            startActivity(intent);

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

        // Logout is delegated to LogoutMsg; returning true stops further handling of the item.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Navigation is delegated to SliderBar, and the drawer is then closed whatever item was
        // chosen.
        new SliderBar().sliderbarfuncation(item, context);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
