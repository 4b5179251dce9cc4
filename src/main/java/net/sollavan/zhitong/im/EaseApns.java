/*
 * Wraps the push text for a chat message as two strings, content and extern, and converts them to
 * and from a JSON object keyed "em_push_content" and "extern". The static readers take that JSON
 * either directly or from a message's EM_APNS_EXT attribute. Any missing or failing input yields
 * an instance with null fields instead of an exception. joinToProperty instead builds the strings
 * from the message body by message type.
 */
package net.sollavan.zhitong.im;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import net.sollavan.zhitong.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EaseApns{

	private String content;
	private String extern;

	public EaseApns(){
	}

	/**
	 * Both fields get the same text, so extern mirrors content until setExtern changes it.
	 */
	public EaseApns(String content){
		this.content = content;
		this.extern = content;
	}

	public String getContent(){
		return content;
	}

	public void setContent(String content){
		this.content = content;
	}

	public String getExtern(){
		return extern;
	}

	public void setExtern(String extern){
		this.extern = extern;
	}

	/**
	 * A null field is not written as a key, since org.json's put removes a key whose value is
	 * null; reading such an object back leaves that field null.
	 */
	public JSONObject parseToJsonObject(){
		JSONObject result = new JSONObject();
		try{
			result.put("em_push_content", content);
			result.put("extern", extern);
		}catch(JSONException e){
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Each key is read in its own try, so a missing key leaves only that field null while the
	 * other is still read.
	 */
	public static EaseApns parseToProperty(JSONObject jb){
		EaseApns ep = new EaseApns();
		if(jb == null){
			return ep;
		}
		try{
			ep.setContent(jb.getString("em_push_content"));
		}catch(JSONException e){
		}
		try{
			ep.setExtern(jb.getString("extern"));
		}catch(JSONException e){
		}
		return ep;
	}

	/**
	 * A failed attribute lookup is only logged and json stays null, so the caller gets an empty
	 * instance.
	 */
	public static EaseApns parseToProperty(EMMessage msg){
		JSONObject json = null;
		try {
			json = msg.getJSONObjectAttribute(EaseConstant.EM_APNS_EXT);
		} catch (Exception e) {
			LogUtil.d("not find json params :" + EaseConstant.EM_APNS_EXT);
		}
		return parseToProperty(json);
	}

	/**
	 * Content starts as the empty string, so message types other than text, image and voice push
	 * an empty string in both fields.
	 */
	public static EaseApns joinToProperty(EMMessage msg){
		String content = "";
		if (msg.getType() == EMMessage.Type.TXT) {
			EMTextMessageBody body = (EMTextMessageBody) msg.getBody();
			content = body.getMessage();
		} else if (msg.getType() == EMMessage.Type.IMAGE) {
			content = "[图片]";
		}
		if (msg.getType() == EMMessage.Type.VOICE) {
			content = "[语音]";
		}
		return new EaseApns(content);
	}

}
