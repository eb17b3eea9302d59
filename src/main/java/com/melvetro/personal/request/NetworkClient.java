package com.melvetro.personal.request;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JsonRequest (its toString()) to the backend and returns the reply text.
 */
public class NetworkClient {

	public static final String API_URL = "http://app.example:8083/saturn/api";

	public static String sendRequest(Context context, String json) throws IOException {
		return sendRequest(context, json, 15000, 30000);
	}

	public static String sendRequest(Context context, String json, int connTimeout, int soTimeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(API_URL).openConnection();
		try {
			conn.setConnectTimeout(connTimeout);
			conn.setReadTimeout(soTimeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
