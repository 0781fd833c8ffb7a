/*
 * Makes blocking HTTP requests and returns what the server sent. get and post add the param map to
 * the URL as a query string, send it with a fresh DefaultHttpClient, and return the response body
 * as a string only for status 200. Every exception is printed and swallowed, so null stands for
 * any failure: null url, bad status or network error. getData opens an HttpURLConnection and hands
 * back the raw response stream on 200. Calls share no state beyond the log tag.
 */
package com.velvoza.android.framework.utility.system;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Http {
	private static String TAG = "Http";

	/**
	 * Returns the body text for a 200 response, otherwise null.
	 */
	public static String get(final String url, final Map<String, String> param) {
		String result = null;
		
		if (url != null) {
			String requestUrl = url;
			DefaultHttpClient client = null;
			
			try {
				if (param != null) {
					Set<String> key = param.keySet();
					boolean first = true;
					
					for (Iterator<String> it = key.iterator(); it.hasNext();) {
						String name = it.next();
						String value = param.get(name);
						
						if (first) {
							first = false;
							requestUrl += "?" + name + "=" + value;
						} else {
							requestUrl += "&" + name + "=" + value;
						}
					}
				} else {
					Log.w(TAG, "get(): param is null!");
				}
				
				HttpGet method = new HttpGet(requestUrl);
				client = new DefaultHttpClient();
				HttpResponse res = client.execute(method);
				StatusLine stateLine = res.getStatusLine();
				
				if (stateLine != null) {
					int state = stateLine.getStatusCode();
					
					if (state == HttpStatus.SC_OK) {
						// The whole body is read into memory here, before the finally block shuts
						// the client down.
						result = EntityUtils.toString(res.getEntity());
					} else {
						Log.e(TAG, "get(): state: " + state);
					}
				} else {
					Log.e(TAG, "get(): stateLine is null!");
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the connection whether or not the body was read.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
		} else {
			Log.e(TAG, "get(): url is null!");
		}
		
		return result;
	}

	/**
	 * Builds the query string exactly like get, so the parameters travel in the URL and the
	 * request carries no body.
	 */
	public static String post(final String url, final Map<String, String> param) {
		String result = null;
		
		if (url != null) {
			String requestUrl = url;
			DefaultHttpClient client = null;
			
			try {
				if (param != null) {
					Set<String> key = param.keySet();
					boolean first = true;
					
					for (Iterator<String> it = key.iterator(); it.hasNext();) {
						String name = it.next();
						String value = param.get(name);
						
						if (first) {
							first = false;
							requestUrl += "?" + name + "=" + value;
						} else {
							requestUrl += "&" + name + "=" + value;
						}
					}
				} else {
					Log.w(TAG, "post(): param is null!");
				}
				
				// No entity is set on the HttpPost, so only the URL and its query reach the
				// server.
				HttpPost method = new HttpPost(requestUrl);
				client = new DefaultHttpClient();
				HttpResponse res = client.execute(method);
				StatusLine stateLine = res.getStatusLine();
				
				if (stateLine != null) {
					int state = stateLine.getStatusCode();
					
					if (state == HttpStatus.SC_OK) {
						result = EntityUtils.toString(res.getEntity());
					} else {
						Log.e(TAG, "post(): state: " + state);
					}
				} else {
					Log.e(TAG, "post(): stateLine is null!");
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the connection whether or not the body was read.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
		} else {
			Log.e(TAG, "post(): url is null!");
		}
		
		return result;
	}

	/**
	 * Returns an open stream for a 200 response, or null on any other status or failure. A
	 * non-null stream must be closed by the caller.
	 */
	public static InputStream getData(final String uri) {
		InputStream stream = null;

		if (uri != null) {
			HttpURLConnection http = null;

			try {
				URL url = new URL(uri);
				http = (HttpURLConnection) url
						.openConnection();

				// getResponseCode connects and sends the request. Any status other than 200 leaves
				// stream null, so the finally block disconnects.
				if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {
					stream = http.getInputStream();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Only a returned stream keeps the connection; the caller closes it.
				if (stream == null && http != null) {
					http.disconnect();
				}
			}
		} else {
			Log.e(TAG, "getData(): uri is null.");
		}

		return stream;
	}
}
