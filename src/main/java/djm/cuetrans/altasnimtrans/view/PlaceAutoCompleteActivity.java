/*
 * Lets the user search for a place and hands its coordinates back to the calling activity. Each
 * edit of more than two characters is first matched against the location list held by
 * CreateRequest. Only when nothing matches is a Google Places autocomplete request sent through
 * PlaceAutoCompleteAsync. Either source fills the RecyclerView through PlaceAutoCompleteAdapter,
 * and resulstFrom records which source built the list so that onItemSelected knows whether to
 * fetch place details or use the stored latitude and longitude. Both paths end with RESULT_OK, a
 * JSON "result" extra holding lat and lng, an "address" extra, and finish().
 */
package djm.cuetrans.altasnimtrans.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.HttpHandler;
import djm.cuetrans.altasnimtrans.model.AltasnimLocation;
import djm.cuetrans.altasnimtrans.model.PlaceInfo;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.adapter.PlaceAutoCompleteAdapter;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Request.CreateRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceAutoCompleteActivity extends AppCompatActivity implements View.OnClickListener, PlaceAutoCompleteAdapter.onSearchItemSelected {
    private String TAG = PlaceAutoCompleteActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private ProgressBar loadingProgressBar;
    private ImageView searchQueryClearImageView;
    private EditText searchQueryEditText;
    private List<PlaceInfo> placeInfoList = new ArrayList<PlaceInfo>();
    private PlaceAutoCompleteAdapter autoCompleteAdapter;
    /**
     * Static default that onCreate overwrites from preferences. Every request is BASE_URL plus a
     * relative path, so the value must end in "/maps/".
     */
    private static String BASE_URL = "https://maps.googleapis.com/maps/";
    private ImageView poweredByImageView;
    private String fullAddress;
    private LinearLayout errorLayout;
    SharedPreferences sharedpreferences;

    private ArrayList<AltasnimLocation> altasnimLocationArray = null;
    /**
     * Holds GOOGLE or ALTASNIM once a result list is shown. It stays null until then, and
     * onItemSelected reads it to choose how a selection is resolved.
     */
    private String resulstFrom = null;
    private String GOOGLE = "google";
    private String ALTASNIM = "altasnim";
    String Googlekey = null;

    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_auto_complete);
        inflateXML();
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        Googlekey = sharedpreferences.getString("GOOGLE_KEY", Constants_ct.GOOGLE_KEY_DEF);
        BASE_URL = sharedpreferences.getString("GOOGLE_API_URL", "https://maps.googleapis.com") + "/maps/";
    }

    private void inflateXML() {
        recyclerView = findViewById(R.id.recyclerview);
        loadingProgressBar = findViewById(R.id.progressbar_search);
        searchQueryClearImageView = findViewById(R.id.img_clear);
        searchQueryEditText = findViewById(R.id.edit_search_text);
        poweredByImageView = findViewById(R.id.img_powered_by);
        errorLayout = findViewById(R.id.lyt_not_found);
        hideProgressbar();
        poweredByImageView.setVisibility(View.GONE);
        searchQueryClearImageView.setOnClickListener(this);
        searchQueryEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Builds a relative Places path and runs it off the UI thread. Spaces become '+', so "city
     * centre" is sent as "city+centre"; no other characters are encoded. Autocomplete is limited
     * to country OM, and a details request sends the value as placeid.
     */
    private void makeNetworkRequest(String searchQuery, boolean isAutoCompleteRequest) {
        searchQuery = searchQuery.replace(" ", "+");
        String URL = "";
        if (isAutoCompleteRequest) {
            URL = "api/place/autocomplete/json?key=" + Googlekey + "&input=" + searchQuery + "&components=country:OM";
            Log.i("PLACE autocomplete", "input=" + searchQuery);
        } else {
            URL = "api/place/details/json?key=" + Googlekey + "&placeid=" + searchQuery;
            Log.i("PLACE DETAILS", "placeid=" + searchQuery);
        }
        // The response comes back in onPostExecute on the UI thread, which picks the parser from
        // isAutoCompleteRequest.
        new PlaceAutoCompleteAsync(URL, isAutoCompleteRequest).execute();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Works on the trimmed text, so a query of only spaces counts as empty and just hides
            // the spinner and the clear icon.
            String searchQuery = searchQueryEditText.getText().toString().trim();
            if (searchQuery.equals("")) {
                hideProgressbar();
            } else {
                loadingProgressBar.setVisibility(View.VISIBLE);
                // Queries of one or two characters show the not-found layout without searching.
                // For example "ab" gives the error view, while "abc" starts a search.
                if (searchQuery.length() <= 2) {
                    showLocationNotFoundView();
                    loadingProgressBar.setVisibility(View.GONE);
                    searchQueryClearImageView.setVisibility(View.VISIBLE);
                } else {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    searchQueryClearImageView.setVisibility(View.GONE);
                    showLocationFoundView();
                    // The local list is searched first, and that search falls back to Google
                    // itself when nothing matches.
                    loadAltasnimLoacton(searchQuery);
                }
            }
        }
    };

    private void showLocationNotFoundView() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showLocationFoundView() {
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void hideProgressbar() {
        searchQueryClearImageView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear:
                clearEditText();
                // Emptying the shared list and notifying the adapter clears the rows on screen,
                // because the adapter was built around this same list instance.
                if (placeInfoList != null && placeInfoList.size() > 0) {
                    placeInfoList.clear();
                    autoCompleteAdapter.notifyDataSetChanged();
                    poweredByImageView.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void clearEditText() {
        searchQueryEditText.getText().clear();
        hideProgressbar();
    }

    private void searchResultNotFoundView() {
        loadingProgressBar.setVisibility(View.GONE);
        searchQueryClearImageView.setVisibility(View.VISIBLE);
        poweredByImageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The powered-by image is shown only when the list came from Google.
     */
    private void searchResultFoundView(String sendFrom) {
        loadingProgressBar.setVisibility(View.GONE);
        searchQueryClearImageView.setVisibility(View.VISIBLE);
        if (sendFrom.equals(GOOGLE)) {
            poweredByImageView.setVisibility(View.VISIBLE);
        } else {
            poweredByImageView.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(PlaceInfo placeInfo) {
        // Google rows carry only a place id, so a details request is needed to get coordinates.
        // fullAddress is stored before that request because prepareGeoLocationData reads it when
        // the reply arrives. Local rows already hold latitude and longitude and return at once.
        if (resulstFrom.equals(GOOGLE)) {
            //Google
            fullAddress = placeInfo.getMain_text() + "," + placeInfo.getSecondary_text();
            makeNetworkRequest(placeInfo.getPlace_id(), false);
        } else {
            fullAddress = placeInfo.getMain_text();
            fullAddress = placeInfo.getMain_text();
            fullAddress = placeInfo.getMain_text();
            prepareAltasnimResult(fullAddress, placeInfo.getLATTITUDE(), placeInfo.getLONGITUDE());
        }
    }

    /**
     * Fetches BASE_URL plus the relative path on a worker thread and passes the body to the
     * matching parser. A null body is dropped, so the screen stays as it was, spinner included.
     */
    private class PlaceAutoCompleteAsync extends AsyncTask<Void, String, String> {
        private String searchQuery;
        private boolean isAutoCompleteRequest;

        PlaceAutoCompleteAsync(String query, boolean isAutocomplete) {
            this.searchQuery = query;
            this.isAutoCompleteRequest = isAutocomplete;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpHandler sh = new HttpHandler();
            // Despite its name, searchQuery here holds the whole relative path built in
            // makeNetworkRequest.
            return sh.makeServiceCall(BASE_URL + searchQuery);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isAutoCompleteRequest) {
                if (s != null) {
                    prepareAutoCompleteList(s);
                }
            } else {
                if (s != null) {
                    prepareGeoLocationData(s);
                }
            }
        }
    }

    /**
     * The activity returns only when status is "OK". Any other status, or unparsable JSON, leaves
     * it open with nothing changed. The "result" extra is the string form of
     * result.geometry.location from the details reply.
     */
    private void prepareGeoLocationData(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String status = jsonObject.optString("status");
        if (status.equals("OK")) {
            JSONObject resultObject = jsonObject.optJSONObject("result");
            JSONObject geometryObject = resultObject.optJSONObject("geometry");
            JSONObject locationObject = geometryObject.optJSONObject("location");
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", locationObject.toString());
            returnIntent.putExtra("address", fullAddress);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Gives local picks the same lat/lng JSON shape as the Google location object, so the caller
     * can parse both alike. Values are added as strings, for example {"lat":"23.5","lng":"58.4"}.
     */
    private void prepareAltasnimResult(String fulladdress, String LAT, String LONG) {
        JsonObject locationObject = new JsonObject();
        locationObject.addProperty("lat", LAT);
        locationObject.addProperty("lng", LONG);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", locationObject.toString());
        returnIntent.putExtra("address", fulladdress);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The shared list is cleared first so earlier matches do not mix in. Each prediction adds its
     * place_id and the structured_formatting main and secondary text. A non-OK status or an empty
     * predictions array shows the not-found view, and a JSONException is only printed.
     */
    private void prepareAutoCompleteList(String response) {
        try {
            if (placeInfoList != null) {
                placeInfoList.clear();
            }

            JSONObject object = new JSONObject(response);
            String status = object.optString("status");
            if (status.equals("OK")) {
                JSONArray jsonArray = object.optJSONArray("predictions");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject placeInfoObject = jsonArray.optJSONObject(i);
                        String placeId = placeInfoObject.optString("place_id");

                        JSONObject formatObject = placeInfoObject.optJSONObject("structured_formatting");
                        String mainTitle = formatObject.optString("main_text");
                        String secondaryTitle = formatObject.optString("secondary_text");

                        PlaceInfo placeInfo = new PlaceInfo();
                        placeInfo.setPlace_id(placeId);
                        placeInfo.setMain_text(mainTitle);
                        placeInfo.setSecondary_text(secondaryTitle);
                        placeInfoList.add(placeInfo);

                    }
                    // A new adapter is built on every response, with this activity as the
                    // selection listener, and replaces the previous one on the RecyclerView.
                    autoCompleteAdapter = new PlaceAutoCompleteAdapter(PlaceAutoCompleteActivity.this, placeInfoList, this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(autoCompleteAdapter);
                    autoCompleteAdapter.notifyDataSetChanged();
                    resulstFrom = GOOGLE;
                    searchResultFoundView(GOOGLE);
                } else {
                    searchResultNotFoundView();
                }
            } else {
                searchResultNotFoundView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is a case-insensitive substring test on the processed value. For example, query
     * "Sohar" matches value "North Sohar Port", because both sides are lowercased. The row shows
     * the lowercased value, and the secondary text is left empty.
     */
    private void loadAltasnimLoacton(String searchQuery) {
        poweredByImageView.setVisibility(View.GONE);
        if (placeInfoList != null) {
            placeInfoList.clear();
        }
        if (CreateRequest.getAltasnimLocationArray() != null) {
            altasnimLocationArray = CreateRequest.getAltasnimLocationArray();
            for (AltasnimLocation altasnimLocation : altasnimLocationArray) {


                String locationID_processed = utill.processString(altasnimLocation.getId());
                String value_processed = (utill.processString(altasnimLocation.getValue())).toLowerCase();
                String latitude = utill.processString(altasnimLocation.getLATTITUDE());
                String longitude = utill.processString(altasnimLocation.getLONGITUDE());
                if (value_processed.contains(searchQuery.toLowerCase())) {
                    PlaceInfo placeInfo = new PlaceInfo();
                    placeInfo.setPlace_id(locationID_processed);
                    placeInfo.setMain_text(value_processed);
                    placeInfo.setSecondary_text("");
                    placeInfo.setLATTITUDE(latitude);
                    placeInfo.setLONGITUDE(longitude);
                    placeInfoList.add(placeInfo);
                }
            }
        }
        if (placeInfoList != null && placeInfoList.size() > 0) {
            autoCompleteAdapter = new PlaceAutoCompleteAdapter(PlaceAutoCompleteActivity.this, placeInfoList, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(autoCompleteAdapter);
            autoCompleteAdapter.notifyDataSetChanged();
            searchResultFoundView(ALTASNIM);
            resulstFrom = ALTASNIM;
            poweredByImageView.setVisibility(View.GONE);
        } else {
            // With no local match, the list view is switched to Google mode before the request
            // runs. It stays empty until prepareAutoCompleteList fills it.
            searchResultFoundView(GOOGLE);
            resulstFrom = GOOGLE;
            makeNetworkRequest(searchQuery, true);
            poweredByImageView.setVisibility(View.VISIBLE);
        }
    }

}
