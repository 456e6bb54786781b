/*
 * Lists a trip's audit locations, each row showing a location name with Yes and No buttons, and
 * sends the driver's answer to the server. No submits at once with confirm flag "N" and blank
 * coordinates. Yes first asks the vehicle-tracking service for the vehicle's current position
 * through getVechileCurrentLocation, then submits "Y" with that latitude and longitude through
 * onSubmitAuditStatus. A successful submission reopens MainActivity for the same trip; both
 * network steps run as ServerConnectorAsyncTask calls whose listeners fire when the response
 * arrives.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.MainActivity;
import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.PickSeqLocation;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapter_AuditEntry extends BaseAdapter {
    private String eventType = null;

    /**
     * Holds the location label and the two answer buttons of one reused row, stored in the row's
     * tag.
     */
    static class ViewHolder {
        TextView audit_txt;
        Button btnYes,btnNo;


    }
    public static int selectedposition;
    SharedPreferences sharedPreferences;
    String navigateFrom=null;
    String IVMS_ASSET_ID=null;
    ArrayList<String> locArrayListValue=null;
    HashMap<String,String> unitHashMap=null;
    int selectedEditextPos=0;
    int selectedPosition=-1;
    String CLICKED_TRIP_NUM=null;
    ArrayList<PickSeqLocation> pickSeqLocationArrayList=null;
    private Context context;
    private LayoutInflater layoutinflater;
    private List<PickSeqLocation> listStorage;
    private List<PickSeqLocation> sortedItemObject;
    SharedPreferences sharedpreferences;


    /**
     * Context must be non-null: the inflater and the preferences that supply user id and token are
     * only set when it is. The trip number and asset id are kept for every row's button handlers.
     */
    public CustomAdapter_AuditEntry(Context context, List<PickSeqLocation> customizedListView,String CLICKED_TRIP_NUM,String IVMS_ASSET_ID) {
        this.context = context;
        if (this.context != null) {
            sharedpreferences = this.context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        listStorage = customizedListView;
        sortedItemObject = customizedListView;
        this.CLICKED_TRIP_NUM=CLICKED_TRIP_NUM;
        this.IVMS_ASSET_ID=IVMS_ASSET_ID;

    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the number of rows.
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder listViewHolder;

        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.audit_loc_list, parent, false);
            listViewHolder.audit_txt = (TextView) convertView.findViewById(R.id.audit_txt);
            listViewHolder.btnYes = (Button) convertView.findViewById(R.id.btnYes);
            listViewHolder.btnNo = (Button) convertView.findViewById(R.id.btnNo);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        if (listStorage != null && listStorage.size() > position) {
            PickSeqLocation locationList = listStorage.get(position);

            if (locationList != null) {
                listViewHolder.audit_txt.setText(utill.processString(locationList.getLOCATION_NAME()));
                // Capture position and set to the Button
                listViewHolder.btnYes.setTag(position);
                listViewHolder.btnNo.setTag(position);
                // The handlers read the position back from the button tags, which were just set to
                // this row's position.
                final ViewHolder finalListViewHolder = listViewHolder;
                listViewHolder.btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos=(int) finalListViewHolder.btnYes.getTag();
                        PickSeqLocation locList=listStorage.get(pos);
                        // Nothing is sent when the adapter was built without a trip number.
                        if(CLICKED_TRIP_NUM!=null){
                            String locCode = utill.processString(locList.getLOCATION_CODE());
                            String auditCode = utill.processString(locList.getAUDIT_CODE());
                            // Yes needs a vehicle asset id; with an empty one the tap does
                            // nothing, since no coordinates can be fetched.
                            if(!IVMS_ASSET_ID.equalsIgnoreCase("")){
                                getVechileCurrentLocation(IVMS_ASSET_ID,CLICKED_TRIP_NUM,locCode,auditCode);
                            }
                        }

                    }
                });

                listViewHolder.btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos=(int) finalListViewHolder.btnNo.getTag();
                        PickSeqLocation locList=listStorage.get(pos);
                        if(CLICKED_TRIP_NUM!=null){
                            String locCode = utill.processString(locList.getLOCATION_CODE());
                            String auditCode = utill.processString(locList.getAUDIT_CODE());
                            // No skips the position lookup and submits "N" with empty latitude and
                            // longitude.
                            onSubmitAuditStatus(CLICKED_TRIP_NUM,locCode,"N","","",auditCode);
                        }
                    }
                });



            }
        }
        return convertView;
    }



    /**
     * Builds a tracking request for a single asset under a fixed tenant id and posts it to
     * Constants_ct.ivmsLogin. On a good response it forwards the coordinates to
     * onSubmitAuditStatus with confirm "Y". Without connectivity only an alert is shown and
     * nothing is submitted.
     */
    public void getVechileCurrentLocation(String ivmAssetId,String CLICKED_TRIP_NUM,String selectedLoc,String auditCode){
        if(CheckInternetActivity.checkInternetActivity(context)) {
            ArrayList<String> ivmList = new ArrayList<String>();
            ivmList.add(ivmAssetId);
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setTenantid("90");
            workflowParamsReqBO.setAssetid(ivmList);

            String requestBody = RequestBodyGenerator.makeIVMSrRequest(workflowParamsReqBO);
            Log.i("IVMS REQUEST", requestBody);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    // A null response ends silently; an error response shows an alert and the
                    // audit is not submitted.
                    if (jsonResponse != null) {
                        Log.i("IVMS RESPONSE", jsonResponse.toString());
                        if (!jsonResponse.isError()) {
                            if (jsonResponse.getPayload().toString() != null) {
                                // The payload's "assets" array is turned back into text and parsed
                                // again with org.json so its objects can be walked.
                                String getAssets = jsonResponse.getPayload().getAsJsonArray("assets").toString();
                                try {
                                    JSONArray arr = new JSONArray(getAssets);
                                    String lat = null;
                                    String longti = null;
                                    String address = null;
                                    // Each pass overwrites lat, longti and address, so with two
                                    // assets the second one's values are sent. An empty array
                                    // leaves them null, which processString turns into "".
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject objAssetsItem = arr.getJSONObject(i);
                                        // getString throws JSONException when a key is missing;
                                        // that skips the submit below and only prints the stack
                                        // trace.
                                        String heading = objAssetsItem.getString("HEADING");
                                        lat = objAssetsItem.getString("LATITUDE");
                                        longti = objAssetsItem.getString("LONGITUDE");
                                        address = objAssetsItem.getString("Address");

                                    }

                                    String processLatValue = utill.processString(lat);
                                    String processLngValue = utill.processString(longti);
                                    String processCompleteAddValue = utill.processString(address);

                                    onSubmitAuditStatus(CLICKED_TRIP_NUM,selectedLoc,"Y",processLatValue,processLngValue,auditCode);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }



                        } else {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "Current vehicle position not available !!", "Please enter valid credentials");
                        }

                    }
                }
            }, "Getting IVMS data...").execute(requestBody, Constants_ct.ivmsLogin);
            Log.i(getClass().getName(), requestBody);

            Log.i("IVMS REQUEST--> ", requestBody);
        }else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Sends the DriverLocationAudit action for one location to CorePlanningService at
     * Constants_ct.altasnimLogin. confirmStatus is "Y" or "N" from the buttons above; lat and lng
     * are blank for "N".
     */
    void onSubmitAuditStatus(String tripNum,String locCode,String confirmStatus,String lat,String lng,String auditCode ){
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("DriverLocationAudit");
            workflowParamsReqBO.setStrTripNo(tripNum);
            workflowParamsReqBO.setStrAction("DRIVERAUDIT");
            workflowParamsReqBO.setStrLocCode(locCode);
            workflowParamsReqBO.setStrConfirm(confirmStatus);
            workflowParamsReqBO.setStrAuditLattitude(lat);
            workflowParamsReqBO.setStrAuditLongitude(lng);
            workflowParamsReqBO.setStrAuditCode(auditCode);
            // User id and token come from shared preferences, falling back to the
            // AuthenticationConstants values when the keys are absent.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,AuthenticationConstants.getStrSessionToken()));


            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            new ServerConnectorAsyncTask(this.context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());
                        // The success message takes priority; the failure toast shows only when
                        // there is no success message, and with neither nothing is shown.
                        if(result.getStrSuccessMsg()!=null){
                            Toasty.success(context, result.getStrSuccessMsg(), Toast.LENGTH_SHORT, true).show();
                            Intent intent = new Intent(context,MainActivity.class);
                            // Uses the adapter's CLICKED_TRIP_NUM field, not the tripNum argument,
                            // so MainActivity reopens on the trip the adapter was built for.
                            intent.putExtra("CLICKED_TRIP_NUM", CLICKED_TRIP_NUM);
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                            context.startActivity(intent, bndlanimation);

                        }else if(result.getStrFailureMsg()!=null){
                            Toasty.error(context, result.getStrFailureMsg(), Toast.LENGTH_SHORT, true).show();

                        }
                    }
                }
            }, context.getString(R.string.please_wait)).execute(requestBody, Constants_ct.altasnimLogin);

        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.alert), "No Internet Connection !", "INFORMATION");

        }
    }


}
