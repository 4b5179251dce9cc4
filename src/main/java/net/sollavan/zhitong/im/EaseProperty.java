/*
 * Stores per-message display data: chat type, extra text, file path, name and count, width,
 * height, color and a connect flag. parseToJsonObject writes each field under a key equal to its
 * name. parseToProperty reads that JSON back, either directly or from a message's EXTRA_PARAMS
 * attribute. Reads never throw: a null object or a missing key leaves the field at its default of
 * 0, 0.0f, false or null.
 */
package net.sollavan.zhitong.im;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EaseProperty{

	/**
	 * A value of 0 means unset, so the getter reports it as a single chat.
	 */
	private int chatType;
	private String extra;
	private String filePath;
	private String fileName;
	private float fileCount;
	private int width;
	private int height;

	private int color;

	private boolean connectType;

	public boolean isConnectType(){
		return connectType;
	}

	public void setConnectType(boolean connectType){
		this.connectType = connectType;
	}

	public int getColor(){
		return color;
	}

	public void setColor(int color){
		this.color = color;
	}

	public String getFileName(){
		return fileName;
	}

	public void setFileName(String fileName){
		this.fileName = fileName;
	}

	public int getWidth(){
		return width;
	}

	public void setWidth(int width){
		this.width = width;
	}

	public int getHeight(){
		return height;
	}

	public void setHeight(int height){
		this.height = height;
	}

	public float getFileCount(){
		return fileCount;
	}

	public void setFileCount(float fileCount){
		this.fileCount = fileCount;
	}

	public String getFilePath(){
		return filePath;
	}

	public void setFilePath(String filePath){
		this.filePath = filePath;
	}

	/**
	 * Only the getter maps 0 to CHATTYPE_SINGLE; parseToJsonObject writes the raw field. A new
	 * instance therefore serializes chatType 0, yet reads back as 1 through this getter.
	 */
	public int getChatType(){
		return chatType == 0 ? EaseConstant.CHATTYPE_SINGLE : chatType;
	}

	public void setChatType(int chatType){
		this.chatType = chatType;
	}

	public String getExtra(){
		return extra;
	}

	public void setExtra(String extra){
		this.extra = extra;
	}

	public JSONObject parseToJsonObject(){
		JSONObject result = new JSONObject();
		try{
			result.put("chatType", chatType);
			result.put("extra", extra);
			result.put("filePath", filePath);
			result.put("fileName", fileName);
			// The float widens to a double here. For example, 0.1f is written as
			// 0.10000000149011612, and the cast on reading gives back exactly 0.1f.
			result.put("fileCount", fileCount);
			result.put("width", width);
			result.put("height", height);
			result.put("color", color);
			result.put("connectType", connectType);
		}catch(JSONException e){
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Every key is read in its own try, so one missing or unconvertible key skips only that
	 * setter; the fields after it are still read.
	 */
	public static EaseProperty parseToProperty(JSONObject jb){
		EaseProperty ep = new EaseProperty();
		if(jb == null){
			return ep;
		}
		try{
			ep.setChatType(jb.getInt("chatType"));
		}catch(JSONException e){
		}
		try{
			ep.setFilePath(jb.getString("filePath"));
		}catch(JSONException e){
		}
		try{
			ep.setExtra(jb.getString("extra"));
		}catch(JSONException e){
		}
		try{
			ep.setFileName(jb.getString("fileName"));
		}catch(JSONException e){
		}
		// fileCount is a float, so it is read as a double and narrowed back, keeping any fraction.
		try{
			ep.setFileCount((float) jb.getDouble("fileCount"));
		}catch(JSONException e){
		}
		try{
			ep.setWidth(jb.getInt("width"));
		}catch(JSONException e){
		}
		try{
			ep.setHeight(jb.getInt("height"));
		}catch(JSONException e){
		}
		try{
			ep.setColor(jb.getInt("color"));
		}catch(JSONException e){
		}
		try{
			ep.setConnectType(jb.getBoolean("connectType"));
		}catch(JSONException e){
		}
		return ep;
	}

	/**
	 * A failed lookup is logged and json stays null, which gives a default instance rather than an
	 * exception.
	 */
	public static EaseProperty parseToProperty(EMMessage msg){
		JSONObject json = null;
		try {
			json = msg.getJSONObjectAttribute(EaseConstant.EXTRA_PARAMS);
		} catch (Exception e) {
			LogUtil.d("not find json params :" + EaseConstant.EXTRA_PARAMS);
		}
		return parseToProperty(json);
	}

}
