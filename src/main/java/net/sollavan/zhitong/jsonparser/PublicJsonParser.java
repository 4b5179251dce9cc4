/*
 * Turns JSON response strings into value objects with Gson. Each method parses the text into a
 * JsonObject, binds it to the target type, then fills fields Gson does not map directly, such as a
 * total count or joined string lists. The methods share no state, and each builds its own Gson and
 * JsonParser. Any exception, including a root that is not a JSON object, is caught and printed,
 * and the method returns whatever it had built by then, which is null when the first binding
 * failed.
 */
package net.sollavan.zhitong.jsonparser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;
import net.sollavan.zhitong.vo.resume.CareerObjVo;
import net.sollavan.zhitong.vo.searchjob.ComDetailVo;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultDetailVo;
import net.sollavan.zhitong.vo.searchjob.Fair;
import net.sollavan.zhitong.vo.searchjob.QAObject;

/**
 * 处理Json的帮助类
 */
public class PublicJsonParser {
	
	/**
	 * 截取外层json并转Vo
	 * @param jsonStr
	 */
	public static DynBaseReturnVo parserJson2Vo(String jsonStr, Class<? extends DynBaseReturnVo> classzz) {
		DynBaseReturnVo vo = null;
		try {
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			// The cast throws ClassCastException for a root array or primitive, which lands in the
			// catch and gives null.
			JsonObject jsonObj = (JsonObject)parser.parse(jsonStr);
			vo = gson.fromJson(jsonObj, classzz);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("json解析失败");
		}
		return vo;
	}
	
	/**
	 * 截取外层json并转ArrayList
	 * @param jsonStr
	 */
	public static ArrayList<? extends DynBaseReturnVo> parseJson2List(String jsonStr, Type type) {
		ArrayList<? extends DynBaseReturnVo> arrvo = null;
		try {
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			JsonObject jsonObj = (JsonObject)parser.parse(jsonStr);
			// The response is expected to wrap the list as {"count": ..., "items": [...]}; a
			// missing items key makes Gson return null.
			JsonArray jsonArray = (JsonArray)jsonObj.get("items");
			JsonElement count = jsonObj.get("count");
			//解析json
			arrvo = gson.fromJson(jsonArray, type);
			// The total goes onto the first element only: {"count":"57","items":[a,b]} gives a
			// two-element list whose first vo holds "57". An empty items list carries no total,
			// and a missing count throws after arrvo is set, so the list is still returned without
			// it.
			if(arrvo != null && arrvo.size()>0) {
				//给总条数赋值
				arrvo.get(0).setCount(count.getAsString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("json解析失败");
		}
		return arrvo;
	}
	
	/**
	 * 截取外层json并转ArrayList
	 * @param jsonStr
	 */
	public static ArrayList<? extends DynBaseReturnVo> parseJson2ListNoCount(String jsonStr, Type type) {
		ArrayList<? extends DynBaseReturnVo> arrvo = null;
		try {
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			JsonObject jsonObj = (JsonObject)parser.parse(jsonStr);
			// Same as parseJson2List, but any count field is ignored.
			JsonArray jsonArray = (JsonArray)jsonObj.get("items");
			//解析json
			arrvo = gson.fromJson(jsonArray, type);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("json解析失败");
		}
		return arrvo;
	}
	
	/**
	 * 解析json数据
	 * @param jsonStr
	 */
	public static DynSearchJobResultDetailVo parserJson2PosDetail(String jsonStr) {
		DynSearchJobResultDetailVo vo = null;
		try {
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			JsonObject jsonObj = (JsonObject)parser.parse(jsonStr);
			//反射临时vo类
			Type type = new TypeToken<DynSearchJobResultDetailVo>(){}.getType();
			//解析json
			vo = gson.fromJson(jsonObj, type);
			//解析label数组为string
			String str = "";
			// Label errors are contained here, so a bad labels field yields an empty label instead
			// of discarding the parsed vo.
			try {
				String[] labels = gson.fromJson(jsonObj.get("labels"), String[].class);
				if(labels != null && labels.length > 0) {
					// Joins with commas and no trailing separator, e.g. ["java","remote"] becomes
					// "java,remote"; absent or empty labels leave an empty string.
					for(int i = 0; i < labels.length; i++) {
						if(i == labels.length-1) {
							str += labels[i];
						} else {
							str += labels[i]+",";
						}
					}
				}
			} catch (Exception e) {
				str = "";
			}
			// Throws if Gson produced no vo, which the outer catch turns into a null result.
			vo.setLabel(str);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("json解析失败");
		}
		return vo;
	}

	/**
	 * 解析json数据
	 * @param jsonStr
	 * @return
	 */
	public static ComDetailVo parserJson2ComDetail(String jsonStr) {
		ComDetailVo vo = null;
		try {
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			JsonObject jsonObj = (JsonObject)parser.parse(jsonStr);
			//反射临时vo类
			Type type = new TypeToken<ComDetailVo>(){}.getType();
			//解析json
			vo = gson.fromJson(jsonObj, type);
			
			//解析宣讲会
			ArrayList<Fair> fairList = new ArrayList<Fair>();
			// If fairlist is absent, fairList is set empty and the Q&A list is still parsed;
			// a missing qalist leaves only qaList unset.
			JsonArray fairArray = (JsonArray) jsonObj.get("fairlist");
			for (int i = 0; fairArray != null && i < fairArray.size(); i++) {
				Type fairType = new TypeToken<Fair>(){}.getType();
				// Each fair is bound separately from its own array element.
				Fair fairVo = gson.fromJson(fairArray.get(i), fairType);
				fairList.add(fairVo);
			}
			vo.setFairList(fairList);
			
			//解析问答
			ArrayList<QAObject> qaList = new ArrayList<QAObject>();
			JsonArray qaArray = (JsonArray) jsonObj.get("qalist");
			for (int j = 0; j < qaArray.size(); j++) {
				Type qaType = new TypeToken<QAObject>(){}.getType();
				QAObject qaObj = gson.fromJson(qaArray.get(j), qaType);
				qaList.add(qaObj);
			}
			vo.setQaList(qaList);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("json解析失败");
		}
		return vo;
	}
	
	
	/**
	 * 解析json数据
	 * @param jsonStr
	 * @return
	 */
	public static CareerObjVo parserJson2CareerObjVo(String jsonStr) {
		CareerObjVo vo = null;
		try {
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			JsonObject jsonObj = (JsonObject)parser.parse(jsonStr);
			//解析json
			vo = gson.fromJson(jsonObj, CareerObjVo.class);
			//转换其它字段
			Type type = new TypeToken<ArrayList<String>>(){}.getType();
			//转换地点
			String locStr = "";
			// A missing locationids key gives a null array, so Gson returns a null list and locStr
			// stays empty.
			JsonArray locArray = (JsonArray) jsonObj.get("locationids");
			ArrayList<String> locList = gson.fromJson(locArray, type);
			if(locList != null && locList.size() > 0) {
				// Joined the same way as labels, e.g. ["1","2"] becomes "1,2".
				for (int i = 0; i < locList.size(); i++) {
					if(i == locList.size()-1) {
						locStr += locList.get(i);
					} else {
						locStr += locList.get(i)+",";
					}
				}
			}
			vo.setLocationList(locStr);
			//转换职位
			String posStr = "";
			// posids is flattened by the same rule into a comma-separated string.
			JsonArray posArray = (JsonArray) jsonObj.get("posids");
			ArrayList<String> posList = gson.fromJson(posArray, type);
			if(posList != null && posList.size() > 0) {
				for (int i = 0; i < posList.size(); i++) {
					if(i == posList.size()-1) {
						posStr += posList.get(i);
					} else {
						posStr += posList.get(i)+",";
					}
				}
			}
			vo.setPosList(posStr);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("json解析失败");
		}
		return vo;
	}
}
