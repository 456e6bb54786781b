/*
 * Two ways to fetch text from a server: getFromURL uses HttpURLConnection directly, while
 * connectSecuredServer delegates to HTTPSConnector.executeHttpPost and turns any failure into a
 * null result.
 */
package djm.cuetrans.altasnimtrans.engine;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class HTTPUtils {

	/**
	 * type is the HTTP method. Output is enabled and input is written only for POST, and the bytes
	 * use the platform default charset. A 500 response is read from the error stream. Lines are
	 * joined with no separators, so "a\nb" comes back as "ab".
	 */
	public static String getFromURL(String url, String type,
									String content_type, String input) throws Exception {
		URLConnection connection = null;
		connection = new URL(url).openConnection();
		// A URL whose connection is not HTTP or HTTPS fails this cast with a ClassCastException.
		HttpURLConnection httpConnection = (HttpURLConnection) connection;

		httpConnection.setRequestMethod(type);

		connection.setDoOutput(type.equalsIgnoreCase("POST"));

		connection.setDoInput(true);
		connection.setAllowUserInteraction(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type",content_type);

		if(type.equalsIgnoreCase("POST")){
			OutputStream out = connection.getOutputStream();
			out.write(input.getBytes());
			out.flush();

		}

		int response = httpConnection.getResponseCode();
		StringBuffer result = new StringBuffer();

		BufferedReader in;

		if (response == 500) {

			in = new BufferedReader(new InputStreamReader(
					httpConnection.getErrorStream()));
			String decodedString;

			while ((decodedString = in.readLine()) != null) {
				result.append(decodedString);
			}

			in.close();

		} else {

			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String decodedString;

			while ((decodedString = in.readLine()) != null) {
				result.append(decodedString);
			}
			in.close();
		}

		return result.toString();

	}

	/**
	 * Returns null when executeHttpPost throws, so callers must treat null as failure.
	 */
	public static String connectSecuredServer(String url, String req, String content_type) {
		String responseJsonStr = null;
		try {
			responseJsonStr = HTTPSConnector.executeHttpPost(url, req, content_type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJsonStr;
	}


	protected void onPostExecute(Long aLong) {

	}

	protected void onProgressUpdate(Integer... values) {

	}

}
