package djm.cuetrans.altasnimtrans.utill;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageUploadUtility;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_MateriaList;

/**
 * Dialog of a loading material line's photo: shows the Base64 picture held in imgSTRN, takes a
 * new one with the camera, and uploads it into the line's ATTACH_DOCUMENT.
 */
public class ViewMaterialImage extends DialogFragment {
    public static String imgSTRN = "";
    private Bitmap bm;
    Button btnYes, btnNo, btnSave;
    ImageView viewPhoto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.showimage_layout, null, false);
        viewPhoto = (ImageView) view.findViewById(R.id.viewPhoto);
        btnYes = (Button) view.findViewById(R.id.btnYes);
        btnNo = (Button) view.findViewById(R.id.btnNo);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        showImage();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 44);
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgSTRN != null && !imgSTRN.equals("")) {
                    ImageUploadUtility.uploadMaterialCheckListImage(imgSTRN, "materialImg.JPG", getActivity(), 0, CustomAdapter_MateriaList.selectedposition);
                    dismiss();
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(getActivity(), "Alert", "No Image !!", "Please enter valid credentials");
                    Log.i("NO IMAGE ", "no image");
                }
            }
        });
    }

    private void openCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("FROM", "isMaterial");
        startActivityForResult(intent, 1);
    }

    /** Shows the picture the camera left in imgSTRN. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 44 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    private void showImage() {
        if (imgSTRN != null && !imgSTRN.equals("")) {
            byte[] arr = Base64.decode(imgSTRN, Base64.DEFAULT);
            bm = BitmapFactory.decodeByteArray(arr, 0, arr.length);
            if (bm != null) {
                viewPhoto.setImageBitmap(bm);
            }
        }
    }
}
