/*
 * Shows the details of one finished trip for a driver. The activity reads a trip number from the
 * launching intent and asks the server for that trip's passenger rows, bulk status rows, score
 * values, violation list and header details. It fills two grids and several text views from the
 * response and shows or hides the KPI and map buttons. When the header carries an asset id, a
 * second request fetches the vehicle's recorded positions and keeps them as a polyline in fields.
 * The KPI and map dialogs read whatever those callbacks have stored by the time the user taps, so
 * the path appears only if the position request finished before the map becomes ready.
 */
package djm.cuetrans.altasnimtrans.view.Driver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.DriverTripScore;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.IvmsActualData;
import djm.cuetrans.altasnimtrans.model.TripBulkCompStatus;
import djm.cuetrans.altasnimtrans.model.ViewTripComp;
import djm.cuetrans.altasnimtrans.model.ViolationDetailsItem;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapterHistoryBulkDetialed;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_DriverHistoryDetialedView;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.util.ArrayList;

/**
 * The fields below are written by the server callbacks in loadData and getVechileActuallData and
 * read later by the dialogs. The string fields start empty, so a dialog shows blank text for any
 * value the server never sent.
 */
public class DriverHistoryDetailedView extends AppCompatActivity {

    /**
     * Holds the trip number from the intent extra. It stays null when the extra is absent, and
     * then no request is sent at all.
     */
    String CLICKED_TRIP_NUM = null;
    private Context context;
    SharedPreferences.Editor editor;
    /**
     * loadData reads the logged user id and the session token from here. When a key is missing it
     * falls back to the AuthenticationConstants values.
     */
    SharedPreferences sharedpreferences;

    TextView textTripNo;
    TextView pass_count_txt;
    TextView present_txt;
    TextView absent_txt;
    TextView in_txt;
    TextView out_txt;
    TextView pick_txt;
    TextView drop_txt;
    TextView vehicle_txt;
    TextView comments_txt;
    TextView pick_date_txt;
    Button kpi_btn;
    Button map_btn;
    private CustomAdapter_DriverHistoryDetialedView customAdapter;
    private GridView trip_history_detailed;
    private CustomAdapterHistoryBulkDetialed customAdapterBulk;
    GridView trip_bulk_detailed;
    private SwipeRefreshLayout pullToRefresh;
    private static int animateIndex = 1;
    private ImageView speed_img;
    private ImageView harsh_img;
    private ImageView seat_belt_img;
    /**
     * Holds the last non-null status flag from the score items. "T", in any case, makes the KPI
     * and map buttons visible.
     */
    String showVoilation = "";
    /**
     * This field and the eight after it are the KPI values that showKPIdetails copies into
     * kpi_txt_1 to kpi_txt_9.
     */
    String distVar = "";
    String timeVar = "";
    String seatBeltVol = "";
    String speedVol = "";
    String harshVol = "";
    String hseVol = "";
    String jobresu = "";
    String userFeed = "";
    String vehCondi = "";
    /**
     * Taken from the header cache. When it is non-empty, loadData parses it with Integer.parseInt
     * to start the vehicle path request, so it must hold a decimal integer.
     */
    String strAssetId = "";
    String strStartTime = "";
    String strEndTime = "";
    private Marker mapPoint2;
    /**
     * Both stay null until a vehicle position response arrives. showMapUI draws the path and the
     * start and end pins only when lineOptions is non-null.
     */
    ArrayList<LatLng> points = null;
    PolylineOptions lineOptions = null;
    private GoogleMap mMap;
    /**
     * Looked up again each time the map dialog opens, and removed from the fragment manager when
     * that dialog is dismissed.
     */
    SupportMapFragment mapFragment = null;
    /**
     * Replaced by the server's list when a grid entry carries violation details. The map button
     * reads this field at click time, so it uses the latest list.
     */
    ArrayList<ViolationDetailsItem> violationDetailsItems = new ArrayList<>();
    private LinearLayout violations_linear;
    /**
     * Taken from the header cache. "Y", in any case, hides the bulk box, and any other value shows
     * it.
     */
    String DISABLE = "";
    String strBulkPassCnt = "";
    String strPassPrsntCnt = "";
    String strPassAbsntCnt = "";
    private LinearLayout bulk_bok_linear;
    String strInTime = "";
    String strOutTime = "";
    String strPickPoint = "";
    String strDropPoint = "";
    String strVehcileNo = "";
    String driverComments = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_history_detailed_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar. The Up arrow is then handled by super.onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = DriverHistoryDetailedView.this;

        // The preferences are private to the app and are read only for the user id and token in
        // loadData.
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        textTripNo = (TextView) findViewById(R.id.trip_num_txt);
        pass_count_txt = (TextView) findViewById(R.id.pass_count_txt);
        present_txt = (TextView) findViewById(R.id.present_txt);
        absent_txt = (TextView) findViewById(R.id.absent_txt);
        in_txt = (TextView) findViewById(R.id.in_txt);
        out_txt = (TextView) findViewById(R.id.out_txt);
        pick_txt = (TextView) findViewById(R.id.pick_txt);
        drop_txt = (TextView) findViewById(R.id.drop_txt);
        vehicle_txt = (TextView) findViewById(R.id.vehicle_txt);
        comments_txt = (TextView) findViewById(R.id.comments_txt);
        pick_date_txt = (TextView) findViewById(R.id.pick_date_txt);
        kpi_btn = (Button) findViewById(R.id.kpi_btn);
        map_btn = (Button) findViewById(R.id.map_btn);
        trip_history_detailed = (GridView) findViewById(R.id.trip_history_detailed);
        trip_bulk_detailed = (GridView) findViewById(R.id.trip_bulk_detailed);
        bulk_bok_linear = (LinearLayout) findViewById(R.id.bulk_bok_linear);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Without the extra, no title is set and no request is sent, so the screen keeps its
        // layout defaults.
        if (getIntent().getStringExtra("CLICKED_TRIP_NUM") != null) {

            CLICKED_TRIP_NUM = getIntent().getStringExtra("CLICKED_TRIP_NUM").toString();
            if (CLICKED_TRIP_NUM != null) {
                // The trip number is appended directly to the resource text, so any separator must
                // be part of that resource.
                textTripNo.setText(getString(R.string.trip_number) + CLICKED_TRIP_NUM);
                loadData(CLICKED_TRIP_NUM);
            }
        }

        kpi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reads the KPI fields when the button is tapped, so it shows the
                // values from the last completed load.
                showKPIdetails();
            }
        });

        map_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list field is read inside onClick, not when the listener is created, so a
                // list that loadData stored later is still used.
                showMapUI(violationDetailsItems, context.getString(R.string.trip_violation_dt));
            }
        });


    }

    /**
     * load initial data
     */
    private void loadData(final String strTripNum) {

        // Connectivity is checked before the request is built. Without a connection, only the
        // alert in the else branch is shown.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO requestBo = new WorkflowParamsReqBO();
            // The method name and the service name passed to RequestBodyGenerator choose the
            // server operation. The user id and token come from preferences, with the constants as
            // fallbacks.
            requestBo.setMethodName("initMobTripComp");
            requestBo.setStrTripNo(strTripNum);
            requestBo.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            requestBo.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String bodyData = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", requestBo);

            // The task posts the body to the Constants_ct.altasnimLogin address and hands the
            // parsed response to onGotResult. A null result leaves the screen unchanged.
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {

                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());
                        // The lists start empty, so a section the server leaves out still produces
                        // an empty adapter instead of a null.
                        ArrayList<ViewTripComp> passengerDetailItems = new ArrayList<>();
                        ArrayList<DriverTripScore> driverTripScoreItems = new ArrayList<>();
                        ArrayList<TripBulkCompStatus> bulkTripDetils = new ArrayList<>();
                        //Grid_Array
                        if (result.getGrid_array() != null) {
                            // Each grid entry may carry any of the four sections. If several
                            // entries carry the same section, the later one wins. For example,
                            // when entries A and B both hold passenger rows, B's list is shown.
                            for (Grid_Array grid_array : result.getGrid_array()) {
                                if (grid_array.getViewTripComp() != null) {
                                    passengerDetailItems = grid_array.getViewTripComp();
                                    Log.i("PASSENGER DETAIL", passengerDetailItems.toString());
                                }
                                //DriverTripScore
                                if (grid_array.getDriverTripScore() != null) {
                                    driverTripScoreItems = grid_array.getDriverTripScore();
                                }
                                //TripBulkCompStatus
                                if (grid_array.getTripBulkCompStatus() != null) {
                                    bulkTripDetils = grid_array.getTripBulkCompStatus();
                                }
                                if (grid_array.getVioDetails() != null) {
                                    violationDetailsItems = grid_array.getVioDetails();
                                }
                            }
                            // For each score value, the last non-null one across the items is
                            // kept, after passing through utill.processString.
                            if (driverTripScoreItems.size() > 0) {
                                for (DriverTripScore sumItems : driverTripScoreItems) {
                                    if (sumItems.getJP_STATUS_FLAG() != null) {
                                        showVoilation = utill.processString(sumItems.getJP_STATUS_FLAG());
                                    }
                                    if (sumItems.getLMS_DISTANCE_VAR_VAL() != null) {
                                        distVar = utill.processString(sumItems.getLMS_DISTANCE_VAR_VAL());
                                    }
                                    if (sumItems.getLMS_TIME_VAR_VAL() != null) {
                                        timeVar = utill.processString(sumItems.getLMS_TIME_VAR_VAL());
                                    }
                                    if (sumItems.getLMS_SEATBLT_VILT_VAL() != null) {
                                        seatBeltVol = utill.processString(sumItems.getLMS_SEATBLT_VILT_VAL());
                                    }
                                    if (sumItems.getLMS_SPEED_VILT_VAL() != null) {
                                        speedVol = utill.processString(sumItems.getLMS_SPEED_VILT_VAL());
                                    }
                                    if (sumItems.getLMS_HARSHBRK_VILT_VAL() != null) {
                                        harshVol = utill.processString(sumItems.getLMS_HARSHBRK_VILT_VAL());
                                    }
                                    if (sumItems.getHSE_VIOLATION() != null) {
                                        hseVol = utill.processString(sumItems.getHSE_VIOLATION());
                                    }
                                    if (sumItems.getJOB_REFUSAL() != null) {
                                        jobresu = utill.processString(sumItems.getJOB_REFUSAL());
                                    }

                                    if (sumItems.getCUSTOMER_COMPLAINT() != null) {
                                        userFeed = utill.processString(sumItems.getCUSTOMER_COMPLAINT());
                                    }
                                    if (sumItems.getVEHICLE_DAMAGE() != null) {
                                        vehCondi = utill.processString(sumItems.getVEHICLE_DAMAGE());
                                    }
                                }
                                // Visibility is decided only when at least one score item arrived;
                                // otherwise the buttons keep their layout state. A flag of "t"
                                // shows both buttons, while "F" or an empty string hides them.
                                if (showVoilation.equalsIgnoreCase("T")) {
                                    kpi_btn.setVisibility(View.VISIBLE);
                                    map_btn.setVisibility(View.VISIBLE);
                                } else {
                                    kpi_btn.setVisibility(View.GONE);
                                    map_btn.setVisibility(View.GONE);
                                }
                            }

                            if (passengerDetailItems != null) {
                                // An adapter is set even for an empty list, which replaces any
                                // rows shown earlier.
                                customAdapter = new CustomAdapter_DriverHistoryDetialedView(context, passengerDetailItems);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                // Delays of 0.2 for column and row are fractions of the
                                // animation's duration. Each next column and each next row starts
                                // a fifth of that duration later, giving a staggered entry.
                                GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
                                trip_history_detailed.setLayoutAnimation(controller);
                                trip_history_detailed.setAdapter(customAdapter);
                            }
                            // The bulk grid is filled the same way as the passenger grid, from the
                            // TripBulkCompStatus section.
                            if (bulkTripDetils != null) {
                                customAdapterBulk = new CustomAdapterHistoryBulkDetialed(context, bulkTripDetils);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
                                trip_bulk_detailed.setLayoutAnimation(controller);
                                trip_bulk_detailed.setAdapter(customAdapterBulk);
                            }
                        }
                        if (result.getHdrcache() != null) {
                            // Every header entry overwrites DISABLE without a null check, so the
                            // last entry decides it. The other fields keep their last non-null
                            // value.
                            for (Header_CacheBo hdrcache : result.getHdrcache()) {

                                DISABLE = utill.processString(hdrcache.getDISABLE());

                                if (hdrcache.getStrPickPoint() != null) {
                                    strPickPoint = utill.processString(hdrcache.getStrPickPoint());
                                }
                                if (hdrcache.getStrDropPoint() != null) {
                                    strDropPoint = utill.processString(hdrcache.getStrDropPoint());
                                }
                                if (hdrcache.getStrVehcileNo() != null) {
                                    strVehcileNo = utill.processString(hdrcache.getStrVehcileNo());
                                }
                                if (hdrcache.getStrDriverComments() != null) {
                                    driverComments = utill.processString(hdrcache.getStrDriverComments());
                                }
                                if (hdrcache.getStrAssetId() != null) {
                                    strAssetId = utill.processString(hdrcache.getStrAssetId());
                                }
                                if (hdrcache.getStrStartTime() != null) {
                                    strStartTime = utill.processString(hdrcache.getStrStartTime());
                                }

                                if (hdrcache.getStrEndTime() != null) {
                                    strEndTime = utill.processString(hdrcache.getStrEndTime());
                                }
                            }
                            if (DISABLE.equalsIgnoreCase("Y")) {
                                bulk_bok_linear.setVisibility(View.GONE);
                            } else {
                                bulk_bok_linear.setVisibility(View.VISIBLE);
                            }
                            // The text views are filled after the loop, so they show the final
                            // values. The pick date shows the start time string exactly as
                            // received.
                            pick_txt.setText(strPickPoint);
                            drop_txt.setText(strDropPoint);
                            vehicle_txt.setText(strVehcileNo);
                            comments_txt.setText(driverComments);
                            pick_date_txt.setText(strStartTime);
                            // Call ASSETID to show Path
                            if (!strAssetId.equalsIgnoreCase("")) {
                                getVechileActuallData(Integer.parseInt(strAssetId), strStartTime, strEndTime);
                            }


                        }
                    }
                }
            }, getString(R.string.please_wait)).execute(bodyData, Constants_ct.altasnimLogin);
        } else {
            // Without a connection, the user sees this alert and the screen keeps its defaults.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        // Returning true makes the inflated dashboard menu visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The logout item opens the confirmation from LogoutMsg. Every other item, including Up,
        // goes to the superclass.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a full-screen dialog that lists the nine KPI values in this order: seat belt, speed,
     * harsh braking, HSE, job refusal, distance variance, time variance, customer complaint and
     * vehicle damage. Tapping list_text_1 closes it.
     */
    public void showKPIdetails() {
        View dialogRootView = getLayoutInflater().inflate(R.layout.violation_details, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DriverHistoryDetailedView.this);
        alertDialogBuilder.setView(dialogRootView);

        final AlertDialog finalDialog = alertDialogBuilder.create();

        WindowManager.LayoutParams WMLP = finalDialog.getWindow().getAttributes();
        // A dim amount of 0 leaves the activity behind the dialog undimmed, and a brightness of
        // 1.0 asks for full screen brightness while the dialog is shown.
        WMLP.dimAmount = 0.0f;
        WMLP.screenBrightness = 1.0f;
        // The window exists only after create(), so the size and the animation are set between
        // create() and show().
        finalDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        finalDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        finalDialog.show();
        // The views are looked up on the inflated root, not on the dialog, so the lookups work
        // whether they run before or after show().
        TextView list_text_1 = (TextView) dialogRootView.findViewById(R.id.list_text_1);
        TextView kpi_txt_1 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_1);
        TextView kpi_txt_2 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_2);
        TextView kpi_txt_3 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_3);
        TextView kpi_txt_4 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_4);
        TextView kpi_txt_5 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_5);
        TextView kpi_txt_6 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_6);
        TextView kpi_txt_7 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_7);
        TextView kpi_txt_8 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_8);
        TextView kpi_txt_9 = (TextView) dialogRootView.findViewById(R.id.kpi_txt_9);

        kpi_txt_1.setText(seatBeltVol);
        kpi_txt_2.setText(speedVol);
        kpi_txt_3.setText(harshVol);
        kpi_txt_4.setText(hseVol);
        kpi_txt_5.setText(jobresu);
        kpi_txt_6.setText(distVar);
        kpi_txt_7.setText(timeVar);
        kpi_txt_8.setText(userFeed);
        kpi_txt_9.setText(vehCondi);

        list_text_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

    /**
     * Opens a full-screen dialog with a map. It puts a marker on each violation that has numeric
     * coordinates and a known event code, then draws the stored vehicle path if one has arrived.
     * The title goes into list_text_1, which also closes the dialog when tapped.
     */
    public void showMapUI(final ArrayList<ViolationDetailsItem> violationDetailsArray, String title) {

        View dialogRootView = getLayoutInflater().inflate(R.layout.map_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DriverHistoryDetailedView.this);
        alertDialogBuilder.setView(dialogRootView);


        final AlertDialog finalDialog = alertDialogBuilder.create();
        WindowManager.LayoutParams WMLP = finalDialog.getWindow().getAttributes();
        WMLP.dimAmount = 0.0f;
        WMLP.screenBrightness = 1.0f;
        finalDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        finalDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        finalDialog.show();

        TextView list_text_1 = (TextView) dialogRootView.findViewById(R.id.list_text_1);
        list_text_1.setText(title);

        // The map fragment is removed on every dismiss, so that the next inflation of map_layout
        // does not meet a fragment already registered under the same id.
        finalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mapFragment != null)
                    getSupportFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });

        list_text_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });


        // The fragment was created when the activity's inflater inflated map_layout above, so it
        // can be found through the activity's fragment manager.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The callback runs when the map is ready. It reads lineOptions and points at that moment,
        // not at the moment the dialog opened.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (googleMap != null) {
                    mMap = googleMap;
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    // clear() removes any markers and lines left from an earlier drawing before
                    // this one starts.
                    mMap.clear();
                    mMap.getUiSettings().setMapToolbarEnabled(false);
                    // The my-location layer is enabled only when a location permission is
                    // granted. Violation markers and the path are drawn either way.
                    if (ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                    }
                    // Every item with numeric coordinates moves the camera to itself at zoom 12,
                    // so the view ends centred on the last such item. This happens even when its
                    // code matches no icon.
                    for (ViolationDetailsItem ivmsRes : violationDetailsArray) {
                        String event_name = utill.processString(ivmsRes.getEventname());
                        String total_duration = utill.processString(ivmsRes.getTotalduration());
                        String latitude = utill.processString(ivmsRes.getLatitude());
                        String longitude = utill.processString(ivmsRes.getLongitude());
                        String eventdesc = utill.processString(ivmsRes.getEventdesc());
                        // An item with an empty or non-numeric coordinate is skipped.
                        double latitude1;
                        double longitude1;
                        try {
                            latitude1 = Double.parseDouble(latitude);
                            longitude1 = Double.parseDouble(longitude);
                        } catch (NumberFormatException e) {
                            continue;
                        }

                        LatLng latLng = new LatLng(latitude1, longitude1);

                        // Each branch matches eventdesc against two or three fixed codes to pick
                        // an icon. A code matching none of them adds no marker. Each marker shows
                        // the event name as its title and the total duration as its snippet.
                        if (eventdesc.equals("2135") || eventdesc.equals("8")) {/* SEATBELT */
                            mMap.addMarker(new MarkerOptions().position(latLng).title(event_name)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.seat_belt)))
                                    .setSnippet(total_duration);

                        } else if (eventdesc.equals("1997") || eventdesc.equals("21")) {/* HARSH BREAK */
                            mMap.addMarker(new MarkerOptions().position(latLng).title(event_name)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.harsh_break)))
                                    .setSnippet(total_duration);
                        } else if (eventdesc.equals("1999") || eventdesc.equals("22")) {
                            mMap.addMarker(new MarkerOptions().position(latLng).title(event_name)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.harshbaraking_active)))
                                    .setSnippet(total_duration);

                        } else if (eventdesc.equals("17") || eventdesc.equals("1979") || eventdesc.equals("1992")) {// SPEED
                            mMap.addMarker(new MarkerOptions().position(latLng).title(event_name)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.over_speed)))
                                    .setSnippet(total_duration);
                        }
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
                    }


                    // A tapped marker is matched to a violation whose parsed coordinates equal its
                    // position exactly. When several match, the last one wins. Returning true
                    // consumes the click, so the map's default info window and camera move do not
                    // happen.
                    mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            LatLng latLng = marker.getPosition();
                            // With an empty violation list, no dialog opens. The same holds for
                            // the start and end pins unless they share a violation's exact
                            // coordinates.
                            if (violationDetailsArray.size() > 0) {
                                String event_name = "";
                                String startdate = "";
                                String enddate = "";
                                String duration = "";


                                for (ViolationDetailsItem ivmsRes : violationDetailsArray) {
                                    double latitute = Double.parseDouble(ivmsRes.getLatitude());
                                    double longitude = Double.parseDouble(ivmsRes.getLongitude());

                                    LatLng fInlatLng = new LatLng(latitute, longitude);
                                    if (latLng.equals(fInlatLng)) {
                                        event_name = utill.processString(ivmsRes.getEventname());
                                        startdate = utill.processString(ivmsRes.getStartdate());
                                        enddate = utill.processString(ivmsRes.getEnddate());
                                        duration = utill.processString(ivmsRes.getTotalduration());
                                    }
                                }
                                // The detail dialog opens only when the matched item has a
                                // non-empty event name.
                                if (!event_name.equalsIgnoreCase("")) {
                                    View dialogRootView = getLayoutInflater().inflate(R.layout.violation_map_info, null);
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                    alertDialogBuilder.setView(dialogRootView);


                                    final AlertDialog finalDialog = alertDialogBuilder.create();
                                    WindowManager.LayoutParams WMLP = finalDialog.getWindow().getAttributes();
                                    WMLP.dimAmount = 0.0f;
                                    WMLP.screenBrightness = 1.0f;
                                    finalDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    finalDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    finalDialog.show();

                                    TextView title_txt_1 = (TextView) dialogRootView.findViewById(R.id.title_text_1);
                                    TextView txt_label_2 = (TextView) dialogRootView.findViewById(R.id.txt_2_value);
                                    TextView txt_label_3 = (TextView) dialogRootView.findViewById(R.id.txt_3_value);
                                    TextView txt_label_4 = (TextView) dialogRootView.findViewById(R.id.txt_4_value);

                                    // The title is the event name followed by " Violation", and
                                    // tapping the title closes the dialog.
                                    title_txt_1.setText(event_name + " Violation");
                                    title_txt_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finalDialog.dismiss();
                                        }
                                    });


                                    // The start and end strings are formatted by
                                    // utill.convertLongToDate. An empty value shows "--" instead,
                                    // and so does an empty duration below.
                                    if (!startdate.equals("")) {
                                        txt_label_2.setText(utill.convertLongToDate(startdate));
                                    } else {
                                        txt_label_2.setText("--");
                                    }
                                    if (!enddate.equals("")) {
                                        txt_label_3.setText(utill.convertLongToDate(enddate));
                                    } else {
                                        txt_label_3.setText("--");
                                    }

                                    if (!duration.equals("")) {
                                        txt_label_4.setText(duration);
                                    } else {
                                        txt_label_4.setText("--");
                                    }
                                }
                            }

                            return true;
                        }
                    });

                    // The path is drawn only if the position response came before the map was
                    // ready. With at least two points, pins mark the first and last points, and
                    // the camera moves to the first point at zoom 16, replacing the zoom 12 view
                    // from the violation loop. For example, three points give pins at index 0 and
                    // index 2.
                    if (lineOptions != null) {
                        mMap.addPolyline(lineOptions);
                        if (points.size() > 1) {
                            mMap.addMarker(new MarkerOptions().position(points.get(0))
                                    .title("Start location").icon(BitmapDescriptorFactory.fromResource(R.drawable.pick_pin)));
                            mMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                                    .title("End location").icon(BitmapDescriptorFactory.fromResource(R.drawable.drop_pin)));
                            mMap.moveCamera(CameraUpdateFactory
                                    .newLatLngZoom(points.get(0), 16));
                        }
                    } else {
                        Log.e("IVMS DATA", "IS EMPTY");
                    }
                }
            }
        });

    }

    /**
     * Fetches the vehicle's recorded positions for the trip and builds the path polyline.
     */
    public void getVechileActuallData(int assetID, String strStartTime, String strEndTime) {
        // Asks for the vehicle's recorded positions between the trip's start and end times. A
        // connectivity check runs first, and without a connection only the alert is shown.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO requestBO = new WorkflowParamsReqBO();
            requestBO.setAssetID(assetID);
            requestBO.setStartDateTime(strStartTime);
            requestBO.setEndDateTime(strEndTime);
            requestBO.setEnableCors(true);
            // The body is built with makeIVMSrRequest and posted to the Constants_ct.ivmsActual
            // address, not to the server used in loadData.
            String bodyData = RequestBodyGenerator.makeIVMSrRequest(requestBO);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        // A response flagged as an error shows an alert and leaves any earlier
                        // path in place. A null response changes nothing.
                        if (!result.isError()) {
                            if (result.getData() != null) {
                                ArrayList<IvmsActualData> ivmsArrays = result.getData();
                                // Each successful response replaces points and lineOptions with
                                // new objects, so the map draws only the latest path. The latitude
                                // and longitude strings are parsed to doubles in the order
                                // received.
                                points = new ArrayList<LatLng>();
                                lineOptions = new PolylineOptions();
                                for (IvmsActualData ivmsRes : ivmsArrays) {
                                    double latitute = Double.parseDouble(ivmsRes.getLat());
                                    double longitude = Double.parseDouble(ivmsRes.getLng());
                                    LatLng latLng = new LatLng(latitute, longitude);
                                    points.add(latLng);
                                }
                                lineOptions.addAll(points);
                                lineOptions.width(8);
                                lineOptions.color(Color.RED);
                            }
                        } else
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "Vehicle data not available !!", "Please enter valid credentials");
                    }

                }
            }, Constants_ct.PLEASE_WAIT).execute(bodyData, Constants_ct.ivmsActual);
            // The logging runs right after execute() starts the task, before any response arrives,
            // and it writes the request body.
            Log.i(getClass().getName(), bodyData);
            Log.i("IVMS REQUEST--> ", bodyData);
        } else
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection !", "INFORMATION");
    }
}
