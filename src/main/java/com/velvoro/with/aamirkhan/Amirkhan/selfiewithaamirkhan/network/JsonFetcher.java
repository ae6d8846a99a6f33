package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON document over HTTP. Call it off the main thread.
 */
public class JsonFetcher {

	/**
	 * Sends a GET to the url and parses the whole body as one JSON object. A status other than
	 * 200 throws IOException, and a body that is not a JSON object throws JSONException.
	 */
	public static JSONObject getJsonFromUrl(String url) throws IOException, JSONException {
		// Opening sends nothing yet; the GET goes out when getResponseCode is first called.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, and only the first n bytes of the buffer are valid
			// each time.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			// Always decoded as UTF-8, whatever charset the response headers name.
			return new JSONObject(body.toString("UTF-8"));
		} finally {
			// Runs on every path, including a non-200 status and a parse failure.
			connection.disconnect();
		}
	}
}
