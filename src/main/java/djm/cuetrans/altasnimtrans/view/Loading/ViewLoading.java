/*
 * Shows one logistics trip's loading details. onCreate sets up the toolbar, navigation drawer and
 * form widgets, reads the trip number from the launching intent and passes it to
 * loadSelectedLoadingData. When the device is online, that method sends an
 * initLogisticsTripDetails request through ServerConnectorAsyncTask. Its callback fills four
 * header text views, six spinners and a material grid from the response's header cache, combo
 * arrays and grid array. The widget fields are bound in onCreate before the request starts,
 * because the callback writes to them. The remaining overrides close the drawer on back, offer a
 * logout menu item and pass drawer selections to SliderBar.
 */
package djm.cuetrans.altasnimtrans.view.Loading;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.ComboArray;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.MaterialTripList;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.SliderBar;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_MaterialView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Activity that shows a trip's loading record and also listens for clicks in its own navigation
 * drawer, which is why it registers itself as the drawer listener in onCreate.
 */
public class ViewLoading extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to this activity in onCreate and used afterwards wherever a Context is needed: adapters,
     * animations, dialogs and the logout and slider helpers.
     */
    private Context context;

    /**
     * Preference store opened in onCreate; it supplies the user name, role, user id and session
     * token, each with a fallback from AuthenticationConstants when the key is absent.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    /**
     * Trip number from the intent; it stays null unless the intent branch in onCreate runs.
     */
    String selectedTrip = null;

    /**
     * Grid of the trip's material rows; it stays empty until the response callback gives it an
     * adapter.
     */
    private GridView material_grid;
    CustomAdapter_MaterialView customAdapter;

    TextView plan_txt, date_txt, pri_txt, status_txt;
    Spinner vehicle_spn, trailer_spn, driver_spn, vech_type_spn, plan_spn, route_spn;

    Button save_button;

    /**
     * Holds the material list from the last grid entry in the response that had one; it is the
     * same list handed to customAdapter.
     */
    ArrayList<MaterialTripList> materialTripListArrayList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_loading);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = ViewLoading.this;

        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the stored login values.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", 0);
        editor = sharedpreferences.edit();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer's open and close state to the toolbar.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // With the default drawer indicator turned off, the toggle shows the custom icon set on
        // the next line and sends its clicks to the listener registered below, which opens the
        // drawer by hand.
        toggle.setDrawerIndicatorEnabled(false);
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout navDrawer = findViewById(R.id.drawer_layout);
                navDrawer.openDrawer(GravityCompat.START);
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header layout has to be inflated into the NavigationView before the user name and
        // role views can be found on the next lines; otherwise those lookups would return null.
        LayoutInflater.from(context).inflate(R.layout.nav_header_dashboard, navigationView);

        TextView userNameTxt = findViewById(R.id.userNameID);
        TextView roleNameTxt = findViewById(R.id.roleNameID);

        // Shows the stored user name, or the id from AuthenticationConstants when the key has not
        // been saved.
        userNameTxt.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()));
        roleNameTxt.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        plan_txt = findViewById(R.id.plan_txt);
        date_txt = findViewById(R.id.date_txt);
        pri_txt = findViewById(R.id.pri_txt);
        status_txt = findViewById(R.id.status_txt);

        vehicle_spn = findViewById(R.id.vehicle_spn);
        trailer_spn = findViewById(R.id.trailer_spn);
        driver_spn = findViewById(R.id.driver_spn);
        vech_type_spn = findViewById(R.id.vech_type_spn);
        plan_spn = findViewById(R.id.plan_spn);
        route_spn = findViewById(R.id.route_spn);

        material_grid = findViewById(R.id.material_grid);
        save_button = findViewById(R.id.save_button);

        // The trip number must arrive under the key CLICKED_Trip_NUM. It becomes the action bar
        // title and is the only input to the detail request.
        if (getIntent().getStringExtra("CLICKED_Trip_NUM").toString() != null) {
            selectedTrip = getIntent().getStringExtra("CLICKED_Trip_NUM").toString();
            getSupportActionBar().setTitle(selectedTrip);
            loadSelectedLoadingData(selectedTrip);
        }

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Builds a workflow request for the given trip, sends it with a please-wait message, and fills
     * the whole form in the result listener. It does nothing to the screen until the response
     * arrives, and does nothing at all if the response is null.
     */
    private void loadSelectedLoadingData(String tripNum) {
        // When there is no connection no request is built, and the user only sees an alert from
        // the else branch.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            // param set with Screen Controller
            workflowParamsReqBO.setMethodName("initLogisticsTripDetails");
            workflowParamsReqBO.setStrScreenName("CueTrans.view.LogisticsTrip.LogisticsTripDetail");
            workflowParamsReqBO.setStrTripNo(tripNum);
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            // The session token comes from the preference key Constants_ct.AK_TOKEN and falls back
            // to the token held in AuthenticationConstants.
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            // Serialises the parameter object into the body addressed to CorePlanningService; the
            // task below sends it.
            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            new ServerConnectorAsyncTask(ViewLoading.this, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse response) {
                    if (response != null) {
                        Log.i("RESULT->", response.toString());

                        // One iterator variable is reused in turn for the header cache, combo
                        // array and grid array loops.
                        Iterator cacheitr = null;

                        // Header values collected from the cache. Each one stays null until some
                        // cache entry has a non-null field for it.
                        String plan = null, date = null, priority = null, status = null,
                                Vehicle = null, Trailer = null, Driver = null,
                                Plan = null, VehicleType = null, Route = null;

                        // HEADER CACHE
                        if (response.getHdrcache() != null) {
                            Object object;
                            // Every header entry is scanned, and a later entry with a non-null
                            // field overwrites the value kept from an earlier one, so the last
                            // non-null value wins for each field.
                            cacheitr = response.getHdrcache().iterator();
                            while (cacheitr.hasNext()) {
                                object = cacheitr.next();
                                Header_CacheBo cacheBo = (Header_CacheBo) object;
                                // The plan number is copied only from entries whose trip number is
                                // non-null.
                                if (cacheBo.getStrTripNo() != null) {
                                    plan = cacheBo.getStrPlanNo();
                                }
                                if (cacheBo.getDtTripDate() != null) {
                                    date = cacheBo.getDtTripDate();
                                }
                                if (cacheBo.getStrPriority() != null) {
                                    priority = cacheBo.getStrPriority();
                                }
                                if (cacheBo.getStrStatus() != null) {
                                    status = cacheBo.getStrStatus();
                                }

                                if (cacheBo.getStrVehicleNo() != null) {
                                    Vehicle = cacheBo.getStrVehicleNo();
                                }
                                if (cacheBo.getStrTrailerCd() != null) {
                                    Trailer = cacheBo.getStrTrailerCd();
                                }
                                if (cacheBo.getStrDriverCd() != null) {
                                    Driver = cacheBo.getStrDriverCd();
                                }
                                // A vehicle type equal to the text "null" is treated as absent, as
                                // well as a real null, so the spinner default is used.
                                if (cacheBo.getStrSelVehicleType() != null && !cacheBo.getStrSelVehicleType().equals("null")) {
                                    VehicleType = cacheBo.getStrSelVehicleType();
                                }
                                if (cacheBo.getStrSelPlanModel() != null) {
                                    Plan = cacheBo.getStrSelPlanModel();
                                }
                                if (cacheBo.getStrSelRoute() != null) {
                                    Route = cacheBo.getStrSelRoute();
                                }
                            }
                            // The four header labels are written only when the response has a
                            // header cache. Any field that no entry supplied is shown as "--".
                            if (plan != null) {
                                plan_txt.setText(plan);
                            } else {
                                plan_txt.setText("--");
                            }
                            if (date != null) {
                                date_txt.setText(date);
                            } else {
                                date_txt.setText("--");
                            }
                            if (priority != null) {
                                pri_txt.setText(priority);
                            } else {
                                pri_txt.setText("--");
                            }
                            if (status != null) {
                                status_txt.setText(status);
                            } else {
                                status_txt.setText("--");
                            }
                        }

                        // COMBO VALUES
                        ArrayList<IdValue_ComboArray> vehicle_list = null, trailer_list = null, driver_list = null,
                                vehicleType_list = null, plan_list = null, route_list = null;
                        if (response.getCombo_array() != null) {
                            Object object;
                            cacheitr = response.getCombo_array().iterator();
                            while (cacheitr.hasNext()) {
                                object = cacheitr.next();
                                ComboArray cacheBo = (ComboArray) object;
                                if (cacheBo.getStrVehicleNo() != null) {
                                    vehicle_list = cacheBo.getStrVehicleNo();
                                }
                                if (cacheBo.getStrTrailerCd() != null) {
                                    trailer_list = cacheBo.getStrTrailerCd();
                                }
                                if (cacheBo.getStrDriverCd() != null) {
                                    driver_list = cacheBo.getStrDriverCd();
                                }
                                if (cacheBo.getStrSelVehicleType() != null) {
                                    vehicleType_list = cacheBo.getStrSelVehicleType();
                                }
                                if (cacheBo.getStrSelPlanModel() != null) {
                                    plan_list = cacheBo.getStrSelPlanModel();
                                }
                                if (cacheBo.getStrSelRoute() != null) {
                                    route_list = cacheBo.getStrSelRoute();
                                }
                            }
                        }
                        // Each spinner block follows the same pattern. The list values become the
                        // displayed items, and a map from id to value lets the id from the header
                        // cache be turned back into a display value. Example: items {V1, "ABC
                        // 123"} and {V2, "XYZ 9"} with Vehicle "V2" give map.get("V2") = "XYZ 9",
                        // getPosition returns 1, and item 1 is selected.
                        if (vehicle_list != null) {
                            List spinnerArray = new ArrayList();
                            HashMap<String, String> map = new HashMap<String, String>();

                            for (IdValue_ComboArray vehicleNo : vehicle_list) {
                                String key = vehicleNo.getId();
                                String value = vehicleNo.getValue();
                                spinnerArray.add(value);
                                // If an id appears twice, the later value replaces the earlier one
                                // in the map, while both values stay in the spinner.
                                map.put(key, value);
                            }
                            // The same item layout serves both the closed spinner and its
                            // drop-down rows.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ViewLoading.this.context, R.layout.custom_spinner_item, spinnerArray);
                            adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                            vehicle_spn.setAdapter(adapter);

                            // A missing header value, or "--", selects the first item. The count
                            // check avoids selecting in an empty list.
                            if (Vehicle != null && !Vehicle.equals("--")) {
                                // getPosition finds the first matching value, so when two items
                                // share a display text the earlier one is chosen.
                                int spinnerPosition = adapter.getPosition(map.get(Vehicle));
                                vehicle_spn.setSelection(spinnerPosition);
                            } else {
                                if (adapter.getCount() != 0) {
                                    vehicle_spn.setSelection(0);
                                }
                            }
                        }

                        // Trailer spinner: same steps as the vehicle block, with the id from the
                        // header's trailer code.
                        if (trailer_list != null) {
                            List spinnerArray = new ArrayList();
                            HashMap<String, String> map = new HashMap<String, String>();

                            for (IdValue_ComboArray trailerNo : trailer_list) {
                                String key = trailerNo.getId();
                                String value = trailerNo.getValue();
                                spinnerArray.add(value);
                                map.put(key, value);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ViewLoading.this.context, R.layout.custom_spinner_item, spinnerArray);
                            adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                            trailer_spn.setAdapter(adapter);

                            if (Trailer != null && !Trailer.equals("--")) {
                                int spinnerPosition = adapter.getPosition(map.get(Trailer));
                                trailer_spn.setSelection(spinnerPosition);
                            } else {
                                if (adapter.getCount() != 0) {
                                    trailer_spn.setSelection(0);
                                }
                            }
                        }

                        // Driver spinner: its selection comes from the header's driver code.
                        if (driver_list != null) {
                            List spinnerArray = new ArrayList();
                            HashMap<String, String> map = new HashMap<String, String>();

                            for (IdValue_ComboArray driverNo : driver_list) {
                                String key = driverNo.getId();
                                String value = driverNo.getValue();
                                spinnerArray.add(value);
                                map.put(key, value);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ViewLoading.this.context, R.layout.custom_spinner_item, spinnerArray);
                            adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                            driver_spn.setAdapter(adapter);

                            if (Driver != null && !Driver.equals("--")) {
                                int spinnerPosition = adapter.getPosition(map.get(Driver));
                                driver_spn.setSelection(spinnerPosition);
                            } else {
                                if (adapter.getCount() != 0) {
                                    driver_spn.setSelection(0);
                                }
                            }
                        }

                        // Vehicle type spinner. Its header id has already been cleared when it was
                        // the text "null", so that case falls to the first item.
                        if (vehicleType_list != null) {
                            List spinnerArray = new ArrayList();
                            HashMap<String, String> map = new HashMap<String, String>();

                            for (IdValue_ComboArray vehicleType : vehicleType_list) {
                                String key = vehicleType.getId();
                                String value = vehicleType.getValue();
                                spinnerArray.add(value);
                                map.put(key, value);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ViewLoading.this.context, R.layout.custom_spinner_item, spinnerArray);
                            adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                            vech_type_spn.setAdapter(adapter);

                            if (VehicleType != null && !VehicleType.equals("--")) {
                                int spinnerPosition = adapter.getPosition(map.get(VehicleType));
                                vech_type_spn.setSelection(spinnerPosition);
                            } else {
                                if (adapter.getCount() != 0) {
                                    vech_type_spn.setSelection(0);
                                }
                            }
                        }

                        // Plan model spinner: its selection comes from the selected plan model in
                        // the header cache.
                        if (plan_list != null) {
                            List spinnerArray = new ArrayList();
                            HashMap<String, String> map = new HashMap<String, String>();

                            for (IdValue_ComboArray planType : plan_list) {
                                String key = planType.getId();
                                String value = planType.getValue();
                                spinnerArray.add(value);
                                map.put(key, value);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ViewLoading.this.context, R.layout.custom_spinner_item, spinnerArray);
                            adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                            plan_spn.setAdapter(adapter);

                            if (Plan != null && !Plan.equals("--")) {
                                int spinnerPosition = adapter.getPosition(map.get(Plan));
                                plan_spn.setSelection(spinnerPosition);
                            } else {
                                if (adapter.getCount() != 0) {
                                    plan_spn.setSelection(0);
                                }
                            }
                        }

                        // Route spinner: its selection comes from the selected route in the header
                        // cache, with the same first-item default.
                        if (route_list != null) {
                            List spinnerArray = new ArrayList();
                            HashMap<String, String> map = new HashMap<String, String>();

                            for (IdValue_ComboArray route : route_list) {
                                String key = route.getId();
                                String value = route.getValue();
                                spinnerArray.add(value);
                                map.put(key, value);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ViewLoading.this.context, R.layout.custom_spinner_item, spinnerArray);
                            adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                            route_spn.setAdapter(adapter);

                            if (Route != null && !Route.equals("--")) {
                                int spinnerPosition = adapter.getPosition(map.get(Route));
                                route_spn.setSelection(spinnerPosition);
                            } else {
                                if (adapter.getCount() != 0) {
                                    route_spn.setSelection(0);
                                }
                            }
                        }

                        // MATERIAL GRID CACHE
                        if (response.getGrid_array() != null) {
                            // Every grid entry with a material list builds a new adapter and
                            // replaces the one before, so only the last such entry stays on
                            // screen.
                            Object object;
                            cacheitr = response.getGrid_array().iterator();
                            while (cacheitr.hasNext()) {
                                object = cacheitr.next();
                                Grid_Array cacheBo = (Grid_Array) object;
                                if (cacheBo.getMaterialtripdtlsid() != null) {
                                    materialTripListArrayList = cacheBo.getMaterialtripdtlsid();
                                    Log.i("MATERIAL LIST : ", materialTripListArrayList.toString());

                                    customAdapter = new CustomAdapter_MaterialView(context, materialTripListArrayList);

                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                    // Each grid item starts its animation after a delay of 0.2 of
                                    // the animation length per column and per row, so items appear
                                    // one after another across the grid.
                                    GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
                                    // The layout animation is set before the adapter, so it plays
                                    // when the grid first lays out the new items.
                                    material_grid.setLayoutAnimation(controller);
                                    material_grid.setAdapter(customAdapter);
                                }
                            }
                        }
                    }
                }
            }, getString(R.string.please_wait)).execute(requestBody, Constants_ct.altasnimLogin);
            // This logs only the trip number of the request.
            Log.i(getClass().getName(), "Trip detail request: " + tripNum);
        } else {
            // NO NETWORK
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Back first closes an open drawer; only when the drawer is already closed does the activity
     * go back.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the dashboard menu, which holds the logout action handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Logout only shows the confirmation from LogoutMsg and consumes the click; other items go
        // to the default handling.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // SliderBar handles the chosen drawer item. The drawer is then closed, and returning true
        // marks the item as handled.
        new SliderBar().sliderbarfuncation(item, context);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
