package com.melvetro.personal.request;

import com.a.a.a.f;
import com.a.a.a.i;

import java.io.File;
import java.io.FileNotFoundException;

public class FileUploader {
	
	private static com.a.a.a.a_2 client;
	
	static {
		client = new com.a.a.a.a_2();
		client.a(50000);
	}

	public static void upload(String url, File file, f handler) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		client.a(url, params, handler);
	}
	public static void uploadType1(String url, File file,String userOpenId, f handler) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.a("userOpenId", userOpenId);
		params.a("type", "1");
		client.a(url, params, handler);
	}
	

	public static void uploadType2(String url, File file,String userOpenId, f handler) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.a("userOpenId", userOpenId);
		params.a("type", "2");
		client.a(url, params, handler);
	}
	

	public static void uploadType3(String url, File file,String userOpenId, f handler) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.a("userOpenId", userOpenId);
		params.a("type", "3");
		client.a(url, params, handler);
	}
	

	public static void uploadType4(String url, File file,String userOpenId, f handler) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.a("userOpenId", userOpenId);
		params.a("type", "4");
		client.a(url, params, handler);
	}

	public static void uploadType5(String url, File file,String userOpenId, f handler) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.a("userOpenId", userOpenId);
		params.a("type", "5");
		client.a(url, params, handler);
	}
	
	public static void uploadWithType(String url, File file,String userOpenId,int type, f handler) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.a("userOpenId", userOpenId);
		params.a("type", type+"");
		client.a(url, params, handler);
	}

}
