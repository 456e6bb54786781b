/*
 * Backs a trip list with one card per trip, showing trip, vehicles, driver, status and locations,
 * and sends each card's buttons to the loading, unloading, inspection, trip view or map screens.
 * Rows are read from listStorage, which starts as the same list as sortedItemObject. The filter
 * builds a new list of matches from sortedItemObject and swaps it into listStorage, so the full
 * list stays available for later searches and resets. getView fills a recycled ViewHolder and
 * attaches every click listener again on each call, so each listener captures the TripListDtls at
 * the row's current position. Per-trip Y flags choose both a button's label and colour and which
 * screen a tap opens.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.TripListDtls;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionDetails;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingOperations;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingStartStopAction;
import djm.cuetrans.altasnimtrans.view.Loading.ViewLoading;
import djm.cuetrans.altasnimtrans.view.Unloading.UnLoadingOperations;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomAdapter_TripList extends BaseAdapter implements Filterable {

    /**
     * Used to inflate rows, read colours and strings, and start every screen the buttons open.
     */
    private Context context;
    /**
     * Rows currently shown; getCount and getView read it, and publishResults replaces it with the
     * filter result or the full list.
     */
    private List<TripListDtls> listStorage;
    private LayoutInflater layoutinflater;
    /**
     * Complete list given to the constructor; the filter always searches it and falls back to it,
     * and nothing in the adapter reassigns it.
     */
    private List<TripListDtls> sortedItemObject;
    /**
     * Shared across getView calls and overwritten on each one; the click listeners capture the
     * trip rather than this holder.
     */
    ViewHolder listViewHolder;
    SharedPreferences sharedPreferences;
    private String eventType = null;
    /**
     * One filter instance, returned by every getFilter call.
     */
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Fixed at construction and used as the directions origin; when it is null, the map button
     * shows an error toast instead of navigating.
     */
    LatLng currentLatLng = null;

    /**
     * Both list fields point at the same list at first, so the visible rows equal the full list
     * until a filter result replaces listStorage.
     */
    public CustomAdapter_TripList(Context context, List<TripListDtls> customizedListView, LatLng currentLatLng) {
        this.context = context;
        if (context != null) {
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        listStorage = customizedListView;
        sortedItemObject = customizedListView;
        this.currentLatLng = currentLatLng;
    }

    @Override
    public int getCount() {
        // Follows listStorage, so after a filter with matches the count is the number of matches.
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself rather than the TripListDtls; code that needs the trip
        // must index listStorage.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are inflated once and their views cached in the tag; recycled rows reuse that
        // holder and skip the lookups.
        if (convertView == null) {
            listViewHolder = new ViewHolder();

            convertView = layoutinflater.inflate(R.layout.trip_summary_grid, parent, false);
            listViewHolder.jp_txt = convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.truck_txt = convertView.findViewById(R.id.textView13);

            listViewHolder.date_txt = convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.driver_txt = convertView.findViewById(R.id.textView15);
            listViewHolder.load_txt = convertView.findViewById(R.id.load_txt);
            listViewHolder.status_txt = convertView.findViewById(R.id.status_txt);
            listViewHolder.report_card = convertView.findViewById(R.id.report_card);
            listViewHolder.unloading_txt = convertView.findViewById(R.id.unloading_txt);
            listViewHolder.loading_txt = convertView.findViewById(R.id.loading_txt);
            listViewHolder.orgin_txt = convertView.findViewById(R.id.orgin_txt);
            listViewHolder.destin_txt = convertView.findViewById(R.id.destin_txt);
            listViewHolder.next_txt = convertView.findViewById(R.id.next_txt);
            listViewHolder.navi_img = convertView.findViewById(R.id.navi_img);

            listViewHolder.loading_txt.setId(position);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        // Guards against a position past the end after the list shrinks; a null item skips
        // binding, so the recycled views keep their previous text and listeners.
        if (listStorage != null) {
            if (listStorage.size() > position) {
                final TripListDtls itemObject = listStorage.get(position);
                if (itemObject != null) {
                    // The pairing is crossed by name: truck_txt receives the trailer registration
                    // and load_txt the truck registration.
                    listViewHolder.jp_txt.setText(utill.processString(itemObject.getTRIP_NO()));
                    listViewHolder.date_txt.setText(utill.processString(itemObject.getTRIP_DATE()));
                    listViewHolder.truck_txt.setText(utill.processString(itemObject.getTRAILER_REG_NO()));
                    listViewHolder.driver_txt.setText(utill.processString(itemObject.getDRIVER_NAME()));
                    listViewHolder.load_txt.setText(utill.processString(itemObject.getTRUCK_REG_NO()));
                    listViewHolder.status_txt.setText(utill.processString(itemObject.getSTATUS()));
                    listViewHolder.orgin_txt.setText(utill.processString(itemObject.getLOCATION_NAME()));
                    listViewHolder.destin_txt.setText(utill.processString(itemObject.getLAST_LOCATION_NAME()));
                    listViewHolder.next_txt.setText(utill.processString(itemObject.getNEXT_LOCATION_NAME()));

                    // A Y loading flag shows a green start label; any other value shows an orange
                    // loading label.
                    if (utill.processString(itemObject.getSHOW_LOADING_START()).equalsIgnoreCase("Y")) {
                        listViewHolder.loading_txt.setBackgroundColor(context.getResources().getColor(R.color.green_light));
                        listViewHolder.loading_txt.setText(context.getString(R.string.start));

                    } else {
                        listViewHolder.loading_txt.setBackgroundColor(context.getResources().getColor(R.color.organe));
                        listViewHolder.loading_txt.setText(context.getString(R.string.loading));
                    }

                    // A Y unloading flag shows a red complete label; any other value shows an
                    // orange unloading label.
                    if (utill.processString(itemObject.getSHOW_UNLOADING_START()).equalsIgnoreCase("Y")) {
                        listViewHolder.unloading_txt.setBackgroundColor(context.getResources().getColor(R.color.red));
                        listViewHolder.unloading_txt.setText(context.getString(R.string.complete));

                    } else {
                        listViewHolder.unloading_txt.setBackgroundColor(context.getResources().getColor(R.color.organe));
                        listViewHolder.unloading_txt.setText(context.getString(R.string.unloading));
                    }


                    // The loading tap checks in order: a non-empty warning only shows an alert;
                    // otherwise a non-empty inspection number opens the inspection; otherwise a Y
                    // flag opens the start screen and anything else opens loading operations.
                    // Example: warning and inspection empty, flag N, so LoadingOperations opens
                    // with the trip number.
                    listViewHolder.loading_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strTripNum;
                            strTripNum = utill.processString(itemObject.getTRIP_NO());
                            String loadingButtonAction = utill.processString(itemObject.getSHOW_LOADING_START());
                            String strinspectionNo = utill.processString(itemObject.getStrInspectionNo());
                            String strmsg = utill.processString(itemObject.getStrWarningMsg());

                            // The warning takes priority, so a trip with a warning never reaches
                            // inspection or loading whatever its other flags.
                            if (strmsg.equalsIgnoreCase("")) {

                                if (strinspectionNo.equalsIgnoreCase("")) {
                                    if (loadingButtonAction.equalsIgnoreCase("Y")) {

                                        // The start/stop screen reads these keys; this path sends
                                        // the origin location and START_LATLNG, while the
                                        // unloading path sends the last location and LAST_LATLNG.
                                        HashMap<String, String> listDetails = new HashMap<>();

                                        listDetails.put("trip", utill.processString(itemObject.getTRIP_NO()));
                                        listDetails.put("date", utill.processString(itemObject.getTRIP_DATE()));
                                        listDetails.put("trailer", utill.processString(itemObject.getTRAILER_REG_NO()));
                                        listDetails.put("driver", utill.processString(itemObject.getDRIVER_NAME()));
                                        listDetails.put("vehicle", utill.processString(itemObject.getTRUCK_REG_NO()));
                                        listDetails.put("location", utill.processString(itemObject.getLOCATION_NAME()));
                                        listDetails.put("START_LATLNG", utill.processString(itemObject.getORG_LATLONG()));
                                        // START marks this as the loading start, in contrast to
                                        // CLOSE sent from the unloading button.
                                        listDetails.put("status", "START");
                                        Intent intent = new Intent(context, LoadingStartStopAction.class);
                                        intent.putExtra("ListDetails", listDetails);
                                        // Same enter and exit animation pair as the other
                                        // button-driven screens.
                                        Bundle bndlanimation =
                                                ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                        context.startActivity(intent, bndlanimation);

                                    } else {
                                        Intent intent = new Intent(context, LoadingOperations.class);
                                        intent.putExtra("CLICKED_Trip_NUM", strTripNum);
                                        Bundle bndlanimation =
                                                ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                        context.startActivity(intent, bndlanimation);
                                    }
                                } else {
                                    Intent intent = new Intent(context, InspectionDetails.class);
                                    intent.putExtra("CLICKED_INSP_NUM", strinspectionNo);
                                    Bundle bndlanimation =
                                            ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                    context.startActivity(intent, bndlanimation);

                                }
                            } else {
                                // Shows the trip's own warning text as the alert body.
                                AlertDialogMsgUtil.loadingSucessAlertMsg(context, context.getString(R.string.alert), strmsg, "Please enter valid credentials");

                            }


                        }
                    });
                    // The unloading tap has no warning or inspection checks: a Y flag opens the
                    // start/stop screen with status CLOSE, and any other value opens unloading
                    // operations with the trip number.
                    listViewHolder.unloading_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Taken as is, without processString, unlike the trip number passed by
                            // the loading button.
                            String strTripNum = itemObject.getTRIP_NO();
                            String unloadingButtonAction = utill.processString(itemObject.getSHOW_UNLOADING_START());

                            if (unloadingButtonAction.equalsIgnoreCase("Y")) {

                                HashMap<String, String> listDetails = new HashMap<>();

                                listDetails.put("trip", utill.processString(itemObject.getTRIP_NO()));
                                listDetails.put("date", utill.processString(itemObject.getTRIP_DATE()));
                                listDetails.put("trailer", utill.processString(itemObject.getTRAILER_REG_NO()));
                                listDetails.put("driver", utill.processString(itemObject.getDRIVER_NAME()));
                                listDetails.put("vehicle", utill.processString(itemObject.getTRUCK_REG_NO()));
                                // Uses the last location, not the origin, since this request
                                // closes the trip.
                                listDetails.put("location", utill.processString(itemObject.getLAST_LOCATION_NAME()));
                                listDetails.put("LAST_LATLNG", utill.processString(itemObject.getLAST_LATLONG()));
                                listDetails.put("status", "CLOSE");
                                Intent intent = new Intent(context, LoadingStartStopAction.class);
                                intent.putExtra("ListDetails", listDetails);
                                Bundle bndlanimation =
                                        ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                context.startActivity(intent, bndlanimation);
                            } else {
                                Intent intent = new Intent(context, UnLoadingOperations.class);
                                intent.putExtra("CLICKED_Trip_NUM", strTripNum);
                                Bundle bndlanimation =
                                        ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                context.startActivity(intent, bndlanimation);

                            }


                        }
                    });

                    // A tap on the card opens the trip's details.
                    listViewHolder.report_card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the trip view keyed by trip number, without the custom
                            // animation the buttons use.
                            Intent intent = new Intent(context, ViewLoading.class);
                            intent.putExtra("CLICKED_Trip_NUM", utill.processString(itemObject.getTRIP_NO()));
                            context.startActivity(intent);
                        }
                    });

                    // Builds a maps directions request from the stored current position to the
                    // trip's next stop.
                    listViewHolder.navi_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String strNextLateLon = utill.processString(itemObject.getNEXT_LATLONG());

                            // Either an empty next-stop coordinate or no current position stops
                            // navigation with an error toast.
                            if (strNextLateLon.equals("") || currentLatLng == null) {
                                Toasty.error(context, "Error found on navigation!", Toast.LENGTH_LONG, true).show();
                            } else {
                                // Directions from the current position to the next stop
                                String strUrl = "http://maps.google.com/maps?f=d&hl=en&saddr=" + currentLatLng.latitude + "," + currentLatLng.longitude + "&daddr=" + strNextLateLon;
                                Log.i("NAVIAGATE URL", strUrl);
                                if (strUrl != null) {
                                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUrl));
                                    // The chooser lets the user pick which installed app handles
                                    // the directions request.
                                    context.startActivity(Intent.createChooser(intent, "Select an application"));
                                }
                            }


                        }
                    });
                }


            }
        }
        return convertView;
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Filters the full trip list by status, trip number, vehicle, trailer or driver code.
     */
    private class ItemFilter extends Filter {
        /**
         * Runs on a worker thread, so it only builds results and leaves listStorage to
         * publishResults on the main thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence filterString) {

            FilterResults results = new FilterResults();
            String filterString1 = filterString.toString();
            // An empty query returns the full list, with count equal to its size.
            if (filterString == null || filterString.length() == 0){

                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            }else {

                // Always filter against the complete list
                final ArrayList<TripListDtls> nlist = new ArrayList<TripListDtls>();

                String  filterableString, filterableString2,filterableString3, filterableString4,filterableString5, filterableString6;
                // Each field is upper-cased but the query is not, so only queries already in upper
                // case can match letters. Example: AB matches trip AB12, while ab does not.
                for (TripListDtls items : sortedItemObject) {

                    filterableString = utill.processString(items.getSTATUS()).toUpperCase();
                    filterableString2 = utill.processString(items.getTRIP_NO()).toUpperCase();
                    filterableString3 = utill.processString(items.getVEH_NO()).toUpperCase();
                    filterableString4 = utill.processString(items.getTRAILER_CD()).toUpperCase();
                    filterableString5 = utill.processString(items.getDRIVER_CD()).toUpperCase();
                    filterableString6 = utill.processString(items.getVEH_NO()).toUpperCase();

                    // The trip number matches anywhere in its text, and the other fields only
                    // match as a prefix. Example: query 12 matches trip AB12 through contains, and
                    // OP matches status OPEN.
                    if (filterableString.toUpperCase().startsWith(filterString1)
                            || filterableString2.contains(filterString1)
                            || filterableString2.startsWith(filterString1)
                            || filterableString3.startsWith(filterString1)
                            || filterableString4.startsWith(filterString1)
                            || filterableString6.startsWith(filterString1)
                            || filterableString5.startsWith(filterString1)) {
                        nlist.add(items);
                    }
                }
                // Count and values come from the same list, so publishResults can trust count to
                // tell whether there were matches.
                results.count = nlist.size();
                results.values = nlist;

            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence filterString, FilterResults results) {

            // All is handled by this exact, case-sensitive match rather than by performFiltering,
            // so it restores every row whatever that search found.
            if (filterString.toString().equals("All")) {
                listStorage = sortedItemObject;
                // Invalidated marks the current data as no longer valid, while a successful filter
                // uses notifyDataSetChanged.
                notifyDataSetInvalidated();
            } else {

                if (results.count == 0) {

                    Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    listStorage = sortedItemObject;
                    notifyDataSetInvalidated();
                } else {
                    // Holds only the matching trips, so getCount and getView now work over the
                    // matches until the next filter.
                    listStorage = (ArrayList<TripListDtls>) results.values;
                    notifyDataSetChanged();
                }
            }

        }
    }


    /**
     * Caches one row's views in the row's tag so a recycled row can be rebound without looking up
     * its views again.
     */
    static class ViewHolder {
        TextView unloading_txt;
        TextView loading_txt;
        TextView jp_txt;
        TextView truck_txt;
        TextView date_txt;
        TextView driver_txt;
        TextView load_txt;
        TextView status_txt;
        TextView orgin_txt;
        TextView destin_txt;
        TextView next_txt;
        TextView destination_txt;
        CardView report_card;
        ImageView navi_img;

    }

}
