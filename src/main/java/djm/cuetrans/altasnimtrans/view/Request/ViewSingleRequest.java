/*
 * Shows one trip's details and tracks its vehicle on a map. loadData asks CorePlanningService for
 * the trip, fills the text views, and drops pickup and drop markers once the map is ready. It then
 * passes the trip's asset id to getVechileCurrentLocation, which fetches the vehicle's live
 * position from a second service. If that position and the pickup point are known,
 * PlaceAutoCompleteAsync fetches a Google Directions route from vehicle to pickup, and ParserTask
 * draws it and fills in distance and time. All these steps share state through the activity's
 * fields, and the refresh row reruns the whole chain with the same trip and request numbers.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.JsonArray;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.HttpHandler;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.SingleTripDetails;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSingleRequest extends AppCompatActivity {

    private Context context;
    /**
     * Looked up once in onCreate; loadData's result callback and getDurationDistance write into
     * these views later.
     */
    private TextView driver_code_txt, vech_type_txt, vech_no_txt, exp_tme_txt, pick_txt, drop_txt,
            dist_txt, vech_reg_txt, trip_num_txt, title_txt, mail_txt;
    /**
     * Supplies the user id, session token, Google key and directions base URL used when building
     * requests.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Set from the last grid entry that carried trip details, and never reset, so a refresh whose
     * response lacks details redisplays the previous trip's values.
     */
    ArrayList<SingleTripDetails> singleTripDetails = null;
    String driverName = null;
    String sel_vehicle = null;
    String vehicle_no = null;
    String start_time = null;
    /**
     * Stays null until the first trip response arrives; the call button does nothing while it is
     * null or empty.
     */
    String DRIVER_CONTACT_NO = null;
    String pickup_point = "";
    String drop_point = "";
    String sourceLatLng = "";
    String dropLatLng = "";
    String ASSET_ID = "";
    String VEHICLE_REG_NO = "";
    String TRIP_NO = "";
    /**
     * Written by getDirectionsUrl and read by PlaceAutoCompleteAsync on its background thread,
     * which ignores the URL passed to execute.
     */
    String googleApiURl = null;
    /**
     * Taken from the launching intent and reused by the refresh row so each reload asks for the
     * same trip.
     */
    String CLICKED_TRIP_NUM = null;
    String CLICKED_REQ_NUM = null;
    String Googlekey = null;
    private Marker mSourceMarkerName, mDestinationMarkerName;
    /**
     * Parsed only when the matching coordinate string is non-empty, and not cleared between loads,
     * so a stale point can survive a refresh.
     */
    LatLng pickUpLatlng = null;
    LatLng dropLatlng = null;
    LatLng carCurrentPostion = null;
    /**
     * Links two independent async arrivals, the vehicle position and the ready map; whichever
     * comes second adds the car marker.
     */
    MarkerOptions carMarker = null;
    SupportMapFragment mapFragment;
    /**
     * Null until the first onMapReady; getVechileCurrentLocation checks it before adding the car
     * marker.
     */
    GoogleMap mGoogleMap;
    CardView map_cardview;
    TableRow call_driver_tr;
    CheckBox retain_checkbox, dest_checkbox;
    TableRow refesh_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_single_request);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String driver_phno=DRIVER_CONTACT_NO;
                // Goes on only for a non-null, non-empty number.
                if (driver_phno != null && (driver_phno.equals("")==false ||driver_phno.isEmpty()==false)){
                    Intent iPhoneCall = new Intent(Intent.ACTION_CALL);
                    iPhoneCall.setData(Uri.parse("tel:" + driver_phno));
                    // ACTION_CALL needs CALL_PHONE granted at runtime; without this check
                    // startActivity would throw a SecurityException.
                    if (ActivityCompat.checkSelfPermission(ViewSingleRequest.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, "No permission", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startActivity(iPhoneCall);
                }
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Falls back to the key constant when none has been stored.
        Googlekey = sharedpreferences.getString("GOOGLE_KEY", Constants_ct.GOOGLE_KEY_DEF);
        driver_code_txt = (TextView) findViewById(R.id.driver_code_txt);
        vech_type_txt = (TextView) findViewById(R.id.vech_type_txt);
        vech_no_txt = (TextView) findViewById(R.id.vech_no_txt);
        exp_tme_txt = (TextView) findViewById(R.id.exp_tme_txt);
        pick_txt = (TextView) findViewById(R.id.pick_txt);
        drop_txt = (TextView) findViewById(R.id.drop_txt);
        dist_txt = (TextView) findViewById(R.id.dist_txt);
        vech_reg_txt = (TextView) findViewById(R.id.vech_reg_txt);
        trip_num_txt = (TextView) findViewById(R.id.trip_num_txt);
        refesh_txt = (TableRow) findViewById(R.id.refesh_txt);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The asset font is applied only to the registration number view.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
        vech_reg_txt.setTypeface(font);

        // Only the request number extra is checked for presence; both extras are then read and
        // handed to loadData.
        if (getIntent().getStringExtra("CLICKED_REQ_NUM") != null) {
            CLICKED_TRIP_NUM = getIntent().getStringExtra("CLICKED_TRIP_NUM").toString();
            CLICKED_REQ_NUM = getIntent().getStringExtra("CLICKED_REQ_NUM").toString();
            loadData(CLICKED_TRIP_NUM, CLICKED_REQ_NUM);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error",
                    "Error found please try again",
                    "Please enter valid credentials");
        }

        // Refresh reloads the trip, which also restarts the vehicle lookup and route drawing.
        refesh_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(CLICKED_TRIP_NUM, CLICKED_REQ_NUM);
            }
        });


    }

    //server connector async
    public void loadData(String TripNo, String ReqNo) {
        // Offline, no request is sent and only an alert is shown.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            // Cleared so the map callback of this load does not re-add a car marker from an
            // earlier load before the new position arrives.
            carMarker = null;
            final WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initTripView");
            workflowParamsReqBO.setStrTripNo(TripNo);
            workflowParamsReqBO.setStrReqNo(ReqNo);
            // User id and token come from preferences, defaulting to the values held in
            // AuthenticationConstants.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken((sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken())));
            String inputData = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            new ServerConnectorAsyncTask(ViewSingleRequest.this, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());
                        Log.i("RESULT Grid-->", result.toString());
                        if (result.getGrid_array() != null) {
                            ArrayList<Grid_Array> gridArray = result.getGrid_array();
                            if (gridArray != null) {
                                // When several grid entries carry trip details, the last one wins.
                                for (Grid_Array grid : gridArray) {
                                    if (grid.getSingleTripDetails() != null) {
                                        singleTripDetails = grid.getSingleTripDetails();
                                    }
                                }
                                if (singleTripDetails != null) {
                                    // Each entry overwrites the same fields, so only the last trip
                                    // entry's values are shown; ASSET_ID and TRIP_NO are trimmed,
                                    // so a whitespace-only asset id counts as empty below.
                                    for (SingleTripDetails obj : singleTripDetails) {
                                        driverName = utill.processString(obj.getDRIVER_NAME());
                                        sel_vehicle = utill.processString(obj.getSel_vehicle());
                                        vehicle_no = utill.processString(obj.getVehicle_no());
                                        start_time = utill.processString(obj.getStart_time());
                                        DRIVER_CONTACT_NO = utill.processString(obj.getDRIVER_CONTACT_NO());
                                        pickup_point = utill.processString(obj.getPickup_point());
                                        drop_point = utill.processString(obj.getDrop_point());
                                        sourceLatLng = utill.processString(obj.getPick_up_lat_long());
                                        dropLatLng = utill.processString(obj.getDrop_lat_long());
                                        ASSET_ID = utill.processString(obj.getASSET_ID()).trim();
                                        VEHICLE_REG_NO = utill.processString(obj.getVEHICLE_REG_NO());
                                        TRIP_NO = utill.processString(obj.getTRIP_NO()).trim();
                                    }

                                    // The vehicle lookup starts before the views are filled; its
                                    // result arrives later on its own callback.
                                    if (ASSET_ID.equals("") == false) {
                                        getVechileCurrentLocation(ASSET_ID);
                                    } else {
                                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error",
                                                "Current vehicle position not available !!",
                                                "Please enter valid credentials");
                                    }
                                    driver_code_txt.setText(driverName);
                                    vech_type_txt.setText(sel_vehicle);
                                    vech_no_txt.setText(vehicle_no);
                                    trip_num_txt.setText("TRIP NO: " + TRIP_NO);
                                    vech_reg_txt.setText(VEHICLE_REG_NO);
                                    pick_txt.setText(pickup_point);
                                    drop_txt.setText(drop_point);
                                    // Expects "lat,lng", e.g. "10.5,20.25" splits into "10.5" and
                                    // "20.25" giving LatLng(10.5, 20.25).
                                    if (!sourceLatLng.equals("") && sourceLatLng.length() > 0) {
                                        String[] latLong = sourceLatLng.split(",");
                                        double latitude = Double.parseDouble(latLong[0]);
                                        double longitude = Double.parseDouble(latLong[1]);
                                        pickUpLatlng = new LatLng(latitude, longitude);
                                    }
                                    if (!dropLatLng.equals("") && dropLatLng.length() > 0) {
                                        String[] latLong = dropLatLng.split(",");
                                        double latitude = Double.parseDouble(latLong[0]);
                                        double longitude = Double.parseDouble(latLong[1]);
                                        dropLatlng = new LatLng(latitude, longitude);
                                    }
                                    // The map is only requested when a pickup point was parsed; a
                                    // trip with only a drop point gets no markers.
                                    if (pickUpLatlng != null) {
                                        final String finalPickup_point = pickup_point;
                                        final String finalDrop_point = drop_point;
                                        mapFragment.getMapAsync(new OnMapReadyCallback() {
                                            @Override
                                            public void onMapReady(GoogleMap googleMap) {
                                                if (googleMap != null) {
                                                    mGoogleMap = googleMap;
                                                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                                    // Clearing first removes markers and the route
                                                    // polyline left from a previous load before they are
                                                    // redrawn.
                                                    mGoogleMap.clear();
                                                    if (pickUpLatlng != null) {
                                                        mSourceMarkerName = mGoogleMap.addMarker(new MarkerOptions().position(pickUpLatlng).title(finalPickup_point)
                                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                                                    }
                                                    if (dropLatlng != null) {
                                                        mDestinationMarkerName = mGoogleMap.addMarker(new MarkerOptions().position(dropLatlng).title(finalDrop_point)
                                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                                                    }
                                                    // the vehicle's position may have come before the map was ready
                                                    if (carMarker != null) {
                                                        mGoogleMap.addMarker(carMarker);
                                                    }
                                                    // Centers on the pickup point, not on the vehicle.
                                                    updateCamera(mGoogleMap, pickUpLatlng);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT).execute(new String[]{inputData, Constants_ct.altasnimLogin});
            Log.i(getClass().getName(), inputData);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Enables the my-location layer only when either location permission is granted, since that
     * layer needs one. It then jumps to the point and animates to a zoomed, rotated and tilted
     * view of it.
     */
    private void updateCamera(GoogleMap googleMap, LatLng currentlatLng) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentlatLng));
        // Zoom 12 with bearing 90 and tilt 40 gives a rotated, angled city-scale view around the
        // target.
        CameraPosition pos = new CameraPosition.Builder().target(currentlatLng).zoom(12).bearing(90).tilt(40).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
    }

    //..................LOGOUT PART.............................................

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
        // Logout goes through LogoutMsg's confirmation; every other item falls through to the
        // default handling.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the vehicle tracking service for one asset's position, adds a car marker for it, and
     * then starts the directions request from that position to the pickup point.
     */
    public void getVechileCurrentLocation(String ASSET_ID) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            ArrayList<String> arrQt = new ArrayList<>();
            // The request takes a list of asset ids; here it holds just the trip's asset.
            arrQt.add(ASSET_ID);
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setTenantid("90");
            workflowParamsReqBO.setAssetid(arrQt);
            final String inputData = RequestBodyGenerator.makeIVMSrRequest(workflowParamsReqBO);
            new ServerConnectorAsyncTask(ViewSingleRequest.this, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("IVMS RESPONSE", result.toString());
                        // Only a non-error response is parsed; an error response shows an alert.
                        if (result.isError() == false) {
                            if (result.getPayload().toString() != null) {
                                Log.i("IVMS getPayload", result.getPayload().toString());
                                // The Gson array is turned into a string and re-parsed with
                                // org.json so the loop below can use JSONObject accessors.
                                JsonArray jsonArray = result.getPayload().getAsJsonArray("assets");
                                Log.i("IVMS jsonArray", jsonArray.toString());
                                String jsStr = jsonArray.toString();
                                try {
                                    JSONArray jSONArray = new JSONArray(jsStr);
                                    String heading = null;
                                    String latitude = null;
                                    String longitude = null;
                                    String address = null;
                                    // With several assets the last one's values are kept; a
                                    // missing key throws JSONException, caught below, leaving
                                    // carCurrentPostion as it was.
                                    for (int i = 0; i < jSONArray.length(); i++) {
                                        JSONObject c = jSONArray.getJSONObject(i);
                                        heading = c.getString("HEADING");
                                        latitude = c.getString("LATITUDE");
                                        longitude = c.getString("LONGITUDE");
                                        address = c.getString("Address");
                                    }
                                    // Both stay null only when the assets array is empty.
                                    if (latitude != null && longitude != null) {
                                        carCurrentPostion = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

                                        // Added now if the map is ready; otherwise the map callback adds it.
                                        carMarker = new MarkerOptions().position(carCurrentPostion).title(address).icon(BitmapDescriptorFactory.fromResource(R.drawable.atm_car));
                                        // If the map is not ready yet, the onMapReady callback in
                                        // loadData adds carMarker instead.
                                        if (mGoogleMap != null) {
                                            mGoogleMap.addMarker(carMarker);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error",
                                    "Current vehicle position not available !!",
                                    "Please enter valid credentials");
                        }
                        // Runs after both success and error responses, and carCurrentPostion is a
                        // field, so it can hold a position from an earlier call.
                        if (carCurrentPostion != null && pickUpLatlng != null) {
                            googleApiURl = getDirectionsUrl(carCurrentPostion, pickUpLatlng);
                            Log.i("GOOGLE API URL", googleApiURl);
                            // Starts the fetch, parse and draw chain: PlaceAutoCompleteAsync then
                            // ParserTask then getDurationDistance.
                            new PlaceAutoCompleteAsync().execute(googleApiURl);
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT).execute(new String[]{inputData, Constants_ct.ivmsLogin});
            Log.i(getClass().getName(), inputData);
            Log.i("IVMS REQUEST--> ", inputData);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Builds the Directions request and also stores it in googleApiURl. E.g. origin (1.5, 2.5) and
     * dest (3.0, 4.0) with key K give base +
     * "/maps/api/directions/json?key=K&origin=1.5,2.5&destination=3.0,4.0&sensor=false".
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
            String str_origin = "origin=" + origin.latitude + ","
                    + origin.longitude;
            String str_dest = "destination=" + dest.latitude + ","
                    + dest.longitude;
            String sensor = "sensor=false";
            String key = Googlekey;
            String parameters = str_origin + "&" + str_dest + "&" + sensor;
            // The base URL comes from preferences, defaulting to the public Maps API host.
            googleApiURl = sharedpreferences.getString("GOOGLE_API_URL", "https://maps.googleapis.com") + "/maps/api/directions/json?key=" + key + "&" + parameters;
            return googleApiURl;
    }

    /**
     * Parses a Directions JSON body off the UI thread into routes, each a list of point maps, then
     * draws a polyline on the UI thread.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                routes = parser.parse(jObject);
                // Called on the background thread, which is why getDurationDistance posts its view
                // updates with runOnUiThread.
                getDurationDistance(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when the body is not valid JSON or parsing fails, which leads to the No Points
            // toast.
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions polyLineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            // A null or empty route list draws nothing.
            if (result == null || result.size() < 1) {
                Toast.makeText(getBaseContext(), "No Points", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each route gets fresh points and options, so the polyline added after the loop holds
            // only the last route's points.
            for (int i = 0; i < result.size(); i++) {
                points = new ArrayList<LatLng>();
                polyLineOptions = new PolylineOptions();
                List<HashMap<String, String>> path = result.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    // Entries 0 and 1 of each path hold distance and duration and are skipped;
                    // from index 2 on, each entry must carry lat and lng strings.
                    if (j == 0) {    // Get distance from the list
                        String distance = (String) point.get("distance");
                        continue;
                    } else if (j == 1) { // Get duration from the list
                        String duration = (String) point.get("duration");
                        continue;
                    }
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }
                polyLineOptions.addAll(points);
                polyLineOptions.width(6);
                polyLineOptions.color(Color.BLACK);
            }
            // Added to the map captured in onMapReady, on top of the pickup, drop and car markers.
            mGoogleMap.addPolyline(polyLineOptions);
        }
    }

    /**
     * Fetches the Directions response on a background thread and hands the raw body to ParserTask.
     */
    private class PlaceAutoCompleteAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... uri) {
            HttpHandler sh = new HttpHandler();
            // Uses the googleApiURl field, not the uri argument, so the URL is whatever
            // getDirectionsUrl stored last.
            String jsonStr = sh.makeServiceCall(googleApiURl);
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The body goes straight to ParserTask; a body that does not parse ends in the No
            // Points toast.
            new ParserTask().execute(result);
        }
    }

    /**
     * Sums distance in metres and duration in seconds over every leg of every route, then shows
     * them as kilometres and hours plus minutes.
     */
    public void getDurationDistance(JSONObject dataObj) {
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        JSONArray jRoutes = null;
        JSONArray jLegs = null;
        long distance = 0;
        int duration = 0;
        try {
            jRoutes = dataObj.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");

                for (int j = 0; j < jLegs.length(); j++) {
                    // Each leg's distance.value and duration.value are read as strings and parsed;
                    // a missing field throws JSONException, caught below, and leaves the views
                    // unchanged.
                    distance += Long.parseLong(((JSONObject) jLegs.get(j)).getJSONObject("distance").getString("value"));
                    duration +=  Integer.parseInt(((JSONObject) jLegs.get(j)).getJSONObject("duration").getString("value"));
                }
            }
            // Metres to kilometres, e.g. 12345 m gives 12.345.
            double result_distance = (double) distance / (double) 1000;
            Log.d("distance", "Calculated distance:" + result_distance);
            // Splits seconds into parts, e.g. 5400 s gives 0 days, 1 hour, 30 minutes, 0 seconds.
            final int diffDays = duration / (24 * 60 * 60);
            final int diffHrs = (duration - diffDays * (24 * 60 * 60)) / (60 * 60);
            final int diffMins = (duration - (diffDays * 24 * 60 * 60) - (diffHrs * 60 * 60)) / 60;
            int diffSecs = duration - (diffDays * 24 * 60 * 60) - (diffHrs * 60 * 60) - (diffMins * 60);
            Log.i("duration", diffDays + " days " + diffHrs + " hours " + diffMins + " mins" + diffSecs + " seconds");
            // Days are not included, so 90000 s, one day plus 3600 s, shows as "1 Hrs : 0 Mins".
            final String estime = diffHrs+" Hrs : "+diffMins+" Mins";
            final String estDist = result_distance+" KM ";

            // This method runs on ParserTask's background thread, so the view updates are posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                public void run()
                {
                    exp_tme_txt.setText(estime);
                    dist_txt.setText(estDist);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
