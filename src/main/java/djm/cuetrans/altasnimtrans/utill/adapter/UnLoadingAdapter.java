/*
 * Lists unloading trips as cards showing trip number, date, requestor contact and name, status,
 * and a confirmation marker, and opens UnLoadingOperations for the tapped trip. ItemFilter narrows
 * the rows by a trip-number or status prefix. Filtering always searches sortedItemObject, the list
 * given to the constructor. publishResults then swaps listStorage, the list that getCount and
 * getView read.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import djm.cuetrans.altasnimtrans.model.UnLoadingHelp;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Unloading.UnLoadingOperations;

import java.util.ArrayList;
import java.util.List;

public class UnLoadingAdapter extends BaseAdapter  implements Filterable {

    private Context context;
    private List<UnLoadingHelp> listStorage,sortedItemObject;
    private LayoutInflater layoutinflater;

    SharedPreferences sharedPreferences;
    private String eventType = null;

    /**
     * A single holder field shared across getView calls, reassigned on every call.
     */
    ViewHolder listViewHolder;

    /**
     * The same filter instance is returned by every getFilter call.
     */
    private ItemFilter mFilter = new ItemFilter();

    String navigateFrom = null;

    public UnLoadingAdapter(Context context, List<UnLoadingHelp> listStorage, String navigateFrom) {
        this.context = context;
        if (context != null) {
            layoutinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        this.listStorage = listStorage;
        this.sortedItemObject = listStorage;
        this.navigateFrom = navigateFrom;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            listViewHolder = new UnLoadingAdapter.ViewHolder();
            convertView = layoutinflater.inflate(R.layout.unloading_summary_grid, viewGroup, false);
            listViewHolder.jp_txt = (TextView) convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.date_txt = (TextView) convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.plan_txt = (TextView) convertView.findViewById(R.id.JP_txt_3);
            listViewHolder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
            listViewHolder.driver_name = (TextView) convertView.findViewById(R.id.driver_name);
            listViewHolder.conf_txt = (TextView) convertView.findViewById(R.id.conf_txt);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);

            convertView.setTag(listViewHolder);
        } else
            listViewHolder = (UnLoadingAdapter.ViewHolder) convertView.getTag();

        if(listStorage!=null && listStorage.size()>position){
            UnLoadingHelp planningHelp  = listStorage.get(position);
            if (planningHelp!=null) {
                listViewHolder.jp_txt.setText(planningHelp.getTRIP_NO());
                listViewHolder.date_txt.setText(planningHelp.getTRIP_DATE());
                listViewHolder.plan_txt.setText(planningHelp.getREQUESTOR_CONTACT_NO());
                listViewHolder.status_txt.setText(planningHelp.getSTATUS());
                listViewHolder.driver_name.setText(planningHelp.getREQUESTOR_NAME());
                // The marker shows when DEST_CONFIRM equals Y in any letter case. Otherwise it is
                // hidden, so a recycled card does not keep it.
                if (utill.processString(planningHelp.getDEST_CONFIRM()).equalsIgnoreCase("Y"))
                    listViewHolder.conf_txt.setVisibility(View.VISIBLE);
                else
                    listViewHolder.conf_txt.setVisibility(View.GONE);

                listViewHolder.report_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trip number is read from the tapped card's own text view, so it
                        // matches whatever that card currently displays.
                        TextView txtViewJP = (TextView) v.findViewById(R.id.JP_txt_1);
                        TextView txtViewStatus = (TextView) v.findViewById(R.id.status_txt);
                        String clickedEventNum = txtViewJP.getText().toString();
                        String clickedStatus = txtViewStatus.getText().toString();
                        Intent intent = new Intent(context, UnLoadingOperations.class);
                        // UnLoadingOperations receives the trip number under this extra key.
                        intent.putExtra("CLICKED_Trip_NUM", clickedEventNum);
                        // Custom enter and exit animations are passed to startActivity as activity
                        // options.
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                        context.startActivity(intent, bndlanimation);
                    }
                });
            }
        }

        return convertView;
    }


    static class ViewHolder {
        TextView jp_txt;
        TextView date_txt;
        TextView driver_name;
        TextView plan_txt;
        TextView truck_txt;
        TextView destination_txt;
        TextView status_txt;
        TextView conf_txt;
        CardView report_card;

    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            String filterString = constraint.toString();

            // An empty constraint returns the full list unchanged.
            if (constraint != null && constraint.length() != 0) {

                List<UnLoadingHelp> filterList = new ArrayList<UnLoadingHelp>();


                // Matching runs over the full list, so each constraint starts from all trips, not
                // from the previous result. startsWith is case-sensitive: "TR" matches "TR01" but
                // not "tr01".
                for (UnLoadingHelp trip : sortedItemObject) {
                    if (trip.getTRIP_NO().startsWith(filterString)
                            || trip.getSTATUS().startsWith(filterString)) {
                        filterList.add(trip);
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            String filterString = constraint.toString();
            // "All" only invalidates the view, so the full list is shown again.
            listStorage = sortedItemObject;
            if (filterString.equals("All")) {
                notifyDataSetInvalidated();
            } else {
                // When nothing matches, the full list stays shown and a centred toast appears.
                if (results.count == 0) {
                    Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    notifyDataSetInvalidated();
                } else {
                    // The matched list becomes the data source until the next filter. The cast
                    // holds because performFiltering builds an ArrayList.
                    listStorage = (ArrayList<UnLoadingHelp>) results.values;
                    notifyDataSetChanged();
                }
            }

        }

    }
}
