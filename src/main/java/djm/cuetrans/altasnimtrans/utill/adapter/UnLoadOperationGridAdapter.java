/*
 * Binds each unloading line item to a grid row that shows its description, loaded quantity and an
 * editable unloading quantity, with two image buttons. Quantity edits are copied into the list
 * held by UnLoadingOperations at the row's index, and only while the field has focus. One button
 * fetches the row's unloading attachment through downloadImages and passes it to a
 * ViewUnLoadingImage dialog through that class's static imgSTRN field; when there is no
 * attachment, it opens that dialog with the field cleared. The other button fetches the loading
 * attachment through viewLoadedImage and shows it in an AlertDialog. Both fetches run through
 * ImageAsyncTask and act only in its result callback.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.TextView;
import android.widget.Toast;

import com.peldetia.bpms.encoder.Base64;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.UnloadingMTLid;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageAsyncTask;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageModel;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageUploadUtility;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.ViewUnLoadingImage;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Unloading.UnLoadingOperations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UnLoadOperationGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * These are the rows the grid shows. sortedItemObject points at the same list object and is
     * set once in the constructor.
     */
    private List<UnloadingMTLid> listStorage,sortedItemObject;
    private LayoutInflater layoutinflater;
    /**
     * Static, so every adapter instance shares the row index that last opened an empty
     * ViewUnLoadingImage dialog.
     */
    public static int selectedposition;
    private ImageView signImg;
    /**
     * The bitmap and view of the last image shown by viewLoadedImage, replaced on each call.
     */
    private Bitmap bm =null;
    SharedPreferences sharedPreferences;
    private String eventType = null;


    String navigateFrom = null;
    ArrayList<IdValue_ComboArray> unitOUMArray = null;
    ArrayList<String> locArrayListValue = null;
    HashMap<String, String> unitHashMap = null;


    public UnLoadOperationGridAdapter(Context context, List<UnloadingMTLid> listStorage) {
        this.context = context;
        if (context != null) {
            // The inflater is fetched once here and reused by getView for each new row.
            layoutinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        this.listStorage = listStorage;
        this.sortedItemObject = listStorage;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the row object. getItemId does the same, so ids
        // follow positions and change when rows shift.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder listViewHolder;
        // Views are inflated and looked up only for a new row. Recycled rows reuse the holder
        // stored in the view's tag.
        if (convertView == null)
        {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.unload_item_grid, viewGroup, false);
            listViewHolder.unload_txt2 = (TextView)convertView.findViewById(R.id.unload_txt2);
            listViewHolder.unload_txt5 = (TextView)convertView.findViewById(R.id.unload_txt5);
            listViewHolder.unload_edt = (EditText) convertView.findViewById(R.id.unload_edt);
            listViewHolder.click_img = convertView.findViewById(R.id.click_img);
            listViewHolder.view_img = convertView.findViewById(R.id.view_img);

            convertView.setTag(listViewHolder);
        }
        else
            listViewHolder = (ViewHolder) convertView.getTag();

        // Positions at or past the list size get the view back without any binding.
        if(listStorage!=null && listStorage.size()>position){
            final UnloadingMTLid unloadingMTLid  = listStorage.get(position);
            // Quantity edits go to this list from UnLoadingOperations, looked up by index, not to
            // listStorage.
            final ArrayList<UnloadingMTLid> unloadingMTLidArrayList = UnLoadingOperations.getUnloadingMTLidArrayList();

            if (unloadingMTLid!=null) {
                listViewHolder.unload_txt2.setText(unloadingMTLid.getDESCRIPTION());
                listViewHolder.unload_txt5.setText(unloadingMTLid.getLOAD_QTY());

                String unloadingQty = utill.processString(unloadingMTLid.getUNLOAD_QTY());
                listViewHolder.unload_edt.setText(unloadingQty);

                listViewHolder.click_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
                        // An unloading attachment counts as present unless it is null or a single
                        // space. The id sent is the text before the first underscore, so "a1_b2"
                        // sends "a1".
                        if(listStorage.get(position).getUNLOAD_ATTACH_DOC()!=null && !listStorage.get(position).getUNLOAD_ATTACH_DOC().equals(" ")){
                            ArrayList<String> imageList = new ArrayList<>();
                            String s  = listStorage.get(position).getUNLOAD_ATTACH_DOC().split("_")[0];
                            Log.d("Image",s);
                            imageList.add(s);
                            downloadImages(imageList, fm);
                        }
                        else
                        {
                            // Records the row in the static field and clears the dialog's static
                            // image string, so an image left by an earlier downloadImages call is
                            // not passed on.
                            selectedposition = position;
                            ViewUnLoadingImage viewUnLoadingImage = new ViewUnLoadingImage();
                            ViewUnLoadingImage.imgSTRN = null;
                            viewUnLoadingImage.show(fm, "viewImage");
                        }
                    }
                });


                listViewHolder.view_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FragmentManager fragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                        // Here an empty string, not a space, means there is no loading attachment.
                        // Otherwise the id is cut at the first underscore, as for the unloading
                        // attachment.
                        if(listStorage.get(position).getATTACH_DOCUMENT()!=null && !listStorage.get(position).getATTACH_DOCUMENT().equals("")){
                            ArrayList<String> imageList = new ArrayList<>();
                            String s  = listStorage.get(position).getATTACH_DOCUMENT().split("_")[0];
                            Log.d("Image",s);
                            imageList.add(s);
                            viewLoadedImage(imageList,fragmentManager);
                        }
                        else
                        {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert",
                                    "No image found.", "INFORMATION");
                        }
                    }
                });

                // The tag carries the row position into the watcher, which reads it when an edit
                // happens.
                listViewHolder.unload_edt.setTag(position);
                final ViewHolder finalListViewHolder = listViewHolder;
                listViewHolder.unload_edt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only edits made while the field has focus are copied back. This keeps
                        // the setText during binding, which fires any watcher already on a
                        // recycled field, from overwriting the stored quantity.
                        if (finalListViewHolder.unload_edt.hasFocus()) {
                            unloadingMTLidArrayList.get((Integer)finalListViewHolder.unload_edt.getTag()).setUNLOAD_QTY(s.toString());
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
        TextView unload_txt2;
        TextView unload_txt4;
        TextView unload_txt5;
        EditText unload_edt;
        CardView report_card;
        ImageView click_img;
        ImageView view_img;

    }

    public void viewLoadedImage(ArrayList<String> documentIdList,FragmentManager fragmentManager) {
        // Builds the same image download request as downloadImages. From the row listener,
        // documentIdList holds a single id.
        String encodedReq = RequestBodyGenerator.makeImageRequest("imageDownload", documentIdList, null);

        Log.d("ImageReq", encodedReq);

        // Collects each returned base64 string in the map's iteration order; only the first one is
        // displayed.
        final ArrayList<String> allImages = new ArrayList<>();
        ImageAsyncTask.OnGotResultListener gotResult = new ImageAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(ImageModel imageResponseBean) {
                if (imageResponseBean.getDownloaded_mobile_image_reference_ids() != null) {
                    Set<HashMap.Entry<String, String>> set = imageResponseBean.getDownloaded_mobile_image_reference_ids().entrySet();
                    Iterator<HashMap.Entry<String, String>> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        HashMap.Entry<String, String> mentry = iterator.next();
                        // Starts as an empty array, so the bounds decode below still runs on empty
                        // input if decoding throws.
                        byte[] arr1 = new byte[0];
                        try {
                            allImages.add(mentry.getValue().toString());
                            arr1 = Base64.decode(mentry.getValue().toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("Check", " " + mentry.getKey());
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only decode reads the image size. calculateInSampleSize uses
                        // that size to choose a sample factor for a 300 by 300 target before the
                        // second decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                        options.inSampleSize = ImageUploadUtility.calculateInSampleSize(options, 300, 300);
                        options.inJustDecodeBounds = false;
                        BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                        // Removes the entry from the response's map through the iterator, which
                        // avoids a ConcurrentModificationException during the loop.
                        iterator.remove();
                    }
                    if (allImages != null && !allImages.isEmpty() && allImages.get(0) != null) {
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inSampleSize = 8;

                        if (allImages.get(0) != null && !allImages.get(0).equals("")) {
                            // The first string is decoded again with the platform Base64 decoder
                            // and turned into a full-size bitmap for display.
                            byte[] arr = android.util.Base64.decode(allImages.get(0), android.util.Base64.DEFAULT);
                            bm = BitmapFactory.decodeByteArray(arr,0,arr.length);
                            // BitmapFactory returns null for bytes it cannot decode, and in that
                            // case no dialog appears.
                            if (bm!=null) {
                                LayoutInflater li;
                                li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = li.inflate(R.layout.show_downloaded_image, null);
                                signImg = view.findViewById(R.id.show_image);
                                TextView title = view.findViewById(R.id.sign_title);
                                signImg.setImageBitmap(bm);
                                //create AlertDialog
                                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                                alert.setView(view);
                                final AlertDialog dialog = alert.show();
                                // Touches outside the dialog do not close it; tapping the title
                                // view dismisses it.
                                dialog.setCanceledOnTouchOutside(false);
                                title.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }else{
                            Toast.makeText(context,"No Image found",Toast.LENGTH_SHORT).show();

                        }
                    }

                }
            }
        };
        // The request runs in the background. Everything in gotResult executes only when
        // ImageAsyncTask delivers the response.
        new ImageAsyncTask(context, gotResult, context.getString(R.string.please_wait)).execute(encodedReq);
    }
    //download base64 images from server and display
    public void downloadImages(ArrayList<String> documentIdList, final FragmentManager fragmentManager){
        // Builds the same request as viewLoadedImage; only the result handling differs.
        String encodedReq = RequestBodyGenerator.makeImageRequest("imageDownload", documentIdList, null);

        Log.d("ImageReq", encodedReq);

        final ArrayList<String> allImages = new ArrayList<>();
        ImageAsyncTask.OnGotResultListener gotResult = new ImageAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(ImageModel imageResponseBean) {
                if (imageResponseBean.getDownloaded_mobile_image_reference_ids() != null) {
                    Set<HashMap.Entry<String, String>> set = imageResponseBean.getDownloaded_mobile_image_reference_ids().entrySet();
                    Iterator<HashMap.Entry<String, String>> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        HashMap.Entry<String, String> mentry = iterator.next();
                        byte[] arr1 = new byte[0];
                        try {
                            allImages.add(mentry.getValue().toString());
                            arr1 = Base64.decode(mentry.getValue().toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("Check", " " + mentry.getKey());
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                        options.inSampleSize = ImageUploadUtility.calculateInSampleSize(options, 300, 300);
                        options.inJustDecodeBounds = false;
                        BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                        iterator.remove();
                    }

                    // isStateSaved guards the show call, because committing a dialog fragment
                    // after the activity has saved its state throws IllegalStateException. In that
                    // case the image is not shown.
                    if (allImages != null && !allImages.isEmpty() && allImages.get(0) != null && !fragmentManager.isStateSaved()) {
                        ViewUnLoadingImage viewUnLoadingImage = new ViewUnLoadingImage();
                        // The image is handed over through the static field, which is set before
                        // show is called.
                        ViewUnLoadingImage.imgSTRN = allImages.get(0);
                        viewUnLoadingImage.show(fragmentManager, "viewImage");
                    }

                }
            }
        };
        new ImageAsyncTask(context , gotResult, context.getString(R.string.please_wait)).execute(encodedReq);
    }
}
