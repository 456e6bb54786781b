/*
 * Binds a list of TripBulkCompStatus records to rows of the bulk_custom_list layout, one row per
 * record, showing passenger count, present and absent counts, and in and out times. The caller's
 * list is held by reference, so the row count and contents follow whatever is in it when the list
 * view asks. getView reuses row views through a ViewHolder kept in each view's tag.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.TripBulkCompStatus;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.util.List;

public class CustomAdapterHistoryBulkDetialed extends BaseAdapter {

    /**
     * Caches the five TextViews of one row so a reused row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView pass_count_txt, present_txt, absent_txt,in_txt,out_txt;


    }

    private String eventType = null;
    /**
     * Shared across calls; getView reassigns it before every use, so it only ever holds the holder
     * of the row being bound right now.
     */
    ViewHolder listViewHolder;
    private Context context;
    private LayoutInflater layoutinflater;
    SharedPreferences sharedPreferences;
    private List<TripBulkCompStatus> listStorage;


    private List<TripBulkCompStatus> sortedItemObject;



    /**
     * Context must be non-null for rows to inflate, because the inflater is only obtained when it
     * is.
     */
    public CustomAdapterHistoryBulkDetialed(Context context, List<TripBulkCompStatus> customizedListView) {
        this.context = context;
        if (this.context != null) {
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sharedPreferences = this.context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        }
        listStorage = customizedListView;
        sortedItemObject = customizedListView;


    }

    @Override
    public int getCount() {
        // The list must be non-null here; its size is the number of rows.
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the record; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.bulk_custom_list, parent, false);
            listViewHolder.pass_count_txt = (TextView) convertView.findViewById(R.id.pass_count_txt);
            listViewHolder.present_txt = (TextView) convertView.findViewById(R.id.present_txt);
            listViewHolder.absent_txt=(TextView) convertView.findViewById(R.id.absent_txt);
            listViewHolder.in_txt=(TextView) convertView.findViewById(R.id.in_txt);
            listViewHolder.out_txt=(TextView) convertView.findViewById(R.id.out_txt);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        // Guards against an index past the end of the list; in that case, or for a null record, a
        // reused row keeps the text it showed before.
        if (listStorage != null && listStorage.size() > position) {
            TripBulkCompStatus tripList = listStorage.get(position);
            if (tripList != null) {
                // processString turns null into "", so missing fields show blank instead of the
                // text "null".
                listViewHolder.pass_count_txt.setText(utill.processString(tripList.getPASSENGER_COUNT()));
                listViewHolder.present_txt.setText(utill.processString(tripList.getPASSENGER_PRESENT_CNT()));
                listViewHolder.absent_txt.setText(utill.processString(tripList.getPASSENGER_ABSENT_CNT()));
                listViewHolder.in_txt.setText(utill.processString(tripList.getIN_TIME()));
                listViewHolder.out_txt.setText(utill.processString(tripList.getOUT_TIME()));
            }
        }
        return convertView;
    }




}
