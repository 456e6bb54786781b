/*
 * Sends a JSON request body to a server URL read from the "al_tasnim_pess" preferences and parses
 * the reply into a JsonResponse with Gson. connectToServer picks the URL from requestFor. It shows
 * an alert and sends nothing when the URL is empty. It sends https URLs through
 * HTTPUtils.connectSecuredServer and all others through HTTPUtils.getFromURL, and it returns null
 * when anything fails.
 */
package djm.cuetrans.altasnimtrans.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import com.google.gson.Gson;

import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;

/**
 * This class is resposible for make HTTP calls to back end and receive
 * response.
 */
public class TestClient{

    private final static String TAG = "TestClient";

    static String action = "POST";
    static String contType = "application/json";

    public static JsonResponse connectToServer(final Context context, String jsonInput, String requestFor) {
    	// Permitting everything lets the blocking network call below run even if this is called on
    	// the main thread, which StrictMode would otherwise refuse; the policy stays on the
    	// calling thread afterwards.
    	StrictMode.ThreadPolicy gfgPolicy =
				new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(gfgPolicy);
		SharedPreferences pes = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

		// The stored server or BASE_URL is the default target; the two IVMS request kinds replace
		// it with their own stored URLs.
		String url = pes.getString(Constants_ct.PREF_SEREVR, Constants_ct.BASE_URL);
		if(requestFor.equals(Constants_ct.ivmsLogin)) {
			url = pes.getString("IVMS_URL", "https://ivms.example/FPWeb/rest/GetLatestMapData?inputJson=");
			Log.d("IVMS_URL->", url);
		}
		else if(requestFor.equals(Constants_ct.ivmsActual)) {
			url = pes.getString("IVMS_ACTUAL_DATA_URL", "https://ivms.example/IVMSLMS/rest/services/getTripplayback");
			Log.d("IVMS_ACT_URL->", url);
		}
		JsonResponse responseObj = null;
    	// With an empty URL the request is skipped and null is returned; the alert goes to the
    	// main looper after 100 ms so it can be shown from any calling thread.
    	if(url == null || url.equals("")) {
			Log.i("HITTING URL - >", url);
			final Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "NO URL FOUND!!", "INFORMATION");
				}
			}, 100);
		}
    	else{
		try {
			Gson gson = new Gson();
			String responseJSON = null;
			if(url.startsWith("https")) {
				Log.i(TAG, "Https ... >> "+url);
				responseJSON = HTTPUtils.connectSecuredServer(url, jsonInput, contType);
			}else {
				Log.i(TAG, "Http ... >> "+url);
				responseJSON = HTTPUtils.getFromURL(url, action, contType, jsonInput);
			}
				// A trimmed reply shorter than five characters counts as a failure, e.g. "{}"
				// (length 2); the exception is caught below, so the caller gets null.
				if (responseJSON == null || responseJSON.isEmpty() || responseJSON.trim().length() < 5) {
					throw new IllegalAccessException("Server's response is empty/null...");
				}
            	Log.i("c ", "responseJSON >>> "+responseJSON);
				responseObj = gson.fromJson(responseJSON, JsonResponse.class);
            	System.out.println("Test Client : responseObj :: >> "+responseObj);
           } catch (final Exception e) {
            	System.out.printf("TestCline:Ex: Response >> "+responseObj);
		        e.printStackTrace();
            }
    	}
        return responseObj;
    }

}
