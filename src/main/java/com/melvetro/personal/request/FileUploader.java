/*
 * Posts a file as a multipart form to a URL through one shared AsyncHttpClient, with the outcome
 * going to the caller's handler. Every method puts the file under "upload"; all but upload also
 * add userOpenId and a type string. uploadType1 to uploadType5 fix that type at "1" to "5", and
 * uploadWithType takes it as an int. Each call returns once the request is handed to the client.
 */
package com.melvetro.personal.request;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class FileUploader {
	
	/**
	 * Created once in the static block with a 50,000 ms timeout and reused by every upload.
	 */
	private static AsyncHttpClient client;
	
	static {
		client = new AsyncHttpClient();
		client.setTimeout(50000);
	}

	public static void upload(String url, File file, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// A missing file only prints the exception; the post is still sent, without the upload
		// part.
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		client.post(url, params, handler);
	}
	public static void uploadType1(String url, File file,String userOpenId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("userOpenId", userOpenId);
		params.put("type", "1");
		client.post(url, params, handler);
	}
	

	public static void uploadType2(String url, File file,String userOpenId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("userOpenId", userOpenId);
		params.put("type", "2");
		client.post(url, params, handler);
	}
	

	public static void uploadType3(String url, File file,String userOpenId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("userOpenId", userOpenId);
		params.put("type", "3");
		client.post(url, params, handler);
	}
	

	public static void uploadType4(String url, File file,String userOpenId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("userOpenId", userOpenId);
		params.put("type", "4");
		client.post(url, params, handler);
	}

	public static void uploadType5(String url, File file,String userOpenId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("userOpenId", userOpenId);
		params.put("type", "5");
		client.post(url, params, handler);
	}
	
	public static void uploadWithType(String url, File file,String userOpenId,int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("userOpenId", userOpenId);
		// Converts the int to decimal text, so type 3 sends "3" just as uploadType3 does.
		params.put("type", type+"");
		client.post(url, params, handler);
	}

}
