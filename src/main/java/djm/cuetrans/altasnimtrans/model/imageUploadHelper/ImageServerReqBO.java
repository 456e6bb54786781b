/*
 * Plain bean for an image request, carrying an input type string, a map of images keyed by id and
 * a list of image reference ids, each exposed through a getter and a setter.
 */
package djm.cuetrans.altasnimtrans.model.imageUploadHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageServerReqBO {
    private String inputType;
    private HashMap<String, String> mobileImagesHMVar;
    private ArrayList<String> mobile_image_reference_ids;

    public HashMap<String, String> getMobileImagesHMVar() {
        return mobileImagesHMVar;
    }

    public void setMobileImagesHMVar(HashMap<String, String> mobileImagesHMVar) {
        this.mobileImagesHMVar = mobileImagesHMVar;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public ArrayList<String> getMobile_image_reference_ids() {
        return mobile_image_reference_ids;
    }

    public void setMobile_image_reference_ids(
            ArrayList<String> mobile_image_reference_ids) {
        this.mobile_image_reference_ids = mobile_image_reference_ids;
    }

}
