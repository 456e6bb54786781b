/*
 * Lists a user's trip requests as colored cards and lets the user filter them by text, open one,
 * or cancel one with a chosen reason sent to the server. listStorage holds the rows shown, while
 * sortedItemObject keeps the full list that the filter always searches. Tapping a card opens one
 * of two screens, depending on whether the request's status is Allocated. The delete icon is shown
 * only for records that allow removal. It opens a dialog whose spinner lists the rejectArrayList
 * labels, and rejectHash turns the picked label into a key. deleteNewTrip posts that key with the
 * request number, user id and token, then opens ViewRequests when the server reports success.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.ViewRequestsList;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Request.ViewNewRequest;
import djm.cuetrans.altasnimtrans.view.Request.ViewRequests;
import djm.cuetrans.altasnimtrans.view.Request.ViewSingleRequest;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomAdapter_RequestView extends BaseAdapter implements Filterable {
    private LayoutInflater layoutinflater;
    /**
     * Rows currently shown. It starts as the same object as sortedItemObject and is replaced by
     * the filter's result list when a filter finds matches.
     */
    private List<ViewRequestsList> listStorage;
    private Context context;
    /**
     * The unfiltered list. Filtering only reads it, and the "All" and no-match cases restore
     * listStorage to it.
     */
    private List<ViewRequestsList> sortedItemObject;
    private String eventType = null;
    private ItemFilter mFilter = new ItemFilter();

    ViewHolder listViewHolder;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    /**
     * Labels for the cancel dialog's spinner. When it is null or empty the spinner gets no
     * adapter, so nothing can be selected.
     */
    ArrayList<String> rejectArrayList = null;
    /**
     * Maps each spinner label to the reason key sent to the server. When it is null, the dialog's
     * submit button does nothing.
     */
    HashMap<String, String> rejectHash = null;

    public CustomAdapter_RequestView(Context context, List<ViewRequestsList> customizedListView, ArrayList<String> rejectList, HashMap<String, String> rejectHash) {
        this.context = context;
        if (this.context != null) {
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Both list fields start as the same object. The reject list and map are kept as given and
        // only read by the dialog.
        listStorage = customizedListView;
        sortedItemObject = customizedListView;
        this.rejectArrayList = rejectList;
        this.rejectHash = rejectHash;
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

        editor = sharedpreferences.edit();

    }


    @Override
    public int getCount() {
        // The count follows listStorage, so it shrinks to the matched rows after a filter with
        // matches.
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number, not the record. Click handlers take the record directly
        // from listStorage instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A row is inflated only when no recycled row is offered. The child views are found once
        // and kept in the holder stored as the row's tag.
        if (convertView == null) {

            listViewHolder = new ViewHolder();
            convertView = this.layoutinflater.inflate(R.layout.request_summary_grid, parent, false);

            listViewHolder.req_txt_1 = (TextView) convertView.findViewById(R.id.req_txt_1);
            // The holder's trip_txt is bound to the view with id create_date_txt. In this adapter
            // it shows the vehicle registration number in the digital font set below.
            listViewHolder.trip_txt = (TextView) convertView.findViewById(R.id.create_date_txt);
            listViewHolder.req_frm_txt = (TextView) convertView.findViewById(R.id.req_frm_txt);
            listViewHolder.req_to_txt = (TextView) convertView.findViewById(R.id.req_to_txt);
            listViewHolder.req_pic_txt = (TextView) convertView.findViewById(R.id.req_pic_txt);
            listViewHolder.req_status = (TextView) convertView.findViewById(R.id.req_status);
            listViewHolder.req_total_txt = (TextView) convertView.findViewById(R.id.req_total_txt);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.clr_layout = (LinearLayout) convertView.findViewById(R.id.clr_layout);

            listViewHolder.dele_img = (ImageView) convertView.findViewById(R.id.delete_img);

            convertView.setTag(listViewHolder);
        } else {


            listViewHolder = (ViewHolder) convertView.getTag();
        }


        /**
         * Populating Data in to the View here........
         */

        if (listStorage != null) {

            // A position at or past the current list size returns the row without rebinding it.
            if (listStorage.size() > position) {
                if (position % 2 != 0) {
                    listViewHolder.clr_layout.setBackgroundColor(Color.parseColor("#00CED1"));


                }

                final ViewRequestsList itemObject = listStorage.get(position);


                if (itemObject != null) {

                    // The font is loaded from the app's assets on each bind and applied only to
                    // trip_txt.
                    Typeface face_condwnsd = Typeface.createFromAsset(context.getAssets(),
                            "fonts/digital.ttf");
                    listViewHolder.trip_txt.setTypeface(face_condwnsd);


                        listViewHolder.req_txt_1.setText(utill.processString(itemObject.getStrReqNo()));



                    listViewHolder.trip_txt.setText(utill.processString(itemObject.getStrVehicleRegNo()));
                    listViewHolder.req_frm_txt.setText(utill.processString(itemObject.getStrPickupPoint()));

                    listViewHolder.req_to_txt.setText(utill.processString(itemObject.getStrDropPoint()));

                    listViewHolder.req_pic_txt.setText(utill.processString(itemObject.getDtPickupDate()));

                    listViewHolder.req_status.setText(utill.processString(itemObject.getStrStatus()));
                    listViewHolder.req_total_txt.setText(utill.processString(itemObject.getTotalmembers()));


                    // Only the exact value "Y" shows the delete icon. Both branches set
                    // visibility, so a recycled row never keeps the icon from an earlier record.
                    if (utill.processString(itemObject.getENABLE_REMOVE()).equals("Y")) {

                        listViewHolder.dele_img.setVisibility(View.VISIBLE);
                    } else {

                        listViewHolder.dele_img.setVisibility(View.INVISIBLE);

                    }

                    // Each of the three branches sets both the status text color and the row
                    // background, so a recycled row always takes its colors from the current
                    // status. Exact "Allocated" gives green, "New" gives blue, and any other
                    // value, including empty, gives orange.
                    String strStatus = utill.processString(itemObject.getStrStatus());

                    if (strStatus.equals("Allocated")) {
                        listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.green_light));

                        listViewHolder.clr_layout.setBackgroundColor(context.getResources().getColor(R.color.green_dash));

                    } else if (strStatus.equals("New")) {
                        listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.blue_dash));
                        listViewHolder.clr_layout.setBackgroundColor(context.getResources().getColor(R.color.blue_dash));

                    } else {
                        listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.organe));

                        listViewHolder.clr_layout.setBackgroundColor(context.getResources().getColor(R.color.organe));
                    }

                    // The listener captures itemObject, so the status and the trip and request
                    // numbers are read from this record at the moment the card is tapped.
                    listViewHolder.report_card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            String strStatus = utill.processString(itemObject.getStrStatus());
                            Log.i("ITEMS SATSUS", strStatus);
                            // The click test ignores case, while the coloring above uses an exact
                            // match. An allocated request must have both a trip number and a
                            // request number to open ViewSingleRequest.
                            if (strStatus.equalsIgnoreCase("Allocated")) {
                                String CLICKED_TRIP_NUM = utill.processString(itemObject.getStrTripNo());
                                String CLICKED_REQ_NUM = utill.processString(itemObject.getStrReqNo());
                                Log.i("CLICKED_TRIP_NUM", CLICKED_TRIP_NUM);
                                Log.i("CLICKED_REQ_NUM", CLICKED_REQ_NUM);
                                // If either number is empty after processString, the alert is
                                // shown instead of opening the screen.
                                if (!CLICKED_TRIP_NUM.equals("") && !CLICKED_REQ_NUM.equalsIgnoreCase("")) {
                                    Intent intent = new Intent(context, ViewSingleRequest.class);
                                    intent.putExtra("CLICKED_TRIP_NUM", CLICKED_TRIP_NUM);
                                    intent.putExtra("CLICKED_REQ_NUM", CLICKED_REQ_NUM);
                                    Bundle bndlanimation =
                                            ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                    context.startActivity(intent, bndlanimation);
                                } else {
                                    Log.i("CLICKED_TRIP_NUM", "is EMPTY");
                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Error found !!", "Please enter valid credentials");
                                }


                            } else {
                                // Any other status opens ViewNewRequest and needs only a non-empty
                                // request number.
                                String CLICKED_REQ_NUM = utill.processString(itemObject.getStrReqNo());
                                if (!CLICKED_REQ_NUM.equals("")) {
                                    Intent intent = new Intent(context, ViewNewRequest.class);


                                    intent.putExtra("CLICKED_REQ_NUM", CLICKED_REQ_NUM);
                                    Bundle bndlanimation =
                                            ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                    context.startActivity(intent, bndlanimation);
                                } else {
                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Error found !!", "Please enter valid credentials");
                                }

                            }
                        }
                    });
                    // The delete icon only opens the reject dialog for this record's request
                    // number. Nothing is sent to the server until a reason is submitted there.
                    listViewHolder.dele_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String CLICKED_REQ_NUM = utill.processString(itemObject.getStrReqNo());
                            showRejectDialog(CLICKED_REQ_NUM);
                        }
                    });

                }

            }

        }


        return convertView;
    }

    /**
     * Holds one row's child views. It is created once per inflated row and stored as that row's
     * tag.
     */
    static class ViewHolder {
        TextView status_txt, load_txt;
        TextView req_txt_1;
        TextView trip_txt;
        TextView req_frm_txt;
        TextView req_to_txt;
        TextView req_pic_txt;
        TextView req_status;
        TextView req_total_txt;
        CardView report_card;
        LinearLayout clr_layout;
        ImageView dele_img;

    }

    /**
     * Method used to return the filter reference
     */

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    /**
     * ItemFilter Object for filtering the List content
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // We implement here the filter logic
            String filterString = constraint == null ? "" : constraint.toString();
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            } else {// We perform filtering operation

                // Each filter starts from the full list of items.
                ArrayList<ViewRequestsList> requestsList = new ArrayList<ViewRequestsList>();
                for (ViewRequestsList pvt : sortedItemObject) {

                    // Worked example: text "al" becomes "AL", so status "Allocated" (as
                    // "ALLOCATED") matches, and request number "REQ5" alone does not. Either field
                    // starting with the text is enough.
                    String strStats = utill.processString(pvt.getStrStatus());
                    strStats = strStats.toUpperCase();
                    filterString = filterString.toUpperCase();
                    String req_no = pvt.getStrReqNo();
                    req_no = req_no.toUpperCase();

                    if ((strStats.startsWith(filterString) || (req_no.startsWith(filterString)))) {
                        requestsList.add(pvt);

                    }
                    // count and values are updated after each record and end up holding the final
                    // matched list. For an empty full list the loop never runs and count stays 0.
                    results.count = requestsList.size();
                    results.values = requestsList;

                }

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // "All" resets listStorage to the full list and invalidates the view.
            if (constraint.toString().equals("All")) {
                listStorage = sortedItemObject;
                notifyDataSetInvalidated();

            } else if (results.count == 0) {

                // No matches: a centered toast is shown and the full list is put back, so the list
                // shows every record instead of none.
                final Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                listStorage = sortedItemObject;
                notifyDataSetInvalidated();
            } else {
                // Matches found: the result list becomes listStorage, and notifyDataSetChanged
                // makes the list view rebind its rows from it.
                listStorage = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends a delete request for one request number, with the reject key as its comment. Without a
     * connection nothing is sent, and a "No Internet Connection !" alert is shown instead.
     */
    public void deleteNewTrip(final String strReqNo, String strRejectComment) {
        if (CheckInternetActivity.checkInternetActivity(context)) {


            WorkflowParamsReqBO paramsReqBO = new WorkflowParamsReqBO();


            // The method name, request number and reject key go into the params object that the
            // request body below is built from.
            paramsReqBO.setMethodName("initMobViewReqDel");
            paramsReqBO.setStrReqNo(strReqNo);
            paramsReqBO.setStrRejectComment(strRejectComment);

            /**
             * get userId from autheentication constants or from sharedpereferences
             */
            String userId = sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId());
            // The user id stored under LoggedUserID is used when present, otherwise
            // AuthenticationConstants.getUserId(). The token below follows the same pattern,
            // reading Constants_ct.AK_TOKEN first and falling back to the session token.
            paramsReqBO.setStrUserId(userId);
            paramsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            // The params object is wrapped into a JSON body addressed to the
            // CorePassengerRequestService service.
            String requestJson = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", paramsReqBO);

            // The task is given a please-wait message and is started with the JSON body and
            // Constants_ct.altasnimLogin. Its JsonResponse is handed to onGotResult below.
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {


                    // A null result leads to no message and no navigation.
                    if (result != null) {

                        Log.i("RESULT Grid-->", result.toString());
                        if (result != null) {
                            Log.i("RESULT Grid-->", result.toString());
                            // The success and failure messages are checked separately, so a
                            // response carrying both shows the toast, opens ViewRequests and also
                            // shows the failure alert. This adapter's own lists are not edited
                            // here.
                            if (result.getStrSuccessMsg() != null) {
                                Toast.makeText(context, result.getStrSuccessMsg(), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(context, ViewRequests.class);
                                context.startActivity(intent);

                            }
                            if (result.getStrFailureMsg() != null) {
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.fail), result.getStrFailureMsg(),
                                        "Please enter valid credentials");

                            }
                        }
                    }
                }
            }, context.getString(R.string.please_wait)).execute(requestJson, Constants_ct.altasnimLogin);

        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.alert), "No Internet Connection !", "INFORMATION");

        }


    }

    /**
     * Builds and shows the cancel dialog for one request number. Only a valid reason reaches
     * deleteNewTrip.
     */
    private void showRejectDialog(String strRequestNumbr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.reject_dialog, null);

        // Creating the Alertdialoge builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(myView);
        // builder.show() creates and shows the dialog at once and returns it, so both button
        // handlers below can dismiss it.
        final AlertDialog dialog = builder.show();
        final Button submit_b2 = (Button) myView.findViewById(R.id.submit_b2);
        Button close_bt = (Button) myView.findViewById(R.id.close_bt);


        final Spinner rejectSpinner = (Spinner) myView.findViewById(R.id.reject_spinner);
        // With no reasons the spinner is left empty, so getSelectedItem on submit returns null and
        // the select-reason message is shown.
        if (rejectArrayList != null && rejectArrayList.size() > 0) {
            ArrayAdapter adapter1 = new ArrayAdapter(context, R.layout.custom_spinner_item, rejectArrayList);
            adapter1.setDropDownViewResource(R.layout.custom_spinner_item);
            rejectSpinner.setAdapter(adapter1);
        } else {

            Log.i("ERROR ->", "REJECT REASON NOT AVAILABLE");
        }


        submit_b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When rejectHash is null, tapping submit does nothing and the dialog stays open.
                if (rejectHash != null) {

                    Object selectedRejectObj = rejectSpinner.getSelectedItem();

                    // A null selection becomes "", which is then looked up in the map like any
                    // other label.
                    String strRejectValue = selectedRejectObj == null ? "" : selectedRejectObj.toString();
                    // A label missing from the map is treated as an empty key.
                    String strRejectKey = rejectHash.get(strRejectValue);
                    if (strRejectKey == null) {
                        strRejectKey = "";
                    }
                    Log.i("SELECTE REASON", strRejectKey);
                    // A key that is empty or contains "Select" is refused with an error toast, and
                    // the dialog stays open for another choice. For example, a label mapped to
                    // "Select reason" is refused, while one mapped to "R01" is sent.
                    if (strRejectKey.equalsIgnoreCase("") || strRejectKey.contains("Select")) {
                        Toasty.error(context, context.getString(R.string.selectcancelreason), Toast.LENGTH_LONG, true).show();

                    } else {
                        Log.i("CLICKED_TRIP_NUM", strRequestNumbr);

                        // The dialog is dismissed right after deleteNewTrip starts the request.
                        // The server's answer arrives later through that method's callback.
                        deleteNewTrip(strRequestNumbr, strRejectKey);
                        dialog.dismiss();
                    }
                }
            }
        });
        /*  Button for close dialoge */

        close_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing dismisses the dialog without sending anything.
                dialog.dismiss();
            }
        });
    }

}
