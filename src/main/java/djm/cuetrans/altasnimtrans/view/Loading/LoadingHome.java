/*
 * Shows the signed-in user's logistics trips in a grid, with three counter tiles for all, new and
 * in-progress trips that also switch what the grid shows. onCreate sets up the toolbar, drawer,
 * user header and GPS position, then calls loadTripListData, which sends an asynchronous server
 * request. Its result callback fills the shared fields tripListDtlsArrayList, customAdapter and
 * the counters, and attaches the tile click handlers. The search box and pull-to-refresh run later
 * against those same fields, so they do nothing until a result has arrived.
 */
package djm.cuetrans.altasnimtrans.view.Loading;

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

import com.google.android.gms.maps.model.LatLng;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.TripListDtls;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.GPSTracker;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.SliderBar;
import djm.cuetrans.altasnimtrans.utill.VORServiceCall;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_TripList;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Dashboard;

import java.util.ArrayList;

/**
 * Loading home
 */
/*
* This homepage class to display logistic trips
*/


public class LoadingHome extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Private preferences file opened in onCreate; it supplies user name, user id, role and
     * session token, each with a default from AuthenticationConstants or Constants_ct when the key
     * is absent.
     */
    SharedPreferences sharedpreferences;
    private Context context;
    private CustomAdapter_TripList customAdapter;
    SharedPreferences.Editor editor;
    GridView trip_grid;
    private EditText search_edt;
    private GridView journey_grid;
    private SwipeRefreshLayout pullToRefresh;
    GPSTracker gpsTracker;
    LinearLayout linearLayout1, linearLayout2, linearLayout3;
    private TextView txt_lable2, txt_lable4, txt_lable6;
    /**
     * Stays null until the first server result; each grid array in a result replaces it.
     */
    ArrayList<TripListDtls> tripListDtlsArrayList = null;
    /**
     * The callback assigns totalValue but only increments newValue and completedValue, so those
     * two keep growing unless reset before a reload, as pull-to-refresh does.
     */
    private int totalValue = 0, newValue = 0, completedValue = 0;
    /**
     * Set once in onCreate and stays null when GPS cannot give a location; it is still passed on
     * to loadTripListData and the adapters.
     */
    LatLng CURRENT_LOCATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = LoadingHome.this;
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Dashboard with custom enter and exit animations taken from two anim
                // resources.
                Intent intent = new Intent(context, Dashboard.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                context.startActivity(intent, bundle);
            }
        });

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Syncs the hamburger indicator with the drawer's current open or closed state; the next
        // line then replaces its icon with a custom drawable.
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The header is inflated into the navigation view here, so the userNameID and roleNameID
        // lookups that follow can only find their views after this call.
        LayoutInflater.from(context).inflate(R.layout.nav_header_dashboard, navigationView);
        TextView userNameTxt = (TextView) findViewById(R.id.userNameID);
        TextView roleNameTxt = (TextView) findViewById(R.id.roleNameID);
        // Text takes the form "name - id", for example "jdoe - 42", with each half falling back to
        // its own default.
        userNameTxt.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()) + " - " + sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        roleNameTxt.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        journey_grid = (GridView) findViewById(R.id.trip_grid);
        search_edt = (EditText) findViewById(R.id.search_edt);
        txt_lable2 = (TextView) findViewById(R.id.txt_lable2);
        txt_lable4 = (TextView) findViewById(R.id.txt_lable4);
        txt_lable6 = (TextView) findViewById(R.id.txt_lable6);
        linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
        gpsTracker = new GPSTracker(context);
        // When location is unavailable the user only gets an alert, and the trip list still loads
        // with a null location.
        if (!gpsTracker.canGetLocation()) {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Please turn on the GPS !", "INFORMATION");
        } else {
            CURRENT_LOCATION = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            Log.i("CURRENT LATLNG", CURRENT_LOCATION + "");
        }

        // The first load runs with all three counters at their initial zero.
        loadTripListData(CURRENT_LOCATION);

        FloatingActionButton fab_btn = (FloatingActionButton) findViewById(R.id.sos_fab);
        TextView tickTxt = (TextView)findViewById(R.id.tick_tick_txt);
        fab_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SOS button, together with the tick text view, is handed to VORServiceCall,
                // which handles the click.
                VORServiceCall.onClickFab(context,fab_btn,tickTxt);
            }
        });

        /***SEARCH***/
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable cs) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                if (cs != null || !cs.equals("")) {
                    if (customAdapter != null) {
                        // The query is uppercased before filtering, so typing "new" filters with
                        // "NEW", the same string the New tile uses.
                        customAdapter.getFilter().filter(cs.toString().toUpperCase());
                        if (customAdapter.isEmpty()) {
                            Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
            }
        });


        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset is needed because the callback only adds to newValue and completedValue;
                // without it a refresh showing 3 new trips after an earlier 3 would display 6.
                totalValue = 0;
                newValue = 0;
                completedValue = 0;
                loadTripListData(CURRENT_LOCATION);
                // The spinner is stopped as soon as the request is started, not when its result
                // arrives.
                pullToRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Load JosnArray data to List of Object ::: Calling server....
     *
     * @param currentLocation LatLng
     */
    private void loadTripListData(final LatLng currentLocation) {
        // The server is only contacted when the connectivity check passes; otherwise the user just
        // gets an alert and nothing is loaded.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            // The request names a server method and screen, and carries the user id and session
            // token from preferences, all wrapped for the CorePlanningService service.
            workflowParamsReqBO.setMethodName("initTripListSummary");
            workflowParamsReqBO.setStrScreenName("CueTrans.view.LogisticsTrip.LogisticsTripSummary");
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String req = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            ServerConnectorAsyncTask.OnGotResultListener onGotResultListener = new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse json) {
                    // A null response is ignored, leaving the grid and counters as they were.
                    if (json != null) {
                        Log.i("RESULT Grid-->", json.toString());
                        if (json.getGrid_array() != null) {
                            //***** LIST OF OBJECT CALLING AND MAKING GRID FRAME
                            for (Grid_Array grid_array : json.getGrid_array()) {
                                tripListDtlsArrayList = grid_array.getTripListDtls();
                                totalValue = tripListDtlsArrayList.size();
                                Log.i("TRIP LIST RESULT->", tripListDtlsArrayList.toString());

                                // The adapter receives the location passed to this method, which
                                // may be null.
                                customAdapter = new CustomAdapter_TripList(context, tripListDtlsArrayList, currentLocation);
                                Animation anim = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                // Delays of 0.2 per column and per row make the grid items animate
                                // in one after another.
                                GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, .2f, .2f);
                                journey_grid.setLayoutAnimation(controller);
                                journey_grid.setAdapter(customAdapter);

                                final ArrayList<TripListDtls> inProgressList = new ArrayList<>();
                                for (TripListDtls tripListDtls : tripListDtlsArrayList) {
                                    // Each status goes through utill.processString before the
                                    // comparisons below.
                                    String statusVal = utill.processString(tripListDtls.getSTATUS());
                                    if (statusVal.equalsIgnoreCase("New")) {
                                        newValue++;
                                    }
                                    // Three spellings are matched regardless of case, so "trip in
                                    // progress" counts. Matching trips add to completedValue and
                                    // go into inProgressList, the list the third tile shows.
                                    if (statusVal.equalsIgnoreCase("Trip InProgress") || statusVal.equalsIgnoreCase("Trip In Progress") || statusVal.equalsIgnoreCase("InProgress")) {
                                        completedValue++;
                                        inProgressList.add(tripListDtls);
                                    }
                                }
                                txt_lable2.setText(String.valueOf(totalValue));
                                // The total tile restores the full list with a fresh, animated
                                // adapter, which undoes any earlier filter or in-progress view.
                                linearLayout1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customAdapter = new CustomAdapter_TripList(context, tripListDtlsArrayList, CURRENT_LOCATION);
                                        Animation anim = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                        GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, .2f, .2f);
                                        journey_grid.setLayoutAnimation(controller);
                                        journey_grid.setAdapter(customAdapter);
                                    }
                                });
                                txt_lable4.setText(String.valueOf(newValue));
                                linearLayout2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Filters whichever adapter is current when the tile is
                                        // clicked, which may be the in-progress adapter set by the
                                        // third tile.
                                        customAdapter.getFilter().filter("NEW");
                                        customAdapter.notifyDataSetChanged();
                                    }
                                });
                                txt_lable6.setText(String.valueOf(completedValue));
                                linearLayout3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Shows the trips counted as in progress above.
                                        customAdapter = new CustomAdapter_TripList(context, inProgressList, currentLocation);
                                        // The adapter is swapped without a layout animation, and
                                        // later searches then filter only the in-progress list.
                                        journey_grid.setAdapter(customAdapter);
                                    }
                                });
                            }
                        }
                    }
                }
            };
            // The task shows the please-wait message and is started with the request body and the
            // Constants_ct.altasnimLogin value; the result reaches onGotResultListener.
            ServerConnectorAsyncTask sat = new ServerConnectorAsyncTask(context, onGotResultListener, getString(R.string.please_wait));
            sat.execute(req, Constants_ct.altasnimLogin);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Otherwise it starts the Dashboard instead of
        // finishing, so this activity stays on the back stack.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(context, Dashboard.class);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logout is handed to LogoutMsg with this context, and returning true marks the item as
        // handled.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each drawer selection is handled by a new SliderBar, then the drawer is closed;
        // returning true shows the item as selected.
        SliderBar sliderBar = new SliderBar();
        sliderBar.sliderbarfuncation(item, context);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
