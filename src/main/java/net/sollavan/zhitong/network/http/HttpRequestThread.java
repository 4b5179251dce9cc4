/*
 * Runs one HTTP request off the calling thread and hands the response string to a Handler. run
 * picks the HttpRequest method from the method string: "post", "get" or "file". It then puts the
 * result under "json_result" in a Bundle and sets the message's what to msgWhat, so one Handler
 * can tell several requests apart.
 */
package net.sollavan.zhitong.network.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

// http请求的子线程类
public class HttpRequestThread implements Runnable {
	
	private int msgWhat; // 请求信息码
	private Handler handler; // handler对象
	
	private String subUrl; // 请求地址
	private ArrayList<String> keys; // 参数键
	private ArrayList<String> values; // 参数值
	private String method; // 请求方法
	
	// post方法
	private static final String POST = "post";
	// get方法
	private static final String GET = "get";

	public HttpRequestThread(int msgWhat, Handler handler,
			String subUrl, ArrayList<String> keys,
			ArrayList<String> values, String method) {
		this.msgWhat = msgWhat;
		this.handler = handler;
		this.subUrl = subUrl;
		this.keys = keys;
		this.values = values;
		this.method = method;
	}

	@Override
	public void run() {
		// An unrecognised method string sends no request, and this initial value is what the
		// handler receives.
		String result = "";
		
		// The match is case-sensitive, so "POST" falls through to no request. A null method throws
		// here before any message is sent.
		if (method.equals(POST)) { // post请求
			result = HttpRequest.requestByPost(subUrl, keys, values);
		} else if (method.equals(GET)) { // get请求
			result = HttpRequest.requestByGet(subUrl, keys, values);
		} else if (method.equals("file")) { // 文件上传请求
			result = HttpRequest.uploadAvatar(subUrl, keys, values);
		}
		
		// With a null handler the request still runs, but its result is discarded.
		if (handler != null) { // handler不为空
			Message msgMessage = handler.obtainMessage();
			msgMessage.what = msgWhat;
			// 将json数组存进去
			Bundle bundle = new Bundle();
			bundle.putString("json_result", result);

			msgMessage.setData(bundle);

			// 把消息传递到主线程（Handler对象在主线程里面创建）
			handler.sendMessage(msgMessage);
		}
	}

}
