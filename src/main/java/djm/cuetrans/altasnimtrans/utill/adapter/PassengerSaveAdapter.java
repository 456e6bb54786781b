/*
 * Shows saved passengers as cards with name, ID, contact number and mail, and removes a passenger
 * when its delete icon is tapped. getView inflates a row or reuses one, fills it from listStorage
 * and installs a click listener. That listener removes the item at the bound position from the
 * list and calls notifyDataSetChanged, so the remaining rows are redrawn.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.PassengerSaveList;

import java.util.List;

public class PassengerSaveAdapter extends BaseAdapter {
    private List<PassengerSaveList> listStorage, sortedItemObject;
    private Context context;
    private LayoutInflater layoutinflater;
    private String eventType = null;
    /**
     * Held as a field rather than a local, so it refers to the holder of whichever row getView
     * handled last.
     */
    ViewHolder listViewHolder;
    SharedPreferences sharedPreferences;

    public PassengerSaveAdapter(Context aContext, List<PassengerSaveList> listData) {
        this.context = aContext;
        if (context != null) {
            layoutinflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The caller's list is kept by reference, so a delete below also removes the passenger
        // from the list the caller passed in.
        this.listStorage = listData;
        this.sortedItemObject = listData;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the PassengerSaveList item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView name, id, phone, mail;
        ImageView delete_img;
        CardView report_card;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.saved_passenger_grid, parent, false);

            listViewHolder.name = (TextView) convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.id = (TextView) convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.phone = (TextView) convertView.findViewById(R.id.textView3);
            listViewHolder.mail = (TextView) convertView.findViewById(R.id.textView4);
            listViewHolder.delete_img = (ImageView) convertView.findViewById(R.id.delete_img);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.delete_img.setId(position);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        if (listStorage != null && listStorage.size() > position) {
            PassengerSaveList objectItem = (PassengerSaveList) listStorage.get(position);
            if (objectItem != null) {
                listViewHolder.name.setText(objectItem.getPASSENGER_NAME());
                listViewHolder.id.setText(objectItem.getPASSENGER_ID());
                listViewHolder.phone.setText(objectItem.getPASSENGER_CONTACT_NO());
                listViewHolder.mail.setText(objectItem.getPASSENGER_MAIL());
                // The position is captured at bind time. Removing an item shifts later items down,
                // and notifyDataSetChanged rebinds the rows so their listeners pick up the new
                // positions. For example, removing index 1 of three items makes the old index 2
                // become index 1.
                listViewHolder.delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listStorage.remove(position);
                        notifyDataSetChanged();
                    }
                });



            }
        }
        return convertView;
    }
}
