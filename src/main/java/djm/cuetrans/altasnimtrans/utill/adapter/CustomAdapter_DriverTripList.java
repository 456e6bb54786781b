/*
 * Lists the driver's trips from DriverViewRequests rows. Each card shows trip number, pick date
 * with the getMin value, vehicle, start location, status, an inspection marker and a coloured
 * header, and a search can narrow the list. sortedItemObject keeps the constructor's list and
 * listStorage holds the rows on screen; getView binds from listStorage and the inner filter swaps
 * it. A tap on a card is routed by the row's SHOW_START flag: Y opens TripStartActivity, N opens
 * MainActivity, and any other value raises an alert. Both activities receive the trip number shown
 * on the card.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.MainActivity;
import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.DriverViewRequests;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Driver.TripStartActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_DriverTripList extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Rows currently bound by getView. Each non-empty filter result replaces this list.
     */
    private List<DriverViewRequests> listStorage;
    /**
     * Unfiltered trips. This is the caller's list object itself, and searches always start from
     * it.
     */
    private List<DriverViewRequests> sortedItemObject;

    private String eventType = null;
    private LayoutInflater layoutinflater;

    /**
     * Holder of the row being bound in the current getView call. Each call overwrites it.
     */
    CustomAdapter_DriverTripList.ViewHolder listViewHolder;

    SharedPreferences sharedPreferences;

    private ItemFilter mFilter = new ItemFilter();

    /**
     * A null context leaves layoutinflater unset. Rows cannot be inflated then, and the colour and
     * status lookups on context would also fail.
     */
    public CustomAdapter_DriverTripList(Context context, List<DriverViewRequests> customizedListView) {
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
        // Returns the position itself, not the DriverViewRequests row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Child views are found once per inflated row and kept in the tag. Recycled rows reuse
        // them.
        if (convertView == null) {
            listViewHolder = new CustomAdapter_DriverTripList.ViewHolder();
            convertView = layoutinflater.inflate(R.layout.driver_summary_grid_new, viewGroup, false);

            listViewHolder.jp_txt = (TextView) convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.date_txt = (TextView) convertView.findViewById(R.id.textView13);
            listViewHolder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
            listViewHolder.start_loc = (TextView) convertView.findViewById(R.id.start_loc);
            listViewHolder.vehicle_txt = (TextView) convertView.findViewById(R.id.vehicle_txt);
            listViewHolder.insp_img = (ImageView) convertView.findViewById(R.id.insp_img);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.stuts_border = (LinearLayout) convertView.findViewById(R.id.stuts_border);
            listViewHolder.tabel_head = (TableRow) convertView.findViewById(R.id.tabel_head);


            convertView.setTag(listViewHolder);
        }
        else {
            listViewHolder = (CustomAdapter_DriverTripList.ViewHolder)convertView.getTag();
        }

        // Skips binding when the position lies beyond the current rows, which can happen right
        // after a filter shortens listStorage.
        if (listStorage != null && listStorage.size() > position) {

            final DriverViewRequests itemObject = listStorage.get(position);
            if(!(itemObject == null)) {

                String from = itemObject.getTrip_no();
                // The trip number is set without processString. The click handler reads it back
                // from this view as the value to pass on.
                listViewHolder.jp_txt.setText(from);

                String date = itemObject.getPick_date();
                String min  = itemObject.getMin();
                // String concatenation turns a null part into the word null, so a missing min
                // shows as "<date>, null".
                listViewHolder.date_txt.setText(date + ", " + min);

                String vehicle = itemObject.getVEHICLE_NO();
                String vehicle_no = utill.processString(vehicle);
                listViewHolder.vehicle_txt.setText(vehicle_no);

                String s_loc = itemObject.getSTART_LOCATION();
                String start_loc = utill.processString(s_loc);
                // An empty processed location shows a placeholder message instead of a blank line.
                if(start_loc.equalsIgnoreCase(""))
                    listViewHolder.start_loc.setText("Start location not found.");
                else
                    listViewHolder.start_loc.setText(start_loc);

                String date_colout = utill.processString(itemObject.getDATE_COLOUR());
                String isRetain = utill.processString(itemObject.getIS_RETAIN());

                // the retain colour takes precedence over the date colour
                if(!isRetain.isEmpty())
                {
                    // parseColor accepts strings such as "#FF0000" or a known colour name. Any
                    // other non-empty value throws IllegalArgumentException during binding.
                    listViewHolder.tabel_head.setBackgroundColor(Color.parseColor(isRetain));
                }
                else if(!date_colout.isEmpty())
                {
                    listViewHolder.tabel_head.setBackgroundColor(Color.parseColor(date_colout));
                }
                else
                {
                    // Recycled views would otherwise keep the previous row's header colour, so
                    // white is set explicitly.
                    listViewHolder.tabel_head.setBackgroundColor(context.getResources().getColor(R.color.white));
                }


                String status = itemObject.getStatus();
                String status_in_progress = utill.processString(status);
                // This runs after the colour choice, so an in-progress trip always ends with a
                // white header and green status. For example, IS_RETAIN "#FFA500" with status
                // "trip in progress" still shows white.
                if(status_in_progress.equalsIgnoreCase("Trip in progress"))
                {
                    listViewHolder.status_txt.setText(status_in_progress);
                    listViewHolder.status_txt.setTextColor(context.getResources().getColor(R.color.green_light));
                    listViewHolder.tabel_head.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                else
                {
                    listViewHolder.status_txt.setText(status_in_progress);
                    // Every other status, an empty one included, is shown in red.
                    listViewHolder.status_txt.setTextColor(context.getResources().getColor(R.color.red));
                }

                String isProg = utill.processString(itemObject.getISINSPCOMP());
                // Only "T", in any case, shows the inspection icon. INVISIBLE keeps the icon's
                // space in the layout, unlike GONE.
                if(isProg.equalsIgnoreCase("T")) {
                    listViewHolder.insp_img.setVisibility(View.VISIBLE);
                }
                else {
                    listViewHolder.insp_img.setVisibility(View.INVISIBLE);
                }

                // The listener is replaced on each bind, so a recycled card acts for the row it
                // now shows.
                listViewHolder.report_card.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // v is the tapped card, so the lookup finds the trip number text
                                // that getView set inside that card.
                                TextView textViewJP = v.findViewById(R.id.JP_txt_1);

                                String jp_name = textViewJP.getText().toString();

                                // The flag is read when the tap happens, from the row captured by
                                // this listener when the card was bound.
                                String on_showing_start = utill.processString(itemObject.getSHOW_START());

                                // Y and N are compared ignoring case. Both branches pass the trip
                                // number under CLICKED_TRIP_NUM with the same animation pair.
                                if(on_showing_start.equalsIgnoreCase("Y")) {

                                    Intent intent = new Intent(context, TripStartActivity.class);
                                    intent.putExtra("CLICKED_TRIP_NUM", jp_name);

                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2);
                                    context.startActivity(intent, options.toBundle());
                                }
                                else if(on_showing_start.equalsIgnoreCase("N"))
                                {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("CLICKED_TRIP_NUM", jp_name);

                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2);
                                    context.startActivity(intent, options.toBundle());
                                }
                                else
                                {
                                    // Any value other than Y or N, an empty one included, ends in
                                    // this alert and the screen does not change.
                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Error found on showing start", "Please enter valid credentials");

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
                // Searches the full list so each search covers every trip rather than the last
                // results.
                ArrayList<DriverViewRequests> tripsInFilter =
                        new ArrayList<>();

                for (DriverViewRequests trip : sortedItemObject) {
                    // A trip matches on a case-sensitive prefix of trip number or status, or when
                    // the trip number contains the query in any case. Query "24" matches trip
                    // "JP1024" through the contains test. "Trip" matches status "Trip in progress"
                    // but "trip" does not. A null trip number or status throws.
                    if (trip.getTrip_no().startsWith(filterString) || trip.getStatus().startsWith(filterString) || trip.getTrip_no().toUpperCase().contains(filterString.toUpperCase())) {
                        tripsInFilter.add(trip);
                    }
                }

                results.values = tripsInFilter;
                results.count = tripsInFilter.size();

            } else {
                // An empty query returns the whole unfiltered list.
                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The full list is shown again unless a non-empty result replaces it below.
            listStorage = sortedItemObject;
            // A literal "All" query ignores the filtered result and keeps the full list restored
            // above.
            if(constraint.toString().equals("All"))
            {
                notifyDataSetInvalidated();
            }
            else {
                if (results.count == 0) {
                    Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // No matches leaves listStorage as the full list set at the top, and the list
                    // redraws from it.
                    notifyDataSetInvalidated();
                } else {
                    // Only a non-empty result replaces the shown rows. With one match, getCount
                    // returns 1 until the next search.
                    listStorage = (ArrayList<DriverViewRequests>) results.values;
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Caches the child views of one row. getView fills the header row, trip number, date, status,
     * start location, vehicle, inspection icon, card and border.
     */
    static class ViewHolder
    {
        TableRow tabel_head;
        TextView jp_txt;
        TextView date_txt;
        TextView time_txt;
        ImageView insp_img;
        TextView status_txt;
        TextView start_loc;
        TextView truck_txt;
        TextView in_progress;
        CardView report_card;
        LinearLayout stuts_border;
        TextView driver_txt;
        TableRow score_row;
        TextView vehicle_txt;
    }
}
