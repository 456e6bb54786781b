/*
 * Shows saved unit entries with type, actual quantity, serial marking and comments, each with a
 * delete button. Delete removes the entry from listStorage, which is the list object passed to the
 * constructor, so the caller's list shrinks too. Quantity edits are written, by row index, to the
 * list from LoadingOperations.getUnitloadingMTLidArrayList. Each bind also renumbers the entry's
 * LINE_NO from its position.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.UnitloadingMTLid;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingOperations;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class UnitSaveAdapter extends BaseAdapter {

    private Context context;
    private List<UnitloadingMTLid> listStorage,sortedItemObject;
    private LayoutInflater layoutinflater;

    SharedPreferences sharedPreferences;
    private String eventType = null;


    ArrayList<IdValue_ComboArray> unitOUMArray = null;


    public UnitSaveAdapter(Context context, List<UnitloadingMTLid> listStorage, ArrayList<IdValue_ComboArray> unitOUMArray) {
        this.context = context;
        if (context != null) {
            layoutinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        this.listStorage = listStorage;
        this.sortedItemObject = listStorage;
        this.unitOUMArray = unitOUMArray;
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

    /**
     * A holder field reassigned on each getView call.
     */
    UnitSaveAdapter.ViewHolder listViewHolder;
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null)
        {
            listViewHolder = new UnitSaveAdapter.ViewHolder();
            convertView = layoutinflater.inflate(R.layout.saved_unit_grid, viewGroup, false);
            listViewHolder.name = (TextView)convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.qty = (TextView)convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.comments_edt = (TextView) convertView.findViewById(R.id.comments_edt);
            listViewHolder.serial_txt = (TextView) convertView.findViewById(R.id.serial_txt);
            listViewHolder.delete_img = (ImageView) convertView.findViewById(R.id.delete_img);
            listViewHolder.delete_img.setId(position);

            convertView.setTag(listViewHolder);
        }
        else
            listViewHolder = (UnitSaveAdapter.ViewHolder) convertView.getTag();

        if(listStorage!=null && listStorage.size()>position){
            final UnitloadingMTLid unitloadingMTLid  = listStorage.get(position);
            final ArrayList<UnitloadingMTLid> unitloadingMTLidArrayList = LoadingOperations.getUnitloadingMTLidArrayList();

            if (unitloadingMTLid!=null) {

                listViewHolder.delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the position captured when this listener was attached.
                        // notifyDataSetChanged then makes the grid rebind its rows, which attaches
                        // fresh listeners and renumbers the lines.
                        if (listStorage.size()>0) {
                            listStorage.remove(position);
                            notifyDataSetChanged();
                            Toasty.success(context, "Unit details removed !", Toast.LENGTH_LONG, true).show();
                        }
                    }
                });

                // LINE_NO is rewritten from the position on every bind. For example, after row 0
                // is deleted, the former row 1 is rebound at position 0 and gets "0".
                unitloadingMTLid.setLINE_NO(""+position);

                // The type text is set only when nullChecker accepts the unit type.
                if (utill.nullChecker(unitloadingMTLid.getUNIT_TYPE())){
                    String compMarkId = utill.processString(unitloadingMTLid.getUNIT_TYPE());
                    listViewHolder.name.setText(compMarkId);
                }
                listViewHolder.qty.setText(unitloadingMTLid.getACTUAL());
                listViewHolder.serial_txt.setText(unitloadingMTLid.getUNIT_MARKING_SNO());
                listViewHolder.comments_edt.setText(unitloadingMTLid.getComments());

                // The tag lets the watcher look up the row index when an edit happens.
                listViewHolder.qty.setTag(position);
                // the watcher must use this row's holder, not the shared field
                final UnitSaveAdapter.ViewHolder rowViewHolder = listViewHolder;
                listViewHolder.qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only edits made while the field has focus are copied, so text set during
                        // binding does not write back into ACTUAL.
                        if (rowViewHolder.qty.hasFocus()) {
                            unitloadingMTLidArrayList.get((Integer)rowViewHolder.qty.getTag()).setACTUAL(s.toString());
                        }
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Caches one row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder{
        TextView name;
        TextView qty;
        TextView comments_edt;
        TextView serial_txt;
        ImageView delete_img;

    }
}
