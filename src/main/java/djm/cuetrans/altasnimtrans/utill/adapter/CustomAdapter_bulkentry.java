/*
 * Binds bulk-trip rows into a list, where each row shows the total passenger count, pickup and
 * drop points, pickup time, an editable present count and an absent count, and lets the driver
 * check in or check out that row. Edits to the present count are written into the trip list
 * returned by MainActivity.getDriverViewBulkTripArrayList(). The check-in and check-out buttons
 * read and update that same list, then pass one entry to onSaveBulkAttendance. That method sends a
 * SavePassTripMob request for the clicked trip number through ServerConnectorAsyncTask. On success
 * it reopens MainActivity; on failure it clears the entry's out time and status and shows an
 * alert.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.MainActivity;
import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.DriverViewBulkTrip;
import djm.cuetrans.altasnimtrans.model.DriverViewTrip;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomAdapter_bulkentry extends BaseAdapter {
    /**
     * Both fields hold the same list reference passed to the constructor, not a copy; getCount and
     * getView read it through listStorage.
     */
    private List<DriverViewBulkTrip> listStorage, sortedItemObject;
    private Context context;
    private LayoutInflater layoutinflater;
    private String eventType = null;
    String navigateFrom = null;
    ArrayList<IdValue_ComboArray> unitOUMArray = null;
    ArrayList<String> locArrayListValue = null;
    HashMap<String, String> unitHashMap = null;
    int selectedEditextPos = 0;
    public static int selectedposition;
    int selectedPosition = -1;
    SharedPreferences sharedPreferences, sharedpreferences;
    /**
     * Trip number sent with every save; when it is null, check-in and check-out still change the
     * list entry but nothing is sent to the server.
     */
    String CLICKED_TRIP_NUM = null;

    ArrayList<DriverViewBulkTrip> driverViewBulkTripArrayList = null;

    /**
     * A non-null context is needed: without it sharedpreferences and layoutinflater stay null, and
     * getView and onSaveBulkAttendance use both.
     */
    public CustomAdapter_bulkentry(Context aContext, List<DriverViewBulkTrip> listData, String clickedTripnumber) {
        this.context = aContext;
        if (context != null) {
            sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
            layoutinflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        this.listStorage = listData;
        this.sortedItemObject = listData;
        CLICKED_TRIP_NUM = clickedTripnumber;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the DriverViewBulkTrip at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView total_text, pick_up_loc, drop_loc, pick_up_time, text_check_out, text_check_in, absent_edt;
        EditText present_edt;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder listViewHolder;
        // A new row is inflated only when the list has no recycled view to hand back; otherwise
        // the cached holder is taken from the tag.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.bulk_booking_entry, parent, false);

            listViewHolder.total_text = (TextView) convertView.findViewById(R.id.total_text);
            listViewHolder.text_check_in = (TextView) convertView.findViewById(R.id.text_check_in);
            listViewHolder.absent_edt = (TextView) convertView.findViewById(R.id.absent_edt);
            listViewHolder.pick_up_loc = (TextView) convertView.findViewById(R.id.pick_up_loc);
            listViewHolder.drop_loc = (TextView) convertView.findViewById(R.id.drop_loc);
            listViewHolder.pick_up_time = (TextView) convertView.findViewById(R.id.pick_up_time);
            listViewHolder.text_check_out = (TextView) convertView.findViewById(R.id.text_check_out);
            listViewHolder.present_edt = (EditText) convertView.findViewById(R.id.present_edt);


            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions past the end of listStorage, or a null entry, return the row with its previous
        // contents unchanged.
        if (listStorage != null && listStorage.size() > position) {
            DriverViewBulkTrip objectItem = (DriverViewBulkTrip) listStorage.get(position);
            if (objectItem != null) {

                listViewHolder.total_text.setText(utill.processString(objectItem.getPASSENGER_COUNT()));
                listViewHolder.pick_up_loc.setText(utill.processString(objectItem.getPICKUP_POINT()));
                listViewHolder.drop_loc.setText(utill.processString(objectItem.getDROP_POINT()));
                listViewHolder.pick_up_time.setText(utill.processString(objectItem.getPICKUP_DTTM()));
                listViewHolder.present_edt.setText(utill.processString(objectItem.getPASSENGER_PRESENT_CNT()));
                listViewHolder.absent_edt.setText(utill.processString(objectItem.getPASSENGER_ABSENT_CNT()));
                // The listeners below write into this list from MainActivity, not into
                // listStorage, so it is fetched again on each bind.
                driverViewBulkTripArrayList = MainActivity.getDriverViewBulkTripArrayList();
                // The row index is stored in the tags at every bind. The listeners read it at
                // event time, so a recycled row acts on the item it currently shows.
                listViewHolder.text_check_in.setTag(position);
                listViewHolder.present_edt.setTag(position);
                listViewHolder.present_edt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only user edits are stored back into the shared trip list
                        if (listViewHolder.present_edt.hasFocus()) {
                            int ItemSaveAdapter = (Integer) listViewHolder.present_edt.getTag();
                            driverViewBulkTripArrayList.get(ItemSaveAdapter).setPASSENGER_PRESENT_CNT(s.toString());
                        }
                    }
                });
                listViewHolder.text_check_in.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index comes from present_edt's tag, while the entry added to the
                        // save list below uses the bind-time position.
                        int ItemSaveAdapter = (Integer) listViewHolder.present_edt.getTag();
                        // getPASSENGER_PRESENT_CNT must not be null here, because trim is called
                        // on it directly.
                        String passenger_present_cnt = driverViewBulkTripArrayList.get(ItemSaveAdapter).getPASSENGER_PRESENT_CNT().trim();
                        Log.i("PRESENT COUNT", passenger_present_cnt);

                        // A blank present count only shows an error toast; no field is changed and
                        // nothing is saved.
                        if (passenger_present_cnt.equalsIgnoreCase("")) {
                            Toasty.error(context, "Passenger count should not empty !", Toast.LENGTH_LONG, true).show();
                        } else {
                            String passenger_count = driverViewBulkTripArrayList.get(ItemSaveAdapter).getPASSENGER_COUNT();
                            // When the total count is blank, the check-in does nothing at all: no
                            // toast and no save.
                            if (!passenger_count.equalsIgnoreCase("")) {
                                // Both counts must be integer text for parseInt. For example, a
                                // total of 10 with 12 present shows the error toast, while 8
                                // present goes on to the check-in.
                                int int_pass_count = Integer.parseInt(passenger_count);
                                int int_pass_present_count = Integer.parseInt(passenger_present_cnt);
                                if (int_pass_present_count > int_pass_count) {
                                    Toasty.error(context, "Present count is greater than total count", Toast.LENGTH_LONG, true).show();
                                } else {
                                    // The check-in stamps the current time, the status "Picked"
                                    // and MainActivity's current bulk location onto the entry
                                    // before the save is sent.
                                    driverViewBulkTripArrayList.get(ItemSaveAdapter).setIN_TIME(MainActivity.getCurrentTime());
                                    driverViewBulkTripArrayList.get(ItemSaveAdapter).setPASSENGER_STATUS("Picked");
                                    driverViewBulkTripArrayList.get(ItemSaveAdapter).setIN_LAT_LONG(MainActivity.currentLatlngforBulk);
                                    // The server receives a list holding just this one entry, not
                                    // the whole trip list.
                                    ArrayList<DriverViewBulkTrip> checkInItemSaveAdapterArrayList = new ArrayList<>();
                                    checkInItemSaveAdapterArrayList.add(driverViewBulkTripArrayList.get(position));
                                    if (CLICKED_TRIP_NUM != null) {
                                        onSaveBulkAttendance(checkInItemSaveAdapterArrayList, ItemSaveAdapter);
                                    }
                                }
                            }

                        }
                    }
                });
                listViewHolder.text_check_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Check-out does no count validation; it always stamps the out time, the
                        // status "Present" and the location.
                        int ItemSaveAdapter = (Integer) listViewHolder.present_edt.getTag();
                        driverViewBulkTripArrayList.get(ItemSaveAdapter).setOUT_TIME(MainActivity.getCurrentTime());
                        driverViewBulkTripArrayList.get(ItemSaveAdapter).setPASSENGER_STATUS("Present");
                        driverViewBulkTripArrayList.get(ItemSaveAdapter).setOUT_LAT_LONG(MainActivity.currentLatlngforBulk);
                        ArrayList<DriverViewBulkTrip> checkInItemSaveAdapterArrayList = new ArrayList<>();
                        checkInItemSaveAdapterArrayList.add(driverViewBulkTripArrayList.get(position));
                        if (CLICKED_TRIP_NUM != null) {
                            onSaveBulkAttendance(checkInItemSaveAdapterArrayList, ItemSaveAdapter);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Builds a workflow request that carries the trip number, the given entries, an empty
     * passenger-detail list and the stored user ID and token, then sends it in the background.
     * selecetedEditextPos is the index into driverViewBulkTripArrayList whose out time and status
     * are cleared if the server reports failure.
     */
    void onSaveBulkAttendance(ArrayList<DriverViewBulkTrip> checkInItemSaveAdapterArrayList, final int selecetedEditextPos) {
        // Without a connection, only an alert is shown and no request is built.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            String strMethodName;
            // This empty list is still sent as the passengertripdtlsid_array field of the request.
            ArrayList<DriverViewTrip> newCheckInItemSaveAdapterArrayList = new ArrayList<>();
            WorkflowParamsReqBO objWorkflowParams = new WorkflowParamsReqBO();
            strMethodName = "SavePassTripMob";
            objWorkflowParams.setMethodName(strMethodName);
            objWorkflowParams.setStrTripNo(CLICKED_TRIP_NUM);
            objWorkflowParams.setDriverViewBulkTrip(checkInItemSaveAdapterArrayList);
            objWorkflowParams.setPassengertripdtlsid_array(newCheckInItemSaveAdapterArrayList);

            // The stored login values are used first; the AuthenticationConstants values apply
            // only when the preference key is missing.
            objWorkflowParams.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            objWorkflowParams.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            // The request body is built for the CorePlanningService service from the filled
            // workflow parameters.
            String REQUEST_BODY_SEND_DYNAMICURL = RequestBodyGenerator.makeCuetransServerRequest(
                    "CorePlanningService", objWorkflowParams);

            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    // A null result ends the callback without any message to the user.
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());

                        // The success and failure messages are checked independently, so a
                        // response carrying both would reopen MainActivity and also show the
                        // alert.
                        if (result.getStrSuccessMsg() != null) {
                            Toasty.success(context, context.getString(R.string.success), Toast.LENGTH_SHORT, true).show();
                            // MainActivity is restarted with the same trip number as an extra and
                            // a custom enter/exit animation pair.
                            Intent myIntent = new Intent(context, MainActivity.class);
                            myIntent.putExtra("CLICKED_TRIP_NUM", CLICKED_TRIP_NUM);
                            Bundle bndlanimation =
                                    ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                            context.startActivity(myIntent, bndlanimation);
                        }
                        if (result.getStrFailureMsg() != null) {
                            // Only the out time and status are cleared; the in time and locations
                            // set by a check-in stay in the entry.
                            driverViewBulkTripArrayList.get(selecetedEditextPos).setOUT_TIME("");
                            driverViewBulkTripArrayList.get(selecetedEditextPos).setPASSENGER_STATUS("");
                            AlertDialogMsgUtil.showSimpleAlertMsg(context,
                                    context.getString(R.string.fail), result.getStrFailureMsg(), "INFORMATION");

                        }
                    }
                }
            }, context.getString(R.string.please_wait));
            // Runs the task with the request body and the Constants_ct.altasnimLogin value as its
            // two string arguments; the callback above handles the result.
            serverConnectorAsyncTask.execute(REQUEST_BODY_SEND_DYNAMICURL, Constants_ct.altasnimLogin);
        } else
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.alert),
                    "No Internet Connection !", "INFORMATION");
    }

}
