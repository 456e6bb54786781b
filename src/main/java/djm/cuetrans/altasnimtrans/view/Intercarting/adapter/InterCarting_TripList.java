/*
 * Backs a list of trip cards with TripList rows. It fills each card's text fields and makes a tap
 * on a card open InterCartingTripDetail for that trip. The adapter keeps two references:
 * sortedItemObject, the full list given at construction, and listStorage, the rows currently
 * shown. getCount and getView read only listStorage. ItemFilter always searches sortedItemObject.
 * Its publishResults then sets listStorage to the matches or back to the full list, and asks the
 * list view to redraw.
 */
package djm.cuetrans.altasnimtrans.view.Intercarting.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Intercarting.InterCartingTripDetail;
import djm.cuetrans.altasnimtrans.view.Intercarting.model.TripList;

import java.util.ArrayList;
import java.util.List;

public class InterCarting_TripList extends BaseAdapter implements Filterable {
    /**
     * Only set when a non-null context is given; getView uses it to inflate every new row.
     */
    private LayoutInflater layoutinflater;
    /**
     * Rows currently displayed. Row count and binding follow this list, and publishResults
     * replaces it after each search.
     */
    private List<TripList> listStorage;
    private Context context;
    /**
     * Full list as passed to the constructor. Searches read it and never change it, and
     * publishResults restores it before choosing what to show.
     */
    private List<TripList> sortedItemObject;
    private String eventType = null;
    /**
     * One filter instance, handed out by getFilter for every search.
     */
    private ItemFilter mFilter = new ItemFilter();

    public InterCarting_TripList(Context context, List<TripList> customizedListView) {
        this.context = context;
        if (context != null)
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both fields start as the same list object, so until a search runs the shown rows are
        // exactly the caller's list.
        listStorage = customizedListView;
        sortedItemObject = customizedListView;
    }

    @Override
    public int getCount() {
        // Counts the filtered list, so a search that keeps 3 of 20 trips makes the view ask for
        // only 3 rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when the list view has no recycled view. Its child lookups
        // are cached in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.intercart_trip_list, parent, false);
            holder.jp_txt = (TextView) convertView.findViewById(R.id.JP_txt_1);
            holder.trailer_no_txt = (TextView) convertView.findViewById(R.id.textView13);
            holder.date_txt = (TextView) convertView.findViewById(R.id.JP_txt_2);
            holder.vehicle_no_txt = (TextView) convertView.findViewById(R.id.vehicle_no_txt);
            holder.vehicle_category_txt = (TextView) convertView.findViewById(R.id.vehicle_category_txt);
            holder.total_qty_value_txt = (TextView) convertView.findViewById(R.id.total_qty_value_txt);

            holder.orgin_txt = (TextView) convertView.findViewById(R.id.orgin_txt);
            holder.destin_txt = (TextView) convertView.findViewById(R.id.destin_txt);
            holder.start_time_txt = (TextView) convertView.findViewById(R.id.start_time_value_txt);
            holder.end_time_txt = (TextView) convertView.findViewById(R.id.end_time_value_txt);
            holder.payload_txt = (TextView) convertView.findViewById(R.id.payload_value_txt);
            holder.driver_name_value_txt = (TextView) convertView.findViewById(R.id.driver_name_value_txt);
            holder.payload_item_value_txt = (TextView) convertView.findViewById(R.id.payload_item_value_txt);
            holder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            // Read right after inflation, before any setTextColor call, so these hold the layout's
            // own colors rather than grey left from an earlier binding.
            holder.jp_default_colors = holder.jp_txt.getTextColors();
            holder.date_default_colors = holder.date_txt.getTextColors();
            holder.jp_txt.setId(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards against a position past the end of the current list; such a row is returned with
        // whatever text it last held.
        if (listStorage != null && listStorage.size() > position) {
            final TripList item = listStorage.get(position);
            if (item != null) {
                // The flag is compared ignoring case, so both "T" and "t" mark a trip as
                // completed.
                if (item.getCOMP_FLAG().equalsIgnoreCase("T")) {
                    // For a trip number such as J12, the label reads "J12 / " followed by the
                    // completed string resource.
                    holder.jp_txt.setText(utill.processString(item.getJP_NO() + " / " + context.getString(R.string.completed)));
                    // Completed rows show grey text on jp_txt and date_txt. Other rows get back
                    // the colors the row had when it was inflated.
                    holder.jp_txt.setTextColor(context.getResources().getColor(R.color.grey));
                    holder.date_txt.setTextColor(context.getResources().getColor(R.color.grey));
                } else {
                    holder.jp_txt.setText(utill.processString(item.getJP_NO()));
                    holder.jp_txt.setTextColor(holder.jp_default_colors);
                    holder.date_txt.setTextColor(holder.date_default_colors);
                }
                holder.date_txt.setText(utill.processString(item.getJP_DATE()));
                holder.trailer_no_txt.setText(utill.processString(item.getTRAILER_NO()));
                holder.vehicle_no_txt.setText(utill.processString(item.getVEH_NO()));
                holder.orgin_txt.setText(utill.processString(item.getORIGIN()));
                holder.destin_txt.setText(utill.processString(item.getDESTINATION()));
                holder.start_time_txt.setText(utill.processString(item.getSTART_TIME()));
                holder.end_time_txt.setText(utill.processString(item.getEND_TIME()));
                holder.payload_txt.setText(utill.processString(item.getPAYLOAD()));
                holder.total_qty_value_txt.setText(utill.processString(item.getTOTAL_QUANTITY()));
                holder.driver_name_value_txt.setText(utill.processString(item.getDRIVER_NAME()));
                holder.payload_item_value_txt.setText(utill.processString(item.getPAYLOAD_ITEM()));
                holder.vehicle_category_txt.setText(utill.processString(item.getVEHICLE_CATREGORY()));

                // The listener is set again on every binding, and the lambda captures the final
                // item. A recycled card therefore opens the trip it currently shows, not the one
                // it was created for.
                holder.report_card.setOnClickListener((V) -> {
                    Intent intent = new Intent(context, InterCartingTripDetail.class);
                    intent.putExtra("JP_NO", item.getJP_NO());
                    // The completion flag travels as its raw string, for example "T", not as a
                    // boolean.
                    intent.putExtra("isTripCompleted", item.getCOMP_FLAG());
                    // Custom enter and exit animations are passed as an options bundle with the
                    // start request.
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                    context.startActivity(intent, bndlanimation);
                });
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Static so it holds no reference to the adapter; one instance lives in each row's tag.
     */
    static class ViewHolder {
        TextView jp_txt, trailer_no_txt, date_txt, vehicle_no_txt, orgin_txt, vehicle_category_txt, total_qty_value_txt, driver_name_value_txt, payload_item_value_txt;
        CardView report_card;
        TextView destin_txt, start_time_txt, end_time_txt, payload_txt;
        ColorStateList jp_default_colors, date_default_colors;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread. So only publishResults touches listStorage and the notify calls.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String filterString = constraint.toString();
            // An empty query returns the full list itself, not a copy, with its size as the count.
            if (constraint.length() == 0) {
                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            } else {
                // This matches against the full list. Each search then runs over every trip, not
                // over the result of the previous search.
                List filterList = new ArrayList();
                for (TripList p : sortedItemObject) {
                    // Each field is first passed through utill.processString and then uppercased
                    // before comparison.
                    String JP_NO = utill.processString(p.getJP_NO()).toUpperCase();
                    String JP_DATE = utill.processString(p.getJP_DATE()).toUpperCase();
                    String VEH_NO = utill.processString(p.getVEH_NO()).toUpperCase();
                    String TRAILER_NO = utill.processString(p.getTRAILER_NO()).toUpperCase();
                    String START_TIME = utill.processString(p.getSTART_TIME()).toUpperCase();
                    String END_TIME = utill.processString(p.getEND_TIME()).toUpperCase();
                    String ORIGIN = utill.processString(p.getORIGIN()).toUpperCase();
                    String DESTINATION = utill.processString(p.getDESTINATION()).toUpperCase();
                    String PAYLOAD = utill.processString(p.getPAYLOAD()).toUpperCase();
                    String TOTAL_QUANTITY = utill.processString(p.getTOTAL_QUANTITY()).toUpperCase();
                    String DRIVER_NAME = utill.processString(p.getDRIVER_NAME()).toUpperCase();
                    String PAYLOAD_ITEM_DESC = utill.processString(p.getPAYLOAD_ITEM_DESC()).toUpperCase();
                    String VEHICLE_CATREGORY = utill.processString(p.getVEHICLE_CATREGORY()).toUpperCase();
                    // The trip number matches anywhere in the text, while the other fields must
                    // start with the query. For example, "12" finds a trip with number AB123 but
                    // not one whose vehicle number is AB123. Number-like fields are strings, so a
                    // quantity of "120" also matches "12".
                    if (JP_NO.toUpperCase().startsWith(filterString) ||
                            JP_NO.contains(filterString) ||
                            JP_DATE.startsWith(filterString) ||
                            VEH_NO.startsWith(filterString) ||
                            TRAILER_NO.startsWith(filterString) ||
                            ORIGIN.startsWith(filterString) ||
                            END_TIME.startsWith(filterString) ||
                            DESTINATION.startsWith(filterString) ||
                            PAYLOAD.startsWith(filterString) ||
                            TOTAL_QUANTITY.startsWith(filterString) ||
                            DRIVER_NAME.startsWith(filterString) ||
                            PAYLOAD_ITEM_DESC.startsWith(filterString) ||
                            VEHICLE_CATREGORY.startsWith(filterString) ||
                            START_TIME.startsWith(filterString)) {
                        // Since all tests are joined by OR in one condition, a trip is added once
                        // even when several fields match.
                        filterList.add(p);
                    }
                    results.count = filterList.size();
                    results.values = filterList;


                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The literal "All" only invalidates the view, so the full list is shown again.
            listStorage = sortedItemObject;
            // The equality test is case-sensitive, so only the exact text All takes this branch.
            if (constraint.toString().equals("All")) {
                notifyDataSetInvalidated();
            } else {
                // With no match the toast appears over the full list.
                if (results.count == 0) {
                    Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    notifyDataSetInvalidated();
                } else {
                    // Matches replace the shown rows, and notifyDataSetChanged makes the list view
                    // rebind them.
                    listStorage = (ArrayList) results.values;
                    notifyDataSetChanged();
                }
            }
        }
    }
}
