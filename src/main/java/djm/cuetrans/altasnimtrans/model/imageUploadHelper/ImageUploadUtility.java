/*
 * Uploads one captured image at a time and records the server's reference id for it in static
 * screen state, and also provides a helper that picks a bitmap downsampling factor. Each of the
 * six upload methods puts the image string under its reference id in a one-entry map, builds an
 * "imageUpload" request with RequestBodyGenerator.makeImageRequest, and runs a new ImageAsyncTask
 * with an anonymous listener. When a reply arrives with a list of uploaded ids, the listener takes
 * the last id and shows a success or alert dialog. It then writes the id, or an empty string on
 * failure, into UnLoadingOperations, an InspectionDetails checklist row, or a loading or unloading
 * material row. Success is decided only by the reply message equalling "File Uploaded
 * Successfully".
 */
package djm.cuetrans.altasnimtrans.model.imageUploadHelper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.model.CriticalCheckListGrid;
import djm.cuetrans.altasnimtrans.model.EscaltedCheckListGrid;
import djm.cuetrans.altasnimtrans.model.GeneralCheckListGrid;
import djm.cuetrans.altasnimtrans.model.LoadingMTLid;
import djm.cuetrans.altasnimtrans.model.UnloadingMTLid;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionDetails;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingOperations;
import djm.cuetrans.altasnimtrans.view.Unloading.UnLoadingOperations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ImageUploadUtility {

    /**
     * Uploads a signature image and keeps its reference in UnLoadingOperations.uploadedImageRef;
     * result is the image data sent to the server and refID is its key in the request map.
     */
    public static void uploadSignature(String result, String refID, Context context) {

        HashMap<String, String> mobileImgReferenceIds = new HashMap<String, String>();

        try {

            // HashMap accepts null keys and values, so a null refID or result still gives a
            // one-entry map.
            mobileImgReferenceIds.put(refID, result);

        } catch (Exception e) {

            e.printStackTrace();
        }

        // This JSON string is the sole argument ImageAsyncTask reads; if it is null the task only
        // logs an error and the listener never runs.
        String serverRequest = RequestBodyGenerator.makeImageRequest(
                "imageUpload", null, mobileImgReferenceIds);

        // Called on the UI thread from onPostExecute, and only when the task returned a non-null
        // ImageModel.
        ImageAsyncTask.OnGotResultListener listener = new ImageAsyncTask.OnGotResultListener() {

            @Override
            public void onGotResult(ImageModel imageResponse) {

                ArrayList<String> mobile_image_reference_ids = imageResponse
                        .getUploaded_mobile_image_reference_ids();
                // Defaults to an empty string so the equals check below cannot fail on a reply
                // without a message; an empty message counts as failure.
                String returnMessage = "";
                if (imageResponse.getReturnMessage() != null)
                    returnMessage = imageResponse.getReturnMessage();

                Log.i("IMAGE UP STATUS--> ", returnMessage);

                // A reply without an uploaded-id list changes nothing and shows no dialog, leaving
                // any earlier reference in place.
                if (mobile_image_reference_ids != null) {

                    String referenceNo = null;
                    Iterator<String> iterator = mobile_image_reference_ids
                            .iterator();

                    // Keeps only the last id: for a list ["A", "B"] referenceNo ends as "B", and
                    // an empty list leaves it null.
                    while (iterator.hasNext()) {

                        referenceNo = iterator.next();
                    }

                    Log.i("IMAGE REF NO--> ", referenceNo);

                    // The comparison is exact and case-sensitive; any other text, including a
                    // message that differs only in spacing, takes the failure path.
                    if (returnMessage.equals("File Uploaded Successfully")) {



                        AlertDialogMsgUtil
                                .showSimpleAlertMsg(
                                        context,
                                        context.getString(R.string.success),
                                        context.getString(R.string.imgsucess),
                                        "INFORMATION");
                        // Static field, so the reference is visible to any code that reads
                        // UnLoadingOperations after the reply arrives.
                        UnLoadingOperations.uploadedImageRef = referenceNo;

                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context,
                                context.getString(R.string.alert), returnMessage,
                                "INFORMATION");
                        // Cleared on failure so an id from an earlier successful upload is not
                        // kept for this signature.
                        UnLoadingOperations.uploadedImageRef = "";

                    }
                }

            }

        };

        // A fresh task per call is required because an AsyncTask instance can be executed only
        // once.
        new ImageAsyncTask(context, listener,
                context.getString(R.string.please_wait)).execute(serverRequest);
    }

    /**
     * Uploads a critical checklist image and stores its reference in row criticalArrayPos of
     * InspectionDetails.getCheckListGridArrayList(). criticalValPos 1 targets ATTACH_DOCUMENT and
     * 2 targets ATTACH_DOCUMENT_NXT; any other value shows the dialog but writes nothing.
     */
    public static void uploadCheckListImage(String result, String refID, Context context, final int criticalValPos, final int criticalArrayPos) {

        HashMap<String, String> mobileImgReferenceIds = new HashMap<String, String>();

        try {

            mobileImgReferenceIds.put(refID, result);

        } catch (Exception e) {

            e.printStackTrace();
        }

        String serverRequest = RequestBodyGenerator.makeImageRequest(
                "imageUpload", null, mobileImgReferenceIds);

        ImageAsyncTask.OnGotResultListener listener = new ImageAsyncTask.OnGotResultListener() {

            @Override
            public void onGotResult(ImageModel imageResponse) {

                ArrayList<String> mobile_image_reference_ids = imageResponse
                        .getUploaded_mobile_image_reference_ids();
                String returnMessage = "";
                if (imageResponse.getReturnMessage() != null)
                    returnMessage = imageResponse.getReturnMessage();

                if (mobile_image_reference_ids != null) {

                    String referenceNo = null;
                    Iterator<String> iterator = mobile_image_reference_ids
                            .iterator();

                    while (iterator.hasNext()) {

                        referenceNo = iterator.next();
                    }


                    // The list is fetched when the reply arrives, not when the upload starts, so
                    // criticalArrayPos must still index the same row then, or get throws
                    // IndexOutOfBoundsException.
                    ArrayList<CriticalCheckListGrid> checkListGridArray = InspectionDetails.getCheckListGridArrayList();

                    if (returnMessage.equals("File Uploaded Successfully")) {



                        AlertDialogMsgUtil
                                .showSimpleAlertMsg(
                                        context,
                                        context.getString(R.string.success),
                                        context.getString(R.string.imgsucess),
                                        "INFORMATION");

                        if (criticalValPos == 1) {
                            // With an empty uploaded-id list, referenceNo is still null here, so
                            // the field is set to null.
                            checkListGridArray.get(criticalArrayPos).setATTACH_DOCUMENT(referenceNo);

                        }
                        if (criticalValPos == 2) {
                            checkListGridArray.get(criticalArrayPos).setATTACH_DOCUMENT_NXT(referenceNo);

                        }

                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context,
                                "Alert", returnMessage,
                                "INFORMATION");

                        // On failure the chosen attachment field is emptied, so the row carries no
                        // reference for this slot.
                        if (criticalValPos == 1) {
                            checkListGridArray.get(criticalArrayPos).setATTACH_DOCUMENT("");
                        }

                        if (criticalValPos == 2) {
                            checkListGridArray.get(criticalArrayPos).setATTACH_DOCUMENT_NXT("");
                        }
                    }
                }

            }

        };

        // The row is written only once the reply arrives, so code reading the attachment fields
        // right after this call still sees the old value.
        new ImageAsyncTask(context, listener,
                context.getString(R.string.please_wait)).execute(serverRequest);
    }

    /**
     * Returns a power-of-two sample size for BitmapFactory.Options.inSampleSize; options must
     * already hold outWidth and outHeight, usually from a bounds-only decode. Example: a 4000x3000
     * image with a 1000x750 request gives halves of 2000x1500. At 1 both halves are at least the
     * request, so the factor doubles to 2; at 2 they are 1000x750 and still qualify, so it becomes
     * 4. At 4 they are 500x375 and the loop stops, returning 4 for a 1000x750 decode.
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image no larger than the request in both dimensions keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Testing the halved sizes ensures the final factor still leaves both sides at least
            // as large as requested.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;

            }
        }

        return inSampleSize;
    }

    /**
     * Same flow as uploadCheckListImage for the general checklist: the reference goes into row
     * noncriticalArrayPos of InspectionDetails.getGeneralCheckListGrid_array(), into
     * ATTACH_DOCUMENT for position 1 or ATTACH_DOCUMENT_NXT for 2.
     */
    public static void uploadNonCheckListImage(String result, String refID, Context context, final int noncriticalValPos, final int noncriticalArrayPos) {

        HashMap<String, String> mobileImgReferenceIds = new HashMap<String, String>();

        try {

            mobileImgReferenceIds.put(refID, result);

        } catch (Exception e) {

            e.printStackTrace();
        }

        String serverRequest = RequestBodyGenerator.makeImageRequest(
                "imageUpload", null, mobileImgReferenceIds);

        ImageAsyncTask.OnGotResultListener listener = new ImageAsyncTask.OnGotResultListener() {

            @Override
            public void onGotResult(ImageModel imageResponse) {

                ArrayList<String> mobile_image_reference_ids = imageResponse
                        .getUploaded_mobile_image_reference_ids();


                if (mobile_image_reference_ids != null) {

                    String referenceNo = null;
                    Iterator<String> iterator = mobile_image_reference_ids
                            .iterator();

                    while (iterator.hasNext()) {

                        referenceNo = iterator.next();
                    }


                    // Fetched at reply time, so noncriticalArrayPos must still be a valid index
                    // into the general grid list.
                    ArrayList<GeneralCheckListGrid> generalCheckListGrid_array = InspectionDetails.getGeneralCheckListGrid_array();
                    String returnMessage = "";
                    if (imageResponse.getReturnMessage() != null)
                        returnMessage = imageResponse.getReturnMessage();

                    if (returnMessage.equals("File Uploaded Successfully")) {

                        AlertDialogMsgUtil
                                .showSimpleAlertMsg(
                                        context,
                                        context.getString(R.string.success),
                                        context.getString(R.string.imgsucess),
                                        "INFORMATION");

                        if (noncriticalValPos == 1) {
                            generalCheckListGrid_array.get(noncriticalArrayPos).setATTACH_DOCUMENT(referenceNo);


                        }

                        if (noncriticalValPos == 2) {
                            generalCheckListGrid_array.get(noncriticalArrayPos).setATTACH_DOCUMENT_NXT(referenceNo);

                        }


                    } else {

                        AlertDialogMsgUtil.showSimpleAlertMsg(context,
                                context.getString(R.string.alert), returnMessage,
                                "INFORMATION");
                        // Failure empties the chosen field; values other than 1 and 2 leave the
                        // row untouched.
                        if (noncriticalValPos == 1) {
                            generalCheckListGrid_array.get(noncriticalArrayPos).setATTACH_DOCUMENT("");
                        }

                        if (noncriticalValPos == 2) {
                            generalCheckListGrid_array.get(noncriticalArrayPos).setATTACH_DOCUMENT_NXT("");
                        }


                    }
                }


            }

        };

        new ImageAsyncTask(context, listener,
                context.getString(R.string.please_wait)).execute(serverRequest);
    }


    /**
     * Same flow for the escalated checklist: row escaltedArrayPos of
     * InspectionDetails.getEscaltedCheckListGrid_array() receives the reference in ATTACH_DOCUMENT
     * for escaltedValPos 1 or ATTACH_DOCUMENT_NXT for 2.
     */
    public static void uploadEscaltedCheckListImage(String result, String refID, Context context, final int escaltedValPos, final int escaltedArrayPos) {

        HashMap<String, String> mobileImgReferenceIds = new HashMap<String, String>();

        try {

            mobileImgReferenceIds.put(refID, result);

        } catch (Exception e) {

            e.printStackTrace();
        }

        String serverRequest = RequestBodyGenerator.makeImageRequest(
                "imageUpload", null, mobileImgReferenceIds);

        ImageAsyncTask.OnGotResultListener listener = new ImageAsyncTask.OnGotResultListener() {

            @Override
            public void onGotResult(ImageModel imageResponse) {

                ArrayList<String> mobile_image_reference_ids = imageResponse
                        .getUploaded_mobile_image_reference_ids();


                if (mobile_image_reference_ids != null) {

                    String referenceNo = null;
                    Iterator<String> iterator = mobile_image_reference_ids
                            .iterator();

                    while (iterator.hasNext()) {

                        referenceNo = iterator.next();
                    }


                    // Read when the reply arrives, so escaltedArrayPos must be in range at that
                    // point.
                    ArrayList<EscaltedCheckListGrid> escaltedCheckListGrid_array = InspectionDetails.getEscaltedCheckListGrid_array();
                    String returnMessage = "";
                    if (imageResponse.getReturnMessage() != null)
                        returnMessage = imageResponse.getReturnMessage();

                    if (returnMessage.equals("File Uploaded Successfully")) {

                        AlertDialogMsgUtil
                                .showSimpleAlertMsg(
                                        context,
                                        context.getString(R.string.success),
                                        context.getString(R.string.imgsucess),
                                        "INFORMATION");

                        if (escaltedValPos == 1) {
                            escaltedCheckListGrid_array.get(escaltedArrayPos).setATTACH_DOCUMENT(referenceNo);


                        }

                        if (escaltedValPos == 2) {
                            escaltedCheckListGrid_array.get(escaltedArrayPos).setATTACH_DOCUMENT_NXT(referenceNo);

                        }


                    } else {

                        AlertDialogMsgUtil.showSimpleAlertMsg(context,
                                context.getString(R.string.alert), returnMessage,
                                "INFORMATION");
                        // An empty string replaces the reference after a failed upload.
                        if (escaltedValPos == 1) {
                            escaltedCheckListGrid_array.get(escaltedArrayPos).setATTACH_DOCUMENT("");
                        }

                        if (escaltedValPos == 2) {
                            escaltedCheckListGrid_array.get(escaltedArrayPos).setATTACH_DOCUMENT_NXT("");
                        }


                    }
                }


            }

        };

        new ImageAsyncTask(context, listener,
                context.getString(R.string.please_wait)).execute(serverRequest);
    }


    /**
     * Uploads a loading material image and stores its reference in ATTACH_DOCUMENT of row arrayPos
     * in LoadingOperations.getLoadingMTLidArrayList().
     */
    public static void uploadMaterialCheckListImage(String result, String refID, Context context, final int valPos, final int arrayPos) {

        HashMap<String, String> mobileImgReferenceIds = new HashMap<String, String>();

        try {

            mobileImgReferenceIds.put(refID, result);

        } catch (Exception e) {

            e.printStackTrace();
        }

        String serverRequest = RequestBodyGenerator.makeImageRequest(
                "imageUpload", null, mobileImgReferenceIds);

        ImageAsyncTask.OnGotResultListener listener = new ImageAsyncTask.OnGotResultListener() {

            @Override
            public void onGotResult(ImageModel imageResponse) {

                ArrayList<String> mobile_image_reference_ids = imageResponse
                        .getUploaded_mobile_image_reference_ids();


                if (mobile_image_reference_ids != null) {

                    String referenceNo = null;
                    Iterator<String> iterator = mobile_image_reference_ids
                            .iterator();

                    while (iterator.hasNext()) {

                        referenceNo = iterator.next();
                    }


                    // The local named ArrayList holds the row list fetched at reply time, so
                    // arrayPos must index it then.
                    ArrayList<LoadingMTLid> ArrayList = LoadingOperations.getLoadingMTLidArrayList();
                    String returnMessage = "";
                    if (imageResponse.getReturnMessage() != null)
                        returnMessage = imageResponse.getReturnMessage();

                    if (returnMessage.equals("File Uploaded Successfully")) {



                        AlertDialogMsgUtil
                                .showSimpleAlertMsg(
                                        context,
                                        context.getString(R.string.success),
                                        context.getString(R.string.imgsucess),
                                        "INFORMATION");


                        ArrayList.get(arrayPos).setATTACH_DOCUMENT(referenceNo);



                    } else {

                        AlertDialogMsgUtil.showSimpleAlertMsg(context,
                                context.getString(R.string.alert), returnMessage,
                                "INFORMATION");
                        // Cleared after a failed upload so the row keeps no stale reference.
                        ArrayList.get(arrayPos).setATTACH_DOCUMENT("");



                    }
                }


            }

        };

        new ImageAsyncTask(context, listener,
                context.getString(R.string.please_wait)).execute(serverRequest);
    }


    /**
     * Uploads an unloading material image and stores its reference in UNLOAD_ATTACH_DOC of row
     * arrayPos in UnLoadingOperations.getUnloadingMTLidArrayList().
     */
    public static void uploadUnLoadCheckListImage(String result, String refID, Context context, final int valPos, final int arrayPos) {

        HashMap<String, String> mobileImgReferenceIds = new HashMap<String, String>();

        try {

            mobileImgReferenceIds.put(refID, result);

        } catch (Exception e) {

            e.printStackTrace();
        }

        String serverRequest = RequestBodyGenerator.makeImageRequest(
                "imageUpload", null, mobileImgReferenceIds);

        ImageAsyncTask.OnGotResultListener listener = new ImageAsyncTask.OnGotResultListener() {

            @Override
            public void onGotResult(ImageModel imageResponse) {

                ArrayList<String> mobile_image_reference_ids = imageResponse
                        .getUploaded_mobile_image_reference_ids();


                if (mobile_image_reference_ids != null) {

                    String referenceNo = null;
                    Iterator<String> iterator = mobile_image_reference_ids
                            .iterator();

                    while (iterator.hasNext()) {

                        referenceNo = iterator.next();
                    }


                    // Fetched when the reply arrives, like the other row lists, so arrayPos must
                    // be valid at that point.
                    ArrayList<UnloadingMTLid> ArrayList = UnLoadingOperations.getUnloadingMTLidArrayList();
                    String returnMessage = "";
                    if (imageResponse.getReturnMessage() != null)
                        returnMessage = imageResponse.getReturnMessage();

                    if (returnMessage.equals("File Uploaded Successfully")) {



                        AlertDialogMsgUtil
                                .showSimpleAlertMsg(
                                        context,
                                        context.getString(R.string.success),
                                        context.getString(R.string.imgsucess),
                                        "INFORMATION");


                        ArrayList.get(arrayPos).setUNLOAD_ATTACH_DOC(referenceNo);



                    } else {

                        AlertDialogMsgUtil.showSimpleAlertMsg(context,
                                context.getString(R.string.alert), returnMessage,
                                "INFORMATION");
                        // A failed upload sets the field to an empty string rather than leaving it
                        // unchanged.
                        ArrayList.get(arrayPos).setUNLOAD_ATTACH_DOC("");



                    }
                }


            }

        };

        // Returns at once; the list row is updated later, when the task's reply reaches the
        // listener.
        new ImageAsyncTask(context, listener,
                context.getString(R.string.please_wait)).execute(serverRequest);
    }

}
