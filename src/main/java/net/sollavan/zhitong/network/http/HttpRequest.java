/*
 * Sends parameters to a URL over HTTP with Apache HttpClient and returns the response body as a
 * UTF-8 string. Each static method follows the same steps: it pairs keys[i] with values[i] and
 * builds a body or query string from them. It then executes the request on a fresh client, reads
 * the body only when the status is 200, and shuts the client down in finally. A non-200 status
 * gives the same "404" string that the catch blocks return.
 */
package net.sollavan.zhitong.network.http;

import android.os.Environment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 自定义的http请求类
 */
public class HttpRequest {
 
    
    // 返回json格式的数据，字符串形式
    public static String requestByPost(String subUrl,ArrayList<String> keys, ArrayList<String> values) {
    	// Any failure, including a thrown exception, yields the literal string "404" rather than
    	// null, so callers test for that value.
    	// A new client is built per call, so no connection or cookie state is shared between
    	// requests; its connections are released when the call ends.
    	HttpClient httpclent = new DefaultHttpClient();
    	try {
	        // 默认失败则返回404
	        String result = "404";  
	        
	        // keys and values are parallel lists and the loop is driven by keys.size(). A shorter
	        // values list throws inside the try and ends as "404", and extra values are ignored.
	        ArrayList<NameValuePair> paramsPost = new ArrayList<NameValuePair>();
	        for (int i=0; i<keys.size(); i++) {
	            NameValuePair pair = new BasicNameValuePair(keys.get(i), values.get(i));
	            paramsPost.add(pair);
	        }
	         
	        // 向服务器传递参数，并获取返回值
	        HttpPost httpRequest = new HttpPost(subUrl); // 参数写入服务器地址        
	        // The names and values are percent-encoded as UTF-8; for example key "q" with value "a
	        // b" becomes the body "q=a+b".
	        HttpEntity httpentity = new UrlEncodedFormEntity(paramsPost, "UTF-8"); // 网址带参数传递过去
	        httpRequest.setEntity(httpentity);
	        
	        HttpResponse httpReponse = httpclent.execute(httpRequest);     
	        // Only an exact 200 counts, so a 201 or 204 response also returns "404".
	        if (httpReponse.getStatusLine().getStatusCode() == 200) {    	 
	            result = EntityUtils.toString(httpReponse.getEntity(), "UTF-8");
	        }
	       
	        return result;
	        
        } catch (Exception e) {
        	e.printStackTrace();
        	return "404";
        } finally {
        	// This runs on both the success and the failure path, after the return value is fixed,
        	// so the client's connections are released either way.
        	httpclent.getConnectionManager().shutdown();
        }
    }
    
    
    // get提交，返回json格式
	public static String requestByGet(String subUrl,ArrayList<String> keys, ArrayList<String> values) {
		HttpClient httpclent = new DefaultHttpClient();
		try {
	        // 默认失败则返回404
	        String result = "404";  
	        
	        // This builds the query string by hand; for example keys ["id","q"] and values ["7","a
	        // b"] give "id=7&q=a+b". The isFirst flag keeps a "&" out of the front.
	        StringBuilder builder = new StringBuilder();
			boolean isFirst = true;
			for (int i = 0; i < keys.size(); i++) {
				if (!isFirst) {
					builder.append("&");
				}
				builder.append(URLEncoder.encode(keys.get(i), "UTF-8")).append("=")
						.append(URLEncoder.encode(values.get(i), "UTF-8"));
				isFirst = false;
			}
			// With empty key lists the URL is subUrl followed by a bare "?".
			String url = subUrl + "?" + builder.toString();
			HttpGet httpRequest = new HttpGet(url); 
	        HttpResponse httpReponse = httpclent.execute(httpRequest);
	        if (httpReponse.getStatusLine().getStatusCode() == 200) {    	 
	            result = EntityUtils.toString(httpReponse.getEntity(), "UTF-8");
	        }
	        
	        return result;
        } catch (Exception e) {
        	e.printStackTrace();
        	return "404";
        } finally {
        	httpclent.getConnectionManager().shutdown();
        }
    }
 
    // 请求将图片上传到服务器
	public static String uploadAvatar(String subUrl,ArrayList<String> keys, ArrayList<String> values) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
	        // 默认失败则返回404
	        String result = "404";  
	         
	        // 向服务器传递参数，并获取返回值
	        HttpPost httpPost = new HttpPost(subUrl);
	        
	        // The uploaded image is fixed to temp.jpg at the external storage root rather than
	        // taken from the arguments. The caller must have written it there before calling, and
	        // keys and values only supply the text fields.
	        File file=new File(Environment.getExternalStorageDirectory()+"/temp.jpg");
			FileBody bin = null;
			if (file != null) {
				bin = new FileBody(file);
			}
			MultipartEntity reqEntity = new MultipartEntity();
			// Each key/value pair becomes a UTF-8 text part added before the image part.
			for (int i=0; i<keys.size(); i++) {
		        StringBody strParam = new StringBody(values.get(i), Charset.forName("UTF-8"));
		        reqEntity.addPart(keys.get(i), strParam);		
			}
			reqEntity.addPart("pic", bin);// pic为上传图片的字段名
			
			httpPost.setEntity(reqEntity);
			
			 HttpResponse httpReponse = httpClient.execute(httpPost); 
			if (httpReponse.getStatusLine().getStatusCode() == 200) {    	 
	            result = EntityUtils.toString(httpReponse.getEntity(), "UTF-8");
	        }
			
	       return result;
        } catch (Exception e) {
        	e.printStackTrace();
        	return "404";
        } finally {
        	httpClient.getConnectionManager().shutdown();
        }
    }

}
