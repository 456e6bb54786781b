/*
 * Shows one trip to a driver. It loads the trip from the server by the trip number in the
 * launching intent, draws stops, via points, a fence polygon and a route on a map, and lets the
 * driver mark each passenger picked, present or no show, skip a stop, report arrival and complete
 * the trip. loadData fills the activity's string fields and lists from the server's header rows
 * and grid rows, and the later handlers read those fields rather than asking the server again. The
 * fused location client keeps currentLatLng up to date, and check-in, no show, skip, arrival and
 * completion put it into their requests when it is set. After a successful save, skip or arrival,
 * refreshActivity starts a fresh instance with the same trip number, which reloads everything; two
 * shared-preference flags tell the new instance whether to reopen the passenger list or the photo
 * pager.
 */
package djm.cuetrans.altasnimtrans;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import djm.cuetrans.altasnimtrans.engine.HttpHandler;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.fcm_kit.NotificationUtils;
import djm.cuetrans.altasnimtrans.fcm_kit.SendNotificaiton;
import djm.cuetrans.altasnimtrans.model.DriverViewBulkTrip;
import djm.cuetrans.altasnimtrans.model.DriverViewTrip;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.PickSeqLocation;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.GPSTracker;
import djm.cuetrans.altasnimtrans.utill.MyApp;
import djm.cuetrans.altasnimtrans.utill.ViewPagerAdapter;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_AuditEntry;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_bulkentry;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Driver.DriverDashboard;
import djm.cuetrans.altasnimtrans.view.Driver.SingletonClass;
import djm.cuetrans.altasnimtrans.view.Driver.adapter.PassengerAdapter;
import djm.cuetrans.altasnimtrans.view.Driver.model.PassengerInfo;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionDetails;
import djm.cuetrans.altasnimtrans.view.Request.DirectionsJSONParser;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import org.json.JSONObject;

/**
 * Acts as its own click listener, adapter listener, location-client callback and location
 * listener, so the passenger adapter, the fused client and the header submit button all call back
 * into this one instance and share its fields.
 */
public class MainActivity extends AppCompatActivity implements  View.OnClickListener,
        PassengerAdapter.onItemClickListener, PassengerAdapter.onImageClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = "MainActivity-->";


    private RecyclerView recyclerView;
    private SingletonClass singletonClass;

    /**
     * Index of the row last tapped in the passenger list. It stays -1 until onPassengerSelected
     * runs, which is why the list buttons check listClicked before passing it on.
     */
    private int selectedPassengerPos = -1;
    private PassengerInfo selectedPassengerInfo = new PassengerInfo();
    private PassengerAdapter mAdapter;
    private TextView textPassengerCount;
    private TextView textPassengerPresentCount;
    private TextView text_passenger_absent;
    private EditText editTimeIn, editTimeOut;
    private TextView textCheckInButton;
    private TextView textCheckOutButton;
    private TextView textTripNo;
    /**
     * Passenger count from the header rows, kept as received text and shown in the completion
     * dialog; "0" until loadData sets it.
     */
    String totalPassengerCount = "0";
    /**
     * Trip number read from the launching intent in onCreate; the server requests and the
     * refreshes use it.
     */
    String CLICKED_TRIP_NUM = null;
    String IVMS_ASSET_ID = null;
    String REQUESTOR = null;
    /**
     * Position of the next stop as received from the header. It is placed unchanged as the
     * destination of the navigation URL and sent as the pickup position when the driver reports
     * arrival; it is empty when the last header row has none.
     */
    String strNextLocLat_lng = "";
    String strDynFenceLatLong = "";
    /**
     * Passenger rows of the trip, replaced by the last non-null driver-view list in the grid rows.
     * The list handlers and the photo pager index it by position, and single rows from it are sent
     * back by onSaveAttendance.
     */
    ArrayList<DriverViewTrip> getDriverViewTrip = new ArrayList<DriverViewTrip>();
    /**
     * Audit stops collected from header rows. It is appended to and never cleared, so each header
     * row with both a location code and an audit code adds one entry.
     */
    ArrayList<PickSeqLocation> pickSeqLocationArrayList = new ArrayList<PickSeqLocation>();
    /**
     * Pickup, drop and via-point positions; null until loadData builds them and drawn as markers
     * once the map is ready.
     */
    public ArrayList<LatLng> pickupLatLngArray = null;
    public ArrayList<LatLng> dropLatLngArray = null;
    public ArrayList<LatLng> wayPointLatLngArray = null;
    private boolean isSaved = false;
    boolean tagReadCheck = false;
    boolean tagWriteCheck = false;
    /**
     * Normal interval between location updates requested from the fused client, 60000 ms or one
     * minute; FASTEST_INTERVAL below limits updates to at most one every ten seconds.
     */
    private long UPDATE_INTERVAL = 1 * 60000;
    private long FASTEST_INTERVAL = 10 * 1000;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    String googleApiURl = null;
    SupportMapFragment mapFragment = null;
    /**
     * Reload timer, created anew in each onResume and cancelled in onPause and onBackPressed.
     */
    private Timer autoUpdate;
    /**
     * Spoken-reminder timer, created only in onCreate. A cancelled java.util.Timer cannot take new
     * tasks, so once onPause cancels it the reminder stays off for the rest of this instance's
     * life.
     */
    private Timer locationVoiceUpate;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Inspection number from the header. When it is set, a failure message from loadData opens
     * InspectionDetails instead of an alert.
     */
    private String NAVIGATE_INSP_NM = null;
    /**
     * Colors read once in onCreate and used to show which passenger buttons can be pressed.
     */
    int greyColor = 0;
    int redColor = 0;
    int greenColor = 0;
    TextToSpeech textToSpeech;
    String strNextLocation = "";
    String strPickSeq = "";
    String strMessageVoice = "";
    /**
     * Flags from the header compared case-insensitively with "T": a complete trip opens the
     * completion dialog at load, SKIP_STOP_BTN shows the skip button and SHOW_ARRIVED_BTN the
     * arrived button. Each is reset to empty when a header row lacks it, so the last row decides.
     */
    String TRIP_COMP_FLAG = "";
    String SKIP_STOP_BTN = "";
    String SHOW_ARRIVED_BTN = "";
    /**
     * True once a passenger row has been tapped. The list dialog's buttons refuse to act while it
     * is false, and closing that dialog resets it.
     */
    boolean listClicked = false;
    /**
     * Camera zoom, saved to preferences each time the camera stops, so a refreshed instance starts
     * at the driver's last zoom; a value below 10 is replaced by 14 whenever the camera is first
     * placed.
     */
    int MAP_ZOOM = 0;
    boolean isSatelliteClicked = false;
    String Googlekey = null;
    private LinearLayout lytUserInputFields;
    private EditText editSearchPassenger;
    private GoogleApiClient mGoogleApiClient;
    private GoogleMap mMap;
    private final String PICKUP = "pickup";
    private final String DROP = "drop";
    private LatLng currentLatLng;
    private LocationRequest mLocationRequest;
    private Marker mSourceMarkerName, mDestinationMarkerName;
    /**
     * Latest position as "lat,lng" text, public and static so it can be read without a reference
     * to this activity; empty until the first location update.
     */
    public static String currentLatlngforBulk = "";
    /**
     * Both fence fields get the same points from the header: the PolygonOptions is drawn on the
     * map and the list is used for PolyUtil containment tests at completion.
     */
    private PolygonOptions feneceLatLng = new PolygonOptions();
    private ArrayList<LatLng> fenceLatLngArray = new ArrayList<LatLng>();

    /**
     * Written by the Dexter listener and returned by requestSinglePermission.
     */
    private boolean isPermission;
    ImageView navi_img, satellite_img, speaker_icon;
    GridView group_list;
    GridView auit_list;
    Button arrvi_btn;
    TextView next_loc_txt, arrvi_txt, nfcReadText, now_show_btn, attendance_txt;
    private TextView commentss_txt, action_txt;
    Button skip_btn;
    EditText search_pass_edt;
    /**
     * Fence radius in meters from preferences (default 1000.00). It is the radius of every pickup
     * and drop circle and the distance within which END_LOCATION counts as reached.
     */
    double fenceRadius = 0.0;

    private Location mLocation;
    private LocationManager mLocationManager;
    private LocationListener listener;
    private LocationManager locationManager;
    private CardView map_cardview;

    private Context context;
    private ImageView[] dots;
    private int dotscount;
    ImageView submit_btn;
    /**
     * Static, so it outlives this instance and is shared with any other instance of the activity;
     * loadData replaces it when a grid row carries bulk entries.
     */
    static ArrayList<DriverViewBulkTrip> driverViewBulkTripArrayList = new ArrayList<DriverViewBulkTrip>();
    MediaPlayer myPlayer;
    GPSTracker gps;
    /**
     * Location and audit codes of the current header row, trimmed; both must be non-empty for an
     * audit entry to be added.
     */
    String strLocCod = "";
    String strAuditCode = "";
    String strBulkPassCnt = "0";
    /**
     * Raw comma-separated fence coordinates from the header, parsed into the two fence fields
     * after the header loop.
     */
    String strEndDyncLatLong = "";
    String COMMENTS = "";
    String ACTION = "";
    int passMutliCount = 0;
    int passIndex = 0;
    HashMap<String, String> passNameIdMap = new HashMap<String, String>();
    String readString;
    boolean isNFCfound = false;
    String DISABLE = "";
      boolean opened;
      LinearLayout view;
    /**
     * Route ends parsed from "lat,lng" header fields. The directions request is made only when
     * both are set, and END_LOCATION is also the target of the distance check at completion.
     */
    public LatLng START_LOCATION = null;
    public LatLng END_LOCATION = null;
    /**
     * Via points as text; after loadData it holds the points joined by "|" for the directions URL.
     */
    public String WAY_POINTS = "";


    public ArrayList<DriverViewTrip> getGetDriverViewTrip() {
        return getDriverViewTrip;
    }

    public static ArrayList<DriverViewBulkTrip> getDriverViewBulkTripArrayList() {

        return driverViewBulkTripArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up views, speech, location and timers. The trip itself is loaded asynchronously by
        // loadData, so the fields it fills are still empty for the rest of this method.
        super.onCreate(savedInstanceState);
        // Applies the saved language before the layout is inflated, so string resources load in
        // that language.
        utill.loadLocaleLanguage(this);
        setContentView(R.layout.activity_trip_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        singletonClass = SingletonClass.getInstance();
        context = this;

        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Saved zoom, or 14 when none has been stored yet.
        MAP_ZOOM = sharedpreferences.getInt(Constants_ct.MAP_ZOOM, 14);


        // intialize tts
        textToSpeech = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // if No error is found then only it will run
                        if (status != TextToSpeech.ERROR) {
                            // To Choose language of speech
                            textToSpeech.setLanguage(Locale.ENGLISH);
                            // A rate of 0.5 is half the normal rate of 1.0; language and rate are
                            // set only when initialisation did not report ERROR.
                            textToSpeech.setSpeechRate(0.5f);

                        }
                    }
                });
        navi_img = (ImageView) findViewById(R.id.navi_img);
        arrvi_btn = (Button) findViewById(R.id.arrvi_btn);
        next_loc_txt = (TextView) findViewById(R.id.next_loc_txt);
        speaker_icon = (ImageView) findViewById(R.id.speaker_mg);

        satellite_img = (ImageView) findViewById(R.id.satellite_img);
        // Kept as a field so that ParserTask can wait for the same map with getMapAsync.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);


        // Everything below that touches the trip, the header views, the permission check and the
        // first load, depends on the trip number from the intent.
        if (getIntent().getStringExtra("CLICKED_TRIP_NUM").toString() != null) {
            inflateXML();
            CLICKED_TRIP_NUM = getIntent().getStringExtra("CLICKED_TRIP_NUM").toString();

            if (CLICKED_TRIP_NUM != null) {
                // With no connection an alert is shown and nothing is loaded; the refresh menu
                // item starts a new instance that tries again.
                if (CheckInternetActivity.checkInternetActivity(context)) {
                    checkPermissions();
                    loadData(CLICKED_TRIP_NUM);
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection !", "INFORMATION");
                }

            }
        }
        Googlekey = sharedpreferences.getString("GOOGLE_KEY", Constants_ct.GOOGLE_KEY_DEF);
        // These settings are stored as text and parsed here; Double.valueOf throws
        // NumberFormatException if a stored value is not a number. "1000.00" gives 1000.0.
        vicinityRadius = Double.valueOf(sharedpreferences.getString("VICINITY_RADIUS", "500.00"));
        fenceRadius = Double.valueOf(sharedpreferences.getString("FENCE_RADIUS", "1000.00"));
        speaker_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks only once a next location is known. The three parts are lower-cased and
                // trimmed; the first uses QUEUE_FLUSH to cut off anything still being spoken and
                // the rest QUEUE_ADD so they follow in order. Replacing " 0 " with " no " turns
                // "you have 0 passengers" into "you have no passengers"; a 0 at the very start or
                // end, without a space on both sides, is left as it is.
                if (!strNextLocation.equals("")) {

                    String[] myString = {"Go to ",strNextLocation , strMessageVoice.replace(" 0 ", " no ")};

                    for (int i = 0; i < myString.length; i++) {
                        if (i == 0) {
                            textToSpeech.speak(myString[i].toLowerCase().trim(), TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            textToSpeech.speak(myString[i].toLowerCase().trim(), TextToSpeech.QUEUE_ADD, null);
                        }
                    }

                }
            }
        });
        satellite_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap != null) {
                    // Switches between hybrid and normal map types, with isSatelliteClicked
                    // recording which one is showing; nothing happens before the map is ready.
                    if (!isSatelliteClicked) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        isSatelliteClicked = true;
                    } else {
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        isSatelliteClicked = false;
                    }

                }
            }
        });
        // Receives local broadcasts with action "pushNotification" while the activity is resumed,
        // since onResume registers it and onPause removes it. It speaks the title, and only when
        // both title and message are present opens the alert whose Yes reloads the trip.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                String TITLE = intent.getStringExtra("title");
                if (TITLE != null) {
                    textToSpeech.speak(TITLE, TextToSpeech.QUEUE_FLUSH, null);
                }

                if (message != null && TITLE != null) {
                    displayAlert(TITLE, message, CLICKED_TRIP_NUM);

                }
            }
        };
        attendance_txt = (TextView) findViewById(R.id.attendance_txt);
        findViewById(R.id.attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list and records that it is open, so that loadData in a refreshed
                // instance reopens it.
                attendanceView(SKIP_STOP_BTN);


                editor.putBoolean("isPassengerListOpen", true).apply();
            }
        });

        // The location client is built here when permission was already granted at this point,
        // and otherwise by the permission callback once granted. Until then mGoogleApiClient
        // stays null, which onStart and onStop allow for.
        if (requestSinglePermission()) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);

            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API).build();
            }
            mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Shows the settings prompt when neither GPS nor network location is switched on.
            checkLocation();
        }

        navi_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs both a next-stop position from the header and a current position. The URL
                // takes the current position as saddr and strNextLocLat_lng unchanged as daddr,
                // and the chooser lets the driver pick which app handles it.
                if (!strNextLocLat_lng.equals("") && currentLatLng != null) {
                    String geoUri = "http://maps.google.com/maps?f=d&hl=en&saddr=" + currentLatLng.latitude + "," + currentLatLng.longitude + "&daddr=" + strNextLocLat_lng;
                    Log.i("NAVIGATE URL", geoUri);
                    if (geoUri != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                        startActivity(Intent.createChooser(intent, "Select an application"));
                    }

                } else {
                    Toasty.error(context, "Geolocation not available!!", Toast.LENGTH_LONG, true).show();
                }

            }
        });

        greyColor = context.getResources().getColor(R.color.grey);
        redColor = context.getResources().getColor(R.color.red);
        greenColor = context.getResources().getColor(R.color.green_light);
        // Keeps the screen at full brightness with no dimming behind the window.
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.dimAmount = 0.0f;
        winParams.screenBrightness = 1.0f;
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) winParams);

        locationVoiceUpate = new Timer();

        // Repeats the spoken reminder: first 10000 ms (ten seconds) after creation, then every
        // 3600000 ms (one hour). TimerTask runs on the timer's own thread, so the work is moved to
        // the UI thread where the activity's fields are changed.
        locationVoiceUpate.schedule(new TimerTask() {

            @Override
            public void run() {

                MainActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        // Same speech as the speaker icon, so the driver hears the next stop
                        // without touching the screen.
                        if (!strNextLocation.equals("")) {

                            String[] myString = {"Go to ",strNextLocation , strMessageVoice.replace(" 0 ", " no ")};

                            for (int i = 0; i < myString.length; i++) {
                                if (i == 0) {
                                    textToSpeech.speak(myString[i].toLowerCase().trim(), TextToSpeech.QUEUE_FLUSH, null);
                                } else {
                                    textToSpeech.speak(myString[i].toLowerCase().trim(), TextToSpeech.QUEUE_ADD, null);
                                }
                            }

                        }
                    }
                });
            }
        }, 10000, 3600000);
    }

    @Override
    public void onBackPressed() {
        // Cancels both timers, then opens DriverDashboard; super.onBackPressed is not called, so
        // this method does not finish the activity itself.
        autoUpdate.cancel();
        locationVoiceUpate.cancel();
        Intent i = new Intent(context, DriverDashboard.class);
        startActivity(i);
    }

    /**
     * Wall-clock time as 24-hour HH:mm:ss in the device's default time zone, for example 14:05:09;
     * used as the in, out and no-show times.
     */
    public static String getCurrentTime() {


        Date dt = new Date();
        SimpleDateFormat s = new SimpleDateFormat("HH:mm:ss");
        String formatted = s.format(dt);


        return formatted;


    }


    /**
     * Fetches the trip with server method "initMobDriverViewTrip" and fills the activity from the
     * answer. The header loop writes fields once per row, so with several rows the last row's
     * values stand; some fields are reset to empty when a row lacks them, while others keep an
     * earlier row's value. After the loop it builds the fence, applies the trip-complete and
     * arrived-button state, parses passengers, starts the route request, sets up the map and
     * reopens whichever dialog the previous instance left open.
     */
    private void loadData(final String CLICKED_TRIP_NUM) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("initMobDriverViewTrip");
            wfReqBO.setStrTripNo(CLICKED_TRIP_NUM);
            // User id and token come from preferences, falling back to AuthenticationConstants
            // when not stored.
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestString = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", wfReqBO);
            ServerConnectorAsyncTask openNcloseTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {


                        //header data
                        if (result.getHdrcache() != null) {
                            Iterator<Header_CacheBo> addCus = result.getHdrcache().iterator();
                            while (addCus.hasNext()) {
                                Header_CacheBo cbo = addCus.next();

                                if (cbo.getStrInspectionNo() != null) {
                                    NAVIGATE_INSP_NM = utill.processString(cbo.getStrInspectionNo());

                                }
                                if (cbo.getStrPassCount() != null) {
                                    totalPassengerCount = utill.processString(cbo.getStrPassCount());
                                }
                                if (cbo.getStrBulkPassCnt() != null) {
                                    strBulkPassCnt = utill.processString(cbo.getStrBulkPassCnt());
                                }
                                if (cbo.getDISABLE() != null) {
                                    DISABLE = utill.processString(cbo.getDISABLE());
                                }
                                if (cbo.getStrOrignLatLong() != null) {

                                    String StrOrigin=utill.processString(cbo.getStrOrignLatLong());

                                    // Split on the comma: "25.2,55.3" gives latitude 25.2 and
                                    // longitude 55.3; any further parts are ignored.
                                    if (!StrOrigin.isEmpty()) {
                                        String[] splitStr = StrOrigin.split(",");
                                        double lat = Double.parseDouble(splitStr[0]);
                                        double lng = Double.parseDouble(splitStr[1]);
                                        START_LOCATION = new LatLng(lat, lng);

                                    }
                                }
                                if (cbo.getStrDestLatLong() != null) {

                                    String _END_LATLNG = utill.processString(cbo.getStrDestLatLong());

                                    // Same "lat,lng" form as the origin; an empty value leaves
                                    // END_LOCATION unchanged and is only logged.
                                    if (!_END_LATLNG.isEmpty()) {
                                        String[] splitStr = _END_LATLNG.split(",");
                                        double lat = Double.parseDouble(splitStr[0]);
                                        double lng = Double.parseDouble(splitStr[1]);
                                        END_LOCATION = new LatLng(lat, lng);
                                        Log.i("END_LOCATION", END_LOCATION + "");


                                    } else {
                                        Log.i("_END_LATLNG", "empty");
                                    }
                                }
                                if (cbo.getStrWayPoints() != null) {
                                    WAY_POINTS = utill.processString(cbo.getStrWayPoints());

                                    // A new list per header row that carries the field, so the
                                    // last such row's points are the ones drawn. Points are
                                    // separated by ";" and each is "lat,lng":
                                    // "25.1,55.2;25.3,55.4" gives two markers and leaves
                                    // WAY_POINTS as "25.1,55.2|25.3,55.4" for the directions URL,
                                    // a single point without ";" gives one marker, and an empty
                                    // value gives none.
                                    wayPointLatLngArray = new ArrayList<LatLng>();
                                    if (WAY_POINTS.contains(";")) {
                                        String[] waypointsStr = WAY_POINTS.split(";");
                                        double lat, lng;
                                        Log.i("WAY_POINTS->", "MULTIPLE");
                                        for (int i = 0; i < waypointsStr.length; i++) {
                                            String[] sub = waypointsStr[i].split(",");
                                            lat = Double.parseDouble(sub[0]);
                                            lng = Double.parseDouble(sub[1]);
                                            LatLng wpPoint = new LatLng(lat, lng);
                                            wayPointLatLngArray.add(wpPoint);
                                        }
                                    } else if (!WAY_POINTS.equals("")) {
                                        Log.i("WAY_POINTS->", "1");
                                        String[] sub = WAY_POINTS.split(",");
                                        double lat = Double.parseDouble(sub[0]);
                                        double lng = Double.parseDouble(sub[1]);
                                        LatLng wpPoint = new LatLng(lat, lng);
                                        wayPointLatLngArray.add(wpPoint);
                                    }
                                    WAY_POINTS = WAY_POINTS.replace(";", "|");
                                    Log.i("WAY_POINTS->", WAY_POINTS);
                                }

                                if (cbo.getStrNextLocation() != null) {
                                    strNextLocation = utill.processString(cbo.getStrNextLocation());
                                    // The top bar shows the next stop as soon as it is read.
                                    next_loc_txt.setText(strNextLocation);
                                }
                                if (cbo.getStrMessageVoice() != null) {
                                    strMessageVoice = utill.processString(cbo.getStrMessageVoice());
                                }

                                if (cbo.getStrNextLocLat_lng() != null) {
                                    strNextLocLat_lng = utill.processString(cbo.getStrNextLocLat_lng());

                                } else {
                                    strNextLocLat_lng = "";
                                }

                                if (cbo.getStrPickSeq() != null) {
                                    strPickSeq = utill.processString(cbo.getStrPickSeq());

                                } else {
                                    strPickSeq = "";
                                }
                                if (cbo.getTRIP_COMP_FLAG() != null) {
                                    TRIP_COMP_FLAG = utill.processString(cbo.getTRIP_COMP_FLAG());
                                } else {
                                    TRIP_COMP_FLAG = "";
                                }

                                if (cbo.getSKIP_STOP_BTN() != null) {
                                    SKIP_STOP_BTN = utill.processString(cbo.getSKIP_STOP_BTN());
                                } else {
                                    SKIP_STOP_BTN = "";
                                }

                                if (cbo.getshowArrivedButton() != null) {
                                    SHOW_ARRIVED_BTN = utill.processString(cbo.getshowArrivedButton());
                                } else {
                                    SHOW_ARRIVED_BTN = "";
                                }


                                if (cbo.getStrLocCod() != null) {
                                    strLocCod = utill.processString(cbo.getStrLocCod()).trim();
                                } else {
                                    strLocCod = "";
                                }
                                if (cbo.getStrAuditCode() != null) {
                                    strAuditCode = utill.processString(cbo.getStrAuditCode()).trim();
                                } else {
                                    strAuditCode = "";
                                }

                                // An audit entry pairs the codes with strNextLocation, which may
                                // come from this row or, if this row has none, from an earlier
                                // one.
                                if (!strAuditCode.equals("") && !strLocCod.equals("")) {
                                    pickSeqLocationArrayList.add(new PickSeqLocation(strNextLocation, strLocCod, strAuditCode));
                                }

                                if (cbo.getStrAssetId() != null) {
                                    IVMS_ASSET_ID = utill.processString(cbo.getStrAssetId());

                                } else {
                                    IVMS_ASSET_ID = "";

                                }

                                if (cbo.getSTOP_DYN_FENCE() != null) {
                                    strEndDyncLatLong = utill.processString(cbo.getSTOP_DYN_FENCE());

                                } else {
                                    strEndDyncLatLong = "";

                                }
                                if (cbo.getACTION() != null) {
                                    ACTION = utill.processString(cbo.getACTION());

                                }
                                if (cbo.getCOMMENTS() != null) {
                                    COMMENTS = utill.processString(cbo.getCOMMENTS());
                                }
                            }

                            // Fence values are consumed two at a time and the second number of
                            // each pair becomes the latitude, so the string is read as
                            // "lng,lat,lng,lat,...": "55.2,25.1,55.3,25.2" gives points (25.1,
                            // 55.2) and (25.2, 55.3). A trailing odd value is skipped because the
                            // loop stops at length - 1.
                            if (!strEndDyncLatLong.equals("")) {
                                String[] splitStr = strEndDyncLatLong.split(",");
                                for (int i = 0; i < splitStr.length - 1; i += 2) {
                                    double lat, lng;
                                    lat = Double.parseDouble(splitStr[i]);
                                    lng = Double.parseDouble(splitStr[i + 1]);
                                    feneceLatLng.add(new LatLng(lng, lat));
                                    fenceLatLngArray.add(new LatLng(lng, lat));
                                }
                            }

                            // A completed trip opens the completion dialog straight away.
                            if (TRIP_COMP_FLAG.equalsIgnoreCase("T")) {

                                tripCompleteView(CLICKED_TRIP_NUM, totalPassengerCount, fenceLatLngArray);

                            }

                            if (SHOW_ARRIVED_BTN.equalsIgnoreCase("T")) {

                                arrvi_btn.setVisibility(View.VISIBLE);

                            } else {
                                arrvi_btn.setVisibility(View.GONE);
                            }

                            // The arrival report needs a current position; without one the tap
                            // does nothing.
                            arrvi_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (currentLatLng != null) {

                                        onClickArrivedButton(CLICKED_TRIP_NUM, strNextLocation, currentLatLng, strNextLocLat_lng);
                                    }


                                }
                            });
                        }
                        // With an inspection number the failure moves the driver to that
                        // inspection, passed as CLICKED_INSP_NUM; otherwise the message is shown
                        // as an alert.
                        if (result.getStrFailureMsg() != null) {
                            String faliureMsg = utill.processString(result.getStrFailureMsg());

                            if (!faliureMsg.equals("")) {

                                if (NAVIGATE_INSP_NM != null) {
                                    Toasty.warning(context, faliureMsg, Toast.LENGTH_LONG, true).show();
                                    Intent intent = new Intent(context, InspectionDetails.class);
                                    String msg = NAVIGATE_INSP_NM;
                                    intent.putExtra("CLICKED_INSP_NUM", msg);
                                    Bundle bndlanimation =
                                            ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                    context.startActivity(intent, bndlanimation);

                                } else {
                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), faliureMsg, "Please enter valid credentials");
                                }
                            }
                        }
// Grid Array


                        if (result.getGrid_array() != null) {
                            Iterator<Grid_Array> grid = result.getGrid_array().iterator();
                            // Both lists are recreated for each grid result and filled by
                            // parseTripInfo; until then they are null, which the map callback
                            // checks.
                            pickupLatLngArray = new ArrayList<LatLng>();
                            dropLatLngArray = new ArrayList<LatLng>();

                            if (grid != null) {
                                // For each kind of list the last grid row that carries it wins.
                                // parseTripInfo then also sets the check-in, check-out and absent
                                // flags on getDriverViewTrip rows, which the button handlers read
                                // later.
                                while (grid.hasNext()) {
                                    Grid_Array grid_array = grid.next();
                                    if (grid_array.getDriverViewTrip() != null) {
                                        getDriverViewTrip = grid_array.getDriverViewTrip();
                                    }
                                    if (grid_array.getDriverViewBulkTrip() != null) {
                                        driverViewBulkTripArrayList = grid_array.getDriverViewBulkTrip();
                                    }

                                }


                                //inserting data input singleton class
                                parseTripInfo(getDriverViewTrip, pickupLatLngArray, dropLatLngArray,START_LOCATION,END_LOCATION);
                            }

                        // The route is requested only when both ends are known;
                        // PlaceAutoCompleteAsync fetches the directions and ParserTask draws them.
                        if (START_LOCATION != null && END_LOCATION != null) {
                            googleApiURl = getDirectionsUrl(START_LOCATION, END_LOCATION);

                            new PlaceAutoCompleteAsync().execute(googleApiURl);
                        }

                            // The map is set up only when the answer has a grid array; mMap stays
                            // null until this callback runs, and animateMap and moveMap do nothing
                            // until then.
                            mapFragment.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(GoogleMap googleMap) {
                                    if (googleMap != null) {
                                        mMap = googleMap;
                                        mMap.getUiSettings().setMyLocationButtonEnabled(false);
                                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                        // clear removes markers and shapes from an earlier draw on
                                        // this map before the new ones are added.
                                        mMap.clear();
                                        // The my-location layer is enabled only when a location
                                        // permission is granted. The markers, fence and camera
                                        // are set up either way.
                                        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                            mMap.setMyLocationEnabled(true);
                                        }
                                        //set the pickup markers
                                        if (pickupLatLngArray != null) {
                                            // Each pickup gets a pin and a circle of fenceRadius;
                                            // drops get their own pin and circle color; via points
                                            // get a pin but no circle.
                                            if (pickupLatLngArray.size() > 0) {
                                                for (LatLng openPickUpLocationPoints : pickupLatLngArray) {
                                                    mMap.addMarker(new MarkerOptions().position(openPickUpLocationPoints)
                                                            .title("Pickup Point ")
                                                            .icon(BitmapDescriptorFactory
                                                                    .fromResource(R.drawable.pick_pin)));
                                                    drawCircle(mMap, openPickUpLocationPoints, PICKUP);
                                                }
                                            }
                                        }
                                        // set the drop location markers
                                        if (dropLatLngArray != null) {
                                            if (dropLatLngArray.size() > 0) {
                                                for (LatLng openDropOffLocationPoints : dropLatLngArray) {
                                                    mMap.addMarker(new MarkerOptions().position(openDropOffLocationPoints)
                                                            .title("Drop Point")
                                                            .icon(BitmapDescriptorFactory
                                                                    .fromResource(R.drawable.drop_pin)));
                                                    drawCircle(mMap, openDropOffLocationPoints, DROP);
                                                }
                                            }
                                        }
                                        if (wayPointLatLngArray != null) {
                                            if (wayPointLatLngArray.size() > 0) {
                                                for (LatLng wayPointsLocationPoints : wayPointLatLngArray) {
                                                    mMap.addMarker(new MarkerOptions().position(wayPointsLocationPoints)
                                                            .title("Via Point")
                                                            .icon(BitmapDescriptorFactory
                                                                    .fromResource(R.drawable.via_pin)));

                                                }
                                            }
                                        }


                                    }
                                    // The fence polygon is added only when the header gave at
                                    // least one fence point.
                                    if (fenceLatLngArray.size() > 0) {
                                        feneceLatLng.strokeColor(Color.GREEN);
                                        feneceLatLng.strokeWidth(2);
                                        feneceLatLng.fillColor(0x2F00FF00);
                                        mMap.addPolygon(feneceLatLng);
                                    }

                                    // Saves the zoom each time the camera settles, cut to an int
                                    // (15.7 is stored as 15), so the next instance opens at it.
                                    mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                                        @Override
                                        public void onCameraIdle() {
                                            MAP_ZOOM = (int) mMap.getCameraPosition().zoom;
                                            editor.putInt(Constants_ct.MAP_ZOOM, MAP_ZOOM).apply();


                                        }
                                    });

                                    // If a location arrived before the map was ready, the camera
                                    // goes to it now.
                                    if (currentLatLng != null) {
                                        if (MAP_ZOOM < 10) {
                                            animateMap(currentLatLng, 14);
                                        } else {
                                            animateMap(currentLatLng, MAP_ZOOM);
                                        }

                                    }

                                }
                            });
                        }
                        // Reopens the passenger list when the previous instance left it open, but
                        // not once the trip is complete or when there is no next stop.
                        if (sharedpreferences.getBoolean("isPassengerListOpen", false)) {
                            if (!strNextLocation.equalsIgnoreCase("")) {
                                if (!TRIP_COMP_FLAG.equalsIgnoreCase("T")) {
                                    attendanceView(SKIP_STOP_BTN);
                                    editor.putBoolean("isPassengerListOpen", true).apply();
                                }
                            }

                        }

                        // Reopens the photo pager, at the first passenger, when the previous
                        // instance left it open; with no passengers the flag is cleared instead.
                        if (getDriverViewTrip.size() > 0) {
                            if (sharedpreferences.getBoolean("photolistClicked", false)) {

                                showPassengerPIc(0);

                            }
                        } else {
                            editor.putBoolean("photolistClicked", false).apply();

                        }

                    }
                }
            }, getString(R.string.please_wait));
            openNcloseTask.execute(new String[]{requestString, Constants_ct.altasnimLogin});
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection !", "INFORMATION");
        }
    }


    /**
     * True only for fine location; coarse permission alone returns false.
     */
    private boolean checkPermissions() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Initializes the trip number view and the submit button.
     */
    private void inflateXML() {
        textTripNo = (TextView) findViewById(R.id.trip_num_txt);

        submit_btn = (ImageView) findViewById(R.id.submit_btn);

        submit_btn.setOnClickListener(this);
    }




    @Override
    public void onResume() {
        super.onResume();
        MyApp.activityResumed();
        // Listens for push broadcasts only while resumed; onPause unregisters the same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());

        autoUpdate = new Timer();
        // Reloads the trip by starting a fresh instance: first 3600000 ms (one hour) after resume,
        // then every 900000 ms (fifteen minutes). A new Timer is made on each resume because
        // onPause cancels the old one and a cancelled Timer cannot be reused.
        autoUpdate.schedule(new TimerTask() {

            @Override
            public void run() {

                MainActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        refreshActivity(CLICKED_TRIP_NUM);
                    }
                });
            }
        }, 3600000, 900000);


    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
        // Both timers stop when the activity leaves the foreground; only autoUpdate is recreated
        // in onResume.
        autoUpdate.cancel();
        locationVoiceUpate.cancel();
    }

    //set the data to singleton class
    private void parseTripInfo(ArrayList<DriverViewTrip> passArray, ArrayList<LatLng> pickuplatlngArray, ArrayList<LatLng> droplatlngArray, LatLng start,LatLng END) {
        // Rebuilds the adapters' shared passenger list from passArray in the same order, so a list
        // position also indexes getDriverViewTrip. count is 1-based for the serial number and
        // position shown, and count - 1 is the row's index. In the shown call passArray is
        // getDriverViewTrip itself, so the flags set through getGetDriverViewTrip land on the rows
        // being read.
        singletonClass.getPassengerInfoList().clear();
        if (passArray != null || passArray.size() > 0) {
            int count = 0;
            for (DriverViewTrip dvo : passArray) {
                // increment the loop count
                count++;
                PassengerInfo passengerInfo = new PassengerInfo();
                passengerInfo.setmPosition(count);
                passengerInfo.setmSNo("" + count);
                if (dvo.getPASSENGER_NAME() != null) {
                    passengerInfo.setmName(dvo.getPASSENGER_NAME());
                }
                if (dvo.getCONTACT_NO() != null) {
                    passengerInfo.setmContactNo(dvo.getCONTACT_NO());
                }

                if (dvo.getPICKUP_POINT() != null) {
                    passengerInfo.setmPickUpLocation(dvo.getPICKUP_POINT());
                }

                if (dvo.getRF_ID() != null) {

                    passengerInfo.setmRFIDNo(dvo.getRF_ID());
                }

                if (dvo.getDROP_POINT() != null) {

                    passengerInfo.setmDropAtLocation(dvo.getDROP_POINT());
                }


                if (dvo.getPICKUP_DTTM() != null) {

                    passengerInfo.setPICKUP_DTTM(dvo.getPICKUP_DTTM());
                }

                if (dvo.getPASSENGER_PHOTO() != null) {

                    passengerInfo.setPASSENGER_PHOTO(dvo.getPASSENGER_PHOTO());
                }

                String passcgerStatus = utill.processString(dvo.getPASSENGER_STATUS());

                // Case-insensitive status mapping: PICKED means in but not out, PRESENT means both
                // in and out, ABSENT means no show; any other value leaves the flags of both
                // objects as they were.
                if (passcgerStatus.equalsIgnoreCase("PICKED")) {
                    getGetDriverViewTrip().get(count - 1).setCheckInStatus(true);
                    passengerInfo.setCheckedIn(true);
                } else if (passcgerStatus.equalsIgnoreCase("PRESENT")) {
                    getGetDriverViewTrip().get(count - 1).setCheckInStatus(true);
                    getGetDriverViewTrip().get(count - 1).setCheckOutStatus(true);
                    passengerInfo.setCheckedIn(true);
                    passengerInfo.setCheckedOut(true);
                } else if (passcgerStatus.equalsIgnoreCase("ABSENT")) {
                    getGetDriverViewTrip().get(count - 1).setAbsentStatus(true);
                    passengerInfo.setAbsent(true);
                }

                singletonClass.addPassenger(passengerInfo);


                // Each pickup and drop "lat,lng" becomes a marker position; an empty value shows a
                // short toast, while a null one is skipped silently.
                if (dvo.getPICK_UP_LAT_LONG() != null) {
                    String pi_latlng = dvo.getPICK_UP_LAT_LONG();
                    if (!pi_latlng.isEmpty()) {
                        String[] splitStr = pi_latlng.split(",");
                        double lat = Double.parseDouble(splitStr[0]);
                        double lng = Double.parseDouble(splitStr[1]);
                        LatLng loc_latlng = new LatLng(lat, lng);
                        pickuplatlngArray.add(loc_latlng);
                    } else {
                        Toast.makeText(context, "Location is Empty!", Toast.LENGTH_SHORT).show();
                    }
                }
                if (dvo.getDROP_LAT_LONG() != null) {
                    String drop_latlng = dvo.getDROP_LAT_LONG();
                    if (!drop_latlng.isEmpty()) {
                        String[] splitStr1 = drop_latlng.split(",");
                        double lat1 = Double.parseDouble(splitStr1[0]);
                        double lng1 = Double.parseDouble(splitStr1[1]);
                        LatLng dr_latlng = new LatLng(lat1, lng1);
                        droplatlngArray.add(dr_latlng);
                    } else {
                        Toast.makeText(context, "Location is Empty!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }
    }

    /**
     * Sends a push notification to the requestor when a passenger is marked as no show.
     *
     * @param str_reqestor requestor id
     * @param msg          notification message
     */
    private void sendPushNotificaiton(String str_reqestor, String msg) {
        // "no value" and the empty string both mean there is no requestor. The trip number is
        // appended to the message, so for trip 42 the text ends with "Trip number: 42"; the
        // success toast is posted to the UI thread.
        if (!str_reqestor.equals("no value") && !str_reqestor.equals("")) {

            String reqestor_id = str_reqestor;
            String message = msg + "Trip number: " + CLICKED_TRIP_NUM;
            SendNotificaiton.sendNotification(context, reqestor_id, message);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toasty.success(context, R.string.alert_sent, Toast.LENGTH_SHORT, true).show();
                }
            });
        }
    }

    /**
     * Initializes the {@link PassengerAdapter} and sets it to the {@link RecyclerView}.
     */
    private void setAdapater() {
        // create an Object for Adapter
        mAdapter = new PassengerAdapter(this, singletonClass.getPassengerInfoList(), this, this);

        // set the adapter object to the Recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter reads the singleton list directly and reports row and image taps to this
        // activity; it must exist before the search box filters, which holds because typing can
        // only start after attendanceView has called this.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));

        // notify the adapter about data changes of its list
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:

                // The header submit button only opens the completion dialog; the trip is sent from
                // that dialog's button.
                tripCompleteView(CLICKED_TRIP_NUM, totalPassengerCount, fenceLatLngArray);

                break;
        }
    }

    @Override
    public void onPassengerSelected(int position, PassengerInfo passengerInfo) {
        // Colors and enables the list dialog's buttons for the tapped row. The button fields are
        // assigned by attendanceView, so this handler relies on the list dialog having been
        // opened. A checked-in row greys out check-in and no show; a row checked out but not in
        // greys out all three; otherwise all three are live.
        selectedPassengerPos = position;
        selectedPassengerInfo = passengerInfo;


        final boolean isCheckedInFlag = getGetDriverViewTrip().get(selectedPassengerPos).getCheckInStatus();
        final boolean isCheckedOutFlag = getGetDriverViewTrip().get(selectedPassengerPos).getCheckOutStatus();
        final boolean isAbsentFlag = getGetDriverViewTrip().get(selectedPassengerPos).getAbsentStatus();

        if (isCheckedInFlag) {
            textCheckInButton.setBackgroundColor(greyColor);
            now_show_btn.setBackgroundColor(greyColor);
            textCheckInButton.setClickable(false);
            now_show_btn.setClickable(false);
        } else if (isCheckedOutFlag) {
            textCheckInButton.setBackgroundColor(greyColor);
            textCheckOutButton.setBackgroundColor(greyColor);
            now_show_btn.setBackgroundColor(greyColor);
            textCheckOutButton.setClickable(false);
            textCheckInButton.setClickable(false);
            now_show_btn.setClickable(false);
        } else {
            textCheckInButton.setBackgroundColor(greenColor);
            textCheckOutButton.setBackgroundColor(redColor);
            now_show_btn.setBackgroundColor(getResources().getColor(R.color.noshow));
            textCheckOutButton.setClickable(true);
            textCheckInButton.setClickable(true);
            now_show_btn.setClickable(true);
        }

        // Unlocks the list buttons for the stored position.
        listClicked = true;

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Image click handler of {@link PassengerAdapter}; shows the passenger photos.
     *
     * @param position      tells the position of passenger on {@link RecyclerView}
     * @param passengerInfo Passenger information object
     */
    @Override
    public void onImageSelected(int position, PassengerInfo passengerInfo) {


        showPassengerPIc(position);
    }

    /**
     * Page the photo pager is on; its three buttons act on this index, not on
     * selectedPassengerPos.
     */
    int selectedPosition = 0;
    /**
     * Set to true by onSaveAttendance when the server reports failure or there is no connection;
     * nothing sets it back to false.
     */
    boolean isFail = false;

    /**
     * Full-screen dialog with one page per passenger and a row of dots. The pager's present, out
     * and no-show buttons act on selectedPosition, which onPageSelected keeps in step with the
     * visible page; the dialog closes through its title text, which also clears the reopen flag.
     */
    private void showPassengerPIc(int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.show_passeger_icon, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(popupView);
        final AlertDialog finalDialog = builder.create();
        WindowManager.LayoutParams winParams = finalDialog.getWindow().getAttributes();
        winParams.dimAmount = 0.0f;

        winParams.screenBrightness = 1.0f;
        finalDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        finalDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        finalDialog.show();
        finalDialog.getWindow().setDimAmount(0.0f);

        final TextView listText1 = (TextView) popupView.findViewById(R.id.list_text_1);
        final ViewPager viewPager = (ViewPager) popupView.findViewById(R.id.viewPager);
        LinearLayout sliderDotspanel = (LinearLayout) popupView.findViewById(R.id.SliderDots);
        final TextView textPresentButton = (TextView) popupView.findViewById(R.id.text_check_in);
        final TextView textCheckOutButton = (TextView) popupView.findViewById(R.id.text_check_out);
        final TextView now_show_btn = (TextView) popupView.findViewById(R.id.now_show_btn);


        // Pages come from the same singleton list as the passenger list, so page i matches
        // getDriverViewTrip row i.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(context, singletonClass.getPassengerInfoList());

        viewPager.setAdapter(pagerAdapter);
        //// Move Index For which user has selected

        final Handler handler = new Handler();
        final int users_total = position;
        selectedPosition = position;
        // The page is set from a posted runnable, which runs after this method returns, so the
        // adapter is in place and the page-change listener added below sees the move.
        final Runnable r = new Runnable() {
            public void run() {
                viewPager.setCurrentItem(users_total);
            }
        };

        handler.post(r);
        pagerAdapter.notifyDataSetChanged();


        // One dot per entry counted by singletonClass; dots[0] is marked active at first and
        // onPageSelected moves the mark to the visible page.
        dotscount = singletonClass.totalCount();
        dots = new ImageView[dotscount];

        for (int i = 0; i < dotscount; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(dots[i], params);
        }

        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        // Button state for the opening page: once a passenger is in, present and no show are
        // greyed and off while out is red and live; before that, present and no show are live and
        // out is grey and off. onPageSelected applies the same rule to each new page.
        boolean isCheckedInFlag = getGetDriverViewTrip().get(position).getCheckInStatus();


        if (isCheckedInFlag) {
            textPresentButton.setBackgroundColor(greyColor);
            now_show_btn.setBackgroundColor(greyColor);
            textPresentButton.setClickable(false);
            now_show_btn.setClickable(false);
            textCheckOutButton.setBackgroundColor(redColor);
            textCheckOutButton.setClickable(true);

        } else {
            textPresentButton.setBackgroundColor(greenColor);
            textPresentButton.setClickable(true);
            now_show_btn.setBackgroundColor(getResources().getColor(R.color.noshow));
            now_show_btn.setClickable(true);
            textCheckOutButton.setBackgroundColor(greyColor);

            textCheckOutButton.setClickable(false);

        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // selectedPosition is what the pager buttons act on.
                selectedPosition = position;

                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                boolean isCheckedInFlag = getGetDriverViewTrip().get(position).getCheckInStatus();


                if (isCheckedInFlag) {
                    textPresentButton.setBackgroundColor(greyColor);
                    now_show_btn.setBackgroundColor(greyColor);
                    textPresentButton.setClickable(false);
                    now_show_btn.setClickable(false);
                    textCheckOutButton.setBackgroundColor(redColor);
                    textCheckOutButton.setClickable(true);

                } else {
                    textPresentButton.setBackgroundColor(greenColor);
                    textPresentButton.setClickable(true);
                    now_show_btn.setBackgroundColor(getResources().getColor(R.color.noshow));
                    now_show_btn.setClickable(true);
                    textCheckOutButton.setBackgroundColor(greyColor);

                    textCheckOutButton.setClickable(false);

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }


        textPresentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each action sets photolistClicked so that the fresh instance started after a
                // successful save reopens this pager, at the first passenger rather than this one.
                editor.putBoolean("photolistClicked", true).apply();
                passengerCheckedIn(selectedPosition);
            }
        });

        textCheckOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor.putBoolean("photolistClicked", true).apply();

                passengerCheckedOut(selectedPosition);


            }
        });

        now_show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                editor.putBoolean("photolistClicked", true).apply();
                passengerAbesent(selectedPosition);
            }
        });

        listText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing clears the flag so the pager stays shut after the next refresh.
                editor.putBoolean("photolistClicked", false).apply();
                finalDialog.dismiss();
            }
        });


    }

    /**
     * Marks the passenger at the given index as picked and saves that one row. A row whose absent
     * flag is null is left alone with no message, and a no-show row gets an alert. The time is the
     * current HH:mm:ss and, when known, the current position is stored as "lat,lng".
     */
    private void passengerCheckedIn(int selectedPassengerPos) {
        String currentTime = getCurrentTime();
        if (currentTime.equals("")) {

            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "In Time Empty !!", "INFORMATION");
        } else {

            if (getGetDriverViewTrip().get(selectedPassengerPos).getAbsentStatus() != null) {


                if (getGetDriverViewTrip().get(selectedPassengerPos).getAbsentStatus() == false) {

                    if (selectedPassengerInfo != null) {
                        getGetDriverViewTrip().get(selectedPassengerPos).setIN_TIME(currentTime);
                        getGetDriverViewTrip().get(selectedPassengerPos).setPASSENGER_STATUS("Picked");
                        if (currentLatLng != null) {
                            String str_lat_lng = String.valueOf(currentLatLng.latitude);

                            String str_lng = String.valueOf(currentLatLng.longitude);
                            str_lat_lng = str_lat_lng + "," + str_lng;

                            getGetDriverViewTrip().get(selectedPassengerPos).setIN_LAT_LONG(str_lat_lng);
                        }


                        // This put has no apply of its own; it is stored when a later apply on the
                        // same shared editor runs, such as the one in a pager button handler.
                        editor.putBoolean(CLICKED_TRIP_NUM + "_IS_INPROGRESS", true);
                        // Only the changed row is sent, wrapped in a one-item list.
                        DriverViewTrip dvo = getDriverViewTrip.get(selectedPassengerPos);

                        ArrayList<DriverViewTrip> drVewList = new ArrayList<DriverViewTrip>();
                        if (dvo != null) {
                            drVewList.clear();
                            drVewList.add(dvo);
                            onSaveAttendance(drVewList);
                        }
                    }

                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Passenger in No Show status !!", "INFORMATION");
                }
            }

        }


    }

    /**
     * Marks a checked-in passenger present (out) and saves the row. It requires the absent flag to
     * be false and the check-in flag true: a passenger not yet in gets the passnoin alert, a
     * no-show one its own alert, and a null absent flag does nothing.
     */
    private void passengerCheckedOut(int selectedPassengerPos) {

        if (getGetDriverViewTrip().get(selectedPassengerPos).getAbsentStatus() != null) {
            if (getGetDriverViewTrip().get(selectedPassengerPos).getAbsentStatus() == false) {

                if (getGetDriverViewTrip().get(selectedPassengerPos).getCheckInStatus()) {
                    String currentTime = getCurrentTime();
                    if (currentTime.equals("")) {

                        AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Out Time Empty !!", "INFORMATION");
                    } else {
                        if (selectedPassengerInfo != null) {

                            getGetDriverViewTrip().get(selectedPassengerPos).setOUT_TIME(currentTime);
                            getGetDriverViewTrip().get(selectedPassengerPos).setPASSENGER_STATUS("Present");
                            if (currentLatLng != null) {
                                String str_lat_lng = String.valueOf(currentLatLng.latitude);

                                String str_lng = String.valueOf(currentLatLng.longitude);
                                str_lat_lng = str_lat_lng + "," + str_lng;

                                getGetDriverViewTrip().get(selectedPassengerPos).setOUT_LAT_LONG(str_lat_lng);

                            }


                            editor.putBoolean(CLICKED_TRIP_NUM + "_IS_INPROGRESS", true);
                            DriverViewTrip dvo = getDriverViewTrip.get(selectedPassengerPos);

                            ArrayList<DriverViewTrip> drVewList = new ArrayList<DriverViewTrip>();
                            if (dvo != null) {
                                drVewList.clear();
                                drVewList.add(dvo);
                                onSaveAttendance(drVewList);
                            }
                        }

                    }

                } else {

                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), getString(R.string.passnoin), "Please enter valid credentials");
                }
            } else {
                AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Passenger in No Show status !!", "INFORMATION");
            }
        }
    }

    /**
     * Marks the passenger as no show, saves the row, then notifies the requestor. It refuses only
     * when the row is both in and out, so a row that is in but not out can still be marked no
     * show.
     */
    private void passengerAbesent(int selectedPassengerPos) {

        final boolean isCheckedInFlag = getGetDriverViewTrip().get(selectedPassengerPos).getCheckInStatus();
        final boolean isCheckedOutFlag = getGetDriverViewTrip().get(selectedPassengerPos).getCheckOutStatus();

        if (isCheckedInFlag && isCheckedOutFlag) {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Passenger's In/Out should be empty !!", "Please enter valid credentials");


        } else {

            if (selectedPassengerInfo != null) {
                getGetDriverViewTrip().get(selectedPassengerPos).setPASSENGER_STATUS("Absent");
                getGetDriverViewTrip().get(selectedPassengerPos).setNO_SHOW_TM(getCurrentTime());

                if (currentLatLng != null) {
                    String str_lat_lng = String.valueOf(currentLatLng.latitude);

                    String str_lng = String.valueOf(currentLatLng.longitude);
                    str_lat_lng = str_lat_lng + "," + str_lng;

                    getGetDriverViewTrip().get(selectedPassengerPos).setNO_SHOW_LAT_LONG(str_lat_lng);

                }


                DriverViewTrip dvo = getDriverViewTrip.get(selectedPassengerPos);

                ArrayList<DriverViewTrip> drVewList = new ArrayList<DriverViewTrip>();
                if (dvo != null) {
                    drVewList.clear();
                    drVewList.add(dvo);

                    onSaveAttendance(drVewList);


                }

                // The requestor id is checked for null, empty and "no value"; only a real id leads
                // to the notification, which sendPushNotificaiton checks again.
                String str_req_id = utill.processString(getGetDriverViewTrip().get(selectedPassengerPos).getREQUESTOR_ID());

                if (str_req_id == null || str_req_id.equalsIgnoreCase("")) {
                    Log.i("FCM ERROR", "REQUESTOR ID IS EMPTY");
                } else {
                    if (!str_req_id.equals("no value") && !str_req_id.equals("")) {

                        sendPushNotificaiton(str_req_id, utill.processString(getGetDriverViewTrip().get(selectedPassengerPos).getPASSENGER_NAME())
                                + " -NO SHOW- not get into the cab ");
                    }

                }


            }
        }

    }



    /**
     * This is submit event handler method
     */
    private void submitAttendance(String CLICKED_TRIP_NUM, ArrayList<LatLng> fenceLatLngArray2) {

        if (CheckInternetActivity.checkInternetActivity(context)) {

            // Fence flag sent with the completion: "Y" when the position is within fenceRadius of
            // END_LOCATION, "T" when it is farther but inside the fence polygon, "N" otherwise,
            // each with its sound. With no position or no end location findFenceStatus returns
            // "CL-NA" or "EL-NA", no sound plays and that string is sent as it is. Example: 1200 m
            // from the end with fenceRadius 1000 and inside the polygon gives "T".
            String showAlert = findFenceStatus(currentLatLng, END_LOCATION);
            if(showAlert.equals("Y") ){
                showAlert="Y";
                myPlayer = MediaPlayer.create(this, R.raw.correct_fence);
                myPlayer.setLooping(false);
                myPlayer.start();
            } else if (showAlert.equals("N")){
                // The containment test runs only on the "N" branch, which findFenceStatus returns
                // only when currentLatLng is set.
                if (fenceLatLngArray2.size() > 0) {
                    boolean blnStatus = PolyUtil.containsLocation(currentLatLng, fenceLatLngArray2, false);

                    if (blnStatus) {
                        showAlert="T";
                        myPlayer = MediaPlayer.create(this, R.raw.correct_fence);
                        myPlayer.setLooping(false);
                        myPlayer.start();

                    } else {
                        showAlert="N";
                        myPlayer = MediaPlayer.create(this, R.raw.buzzer);
                        myPlayer.setLooping(false);
                        myPlayer.start();


                    }
                }
                else {
                    showAlert="N";
                    myPlayer = MediaPlayer.create(this, R.raw.buzzer);
                    myPlayer.setLooping(false);
                    myPlayer.start();

                }
            }

            // Sends "SaveDriverTripMob" with the fence flag and, when known, the current position
            // and trip number.
            WorkflowParamsReqBO wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("SaveDriverTripMob");
            wfReqBO.setStrFenceFlag(showAlert);

            if (currentLatLng != null) {
                wfReqBO.setCurrentLatLng(String.valueOf(currentLatLng.latitude) + "," + String.valueOf(currentLatLng.longitude));
            }


            if (CLICKED_TRIP_NUM != null) {
                wfReqBO.setStrTripNo(CLICKED_TRIP_NUM);
            }

            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestString = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", wfReqBO);

            ServerConnectorAsyncTask openNcloseTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());


                        // Any sound still playing is stopped once the server answers.
                        if (myPlayer != null) {
                            if (myPlayer.isPlaying()) {
                                myPlayer.stop();

                            }
                        }

                        // The in-progress flag for this trip is cleared on success and set on
                        // failure; if the answer carries both messages, both are shown.
                        if (result.getStrSuccessMsg() != null) {
                            editor.putBoolean(CLICKED_TRIP_NUM + "_IS_INPROGRESS", false).apply();
                            AlertDialogMsgUtil.tripCompleteSucessAlertMsg(context, getString(R.string.success), result.getStrSuccessMsg(), "INFORMATION");
                        }
                        if (result.getStrFailureMsg() != null) {
                            editor.putBoolean(CLICKED_TRIP_NUM + "_IS_INPROGRESS", true).apply();
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), result.getStrFailureMsg(), "INFORMATION");
                        }
                    }
                }
            }, getString(R.string.please_wait));
            openNcloseTask.execute(new String[]{requestString, Constants_ct.altasnimLogin});

        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }


    }

    /**
     * Sends the given rows with "SavePassTripMob"; the parameter hides the field of the same name.
     * The boolean is returned as soon as the request is queued, before the answer arrives, so it
     * reflects only a missing connection or earlier failures.
     */
    private boolean onSaveAttendance(final ArrayList<DriverViewTrip> getDriverViewTrip) {


        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("SavePassTripMob");
            if (CLICKED_TRIP_NUM != null) {
                wfReqBO.setStrTripNo(CLICKED_TRIP_NUM);
            }
            wfReqBO.setPassengertripdtlsid_array(getDriverViewTrip);
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestString = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", wfReqBO);

            ServerConnectorAsyncTask openNcloseTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());



                        // On success the shared passenger list is emptied, the driver hears "Thank
                        // you" and a fresh instance reloads the trip with the saved state; on
                        // failure the driver hears "Please try again" and the local changes to the
                        // row stay in memory.
                        if (result.getStrSuccessMsg() != null) {
                            singletonClass.getPassengerInfoList().clear();
                            textToSpeech.speak("Thank you", TextToSpeech.QUEUE_FLUSH, null);
                            Toasty.success(context, getString(R.string.success), Toast.LENGTH_SHORT, true).show();
                            refreshActivity(CLICKED_TRIP_NUM);


                        }
                        if (result.getStrFailureMsg() != null) {
                            isFail = true;

                            textToSpeech.speak("Please try again", TextToSpeech.QUEUE_FLUSH, null);
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), result.getStrFailureMsg(), "INFORMATION");
                        }
                    }
                }
            }, getString(R.string.please_wait));
            openNcloseTask.execute(new String[]{requestString, Constants_ct.altasnimLogin});
        } else {
            isFail = true;
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
        return isFail;

    }


    /**
     * Does nothing, so a new intent delivered to this instance does not change the trip; the trip
     * number is read from the intent only in onCreate and in the menu refresh.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }



    /**
     * Turns the directions JSON into lists of points on a background thread and draws the route on
     * the UI thread. A parse error is printed and gives null, which draws nothing.
     */
    private class ParserTask extends
            AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(
                String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            // Each route is parsed into its own PolylineOptions, but the variable is replaced on
            // each pass, so only the last route's line is drawn, 7 px wide and black.
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();

            if (result != null) {
                // An empty list means no route came back; the toast tells the driver and nothing
                // is drawn.
                if (result.size() < 1) {
                    Toast.makeText(getBaseContext(), "No Routes found !",Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();

                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        // the first two entries hold distance and duration, points start at the third
                        if (j == 0) {
                            String distancee = point.get("distance");
                            continue;
                        }
                        if (j == 1) {
                            String durationn = point.get("duration");
                            continue;
                        }

                        // Entries from the third one onward hold "lat" and "lng" as text.
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng wayPointPositionS = new LatLng(lat, lng);
                        points.add(wayPointPositionS);

                    }

                    lineOptions.addAll(points);
                    lineOptions.width(7.0f);
                    lineOptions.color(Color.BLACK);

                }
                Log.i("UPTO -> ", "LINES");
                // This task can finish before the map is ready, because both are started from the
                // same trip-load result; getMapAsync draws the line once the map is there.
                final PolylineOptions route = lineOptions;
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        googleMap.addPolyline(route);
                    }
                });
            }
        }

    }

    /*
     * Fetches the directions JSON and hands it to ParserTask.
     */
    private class PlaceAutoCompleteAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {

            // Uses the googleApiURl field, which loadData set just before starting this task,
            // rather than the passed argument; the response text, possibly null, goes to
            // ParserTask.
            HttpHandler h = new HttpHandler();
            String strJsonData = h.makeServiceCall(googleApiURl);
            return strJsonData;
        }

        @Override
        protected void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);
            new ParserTask().execute(jsonString);

        }


    }

    /**
     * Full-screen completion dialog with trip number and passenger count. The complete button is
     * colored by the same fence rule submitAttendance uses, green when near the end point or
     * inside the fence and red otherwise; with no position or no end location it keeps its layout
     * color. Pressing it submits, and the title text closes the dialog.
     */
    private void tripCompleteView(final String CLICKED_TRIP_NUM, String totalPassengerCount, final ArrayList<LatLng> fenceLatLngArray2) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        final View popupView = layoutInflater.inflate(R.layout.complete_trip_view, null);
        builder.setView(popupView);

        final AlertDialog finalDialog = builder.create();
        WindowManager.LayoutParams winParams = finalDialog.getWindow().getAttributes();
        winParams.dimAmount = 0.0f;
        winParams.screenBrightness = 1.0f;
        finalDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        finalDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        finalDialog.show();
        finalDialog.getWindow().setDimAmount(0.0f);
        finalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.opbahite)));

        TextView listText1 = (TextView) popupView.findViewById(R.id.list_text_1);

        TextView trip_num_txt = (TextView) popupView.findViewById(R.id.trip_num_txt);
        TextView total_pass_txt = (TextView) popupView.findViewById(R.id.total_pass_txt);
        final Button compl_btn = (Button) popupView.findViewById(R.id.compl_btn);
        if (CLICKED_TRIP_NUM != null) {
            trip_num_txt.setText(CLICKED_TRIP_NUM);
        }
        if (totalPassengerCount != null) {
            total_pass_txt.setText(totalPassengerCount);
        }


                  String showAlert = findFenceStatus(currentLatLng, END_LOCATION);
            if(showAlert.equals("Y") ){
                compl_btn.setBackgroundColor(context.getResources().getColor(R.color.green_light));
            } else if (showAlert.equals("N")){
                if (fenceLatLngArray2.size() > 0) {
                    boolean blnStatus = PolyUtil.containsLocation(currentLatLng, fenceLatLngArray2, false);

                    if (blnStatus) {
                        compl_btn.setBackgroundColor(context.getResources().getColor(R.color.green_light));
                    } else {
                        compl_btn.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                }
                else {
                    compl_btn.setBackgroundColor(context.getResources().getColor(R.color.red));
                }
            }



        compl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitAttendance(CLICKED_TRIP_NUM, fenceLatLngArray2);


            }
        });


        listText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });
    }

    /**
     * Asks the server, with "updateDriverTripLoc", to move past the next stop, sending its name,
     * pick sequence and current position. strPickSeq must hold an integer, since Integer.parseInt
     * throws NumberFormatException on anything else; the caller only checks that it is not empty.
     */
    private void skipStopCall(final String CLICKED_TRIP_NUM, final String strNextLoc, String strPickSeq) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("updateDriverTripLoc");
            wfReqBO.setStrNextLocation(strNextLoc);
            wfReqBO.setStrPickSeq(Integer.parseInt(strPickSeq));

            if (CLICKED_TRIP_NUM != null) {
                wfReqBO.setStrTripNo(CLICKED_TRIP_NUM);
            }
            if (currentLatLng != null) {
                wfReqBO.setCurrentLatLng(String.valueOf(currentLatLng.latitude) + "," + String.valueOf(currentLatLng.longitude));
            }
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestString = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", wfReqBO);

            ServerConnectorAsyncTask openNcloseTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());

                        if (result.getHdrcache() != null) {
                            String msg_status = "";

                            Iterator<Header_CacheBo> addCus = result.getHdrcache().iterator();
                            while (addCus.hasNext()) {
                                Header_CacheBo cbo = addCus.next();
                                // Only the last header row's status counts: "1" reloads the trip
                                // in a fresh instance, and anything else shows an error.
                                msg_status = utill.processString(cbo.getStrStatusMsg());

                            }


                            if (msg_status.equals("1")) {
                                refreshActivity(CLICKED_TRIP_NUM);
                            } else {
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), "Error found!", "INFORMATION");


                            }

                        }
                    }
                }
            }, getString(R.string.please_wait));
            openNcloseTask.execute(new String[]{requestString, Constants_ct.altasnimLogin});
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }

    }

    /**
     * Full-screen passenger list for the next stop. It assigns the button fields that
     * onPassengerSelected colors, builds the adapter, and fills the bulk-entry and audit grids
     * when there is data for them; the in, out and no-show buttons act on selectedPassengerPos
     * only after a row has been tapped.
     */
    public void attendanceView(final String SKIP_STOP_BTN) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.attendance_info_screen, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_NoTitleBar);
        builder.setView(popupView);

        final AlertDialog finalDialog = builder.create();

        WindowManager.LayoutParams winParams = finalDialog.getWindow().getAttributes();
        winParams.dimAmount = 0.0f;
        winParams.screenBrightness = 1.0f;
        finalDialog.getWindow().setGravity(Gravity.CENTER);

        finalDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        finalDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_up_down;
        finalDialog.show();

        // These fields are overwritten each time the dialog opens, so row taps color the buttons
        // of the latest dialog.
        textCheckInButton = (TextView) finalDialog.findViewById(R.id.text_check_in);
        textCheckOutButton = (TextView) finalDialog.findViewById(R.id.text_check_out);
        now_show_btn = (TextView) finalDialog.findViewById(R.id.now_show_btn);
        skip_btn = (Button) finalDialog.findViewById(R.id.skip_btn);
        recyclerView = (RecyclerView) finalDialog.findViewById(R.id.recycler_view);
        group_list = (GridView) finalDialog.findViewById(R.id.group_list);
        auit_list = (GridView) finalDialog.findViewById(R.id.auit_list);


        final TextView listText1 = (TextView) popupView.findViewById(R.id.list_text_1);
        final TextView next_loc_txt = (TextView) popupView.findViewById(R.id.next_loc_txt);
        final TextView commentss_txt = (TextView) popupView.findViewById(R.id.commentss_txt);
        final TextView cmnts_lble = (TextView) popupView.findViewById(R.id.cmnts_lble);
        final TextView action_txt = (TextView) popupView.findViewById(R.id.action_txt);
        final TextView action_lble = (TextView) popupView.findViewById(R.id.action_lble);
        final TextView audit_txt = (TextView) popupView.findViewById(R.id.audit_txt);
        final TextView grop_txt = (TextView) popupView.findViewById(R.id.grop_txt);
        final TableRow values_tbrow = (TableRow) popupView.findViewById(R.id.values_tbrow);
        final TableRow lable_tbrow = (TableRow) popupView.findViewById(R.id.lable_tbrow);
        search_pass_edt = (EditText) popupView.findViewById(R.id.search_pass_edt);


        next_loc_txt.setText(strNextLocation);

        // The comment and action rows are hidden together when both texts are empty; otherwise
        // each label and value shows only when its own text is set.
        if (COMMENTS.isEmpty() && ACTION.isEmpty()) {
            values_tbrow.setVisibility(View.GONE);
            lable_tbrow.setVisibility(View.GONE);
        } else {
            values_tbrow.setVisibility(View.VISIBLE);
            lable_tbrow.setVisibility(View.VISIBLE);

            if (COMMENTS.isEmpty()) {
                commentss_txt.setVisibility(View.GONE);
                cmnts_lble.setVisibility(View.GONE);
            } else {
                commentss_txt.setVisibility(View.VISIBLE);
                cmnts_lble.setVisibility(View.VISIBLE);
                commentss_txt.setText(COMMENTS);
            }
            if (ACTION.isEmpty()) {
                action_txt.setVisibility(View.GONE);
                action_lble.setVisibility(View.GONE);
            } else {
                action_txt.setVisibility(View.VISIBLE);
                action_lble.setVisibility(View.VISIBLE);
                action_txt.setText(ACTION);
            }
        }



        // Typing filters the adapter that setAdapater builds further down; the listener only fires
        // once the user types, by which time the adapter exists.
        search_pass_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        listText1.setText("Plan No. " + CLICKED_TRIP_NUM);


        setAdapater();


        // With bulk entries the group grid is shown and the soft keyboard is kept visible; without
        // them the passenger list takes the full height.
        if (driverViewBulkTripArrayList.size() > 0) {
            grop_txt.setVisibility(View.VISIBLE);
            group_list.setVisibility(View.VISIBLE);
            // Clearing these two window flags lets edit fields inside the dialog receive keyboard
            // input.
            finalDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            finalDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            CustomAdapter_bulkentry bulkentry = new CustomAdapter_bulkentry(context, driverViewBulkTripArrayList, CLICKED_TRIP_NUM);

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
            // Each grid item starts its animation 0.2 of the animation's duration after the
            // previous column and row.
            GridLayoutAnimationController animationController = new GridLayoutAnimationController(
                    animation, .2f, .2f); // delay here

            group_list.setLayoutAnimation(animationController);
            group_list.setAdapter(bulkentry);
        } else {
            grop_txt.setVisibility(View.GONE);
            group_list.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);

        }


        // Audit grid with the collected audit stops and the asset id, shown only when at least one
        // was collected.
        if (pickSeqLocationArrayList.size() > 0) {
            audit_txt.setText("Audit location");
            audit_txt.setVisibility(View.VISIBLE);
            auit_list.setVisibility(View.VISIBLE);
            audit_txt.setTextColor(context.getResources().getColor(R.color.organe));


            Log.i("AUDIT_LOC", pickSeqLocationArrayList.toString());


            CustomAdapter_AuditEntry auits = new CustomAdapter_AuditEntry(context, pickSeqLocationArrayList, CLICKED_TRIP_NUM, IVMS_ASSET_ID);

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
            GridLayoutAnimationController animationController = new GridLayoutAnimationController(
                    animation, .2f, .2f); // delay here

            auit_list.setLayoutAnimation(animationController);
            auit_list.setAdapter(auits);
        } else {
            audit_txt.setVisibility(View.GONE);
            auit_list.setVisibility(View.GONE);
        }

        if (SKIP_STOP_BTN.equalsIgnoreCase("T")) {
            skip_btn.setVisibility(View.VISIBLE);
        } else {
            skip_btn.setVisibility(View.GONE);
        }


        textCheckInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // listClicked keeps selectedPassengerPos from being used before any row was
                // tapped.
                if (listClicked == true) {
                    passengerCheckedIn(selectedPassengerPos);
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Please select a passenger.", "INFORMATION");

                }

            }
        });

        textCheckOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (listClicked == true) {
                    passengerCheckedOut(selectedPassengerPos);
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Please select a passenger.", "INFORMATION");

                }


            }
        });

        now_show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (listClicked == true) {
                    passengerAbesent(selectedPassengerPos);
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Please select a passenger.", "INFORMATION");

                }

            }
        });
        skip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Skipping needs a pick sequence, a trip number and a next location; otherwise a
                // warning toast is shown.
                if (!strPickSeq.equals("") && CLICKED_TRIP_NUM != null && !strNextLocation.equals("")) {
                    skipStopCall(CLICKED_TRIP_NUM, strNextLocation, strPickSeq);

                } else {

                    Toasty.warning(context, "Error found!", Toast.LENGTH_LONG, true).show();
                }

            }
        });
        listText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing resets the row selection and the reopen flag.
                listClicked = false;
                editor.putBoolean("isPassengerListOpen", false).apply();
                finalDialog.dismiss();
            }
        });


    }




    /**
     * Draws a circle of fenceRadius meters around a stop. Pickup and drop get their own stroke and
     * fill colors, and any other status string keeps the default colors.
     */
    private void drawCircle(GoogleMap mMap, LatLng pointC, String pointstatus) {

        CircleOptions co = new CircleOptions();
        // Specifying the center of the circle
        co.center(pointC);
        // Radius of the circle
        co.radius(fenceRadius);
        co.strokeWidth(1);
        // Border and fill color of the circle

        if (pointstatus.equals(PICKUP)) {
            co.strokeColor(0xFF00FF00);
            co.fillColor(0x3099CC33);

        } else if (pointstatus.equals(DROP)) {
            co.strokeColor(0xFFFF0000);
            co.fillColor(0x30FF0000);

        }

        // Adding the circle to the GoogleMap
        mMap.addCircle(co);
    }


    /**
     * Read from preferences in onCreate, with default 500.00.
     */
    double vicinityRadius = 0.0;

    /**
     * Compares the straight-line distance from the current position to the target with
     * fenceRadius: "Y" when strictly less, "N" otherwise, "EL-NA" when the target is null and
     * "CL-NA" when the position is null. With fenceRadius 1000, a distance of 999.5 m gives "Y"
     * and exactly 1000 m gives "N".
     */
    private String findFenceStatus(LatLng originLocation, LatLng pickupLocation) {
        String status = "";
        if (originLocation != null) {

            if (pickupLocation != null) {

                if (distanceBetween(originLocation, pickupLocation) < fenceRadius) {

                    status = "Y";

                } else {

                    status = "N";

                }

            } else {
                status = "EL-NA";

            }


        } else {
            status = "CL-NA";
        }

        return status;
    }


    /**
     * Distance in meters between two points.
     */
    private float distanceBetween(LatLng mCurrentLocation, LatLng dropOffLatlng) {

        // The provider string only labels the Location objects; distanceTo works from the
        // coordinates alone.
        Location loc1 = new Location("gps");
        Location loc2 = new Location("gps");

        loc1.setLatitude(mCurrentLocation.latitude);
        loc1.setLongitude(mCurrentLocation.longitude);
        loc2.setLatitude(dropOffLatlng.latitude);
        loc2.setLongitude(dropOffLatlng.longitude);

        return loc1.distanceTo(loc2); // in m
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the voice timer is cancelled here, since onPause has already cancelled autoUpdate;
        // speech is stopped and the engine released, and the passenger list shared with the
        // adapters is emptied.
        locationVoiceUpate.cancel();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        singletonClass.getPassengerInfoList().clear();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.trip_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Reloads with the trip number from this instance's intent rather than the field.
                if (getIntent().getStringExtra("CLICKED_TRIP_NUM").toString() != null) {
                    String CLICKED_TRIP_NUM1 = getIntent().getStringExtra("CLICKED_TRIP_NUM").toString();
                    refreshActivity(CLICKED_TRIP_NUM1);
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts a new MainActivity for the trip with a custom transition; this method does not finish
     * the current instance.
     */
    public void refreshActivity(String strTripNo) {

        Intent intent = new Intent(context, MainActivity.class);
        String msg = strTripNo;
        intent.putExtra("CLICKED_TRIP_NUM", msg);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
        context.startActivity(intent, bndlanimation);

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Needs fine or coarse permission; with neither, no updates are requested.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startLocationUpdates();

        // The last known location is not copied into currentLatLng, which only onLocationChanged
        // sets. When it is null the updates are requested a second time and the driver is warned.
        mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLocation == null) {
            startLocationUpdates();
        }
        if (mLocation == null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toasty.warning(context, "Location not Detected!", Toast.LENGTH_SHORT, true).show();
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "Connection Suspended");
        // Reconnects at once; onConnected then requests updates again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failure is only logged; without updates currentLatLng stays null, so arrival and
        // navigation refuse and the saves carry no position.
        Log.i(TAG, "Connection failed. Error: " + connectionResult.getErrorCode());
    }


    @Override
    public void onLocationChanged(Location location) {

        // Each update refreshes currentLatLng and its text copy. The first one after creation
        // animates the camera at the saved zoom, or 14 when that is under 10; later ones move it
        // without animation at MAP_ZOOM as it stands.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        currentLatLng = latLng;
        if (currentLatLng != null) {
            currentLatlngforBulk = String.valueOf(currentLatLng.latitude) + "," + String.valueOf(currentLatLng.longitude);
        }

        if (firstRender) {
            if (MAP_ZOOM < 10) {
                animateMap(currentLatLng, 14);
            } else {
                animateMap(currentLatLng, MAP_ZOOM);
            }
            firstRender = false;
        } else {
            moveMap(currentLatLng, MAP_ZOOM);
        }


    }


    /**
     * True until the first location update has placed the camera.
     */
    boolean firstRender = true;

    protected void startLocationUpdates() {

        // High accuracy, an update only after at least 20 m of movement, normally once a minute
        // and never more often than every ten seconds.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setSmallestDisplacement(20)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client can still be null here when permission had not been granted in onCreate; the
        // Dexter callback then builds and connects it.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    com.google.android.gms.common.api.PendingResult<LocationSettingsResult> result;


    /**
     * Shows the settings prompt when no provider is on, then checks again for the return value.
     */
    private boolean checkLocation() {
        if (!isLocationEnabled())
            showAlert();
        return isLocationEnabled();
    }

    /**
     * The positive button opens the system location settings; Cancel only closes the dialog.
     */
    private void showAlert() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setTitle("Enable Location")
                .setMessage("Your Locations Settings is set to 'Off'.\nPlease Enable Location to " +
                        "use this app")
                .setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
        dialog.show();
    }

    /**
     * Location counts as enabled when either the GPS or the network provider is on.
     */
    private boolean isLocationEnabled() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }


    /**
     * Requests fine location through Dexter and returns isPermission as it stands when check()
     * returns; the listener may set it afterwards. On grant it builds and connects the location
     * client if none exists, a permanent denial sets the flag false, and a rationale request
     * simply continues.
     */
    private boolean requestSinglePermission() {


        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        isPermission = true;
                        if (mGoogleApiClient == null) {
                            mGoogleApiClient = new GoogleApiClient.Builder(MainActivity.this)
                                    .addConnectionCallbacks(MainActivity.this)
                                    .addOnConnectionFailedListener(MainActivity.this)
                                    .addApi(LocationServices.API).build();
                            mGoogleApiClient.connect();
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            isPermission = false;
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
        return isPermission;
    }


    /**
     * Builds the directions request from a base URL in preferences (with a default), the key,
     * origin and destination as "lat,lng" and the pipe-joined WAY_POINTS, left empty when there
     * are none. Origin (25.1, 55.2) becomes "origin=25.1,55.2". The result is also stored in
     * googleApiURl, which PlaceAutoCompleteAsync reads.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;


        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&sensor=false" + "&waypoints=" + WAY_POINTS;

        // Building the url to the web service
        googleApiURl = sharedpreferences.getString("GOOGLE_API_URL", "https://maps.googleapis.com") + "/maps/api/directions/" + "json" + "?key=" + Googlekey + "&" + parameters;
        Log.i("DIRECTION API", parameters);
        return googleApiURl;
    }

    /**
     * Both camera helpers do nothing until the map is ready; animateMap glides to the point and
     * moveMap jumps there.
     */
    private void animateMap(LatLng latlng, int zoom_level) {

        if (mMap != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    latlng, zoom_level));
        }
    }

    private void moveMap(LatLng latlng, int zoom_level) {

        if (mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latlng, zoom_level));
        }
    }


    /**
     * Alert for a push message that cannot be dismissed by back or outside taps; its only button
     * reloads the trip in a fresh instance.
     */
    private void displayAlert(String TITLE, String message, final String CLICKED_TRIP_NUM) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.tl)
                .setTitle(TITLE)
                .setMessage(message)
                .setCancelable(false)


                .setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                refreshActivity(CLICKED_TRIP_NUM);


                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Reports arrival at the next stop with "DriverArrivalPlan", sending its name, its position
     * and the current position. The position parameter hides the field, and the caller only calls
     * this when it is set. Success shows the server message and reloads the trip; failure shows an
     * alert.
     */
    private void onClickArrivedButton(final String strTripNo, final String pickupPoint, final LatLng currentLatLng, final String strPickupLatLong) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("DriverArrivalPlan");
            wfReqBO.setStrPickupPoint(pickupPoint);
            wfReqBO.setStrPickupLatLong(strPickupLatLong);
            wfReqBO.setStrTripNo(strTripNo);
            wfReqBO.setCurrentLatLng(String.valueOf(currentLatLng.latitude) + "," + String.valueOf(currentLatLng.longitude));
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestString = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", wfReqBO);

            ServerConnectorAsyncTask openNcloseTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());

                        if (result.getStrSuccessMsg() != null) {

                            Toasty.success(context, result.getStrSuccessMsg(), Toast.LENGTH_LONG, true).show();

                            refreshActivity(strTripNo);

                        }
                        if (result.getStrFailureMsg() != null) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), result.getStrFailureMsg(), "Please enter valid credentials");
                        }
                    }
                }
            }, getString(R.string.sending_noti));
            openNcloseTask.execute(new String[]{requestString, Constants_ct.altasnimLogin});
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }

    }


}
