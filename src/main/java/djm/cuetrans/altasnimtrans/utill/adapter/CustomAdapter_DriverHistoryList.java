/*
 * Backs a list of driver trip history cards built from DriverViewStatus rows, showing trip number,
 * pick date and time, status and score, and lets a search narrow them. The constructor keeps the
 * caller's list in both sortedItemObject, the full set, and listStorage, the rows on screen.
 * getCount and getView read listStorage, and the inner filter replaces it after each search.
 * Tapping a card opens DriverHistoryDetailedView for the trip number shown on the card. A
 * cancelled trip shows a notice instead.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.DriverViewStatus;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Driver.DriverHistoryDetailedView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_DriverHistoryList extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Rows on screen. This starts as the constructor's list and is reassigned by publishResults.
     */
    private List<DriverViewStatus> listStorage;
    /**
     * Full, unfiltered rows. This is the same list object the caller passed in, not a copy, and
     * every search runs against it.
     */
    private List<DriverViewStatus> sortedItemObject;

    private String eventType = null;
    private LayoutInflater layoutinflater;

    /**
     * Holder for the row being bound in the current getView call. It is overwritten on each call.
     */
    CustomAdapter_DriverHistoryList.ViewHolder listViewHolder;

    SharedPreferences sharedPreferences;

    private ItemFilter mFilter = new ItemFilter();

    /**
     * getView inflates through layoutinflater, so a null context here leaves rows that cannot be
     * created.
     */
    public CustomAdapter_DriverHistoryList(Context context, List<DriverViewStatus> customizedListView) {
        this.context = context;
        if (context != null) {
            layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sharedPreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        }
        listStorage = customizedListView;
        sortedItemObject = customizedListView;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the DriverViewStatus at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Inflates and looks up the children only for a fresh view. The holder stored as the tag
        // lets recycled views skip findViewById.
        if (convertView == null) {
            listViewHolder = new CustomAdapter_DriverHistoryList.ViewHolder();
            convertView = layoutinflater.inflate(R.layout.driver_history_grid, viewGroup, false);

            listViewHolder.jp_txt = (TextView) convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.date_txt = (TextView) convertView.findViewById(R.id.textView13);
            listViewHolder.time_txt = (TextView) convertView.findViewById(R.id.textView15);
            listViewHolder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
            listViewHolder.score_txt = (TextView) convertView.findViewById(R.id.score_txt);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.stuts_border = (LinearLayout) convertView.findViewById(R.id.stuts_border);

            convertView.setTag(listViewHolder);
        }
        else {
            listViewHolder = (CustomAdapter_DriverHistoryList.ViewHolder)convertView.getTag();
        }

        // A position outside listStorage returns the view unchanged. This can happen briefly after
        // a filter shrinks the list.
        if (listStorage != null && listStorage.size() > position) {

            final DriverViewStatus itemObject = listStorage.get(position);
            if(!(itemObject == null)) {

                // The trip number goes into jp_txt, and the click handler later reads it back from
                // that view.
                String from = itemObject.getTRIP_NO();
                String from_prc = utill.processString(from);
                listViewHolder.jp_txt.setText(from_prc);

                String date = itemObject.getPICK_DATE();
                String date_prc = utill.processString(date);
                listViewHolder.date_txt.setText(date_prc);

                String time = itemObject.getPICK_TIME();
                String time_prc = utill.processString(time);
                listViewHolder.time_txt.setText(time_prc);

                String status = itemObject.getSTATUS();
                String status_prc = utill.processString(status);
                listViewHolder.status_txt.setText(status_prc);

                String score = itemObject.getSCORE();
                String score_prc = utill.processString(score);
                listViewHolder.score_txt.setText(score_prc);

                // A new listener is set on every bind. When a view is recycled for another row,
                // the click then refers to the itemObject now shown, not the earlier one.
                listViewHolder.report_card.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Checks the raw status, not the processed text, and ignores case,
                                // so both "Cancelled" and "CANCELLED" block the detail screen. A
                                // null status throws here.
                                String status = itemObject.getSTATUS();
                                if(status.equalsIgnoreCase("Cancelled"))
                                {
                                    Toasty.info(context, "Sorry, Cancelled trip cannot be viewed", Toast.LENGTH_LONG, true).show();
                                }
                                else {

                                    // v is the tapped card, so these lookups search only inside
                                    // it. The trip number sent on is whatever text getView put in
                                    // JP_txt_1.
                                    TextView textViewJP = v.findViewById(R.id.JP_txt_1);
                                    TextView textViewStatus = v.findViewById(R.id.status_txt);

                                    String passengerName = textViewJP.getText().toString();
                                    String status_clk = textViewStatus.getText().toString();

                                    Intent intent = new Intent(context, DriverHistoryDetailedView.class);
                                    // The detail screen receives the trip number under the key
                                    // CLICKED_TRIP_NUM.
                                    intent.putExtra("CLICKED_TRIP_NUM", passengerName);

                                    // The enter and exit animations travel in the options bundle
                                    // passed to startActivity.
                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2);
                                    context.startActivity(intent, options.toBundle());
                                }
                            }
                        });
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString = constraint.toString();
            FilterResults results = new FilterResults();

            //repeat loop with row satisfying the entered value will be taken.
            if (constraint != null && constraint.length() != 0) {
                // Searches the full list so each search covers every trip, not only the last
                // matches.
                ArrayList<DriverViewStatus> tripsInFilter =
                        new ArrayList<>();

                // With query "CAN", a trip whose status is "Cancelled" matches, because the field
                // becomes "CANCELLED". The query is compared exactly as typed, so "can" matches
                // neither field after upper-casing.
                for (DriverViewStatus trip : sortedItemObject) {
                    // Prefix match on trip number or status, in upper case like the query; null
                    // values in either field throw.
                    if (trip.getTRIP_NO().toUpperCase().startsWith(filterString) || trip.getSTATUS().toUpperCase().startsWith(filterString)) {
                        tripsInFilter.add(trip);
                    }
                }

                results.values = tripsInFilter;
                results.count = tripsInFilter.size();

            } else {
                // An empty query returns the full list as the result.
                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Restore the full list on the main thread before applying this result.
            listStorage = sortedItemObject;

            // "All" only invalidates, so the full list restored above is shown.
            if(constraint.toString().equals("All"))
            {
                // For "All" the published result is ignored and the full list set above is shown,
                // even though performFiltering ran a prefix search for "All".
                notifyDataSetInvalidated();
            }
            else {
                // When nothing matches, the full list stays visible behind the toast.
                if (results.count == 0) {
                    Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // The list redraws from the full list that was restored at the top of this
                    // method.
                    notifyDataSetInvalidated();
                } else {
                    // A non-empty match list replaces the shown rows. With three matches, getCount
                    // returns 3 until the next search.
                    listStorage = (ArrayList<DriverViewStatus>) results.values;
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Caches the child views of one row. getView fills trip number, date, time, status, score,
     * card and border.
     */
    static class ViewHolder
    {
        TextView jp_txt;
        TextView date_txt;
        TextView time_txt;
        TextView status_txt;
        TextView truck_txt;
        TextView load_txt;
        CardView report_card;
        TextView score_txt;
        LinearLayout stuts_border;
        TextView driver_txt;
        TableRow score_row;
    }
}
