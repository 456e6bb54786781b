/*
 * Runs the unloading screen for one trip. It asks the server for the trip's unload locations, then
 * for the chosen location's materials, capacity choices and header status, times the unloading,
 * collects a drawn signature and posts the completed unload. Control starts in onCreate, which
 * calls loadSelectedLoadingData. Filling the location spinner triggers its listener, which calls
 * coreLoadingService for the chosen location. That response fills the static material lists, the
 * capacity spinner, the timer, weighbridge and status fields, and decides whether Start, Save and
 * Sign stay usable; the Save handler then reads those same spinners, maps and static lists to
 * build the completion request.
 */
package djm.cuetrans.altasnimtrans.view.Unloading;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetia.bpms.encoder.Base64;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.ComboArray;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.UnitloadingMTLid;
import djm.cuetrans.altasnimtrans.model.UnloadingMTLid;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageAsyncTask;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageModel;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageUploadUtility;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.SignatureView;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.adapter.UnLoadOperationGridAdapter;
import djm.cuetrans.altasnimtrans.utill.adapter.UnitUnloadSaveAdapter;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionDetails;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingHome;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UnLoadingOperations extends AppCompatActivity {
    /**
     * Unit rows from the most recent location response. The field is static, so it outlives this
     * activity; the Save request and the loaded-units dialog both read it through the getter.
     */
    static ArrayList<UnitloadingMTLid> unitloadingMTLidArrayLists;
    private GridView material_grid;
    /**
     * Both spinners show display values only; the ids sent to the server are looked up afterwards
     * in locHashMap and unLoadcapatiyHashMap.
     */
    private Spinner location_spn, uncapatiy_spn;
    private Button start_btn, save_button, sign_button;
    /**
     * Runs the elapsed-time display. doTimerTask replaces this with a new Timer on every start
     * because a cancelled java.util.Timer cannot schedule again, and stopTask cancels whichever
     * Timer is current.
     */
    Timer t = new Timer();
    private TextView title_txt, timer, load_status, close_check;
    String selectedTrip = null;
    UnLoadOperationGridAdapter customAdapter;
    /**
     * Kept as a field so the header loop in coreLoadingService can find the saved capacity's
     * position in the list that was just built.
     */
    ArrayAdapter capacityAdapter = null;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private Context context;
    /**
     * Material rows for the selected location, replaced through setUnloadingMTLidArrayList on each
     * location response and sent whole in the Save request.
     */
    static ArrayList<UnloadingMTLid> unloadingMTLidArrayList = null;
    /**
     * Location display names in server order, used as the spinner's items.
     */
    ArrayList<String> locArrayListValue = null;
    /**
     * Maps each location display name to its id; if two entries share a name, the id put last
     * wins.
     */
    HashMap<String, String> locHashMap = null;
    /**
     * Seconds counted since Start was pressed. It is changed only inside Runnables posted to
     * handler, so only the main thread touches it.
     */
    private int nCounter = 0;
    /**
     * Set by Start so repeated taps do nothing; coreLoadingService clears it when a location is
     * not yet unloaded.
     */
    private boolean isTimerClicked = false;
    /**
     * Created in onCreate and cancelled when Start is pressed, on back and on pause.
     */
    private Timer autoUpdate;
    ArrayList<String> unLoadcapatiyArrayListValue = null;
    /**
     * Maps each capacity-after-unload display value to the id the Save request sends.
     */
    HashMap<String, String> unLoadcapatiyHashMap = null;
    EditText we_bri_edt;
    /**
     * Capacity value read from the header, used to preselect the capacity spinner.
     */
    String getStrCapacityAfter = null;
    /**
     * Public and static, so other classes can write the uploaded image reference here; onCreate
     * clears it and the Save request sends it.
     */
    public static String uploadedImageRef = "";
    SignatureView sign;
    private ImageView signImg;
    private Bitmap bm;
    /**
     * Stored signature value from the last header; an empty value makes the Sign button open the
     * drawing pad instead of downloading.
     */
    String getSignature = "";
    /**
     * Static index passed on as pos to downloadSignature and showSignature.
     */
    public static int position;
    /**
     * Created while the activity is constructed on the main thread, so Runnables posted to it from
     * the Timer thread may update views.
     */
    final Handler handler = new Handler();
    Bitmap bitmap = null;
    /**
     * Inspection number from the header; when set, a failure message on location load opens
     * InspectionDetails instead of an alert.
     */
    private String NAVIGATE_INSP_NM = null;

    /**
     * Returns null until a location response has carried unit rows; loadedUnitDetails checks for
     * that.
     */
    public static ArrayList<UnitloadingMTLid> getUnitloadingMTLidArrayList() {
        return unitloadingMTLidArrayLists;
    }

    public static ArrayList<UnloadingMTLid> getUnloadingMTLidArrayList() {
        return unloadingMTLidArrayList;
    }

    /**
     * Called from coreLoadingService before the grid adapter is built, so the grid and the Save
     * request work on the same list object.
     */
    public static void setUnloadingMTLidArrayList(ArrayList<UnloadingMTLid> unloadingMTLidArrayList) {
        UnLoadingOperations.unloadingMTLidArrayList = unloadingMTLidArrayList;
    }

    /**
     * Builds the screen and wires every listener. The only network call started here is
     * loadSelectedLoadingData; it must come first because it builds locHashMap, which the location
     * and Save handlers need to turn names into ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_loading_operations);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        // A signature uploaded for an earlier trip is not this trip's.
        uploadedImageRef = "";

        // Private preferences holding the logged-in user id and token; every request reads them,
        // with AuthenticationConstants values as fallbacks.
        sharedpreferences = this.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        autoUpdate = new Timer();

        location_spn = findViewById(R.id.location_spn);
        uncapatiy_spn = findViewById(R.id.uncapatiy_spn);
        material_grid = findViewById(R.id.material_grid);
        start_btn = findViewById(R.id.start_btn);
        timer = findViewById(R.id.totaltime_txt);
        save_button = findViewById(R.id.save_button);
        sign_button = findViewById(R.id.sign_button);
        we_bri_edt = findViewById(R.id.we_bri_edt);
        title_txt = findViewById(R.id.title_txt);
        close_check = findViewById(R.id.close_check);
        load_status = findViewById(R.id.load_status);
        FloatingActionButton fab = findViewById(R.id.fab);

        // The floating button only opens the loaded-units dialog; it sends nothing.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadedUnitDetails();
            }
        });

        // The caller passes the trip number as the "CLICKED_Trip_NUM" extra; it titles the screen,
        // starts the first load and is reused by every later request.
        if (getIntent().getStringExtra("CLICKED_Trip_NUM").toString() != null) {
            selectedTrip = getIntent().getStringExtra("CLICKED_Trip_NUM").toString();
            title_txt.setText(getString(R.string.unloadingno) + selectedTrip);
            loadSelectedLoadingData(selectedTrip);
        }

        // The digital-style font is applied only to the elapsed-time text.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
        timer.setTypeface(font);

        // SPINNER LISTENER
        location_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Runs when the adapter is first set and again on every user choice. The display
                // name is mapped back to its id, which coreLoadingService sends as the location;
                // for example, an entry with value "Yard B" and id "7" gives key "7".
                String locationName = adapterView.getItemAtPosition(i).toString();
                // The map is null until loadSelectedLoadingData has built it, so no location
                // request can go out before then.
                if (locHashMap != null) {
                    String key = locHashMap.get(locationName);
                    Log.i("SELECTE LOC ID", key);
                    coreLoadingService(selectedTrip, key);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // BUTTON ANIMATIONS
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
        // Use bounce interpolator with amplitude 0.2 and frequency 20
        utill.MyBounceInterpolator interpolator = new utill.MyBounceInterpolator(0.2, 20);
        // Amplitude 0.2 and frequency 20 give a small, quick bounce on the Start button.
        myAnim.setInterpolator(interpolator);
        start_btn.startAnimation(myAnim);

        // START BUTTON
        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start needs a chosen location and runs once; after that only coreLoadingService
                // can re-arm it by clearing isTimerClicked.
                if (!(location_spn.getSelectedItem() == null)) {
                    if (!isTimerClicked) {
                        autoUpdate.cancel();
                        start_btn.setText(getString(R.string.started));
                        start_btn.setBackgroundColor(getResources().getColor(R.color.smoke));
                        // Each start counts again from zero.
                        doTimerTask();  // START TIMER
                        isTimerClicked = true;
                    }
                }
            }
        });

        // SAVE BUTTON
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids default to an empty string, which is sent as-is when a map is missing.
                String key = "";
                String uncKey = "";
                // get input values to register!
                if ((!(location_spn.getSelectedItem() == null))) {
                    // Saving needs a chosen location; without one the else branch at the end shows
                    // "Location is empty !" and nothing is sent.
                    String locationName = null;
                    if ((!(location_spn.getSelectedItem().toString() == null)) || (!(location_spn.getSelectedItem().toString().equals("")))) {
                        locationName = location_spn.getSelectedItem().toString();
                    }
                    if (locHashMap != null) {
                        // Turns the shown location name back into the id the server expects.
                        key = locHashMap.get(locationName);
                    }

                    // Capacity is optional here: with no capacity selected, uncKey stays empty in
                    // the request.
                    if (!(uncapatiy_spn.getSelectedItem() == null)) {
                        String uncapacity = null;
                        if ((!(uncapatiy_spn.getSelectedItem().toString() == null)) || (!(uncapatiy_spn.getSelectedItem().toString().equals("")))) {
                            uncapacity = uncapatiy_spn.getSelectedItem().toString();
                        }
                        if (unLoadcapatiyHashMap != null) {
                            uncKey = unLoadcapatiyHashMap.get(uncapacity).toString();
                        }
                    }

                    // No request is queued while offline; the user only sees the alert and must
                    // press Save again.
                    if (CheckInternetActivity.checkInternetActivity(context)) {

                        WorkflowParamsReqBO reqBO = new WorkflowParamsReqBO();
                        // SET METHOD NAME
                        reqBO.setMethodName("mobileunloadingcompleted");
                        // SET JOURNEY NUMBER
                        reqBO.setStrJourneyNo(selectedTrip);
                        reqBO.setStrLocation(key);

                        // Both static lists go out exactly as the last location response left
                        // them, including any changes made through the grid adapter on the same
                        // objects.
                        reqBO.setUnloadingMTLid_array(getUnloadingMTLidArrayList()); // SET UNLOADING MATERIAL LIST
                        reqBO.setUnitloadingMTLid_array(getUnitloadingMTLidArrayList());

                        // The elapsed text is sent as shown, in HH:MM:SS form; if Start was never
                        // pressed this is the header's start value or "00:00:00".
                        reqBO.setStrDiff(timer.getText().toString());
                        reqBO.setStrWeighBridgeUnload(we_bri_edt.getText().toString());
                        reqBO.setStrCapacityAfterUnload(uncKey);

                        // The reference of a signature or photo uploaded since this screen opened.
                        reqBO.setStrAttachPhoto(uploadedImageRef);
                        // User id and token come from preferences, falling back to
                        // AuthenticationConstants when a key is absent.
                        reqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
                        reqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

                        // GENERATING REQUEST BODY WITH REQUIRED PARAMETERS
                        String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CoreUnloadService", reqBO);

                        // SUBMITTING REQUEST
                        ServerConnectorAsyncTask connectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                            @Override
                            public void onGotResult(JsonResponse result) {
                                // A null result shows nothing, and the timer keeps running.
                                if (result != null) {
                                    // ON SUCCESS STOP THE TIMER AND SHOW THE MESSAGE
                                    if (result.getStrSuccessMsg() != null) {
                                        // On success the timer stops but isTimerClicked stays
                                        // true, so Start stays inactive until a location response
                                        // resets it.
                                        stopTask();
                                        AlertDialogMsgUtil.loadingSucessAlertMsg(UnLoadingOperations.this.context, getString(R.string.success), result.getStrSuccessMsg(), "INFORMATION");
                                    }
                                    // Success and failure are checked separately, so a response
                                    // that carries both shows both dialogs.
                                    if (result.getStrFailureMsg() != null) {
                                        AlertDialogMsgUtil.showSimpleAlertMsg(UnLoadingOperations.this.context, getString(R.string.fail),
                                                result.getStrFailureMsg(), "Please enter valid credentials");
                                    }
                                }
                            }
                        },
                                getString(R.string.please_wait));
                        // The request body and the same endpoint constant are used for every
                        // server call in this class.
                        connectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);
                        // ELSE SHOW THE ALERT MSG
                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert),
                                "No Internet Connection !", "INFORMATION");
                    }
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail),
                            "Location is empty !", "Please enter valid credentials");
                }
            }
        });

        // SIGNATURE BUTTON LISTENER
        sign_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signing needs a chosen location, as Save does.
                if (!(location_spn.getSelectedItem() == null)) {
                    final FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    // With a stored signature the user first sees it downloaded; with none the
                    // drawing pad opens directly.
                    if (getSignature != null) {
                        if (!getSignature.equals("")) {
                            ArrayList<String> signImages = new ArrayList<>();
                            // Only the part before the first underscore is sent as the image
                            // reference; for example, "abc_2" gives "abc", and a value without an
                            // underscore is used whole.
                            String sign = getSignature.split("_")[0];
                            Log.d("Image", sign);
                            signImages.add(sign);
                            downloadSignature(signImages, fragmentManager, position);
                        } else {
                            signatureAction();
                        }
                    } else {
                        signatureAction();
                    }
                }
            }
        });

        // A dim amount of zero and full screen brightness keep this window fully lit while it is
        // shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.0f;
        params.screenBrightness = 1.0f;
        getWindow().setAttributes(params);
    }

    /**
     * Starts counting from zero on a new Timer. Java Timers run tasks on their own thread, so each
     * tick only posts a Runnable to handler, and the view update happens on the main thread.
     */
    public void doTimerTask() {
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        nCounter++;
                        // Worked example: nCounter 3725 gives hours 3725/3600 = 1, minutes
                        // (3725/60)%60 = 62%60 = 2 and seconds 3725%60 = 5, shown as "01:02:05".
                        long minutes = (nCounter / 60) % 60;
                        long seconds = nCounter % 60;
                        long hours = nCounter / 3600;
                        // Hours are taken modulo 24, so 90000 seconds (25 hours) is shown as
                        // "01:00:00".
                        String timeString = String.format("%02d:%02d:%02d", hours % 24, minutes, seconds);
                        timer.setText(timeString);
                    }
                });
            }
        };
        // The counter is reset before scheduling; with a delay of zero the first tick runs at once
        // and shows "00:00:01".
        nCounter = 0;
        t = new Timer();
        // Fires every 1000 ms after an initial delay of zero.
        t.schedule(doAsynchronousTask, 0, 1000);
    }


    /**
     * Timer.cancel may be called more than once without harm; after it, only doTimerTask can start
     * counting again, because it creates a new Timer.
     */
    public void stopTask() {
        Log.d("TIMER", "timer canceled");
        t.cancel();
    }


    /**
     * Sends "initUnloading" for the trip and fills the location spinner and the close-check flag
     * from the reply. Its spinner setup is what triggers the first coreLoadingService call through
     * the location listener.
     */
    private void loadSelectedLoadingData(String selectedTrip) {

        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO reqBO = new WorkflowParamsReqBO();
            //SET METHOD NAME
            reqBO.setMethodName("initUnloading");
            //SET JOURNEY NUMBER
            reqBO.setStrJourneyNo(selectedTrip);

            reqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            reqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            // GENERATING REQUEST BODY WITH REQUIRED PARAMETERS
            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CoreUnloadService", reqBO);

            // SUBMITTING REQUEST
            ServerConnectorAsyncTask connectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    // A null result leaves the screen empty and shows nothing.
                    if (result != null) {
                        Log.i("RESULT->", result.toString());
                        String failureMsg = "";
                        String chkDrivrPdo = "";
                        ArrayList<IdValue_ComboArray> location = null;
                        // A non-empty failure message is shown, but the reply is still read for
                        // locations below.
                        if (result.getStrFailureMsg() != null) {
                            failureMsg = utill.processString(result.getStrFailureMsg());
                            if (!(failureMsg.equals(""))) {
                                AlertDialogMsgUtil.loadingSucessAlertMsg(context, getString(R.string.fail),
                                        result.getStrFailureMsg(), "Please enter valid credentials");
                            }
                        }
                        // GET COMBO LIST FROM SERVERINFO
                        ArrayList<ComboArray> combo_array = result.getCombo_array();
                        // If several combo entries carry a location list, the last one is used.
                        if (result.getCombo_array() != null) {
                            for (ComboArray comboArray : combo_array) {
                                if (comboArray.getStrLocation() != null) {
                                    location = comboArray.getStrLocation();
                                }
                            }
                        }
                        // Without a location list, the spinner, maps and close-check view are all
                        // left unchanged.
                        if (location != null) {
                            locArrayListValue = new ArrayList<String>();
                            // Fresh list and map on each reply, so no names from an earlier reply
                            // remain.
                            locHashMap = new HashMap<String, String>();
                            for (IdValue_ComboArray comboArray : location) {
                                String id = comboArray.getId();
                                String value = comboArray.getValue();
                                locArrayListValue.add(value);
                                locHashMap.put(value, id);
                            }
                            // SETTING SPINNER VALUES
                            // COMBO LOADING TO LOCATION
                            ArrayAdapter<String> topicAdapter = new ArrayAdapter<String>(UnLoadingOperations.this.context,
                                    R.layout.custom_spinner_item, locArrayListValue);
                            topicAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
                            location_spn.setAdapter(topicAdapter);
                            // Selecting the first item lets the location listener load that
                            // location straight away.
                            if (topicAdapter.getCount() != 0) {
                                location_spn.setSelection(0); // 1st Element will be selected by default
                            }

                            // TO GET CHECK PDO
                            ArrayList<Header_CacheBo> hdrcache = result.getHdrcache();
                            // If several headers carry the PDO flag, the last one decides.
                            if (hdrcache != null) {
                                for (Header_CacheBo cache : hdrcache) {
                                    if (cache.getChkDriverPDO() != null) {
                                        chkDrivrPdo = utill.processString(cache.getChkDriverPDO());
                                        Log.i("CHECK PDO", chkDrivrPdo);
                                    }
                                }
                            }
                            // SHOW OR HIDE THE CLOSE CHECK BASED ON THE PDO FLAG
                            if (chkDrivrPdo.equals("false")) {
                                // Only the exact strings "false" and "true" change visibility; any
                                // other value leaves close_check as the layout set it.
                                close_check.setVisibility(View.INVISIBLE);
                            } else if (chkDrivrPdo.equals("true")) {
                                close_check.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }, getString(R.string.please_wait));
            connectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);
            // ELSE SHOW THE ALERT MSG
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert),
                    "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Sends "onchgunloadlocation" for the trip and location id. It refreshes the material grid,
     * the static unit list, the capacity spinner and the header fields, and locks or unlocks the
     * action buttons by status.
     */
    private void coreLoadingService(String selectedTrip, String key) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            // Clearing first means the previous location's time and weighbridge value are not
            // shown while the reply is pending, and they stay cleared if the reply has no headers.
            timer.setText("00:00:00");
            we_bri_edt.setText("");

            WorkflowParamsReqBO reqBO = new WorkflowParamsReqBO();
            // SET METHOD NAME
            reqBO.setMethodName("onchgunloadlocation");
            // SET JOURNEY NUMBER
            reqBO.setStrJourneyNo(selectedTrip);

            reqBO.setStrLocation(key);

            reqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            reqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            // GENERATING REQUEST BODY WITH REQUIRED PARAMETERS
            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CoreUnloadService", reqBO);

            // SUBMITTING REQUEST
            ServerConnectorAsyncTask connectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT->", result.toString());
                        // GET GRID LIST FROM SERVERINFO
                        if (result.getGrid_array() != null) {
                            // Capacity, grid and header handling all depend on a grid array being
                            // present; without one only the failure message below is handled.
                            ArrayList<Grid_Array> grid_array = result.getGrid_array();
                            // GET COMBO UNLOADING CAPACITY
                            if (result.getCombo_array() != null) {
                                for (ComboArray comboArray : result.getCombo_array()) {
                                    // Each combo entry with a capacity list rebuilds the map, list
                                    // and adapter, so the last such entry wins.
                                    if (comboArray.getStrCapacityAfterUnload() != null) {
                                        ArrayList<IdValue_ComboArray> capacityAfterUnload = comboArray.getStrCapacityAfterUnload();
                                        unLoadcapatiyArrayListValue = new ArrayList<String>();
                                        unLoadcapatiyHashMap = new HashMap<String, String>();

                                        for (IdValue_ComboArray unLoadComboAfter_array : capacityAfterUnload) {
                                            String id = unLoadComboAfter_array.getId();
                                            String value = unLoadComboAfter_array.getValue();
                                            unLoadcapatiyArrayListValue.add(value);
                                            unLoadcapatiyHashMap.put(value, id);
                                        }

                                        // SETTING SPINNER VALUES
                                        capacityAdapter = new ArrayAdapter<String>(UnLoadingOperations.this.context,
                                                R.layout.custom_spinner_item, unLoadcapatiyArrayListValue);
                                        capacityAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
                                        // The adapter is set here without a selection; the header
                                        // loop may select the saved capacity afterwards.
                                        uncapatiy_spn.setAdapter(capacityAdapter);
                                    }
                                }
                            }
                            // GET GRID LIST
                            for (Grid_Array grid_array1 : grid_array) {
                                // Each grid entry with material rows replaces the static list and
                                // the grid adapter, so the last such entry is what is shown and
                                // saved.
                                if (grid_array1.getUnloadingMTLid() != null) {
                                    setUnloadingMTLidArrayList(grid_array1.getUnloadingMTLid());
                                    // SET ADPTER TO GRID
                                    customAdapter = new UnLoadOperationGridAdapter(UnLoadingOperations.this.context, getUnloadingMTLidArrayList());
                                    // BEAT ANIMATIONS
                                    Animation anim = AnimationUtils.loadAnimation(UnLoadingOperations.this.context, R.anim.grid_item_anim);
                                    // Item and row delays of 0.2 stagger the item animation across
                                    // the grid.
                                    GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, 0.2f, 0.2f);
                                    material_grid.setLayoutAnimation(controller);
                                    material_grid.setAdapter(customAdapter);
                                }
                                if (grid_array1.getUnitloadingMTLid() != null) {
                                    // Kept static for the loaded-units dialog and the Save
                                    // request.
                                    unitloadingMTLidArrayLists = grid_array1.getUnitloadingMTLid(); // STORE IN STATIC
                                }
                            }
                            // Declared outside the header loop, so a header that lacks a field
                            // shows the previous header's value, or an empty string for the first
                            // header.
                            String loadingStart = "";
                            String strWeighBridge = "";
                            String status = "";
                            if (result.getHdrcache() != null) {
                                for (Header_CacheBo header : result.getHdrcache()) {
                                    if (header.getStrLoadingStart() != null) {
                                        loadingStart = utill.processString(header.getStrLoadingStart());
                                        // The header's start value replaces the "00:00:00" set
                                        // before the request.
                                        timer.setText(loadingStart);
                                    } else {
                                        timer.setText(loadingStart);
                                    }
                                    if (header.getStrWeighBridgeUnload() != null) {
                                        strWeighBridge = utill.processString(header.getStrWeighBridgeUnload());
                                        we_bri_edt.setText(strWeighBridge);
                                    } else {
                                        we_bri_edt.setText(strWeighBridge);
                                    }
                                    if (header.getStrStatus() != null) {
                                        status = utill.processString(header.getStrStatus());
                                        load_status.setText(status);
                                    } else {
                                        load_status.setText(status);
                                    }
                                    // GET ATTACHED INSPECTION NUMBER
                                    if (header.getStrInspectionNo() != null) {
                                        // The field is not cleared by this method, so a number
                                        // from an earlier location reply still applies to the
                                        // failure check below.
                                        NAVIGATE_INSP_NM = utill.processString(header.getStrInspectionNo());
                                    }
                                    // Status "Unloaded", in any letter case, locks the screen: the
                                    // timer stops, Start is hidden and Sign and Save are greyed
                                    // and made unclickable.
                                    if (status.equalsIgnoreCase("Unloaded")) {
                                        stopTask();
                                        start_btn.setVisibility(View.INVISIBLE);
                                        start_btn.setClickable(false);
                                        sign_button.setClickable(false);
                                        save_button.setClickable(false);
                                        save_button.setBackgroundColor(getResources().getColor(R.color.grey));
                                        sign_button.setBackgroundColor(getResources().getColor(R.color.grey));
                                    } else {
                                        start_btn.setVisibility(View.VISIBLE);
                                        start_btn.setClickable(true);
                                        sign_button.setClickable(true);
                                        save_button.setClickable(true);
                                        // Any running count stops and isTimerClicked is cleared,
                                        // so after a location change Start can be pressed again
                                        // and counts from zero.
                                        stopTask();
                                        isTimerClicked = false;
                                        start_btn.setText(getString(R.string.start));
                                        start_btn.setBackgroundColor(getResources().getColor(R.color.green_dash));
                                        save_button.setBackgroundColor(getResources().getColor(R.color.darkgry));
                                        sign_button.setBackgroundColor(getResources().getColor(R.color.blue_dash));
                                    }
                                    // When the header names a saved capacity, it is preselected:
                                    // getPosition returns its index in the current list, so with
                                    // ["Empty","Half"] and "Half" the selection becomes 1.
                                    if (utill.nullChecker(header.getStrCapacityAfterUnload())) {
                                        getStrCapacityAfter = header.getStrCapacityAfterUnload();
                                        if (getStrCapacityAfter == null && getStrCapacityAfter.equals("")) {
                                            uncapatiy_spn.setAdapter(null);
                                        } else {
                                            int localPosition = capacityAdapter.getPosition(getStrCapacityAfter);
                                            // The adapter is attached again before selecting, so
                                            // the selection applies to the list just built.
                                            uncapatiy_spn.setAdapter(capacityAdapter);
                                            uncapatiy_spn.setSelection(localPosition);
                                        }
                                    }
                                    // Overwritten by each header, so the last header's signature
                                    // value is what the Sign button uses.
                                    getSignature = utill.processString(header.getStrSign());
                                }
                            }
                        }
                        if (result.getStrFailureMsg() != null) {
                            String failureMsg = utill.processString(result.getStrFailureMsg());
                            if (!(failureMsg.equals(""))) {
                                // With an inspection number known, the failure is shown as a
                                // warning toast and the inspection screen opens for that number
                                // instead of an alert.
                                if (NAVIGATE_INSP_NM != null) { // NAVIGATE TO INSPECTION DETAILS
                                    Toasty.warning(UnLoadingOperations.this.context, failureMsg, Toast.LENGTH_LONG, true).show();
                                    Intent intent = new Intent(UnLoadingOperations.this.context, InspectionDetails.class);
                                    intent.putExtra("CLICKED_INSP_NUM", NAVIGATE_INSP_NM);
                                    Bundle bndlanimation =
                                            ActivityOptions.makeCustomAnimation(UnLoadingOperations.this.context, R.anim.animation, R.anim.animation2).toBundle();
                                    // The two animation resources are passed as the enter and exit
                                    // transitions for the inspection screen.
                                    UnLoadingOperations.this.context.startActivity(intent, bndlanimation);
                                } else {
                                    AlertDialogMsgUtil.showSimpleAlertMsg(UnLoadingOperations.this.context, getString(R.string.alert),
                                            failureMsg, "Please enter valid credentials");
                                }
                            }
                        }
                    }
                }
            }, getString(R.string.please_wait));
            connectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);

            // ELSE SHOW THE ALERT MSG
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert),
                    "No Internet Connection !", "INFORMATION");
        }
    }


    // ________________Handle Logout menu List_________________ //

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    //_____________action_________________//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here; every other item goes to the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the static unit rows in a full-screen dialog through UnitUnloadSaveAdapter. Both of
     * its buttons only close it, so the rows reach the server only through the main Save request.
     */
    private void loadedUnitDetails() {
        LayoutInflater factory = getLayoutInflater();
        // inflate the layout shown in the alert dialog
        View layout = factory.inflate(R.layout.loaded_unit_marking, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(layout);

        // Create out AlterDialog
        final AlertDialog dialog = alert.create();
        // Set before show so the dialog opens at full width and height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // Cleared after show so that input fields in the inflated layout can get focus and raise
        // the soft keyboard, which the next line keeps visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView list_text_1, sav_btn;
        GridView unit_unload_grid;

        list_text_1 = layout.findViewById(R.id.list_text_1);
        sav_btn = layout.findViewById(R.id.sav_btn);
        unit_unload_grid = layout.findViewById(R.id.unit_unload_grid);

        // This local shadows the static field of the same name and reads it through the getter.
        ArrayList<UnitloadingMTLid> unitloadingMTLidArrayLists = getUnitloadingMTLidArrayList();

        // With no unit rows yet, the grid stays empty and only a log line is written.
        if (unitloadingMTLidArrayLists != null) {
            // SET ADPTER TO GRID
            UnitUnloadSaveAdapter customAdapter = new UnitUnloadSaveAdapter(context, unitloadingMTLidArrayLists);
            // BEAT ANIMATIONS
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
            GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, 0.2f, 0.2f);
            unit_unload_grid.setLayoutAnimation(controller);
            unit_unload_grid.setAdapter(customAdapter);
        } else {
            Log.i("EMPY", "EMPY GRID");
        }

        // The text view works as a close control and sends nothing.
        list_text_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Dismisses only; no request is made from this dialog.
        sav_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Back opens LoadingHome in place of the default back action, after cancelling autoUpdate.
     */
    @Override
    public void onBackPressed() {
        autoUpdate.cancel();
        startActivity(new Intent(context, LoadingHome.class));
    }

    /**
     * Opens the drawing pad. OK compresses the drawing to JPEG, Base64-encodes it and hands it to
     * ImageUploadUtility; Clear wipes the pad, and Cancel closes it.
     */
    public void signatureAction() {
        LayoutInflater li = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = li.inflate(R.layout.alert_signature, null);
        sign = dialogView.findViewById(R.id.sig_cus_Signature_Pane);
        Button ok_btn = dialogView.findViewById(R.id.sign_ok), clear_btn = dialogView.findViewById(R.id.sign_clear)
                , cancel_btn = dialogView.findViewById(R.id.sign_cancel);
        TextView sign_title = dialogView.findViewById(R.id.sign_title);

        AlertDialog.Builder alert1Builder = new AlertDialog.Builder(context);
        alert1Builder.setView(dialogView);
        // show returns the dialog the buttons close; tapping outside does not dismiss it.
        final AlertDialog dialog1 = alert1Builder.show();
        dialog1.setCanceledOnTouchOutside(false);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // With no bitmap from the pad, nothing is uploaded and the dialog just closes.
                if (sign.getSignatureBitmap() != null) {
                    bitmap = sign.getSignatureBitmap();
                    // isSignatured tells a drawn pad from a blank one; a blank pad gets the
                    // "Signature is empty!" alert instead of an upload.
                    if ((sign.isSignatured())) {
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // Quality 100 gives the largest JPEG, compressed into memory only.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            byte[] bitmapdata = bos.toByteArray();
                            String encodedImage = Base64.encodeBytes(bitmapdata);
                            // Every signature is uploaded under the same file name, "mobSign.JPG".
                            ImageUploadUtility.uploadSignature(encodedImage, "mobSign.JPG", context);
                            dialog1.dismiss();
                        } catch (Exception e) {
                            Log.e("log_tag", e.toString());
                        }
                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "Signature is empty!",
                                "INFORMATION");
                    }
                }
                // The dialog closes at the end of every OK tap, whether or not an upload ran.
                dialog1.dismiss();
            }
        });

        clear_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                sign.clearCanvas();
                // Drops the last captured bitmap along with the drawing.
                bitmap = null;
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Requests the given image references from the server and passes the returned Base64 values on
     * to showSignature. pos is carried through unchanged.
     */
    public void downloadSignature(ArrayList<String> signImages, FragmentManager fragmentManager, int pos) {
        // The request asks for an "imageDownload" of the given references; the third argument is
        // null here.
        String request = RequestBodyGenerator.makeImageRequest("imageDownload", signImages, null);
        Log.d("ImageReq", request);
        // Final so the anonymous listener can add to it; it collects every Base64 value returned.
        final ArrayList<String> finalSignature = new ArrayList<String>();
        // DOWNLOAD IMAGE FROM SERVER
        ImageAsyncTask.OnGotResultListener onGotResultListener = new ImageAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(ImageModel imageModel) {
                // A reply without a reference map shows no dialog.
                if (imageModel.getDownloaded_mobile_image_reference_ids() != null) {
                    Iterator<Map.Entry<String, String>> itr = imageModel.getDownloaded_mobile_image_reference_ids().entrySet().iterator();
                    while (itr.hasNext()) {
                        Map.Entry<String, String> entry = itr.next();
                        byte[] imageAsBytes = new byte[0];
                        try {
                            // The raw Base64 value is kept before decoding, so it is collected
                            // even if decoding throws.
                            finalSignature.add(entry.getValue().toString());
                            imageAsBytes = Base64.decode(entry.getValue().toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("Check", " " + entry.getKey());
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode reads only the image size; calculateInSampleSize then
                        // picks a reduction for a 300 by 300 target before the full decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        // Calculate inSampleSize
                        options.inSampleSize = ImageUploadUtility.calculateInSampleSize(options, 300, 300);
                        // Decode bitmap with inSampleSize set
                        options.inJustDecodeBounds = false;
                        BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        // Each entry is removed from the model's map once handled.
                        itr.remove();
                    }

                    // The dialog opens only when at least one value was collected and the first
                    // one is not null.
                    if ((finalSignature != null) && (!finalSignature.isEmpty()) && (finalSignature.get(0) != null)) {
                        Log.i("SIGN-->", finalSignature.toString());
                        showSignature(finalSignature.toString(), pos);
                    }
                }
            }
        };
        // The wait message is shown while the image request runs.
        ImageAsyncTask imageAsyncTask = new ImageAsyncTask(context, onGotResultListener, getString(R.string.please_wait));
        imageAsyncTask.execute(request);
    }

    /**
     * Shows a stored signature in a dialog. OK there opens the drawing pad to record a new
     * signature, and Cancel closes it.
     */
    public void showSignature(String signature, int pos) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = li.inflate(R.layout.show_signature, null);
        signImg = dialogView.findViewById(R.id.show_sign);

        // Get the reference of Buttons
        Button ok_btn = dialogView.findViewById(R.id.sign_ok), cancel_btn = dialogView.findViewById(R.id.sign_cancel);
        TextView sign_title = dialogView.findViewById(R.id.sign_title);

        // A null or empty value leaves the image view blank, but the dialog still opens.
        if ((!(signature == null)) && (!signature.equals(""))) {
            // DECODE BASE64 STRING TO BYTEARRAY
            byte[] decodedBytes = android.util.Base64.decode(signature, 0);

            // CONVERTING BYTEARRAY INTO BITMAP
            bm = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            // decodeByteArray returns null when the bytes are not an image, and the view is then
            // left empty.
            if (!(bm == null)) {
                signImg.setImageBitmap(bm);
            }
        }
        AlertDialog.Builder alert1Builder = new AlertDialog.Builder(context);

        alert1Builder.setView(dialogView);
        final AlertDialog dialog1 = alert1Builder.show();
        dialog1.setCanceledOnTouchOutside(false);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The drawing pad opens before this dialog is dismissed, so the user goes straight
                // to signing again.
                signatureAction();
                dialog1.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        // Only autoUpdate is cancelled on pause; the elapsed-time Timer keeps counting in the
        // background.
        super.onPause();
        autoUpdate.cancel();
    }
}
