/*
 * Turns an object into JSON text with a new Gson per call; a null input returns null, not the text
 * "null".
 */
package djm.cuetrans.altasnimtrans.engine;

import com.google.gson.Gson;

class GsonUtil {
	
	public static String convertObjectToJsonString(Object input){
		String jsonString = null;
		if(input != null){
			Gson gson = new Gson();
			jsonString = gson.toJson(input);
		}
		return jsonString;
	}

}
