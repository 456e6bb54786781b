/*
 * Builds JSON request strings for the server: each method fills a request object, serializes it
 * through GsonUtil and logs the result.
 */
package djm.cuetrans.altasnimtrans.engine;

import android.util.Log;

import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageServerReqBO;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestBodyGenerator {

    /**
     * Wraps workflowParams in an envelope whose processType is always "Screen". The token is read
     * from AuthenticationConstants at call time, so the request carries whatever token is current
     * then.
     */
    public static String makeCuetransServerRequest(String workflow, WorkflowParamsReqBO workflowParams) {
        String clientReqJsonStr = null;
        JsonServerReqBO serverReqBo = new JsonServerReqBO();
        serverReqBo.setAuthToken(AuthenticationConstants.getStrAuthToken());
        serverReqBo.setProcessType("Screen");
        serverReqBo.setWorkFlowName(workflow);
        serverReqBo.setWorkFlowParams(workflowParams);
        clientReqJsonStr = GsonUtil.convertObjectToJsonString(serverReqBo);
        // Log without the auth token
        Log.d("CUETRANS REQ",serverReqBo.toString());
        return clientReqJsonStr;
    }

    /**
     * Passes the id list and the map references unchanged into the image request, then serializes
     * it.
     */
    public static String makeImageRequest(String inputType, ArrayList<String> mImageIdsInImagesHM, HashMap<String, String> mImagesHM) {
        ImageServerReqBO imageServerReqBO = new ImageServerReqBO();
        imageServerReqBO.setInputType(inputType);
        imageServerReqBO.setMobileImagesHMVar(mImagesHM);
        imageServerReqBO.setMobile_image_reference_ids(mImageIdsInImagesHM);

        String imageServerReqBOJson = GsonUtil.convertObjectToJsonString(imageServerReqBO);
        System.out.println("CLASSNAME--> RequestBodyGenerator");
        Log.d("RequestBodyGen->IMG_REQ",imageServerReqBOJson);
        return imageServerReqBOJson;
    }

    /**
     * Serializes params on their own with no envelope, so no token or process type is sent. Null
     * params yield null.
     */
    public static String makeIVMSrRequest(WorkflowParamsReqBO params) {
        new JsonServerReqBO();
        String req = GsonUtil.convertObjectToJsonString(params);
        Log.d("RESQUEST-->", req);
        return req;
    }

}
