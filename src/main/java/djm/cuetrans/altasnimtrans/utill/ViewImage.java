/*
 * Dialog that decodes the shared Base64 string imgSTRN into its image view when created, replaces
 * it through CameraActivity, and uploads it through ImageUploadUtility. The picture travels
 * through static state: CameraActivity writes imgSTRN, and onActivityResult reads it again. The
 * Save button reads it along with InspectionDetails.valPos and arrayPos. Listeners are attached in
 * onActivityCreated, which runs after onCreateView has assigned the buttons.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageUploadUtility;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionDetails;

/**
 * Dialog that shows the critical checklist photo held in imgSTRN as Base64, retakes it with the
 * camera, or uploads it.
 */
public class ViewImage extends DialogFragment {
	/**
	 * The bitmap now shown; both decode paths set it, and the No button recycles it.
	 */
	private Bitmap bm;
    /**
     * Static, so the image string is shared across every instance and outlives the dialog;
     * whatever writes it last decides what is shown and uploaded.
     */
    public static String imgSTRN = "";

    /**
     * Assigned in onCreateView and given listeners in onActivityCreated, so they are null before
     * the view exists.
     */
    Button btnYes, btnNo,btnSave;
	ImageView viewPhoto;
	
    /**
     * Null until the first Save with position 1 or 2; after that the dialog keeps it for its
     * lifetime.
     */
    String strImageUpld = null;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // With no parent given, the layout parameters of the layout's root are ignored.
        View view = inflater.inflate(R.layout.showimage_layout, null, false);
		viewPhoto = (ImageView) view.findViewById(R.id.viewPhoto);
		btnYes = (Button) view.findViewById(R.id.btnYes);
		btnNo = (Button) view.findViewById(R.id.btnNo);
		btnSave = (Button) view.findViewById(R.id.btnSave);
				
		// The title feature has to be requested before the dialog's content is shown, which is why
		// it happens here in onCreateView.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at one eighth of each side; for example, a 640 by 480 picture shows as 80 by 60,
		// a sixty-fourth of the pixels.
		options.inSampleSize = 8;
		
		String imgData = imgSTRN;
		
		// With an empty or null string nothing is decoded and the image view stays blank.
		if (imgData != null && !imgData.equals("")) {
			byte[] arr = Base64.decode(imgSTRN, Base64.DEFAULT);
			// If the bytes are not a decodable image, decodeByteArray returns null and the view is
			// left unchanged.
			bm = BitmapFactory.decodeByteArray(arr, 0, arr.length, options);
			if (bm != null)
				viewPhoto.setImageBitmap(bm);
		}
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		btnNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
				
                // The bitmap is recycled after dismissal so its pixel memory is released; bm is
                // set to null so it is not used again.
                if(bm != null)
                {
                    bm.recycle();
                    bm = null;
                }
			}
		});
		
		btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera opens straight away if permission is already granted; otherwise it
                // opens from onRequestPermissionsResult once the user grants it.
                if (isCameraAllowed()) {
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                    // "isCritical" tells CameraActivity to hand the picture to this dialog.
                    intent.putExtra("FROM", "isCritical");
                    // Request code 1 brings CameraActivity's result back to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, 1);} else {
                    requestCameraPermission();
                }

			}
		});


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only positions 1 and 2 choose a file name; any other value leaves strImageUpld
                // at its previous value and fileName empty.
                int spnPosition = InspectionDetails.valPos;
                // Both values are read at click time, so whatever InspectionDetails holds at that
                // moment decides the file name and what is passed to the upload.
                int itemPosition = InspectionDetails.arrayPos;

                Log.i("ARRAY , VALPOS ",itemPosition+" , "+spnPosition);

                String fileName = "";

                // Both positions take the current imgSTRN and differ only in file name; for
                // example, position 2 sends it as criticalImgNxt.JPG.
                if(spnPosition==1) {
                    strImageUpld = imgSTRN;
                    fileName = "criticalImg.JPG";
                }

                if(spnPosition==2) {
                    strImageUpld = imgSTRN;
                    fileName = "criticalImgNxt.JPG";
                }


                // The dialog closes only after an upload starts; with no image, it stays open and
                // an alert is shown.
                if (strImageUpld != null && !strImageUpld.equals("")){

                    ImageUploadUtility.uploadCheckListImage(strImageUpld,fileName,getActivity(),spnPosition,itemPosition);
                    dismiss();
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(getActivity(), "Alert", "No Image !!", "Please enter valid credentials");
                    Log.i("NO IMAGE ","no image");
                }

            }
        });
		
	}
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
        Log.d("Alert", "Invoking Correctly");

		// The result intent is not read; the image comes from the static imgSTRN, and this runs
		// even when the capture is cancelled.
		String imgData = imgSTRN;
		
		// Only null is screened out; an empty string decodes to no bytes and decodeByteArray
		// returns null, so the view keeps its old picture.
		if (imgData != null) {
			byte[] arr = Base64.decode(imgData, Base64.DEFAULT);
			// No sample size is set here, so a retaken picture is decoded at full size, unlike in
			// onCreateView.
			bm = BitmapFactory.decodeByteArray(arr, 0, arr.length);
			if (bm != null)
				viewPhoto.setImageBitmap(bm);	
		}			
	}

    /**
     * Checked each time the camera button is pressed, since the user can revoke the permission in
     * settings.
     */
    public boolean isCameraAllowed() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The rationale toast is only a notice; the permission is requested in every case.
     */
    public void requestCameraPermission() {

        // ActivityCompat.shouldShowRequestPermissionRationale(Context, String) returns true if the user has previously denied the request,
        //and returns false if a user has denied a permission and selected the Don't ask again option in the permission request dialog,
        //or if a device policy prohibits the permission.

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            // Provide an additional rationale to the user. This would happen if the user denied the request previously

            Toast.makeText(getActivity(), "Camera permission needed!!", Toast.LENGTH_LONG).show();

        }
        // Request the permission. The result will be received in onRequestPermissionsResult()
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 44);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 44 matches the request code passed to requestPermissions above.
        if (requestCode == 44) {

            // check whether the grantResults contains the PERMISSION_GRANTED
            if ( (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                Toast.makeText(getActivity(), "Permission granted !!", Toast.LENGTH_LONG).show();
                // Uses the same intent and request code as the camera button, so the result takes
                // the same path.
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("FROM", "isCritical");
                startActivityForResult(intent, 1);

            }else{

                Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();

            }
        }

    }

}
