/*
 * Holds the server's reply to an image request: a map of downloaded image ids, a list of uploaded
 * image ids and a return message, each read and written through plain getters and setters.
 */
package djm.cuetrans.altasnimtrans.model.imageUploadHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageModel {
    private HashMap<String, String> downloaded_mobile_image_reference_ids;
    /**
     * The upload helpers in ImageUploadUtility store the last entry of this list as the image
     * reference.
     */
    private ArrayList<String> uploaded_mobile_image_reference_ids;
    private String returnMessage;

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public ArrayList<String> getUploaded_mobile_image_reference_ids() {
        return uploaded_mobile_image_reference_ids;
    }

    public void setUploaded_mobile_image_reference_ids(
            ArrayList<String> uploaded_mobile_image_reference_ids) {
        this.uploaded_mobile_image_reference_ids = uploaded_mobile_image_reference_ids;
    }

    public HashMap<String, String> getDownloaded_mobile_image_reference_ids() {
        return downloaded_mobile_image_reference_ids;
    }

    public void setDownloaded_mobile_image_reference_ids(
            HashMap<String, String> downloaded_mobile_image_reference_ids) {
        this.downloaded_mobile_image_reference_ids = downloaded_mobile_image_reference_ids;
    }

}
