/*
 * Launches the system camera once and compresses the returned picture to JPEG. It encodes the JPEG
 * as Base64 and stores it in the static imgSTRN of the dialog named by the "FROM" extra, then
 * finishes with a result code. The calling dialog reads imgSTRN in its own onActivityResult; no
 * picture travels in the result intent.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * Takes one picture through the device's camera (MediaStore.ACTION_IMAGE_CAPTURE) and hands it,
 * as a Base64 JPEG, to the dialog named by the extra "FROM" through that dialog's static imgSTRN;
 * then finishes, so the dialog's onActivityResult shows it.
 */
public class CameraActivity extends Activity {
    private static final String TAG = "CameraActivity";
    static final int REQUEST_IMAGE_CAPTURE = 1;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("FROM");
        Log.i(TAG, "Picture for: " + from);
        // Launches only on first creation; after a recreation, the earlier camera request's result
        // is delivered to the new instance.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output file given, the camera returns only a small bitmap in the "data" extra.
        // Anything else, including a cancel, ends as RESULT_CANCELED.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK
                && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap picture = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // Base64.DEFAULT breaks the text into lines, which the dialogs' Base64.DEFAULT
            // decoders accept.
            String imgSTRN = Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT);

            if ("isGeneral".equals(from)) {
                ViewGeneralListImage.imgSTRN = imgSTRN;
            } else if ("isEscalted".equals(from)) {
                ViewEsacaltedlListImage.imgSTRN = imgSTRN;
            } else if ("isCritical".equals(from)) {
                ViewImage.imgSTRN = imgSTRN;
            } else if ("isMaterial".equals(from)) {
                ViewMaterialImage.imgSTRN = imgSTRN;
            } else if ("isUnLoading".equals(from)) {
                ViewUnLoadingImage.imgSTRN = imgSTRN;
            }
            // An unknown "FROM" value still reports RESULT_OK, though no dialog receives the
            // picture.
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
