/*
 * Binds material lines (LoadingMTLid) to list rows, showing description, destination, reference
 * document, planned quantity and loaded quantity for each row. When the user types in a row's
 * loaded-quantity field, the value is written back into the list that LoadingOperations holds, not
 * into this adapter's own list. The image icon does one of two things: it downloads the row's
 * attached image through ImageAsyncTask and opens it in a ViewMaterialImage dialog, or, if there
 * is no attachment, it opens that dialog empty after recording the row in the static
 * selectedposition. The scan icon records the same static before it starts a barcode scan.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.peldetia.bpms.encoder.Base64;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.LoadingMTLid;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageAsyncTask;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageModel;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageUploadUtility;
import djm.cuetrans.altasnimtrans.utill.ViewMaterialImage;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingOperations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomAdapter_MateriaList extends BaseAdapter {

    /**
     * Both lists start as the same reference passed to the constructor, and nothing here reassigns
     * them. getCount and getView therefore read the caller's list directly and see its later
     * changes after a notifyDataSetChanged.
     */
    private List<LoadingMTLid> listStorage;
    private List<LoadingMTLid> sortedItemObject;
    private Context context;
    private LayoutInflater layoutinflater;
    private String eventType = null;
    SharedPreferences sharedPreferences;
    ArrayList<IdValue_ComboArray> unitOUMArray = null;
    /**
     * Static, so one value is shared by every instance and outlives the adapter. It holds the last
     * row whose image or scan icon was tapped and stays 0 until a tap happens.
     */
    public static int selectedposition =0;

    /**
     * The inflater is fetched only when context is non-null, so getView needs a non-null context.
     * The click handlers also cast context to AppCompatActivity and Activity.
     */
    public CustomAdapter_MateriaList(Context context, List<LoadingMTLid> customizedListView, ArrayList<IdValue_ComboArray> unitOUMArray ) {
        this.context = context;
        if(context!=null){
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        listStorage = customizedListView;
        sortedItemObject = customizedListView;
        this.unitOUMArray = unitOUMArray;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    /**
     * Returns the index itself, not the LoadingMTLid at that index; callers that want the row
     * object must read the list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    String navigateFrom = null;
    ArrayList<String> locArrayListValue = null;
    HashMap<String,String> unitHashMap = null;

    int selectedEditextPos = 0;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder listViewHolder;
        // Inflates the row and looks up its child views only for a new row view. A recycled view
        // reuses the ViewHolder stored in its tag, so findViewById runs once per row view.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.material_item_grid, parent, false);
            listViewHolder.truck_txt = (TextView) convertView.findViewById(R.id.textView13);
            listViewHolder.date_txt = (TextView) convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.doc_txt = (TextView) convertView.findViewById(R.id.textView15);
            listViewHolder.actual_edt = (TextView)  convertView.findViewById(R.id.actual_edt);
            listViewHolder.loaded_edt = (EditText) convertView.findViewById(R.id.loaded_edt);

            listViewHolder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
            listViewHolder.close_txt = (TextView) convertView.findViewById(R.id.close_txt);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.click_img = (ImageView) convertView.findViewById(R.id.click_img);
            listViewHolder.click_qr = (ImageView) convertView.findViewById(R.id.click_qr);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        if(listStorage != null) {
            // A position past the end of the list binds nothing, so a recycled view keeps the text
            // it showed before.
            if (listStorage.size() > position) {
                final LoadingMTLid singleListItem = (LoadingMTLid) listStorage.get(position);
                // The quantity watcher writes into this list at the same index as listStorage, so
                // the two lists must hold their rows in the same order.
                final ArrayList<LoadingMTLid> loadingMTLidArrayList = LoadingOperations.getLoadingMTLidArrayList();

                if (singleListItem != null) {
                    listViewHolder.date_txt.setText(utill.processString(singleListItem.getDESCRIPTION()));
                    listViewHolder.truck_txt.setText(utill.processString(singleListItem.getDESTINATION()));
                    listViewHolder.doc_txt.setText(utill.processString(singleListItem.getREF_DOC_NO()));

                    String plan_qnt = utill.processString(singleListItem.getPLAN_QTY());
                    listViewHolder.actual_edt.setText(plan_qnt);

                    String loaded_qty = utill.processString(singleListItem.getLOAD_QTY());
                    listViewHolder.loaded_edt.setText(loaded_qty);


                    listViewHolder.click_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
                            // An attachment counts only if it is non-null and non-empty. Its
                            // reference id is the text before the first underscore:
                            // "A12_photo.jpg" gives "A12", and a name with no underscore is used
                            // whole.
                            if(listStorage.get(position).getATTACH_DOCUMENT() != null && !listStorage.get(position).getATTACH_DOCUMENT().equals("")){
                                ArrayList<String> arrayList = new ArrayList<String>();
                                String ImageReferenceID = listStorage.get(position).getATTACH_DOCUMENT().split("_")[0];
                                Log.d("Image",ImageReferenceID);

                                arrayList.add(ImageReferenceID);
                                downloadImages(arrayList,fm);
                            }else{
                                // With no attachment, the row is recorded and the dialog opens
                                // with a null image string.
                                selectedposition = position;
                                ViewMaterialImage viewMaterialImage = new ViewMaterialImage();
                                viewMaterialImage.imgSTRN = null;
                                viewMaterialImage.show(fm,"viewImage");
                            }
                        }
                    });

                    // The scanner's result comes back to LoadingOperations.onActivityResult, which
                    // writes it to the row recorded here.
                    listViewHolder.click_qr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedposition = position;
                            new IntentIntegrator((Activity) context).initiateScan();
                        }
                    });

                    // The position is stored in the tag and read only when the text changes. A
                    // recycled field therefore writes to the row it is bound to now, not the one
                    // it was created for.
                    listViewHolder.loaded_edt.setTag(position);
                    listViewHolder.loaded_edt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Only edits made while the field has focus are saved. The setText
                            // call above also fires this watcher, and the focus check normally
                            // keeps that programmatic text from being written back.
                            if (listViewHolder.loaded_edt.hasFocus()) {
                                loadingMTLidArrayList.get((Integer) listViewHolder.loaded_edt.getTag()).setLOAD_QTY(s.toString());
                            }
                        }
                    });

                }
            }
        }
        return convertView;
    }

    /**
     * Builds one image-download request from the given reference ids and runs it in an
     * ImageAsyncTask that shows the please-wait text. When the listener gets the ImageModel back,
     * it opens the first returned image in a ViewMaterialImage dialog through fm.
     */
    public void downloadImages(final ArrayList<String> arrayList, final FragmentManager fm) {
        String reqBodyStr = RequestBodyGenerator.makeImageRequest("imageDownload", arrayList, null);
        Log.d("ImageReq", reqBodyStr);

        ImageAsyncTask.OnGotResultListener onGotResultListener = new ImageAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(ImageModel imageModel) {
                ArrayList<String> imagesReferenceID = new ArrayList<>();
                // If the map of returned images is null or empty, only a toast is shown and no
                // dialog opens.
                if (imageModel.getDownloaded_mobile_image_reference_ids() == null || imageModel.getDownloaded_mobile_image_reference_ids().isEmpty()) {
                    Toast.makeText(context, "No image found", Toast.LENGTH_SHORT).show();
                } else {
                    Iterator<Map.Entry<String, String>> it = imageModel.getDownloaded_mobile_image_reference_ids().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry) it.next();
                        // If Base64 decoding throws, bai stays an empty array. The value is still
                        // kept in imagesReferenceID because it is added before decoding.
                        byte[] bai = new byte[0];
                        try {
                            imagesReferenceID.add(pair.getValue().toString());
                            bai = Base64.decode(pair.getValue().toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("Check", " " + pair.getKey());

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass reads only the image bounds and allocates no pixels, so
                        // calculateInSampleSize can pick a downscale factor for a 300 by 300
                        // target. The second pass decodes with that factor.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(bai, 0, bai.length, options);
                        options.inSampleSize = ImageUploadUtility.calculateInSampleSize(options, 300, 300);

                        options.inJustDecodeBounds = false;
                        BitmapFactory.decodeByteArray(bai, 0, bai.length, options);

                        // Each entry is removed once it is handled, so the ImageModel's map is
                        // empty after the loop.
                        it.remove();
                    }

                    // The map was non-empty, so the list has at least one value. Only the first
                    // value in the map's iteration order is shown, and it is passed to the dialog
                    // as the encoded string, not as decoded bytes.
                    if (imagesReferenceID != null && imagesReferenceID.get(0) != null) {
                        ViewMaterialImage viewMaterialImage = new ViewMaterialImage();
                        viewMaterialImage.imgSTRN = imagesReferenceID.get(0);
                        viewMaterialImage.show(fm, "viewImage");
                    }

                }
            }
        };
        new ImageAsyncTask(context, onGotResultListener, context.getString(R.string.please_wait)).execute(new String[]{reqBodyStr});

    }

    /**
     * On every text change, logs the Integer stored on the watched EditText under the key
     * R.id.actual_edt. That keyed tag must be set, or unboxing a null throws.
     */
    public class MyTextWatcher implements TextWatcher {

        private EditText editText;

        public MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            Log.i("CLICKED POS - > ",""+((Integer) editText.getTag(R.id.actual_edt)).intValue());
        }

        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * Caches one row's child views so they are looked up once per inflated row; only the fields
     * assigned in getView are non-null.
     */
    static class ViewHolder {
        TextView jp_txt;
        TextView truck_txt;
        TextView date_txt;
        TextView doc_txt;
        TextView actual_edt;
        EditText loaded_edt;
        TextView orgin_txt;
        TextView status_txt;
        TextView close_txt;
        ImageView click_img;
        ImageView click_qr;

        Spinner unit_spn;
        CardView report_card;
    }

}
