/*
 * Posts request bodies over Apache HttpClient and keeps one session cookie in the static
 * Constants_ct.STR_TOKEN. Each executeHttpPost call builds a fresh client through
 * getSecuredHttpClient, sends the stored cookie, posts the body, stores a new cookie from the
 * reply and returns the body text. Because the cookie is static, every call shares it, and one
 * reply can replace it for the next call.
 */
package djm.cuetrans.altasnimtrans.engine;

import android.util.Log;

import djm.cuetrans.altasnimtrans.utill.Constants_ct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HTTPSConnector 
{
  public static final int HTTP_TIMEOUT = 30 * 1000; // milliseconds
  private static HttpClient mHttpClient;
  private static String TAG = "HTTPSConnector";

  /**
   * Registers port 80 for http and port 443 for https, uses HTTP/1.1 with a UTF-8 content charset,
   * and puts a thread-safe connection manager behind the client.
   */
  public static DefaultHttpClient getSecuredHttpClient() throws Exception {
    try {
      SSLContext ctx = SSLContext.getInstance("TLS");
      HttpParams params = new BasicHttpParams();
      HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(params, "utf-8");
      // Sends the body at once instead of first waiting for a 100 Continue reply.
      params.setBooleanParameter("http.protocol.expect-continue", false);
      ctx.init(null, null, new SecureRandom());
      SchemeRegistry registry = new SchemeRegistry();
      registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
         
      SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
      
      // Browser-compatible matching lets a wildcard certificate name such as *.a.com cover deeper
      // names like x.y.a.com.
      socketFactory.setHostnameVerifier((X509HostnameVerifier) SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
      
      registry.register(new Scheme("https",socketFactory , 443));
      
      ThreadSafeClientConnManager mgr = new ThreadSafeClientConnManager(params, registry);
      return new DefaultHttpClient(mgr, params);
    } catch (Exception ex) {
      throw ex;
    }
  } 
  

    private static SSLSocketFactory setSSLSocketFactory() {
        KeyStore trustStore = null;
        try {
            trustStore = KeyStore.getInstance("BKS");
            trustStore.load(null, "123456".toCharArray());
            InputStream istrm = null;
            istrm.close();
        } catch (Exception e) { // all possible exceptions are fatal
            throw new AssertionError(e);
        }

        SSLSocketFactory socketFactory = null;

        try {
            X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            socketFactory = new SSLSocketFactory(trustStore);
            socketFactory.setHostnameVerifier(verifier);
        } catch (Exception e) { // all possible exceptions are fatal
            throw new AssertionError(e);
        }

        return socketFactory;
    }

  
  /**
   * postParameters must be non-null and is sent as UTF-8 bytes. Any failure to connect or read is
   * thrown to the caller.
   */
  public static String executeHttpPost(String url, String postParameters, String content_type) throws Exception 
  {
	 String postResponse = null;
	 BufferedReader reader = null;
	 
    try 
    {
      HttpClient httpclient = HTTPSConnector.getSecuredHttpClient();
      HttpPost request = new HttpPost(url);
      
      // Any other value is sent as the Cookie header exactly as stored, which is the value saved
      // by a previous call's Set-Cookie handling below.
      if(!Constants_ct.STR_TOKEN.equals("token"))
      {
    	  request.setHeader("Cookie",Constants_ct.STR_TOKEN);
      }
      
      ByteArrayEntity paramsEntity = new ByteArrayEntity(postParameters.toString().getBytes("UTF8"));
      request.setEntity(paramsEntity);
      request.setHeader("Content-type", content_type);
      HttpResponse response = httpclient.execute(request);
      
      Header[] headers = response.getHeaders("Set-Cookie");

      // Keep the session cookie for the following requests
      if (headers != null && headers.length == 1)
      {
    	  // This runs only when exactly one Set-Cookie header arrives. The part before the first
    	  // semicolon is kept, so "SID=abc; Path=/; HttpOnly" becomes "SID=abc". Zero or several
    	  // headers leave the old value in place.
    	  Constants_ct.STR_TOKEN = headers[0].getValue().split(";\\s*")[0];
      }

      reader = new BufferedReader(
    	        new InputStreamReader(response.getEntity().getContent()));

      // Each line gets the platform line separator, so a body with lines a and b returns "a\nb\n"
      // on Android, and an empty body returns an empty string.
      StringBuffer sb = new StringBuffer("");
      String line = "";
      String NL = System.getProperty("line.separator");
      while ((line = reader.readLine()) != null) {
        sb.append(line + NL);
        Log.i("INFO LINE",sb.toString());
      }
      reader.close();

      postResponse = sb.toString();
      
    }
    finally
    {
    	// Closes the reader here as well, so it is released even when reading throws.
    	if (reader != null) 
		{
			try 
			{
				reader.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
    }
    return postResponse;
  }

}
