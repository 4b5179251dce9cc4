/*
 * Stores per-client settings and remembered selections as key/value pairs in one SharedPreferences
 * file, with one getter and one setter per value. Every key is built by putting the client flag
 * given at construction in front of a fixed suffix, so several flags can keep separate copies of
 * the same setting in that file. Each getter opens the file by name and returns the stored value,
 * or a fixed default when the key is absent. Each setter opens an editor, writes one value and
 * commits it before returning. Only the context and the flag are kept between calls, so two
 * instances with the same flag read and write the same entries.
 */
package net.sollavan.zhitong.base;

import android.content.Context;
import android.content.SharedPreferences;

public class ClientInitInfoHelpler {
	
	/**
	 * Name of the preferences file that every accessor opens. If it changes, getters look in a
	 * different file and return their defaults until values are saved again, so earlier entries
	 * can no longer be found.
	 */
	private static final String NAME = "client_ini";
	
	/**
	 * Used only to open the preferences file. It is not checked here, so a null context shows up
	 * as a NullPointerException on the first get or put call rather than at construction.
	 */
	private Context mContext;
	/**
	 * Prefix for every key, joined directly to suffixes such as "_skin_type". A flag of "abc"
	 * gives the key "abc_skin_type", so helpers with different flags never overwrite each other's
	 * entry for the same setting.
	 */
	private String mClientFlag;

	/**
	 * Only stores the two references and reads nothing from storage, so a helper can be created
	 * before any value has been saved.
	 */
	public ClientInitInfoHelpler(Context context, String clientFlag) {
		mContext = context;
		// String concatenation would turn a null flag into the text "null" and quietly produce
		// keys like "null_token". The flag is therefore rejected here instead.
		if (clientFlag == null)
			throw new NullPointerException("clientflag can not be null!");
		mClientFlag = clientFlag;
	}
	
	/**
	 * Returns 0 when setSkinType has never run for this flag, so 0 cannot be told apart from an
	 * explicitly saved 0.
	 */
	public int getSkinType() {
		
		// The file is looked up on every call instead of being cached in a field. Each read
		// therefore sees the latest commit made through any instance that shares the file.
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		// The value is read as an int. If a value of another type were stored under this key,
		// getInt would throw ClassCastException instead of returning the default.
		return sp.getInt(mClientFlag + "_skin_type", 0);
		
	}
	
	/**
	 * Overwrites any earlier skin type for this flag only. Entries written under other flags stay
	 * as they were.
	 */
	public void setSkinType(int skinType) {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(mClientFlag + "_skin_type", skinType);
		// commit writes synchronously on the calling thread before returning, so a getter called
		// right after sees the new value. Its boolean success result is not passed back to the
		// caller.
		editor.commit();
		
	}
	
	/**
	 * Returns exactly the number last passed to setCheckUpdateTime, or 0 if none. No unit
	 * conversion happens here.
	 */
	public long getCheckUpdateTime() {
		
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		return sp.getLong(mClientFlag + "_check_update_time", 0);
		
	}
	
	/**
	 * Unlike setShowDialogTime, the caller supplies the timestamp, so the caller also decides its
	 * clock and unit.
	 */
	public void setCheckUpdateTime(long time) {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putLong(mClientFlag + "_check_update_time", time);
		editor.commit();
		
	}
	
	/**
	 * Reads the value stamped by setShowDialogTime, in milliseconds since the epoch, with a
	 * default of 0. With the default, the current time minus this value is the whole current time
	 * (now 5,000,000 minus 0 gives 5,000,000), so any elapsed-time limit a caller checks is
	 * already exceeded.
	 */
	public long getShowDialogTime() {
		
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		return sp.getLong(mClientFlag + "_show_dialog_time", 0);
		
	}
	
	/**
	 * Takes no argument and records the moment of the call, so it can only mark "now" and cannot
	 * store an earlier or later time.
	 */
	public void setShowDialogTime() {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		// If this runs at 90,000 ms and getShowDialogTime is read at 150,000 ms, a caller
		// subtracting the two gets 60,000 ms elapsed.
		editor.putLong(mClientFlag + "_show_dialog_time", System.currentTimeMillis());
		editor.commit();
		
	}
	
	/**
	 * A separate timestamp from getShowDialogTime under its own key, so stamping one never resets
	 * the other. It also defaults to 0.
	 */
	public long getShowDialogTimeForFairPos() {
		
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		return sp.getLong(mClientFlag + "_show_dialog_time_for_fairpos", 0);
		
	}
	
	/**
	 * Same stamping as setShowDialogTime, but written to the "_show_dialog_time_for_fairpos" key.
	 */
	public void setShowDialogTimeForFairPos() {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putLong(mClientFlag + "_show_dialog_time_for_fairpos", System.currentTimeMillis());
		editor.commit();
		
	}
	
	/**
	 * Defaults to true, so every read reports a first start until putFirstStart(false) is
	 * committed. After that it stays false across launches.
	 */
	public boolean getFirstStart() {
		
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		return sp.getBoolean(mClientFlag + "_first_start", true);
		
	}
	
	/**
	 * Stores whatever is passed. Writing true puts this flag back into the first-start state.
	 */
	public void putFirstStart(boolean flag) {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(mClientFlag + "_first_start", flag);
		editor.commit();
		
	}
	
	/**
	 * An independent first-start marker with its own key and the same true default. Storing false
	 * through putFirstStart does not change this one.
	 */
	public boolean getFirstStartForSearchJob() {
		
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		return sp.getBoolean(mClientFlag + "_first_start_search_job", true);
		
	}
	
	/**
	 * Affects only the "_first_start_search_job" key. Each first-start marker must be cleared by
	 * its own setter.
	 */
	public void putFirstStartForSearchJob(boolean flag) {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(mClientFlag + "_first_start_search_job", flag);
		editor.commit();
		
	}
	
	/**
	 * Another independent true-by-default marker, under the suffix "_first_start_com_detail".
	 */
	public boolean getFirstStartForComDetail() {
		
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		return sp.getBoolean(mClientFlag + "_first_start_com_detail", true);
		
	}
	
	public void putFirstStartForComDetail(boolean flag) {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(mClientFlag + "_first_start_com_detail", flag);
		editor.commit();
		
	}
	
	/**
	 * Independent marker under "_first_start_blue_collar_detail", true until explicitly set false.
	 */
	public boolean getFirstStartForBlueCollarDetail() {
		
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		return sp.getBoolean(mClientFlag + "_first_start_blue_collar_detail", true);
		
	}
	
	public void putFirstStartForBlueCollarDetail(boolean flag) {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(mClientFlag + "_first_start_blue_collar_detail", flag);
		editor.commit();
		
	}
	
	/**
	 * Independent marker under "_first_start_resume_center"; it also defaults to true.
	 */
	public boolean getFirstStartForResumeCenter() {
		
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		
		return sp.getBoolean(mClientFlag + "_first_start_resume_center", true);
		
	}
	
	public void putFirstStartForResumeCenter(boolean flag) {
		
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(mClientFlag + "_first_start_resume_center", flag);
		editor.commit();
		
	}
	
	/**
	 * Unlike the other int settings here, this one defaults to 1 rather than 0. A client that
	 * never called putAutoLogin reads 1.
	 */
	public int getAutoLogin() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getInt(mClientFlag + "_auto_login", 1);
	}
	
	/**
	 * Any int is stored unchanged and no range is enforced, so callers must agree on what each
	 * value means.
	 */
	public void putAutoLogin(int type) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(mClientFlag + "_auto_login", type);
		editor.commit();
	}

	/**
	 * Int setting stored under "_isshow_bluecollar_pic", defaulting to 0 when absent.
	 */
	public int getIsShowBlueCollarPic() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getInt(mClientFlag + "_isshow_bluecollar_pic", 0);
	}
	
	public void putIsShowBlueCollarPic(int type) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(mClientFlag + "_isshow_bluecollar_pic", type);
		editor.commit();
	}
	
	/**
	 * The push settings that follow are four independent int keys, each defaulting to 0. Writing
	 * one leaves the other three unchanged.
	 */
	public int getPushNoti() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getInt(mClientFlag + "_push_notification", 0);
	}
	
	public void putPushNoti(int type) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(mClientFlag + "_push_notification", type);
		editor.commit();
	}
	
	/**
	 * Stored under "_push_look". It is kept separate from the notification value above.
	 */
	public int getPushLook() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getInt(mClientFlag + "_push_look", 0);
	}
	
	public void putPushLook(int type) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(mClientFlag + "_push_look", type);
		editor.commit();
	}
	
	/**
	 * The key suffix is "_push_college", spelled differently from the method name. Any code
	 * reading this preference directly must use that suffix.
	 */
	public int getPushCollage() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getInt(mClientFlag + "_push_college", 0);
	}
	
	public void putPushCollage(int type) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(mClientFlag + "_push_college", type);
		editor.commit();
	}
	
	/**
	 * Stored under "_push_message", with a default of 0 like the other push keys.
	 */
	public int getPushMessage() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getInt(mClientFlag + "_push_message", 0);
	}
	
	public void putPushMessage(int type) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(mClientFlag + "_push_message", type);
		editor.commit();
	}

	/**
	 * String getters return "" instead of null when the key is missing, so callers can test
	 * isEmpty() without a null check.
	 */
	public String getRegionCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_region_code", "");
	}
	
	/**
	 * The SharedPreferences editor treats a null string as removing the key. After
	 * putRegionCode(null), getRegionCode returns "".
	 */
	public void putRegionCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_region_code", value);
		editor.commit();
	}
	
	/**
	 * Name counterpart of getRegionCode, kept under the separate suffix "_region". Code and name
	 * are written by separate calls with separate commits, so if only one put runs the pair can
	 * disagree.
	 */
	public String getRegion() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_region", "");
	}
	
	public void putRegion(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_region", value);
		editor.commit();
	}

	/**
	 * The key "_post_code" is distinct from "_post" below; keys are matched whole, never by
	 * prefix.
	 */
	public String getPostCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_post_code", "");
	}
	
	public void putPostCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_post_code", value);
		editor.commit();
	}
	
	/**
	 * Name counterpart of getPostCode, empty when absent.
	 */
	public String getPost() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_post", "");
	}
	
	public void putPost(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_post", value);
		editor.commit();
	}

	/**
	 * Code half of the trade pair, stored under "_trade_code".
	 */
	public String getTradeCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_trade_code", "");
	}
	
	public void putTradeCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_trade_code", value);
		editor.commit();
	}
	
	/**
	 * Name half of the trade pair. Keeping it in step with getTradeCode is left to the caller.
	 */
	public String getTrade() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_trade", "");
	}
	
	public void putTrade(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_trade", value);
		editor.commit();
	}

	
	/**
	 * Here the flag is followed directly by "near_post_code" with no underscore, so flag "abc"
	 * gives "abcnear_post_code". The getter and setter use the same literal, and changing it in
	 * only one of them would leave saved values unreadable.
	 */
	public String getNearPostCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "near_post_code", "");
	}
	
	/**
	 * Writes the same underscore-less key that getNearPostCode reads.
	 */
	public void putNearPostCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "near_post_code", value);
		editor.commit();
	}
	
	/**
	 * Also has no underscore after the flag: flag "abc" gives "abcnear_post_name".
	 */
	public String getNearPostName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "near_post_name", "");
	}
	
	public void putNearPostName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "near_post_name", value);
		editor.commit();
	}
	
	/**
	 * The near group goes back to an underscore after the flag here, for example
	 * "abc_near_work_code" for flag "abc".
	 */
	public String getNearWorkCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_near_work_code", "");
	}
	
	public void putNearWorkCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_near_work_code", value);
		editor.commit();
	}
	
	public String getNearWorkName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_near_work_name", "");
	}
	
	public void putNearWorkName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_near_work_name", value);
		editor.commit();
	}

	/**
	 * Date pair for the near group. The name and code keys are separate, so updating one does not
	 * touch the other.
	 */
	public String getNearDateName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_near_date_name", "");
	}
	
	public void putNearDateName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_near_date_name", value);
		editor.commit();
	}
	
	public String getNearDateCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_near_date_code", "");
	}
	
	public void putNearDateCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_near_date_code", value);
		editor.commit();
	}
	
	
	/**
	 * Trade pair for the near group, under "_near_trade_code" and "_near_trade_name". These do not
	 * overlap the plain "_trade" keys above.
	 */
	public String getNearTradeCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_near_trade_code", "");
	}
	
	public void putNearTradeCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_near_trade_code", value);
		editor.commit();
	}
	
	public String getNearTradeName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_near_trade_name", "");
	}
	
	public void putNearTradeName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_near_trade_name", value);
		editor.commit();
	}
	
	/**
	 * Degree pair for the near group. Both halves default to "" when absent.
	 */
	public String getNearDegreeCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_near_degree_code", "");
	}
	
	public void putNearDegreeCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_near_degree_code", value);
		editor.commit();
	}
	
	public String getNearDegreeName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_near_degree_name", "");
	}
	
	public void putNearDegreeName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_near_degree_name", value);
		editor.commit();
	}
	
	/**
	 * The fair group stores location, date, region, post and work selections as pairs of strings,
	 * each under its own key with an empty default.
	 */
	public String getFairLocation() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_location", "");
	}
	
	public void putFairLocation(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_location", value);
		editor.commit();
	}
	
	/**
	 * "_fair_location_code" and "_fair_location" are different keys even though one begins with
	 * the other, so the location name and code never overwrite each other.
	 */
	public String getFairLocationCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_location_code", "");
	}
	
	public void putFairLocationCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_location_code", value);
		editor.commit();
	}
	
	/**
	 * Date name for the fair group; its code half uses "_fair_date_code".
	 */
	public String getFairDate() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_date", "");
	}
	
	public void putFairDate(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_date", value);
		editor.commit();
	}
	
	public String getFairDateCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_date_code", "");
	}
	
	public void putFairDateCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_date_code", value);
		editor.commit();
	}
	
	/**
	 * Region pair for the fair group, independent of the plain "_region" keys used by getRegion.
	 */
	public String getFairRegionCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_region_code", "");
	}
	
	public void putFairRegionCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_region_code", value);
		editor.commit();
	}
	
	public String getFairRegionName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_region_name", "");
	}
	
	public void putFairRegionName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_region_name", value);
		editor.commit();
	}
	
	/**
	 * Post pair for the fair group, under "_fair_post_code" and "_fair_post_name".
	 */
	public String getFairPostCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_post_code", "");
	}
	
	public void putFairPostCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_post_code", value);
		editor.commit();
	}
	
	public String getFairPostName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_post_name", "");
	}
	
	public void putFairPostName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_post_name", value);
		editor.commit();
	}
	
	/**
	 * Work pair for the fair group, ending the fair keys.
	 */
	public String getFairWorkCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_work_code", "");
	}
	
	public void putFairWorkCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_work_code", value);
		editor.commit();
	}
	
	public String getFairWorkName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_fair_work_name", "");
	}
	
	public void putFairWorkName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_fair_work_name", value);
		editor.commit();
	}

	
	/**
	 * The college group keeps its own region, post and date pairs under "_college_" keys, separate
	 * from the near and fair groups.
	 */
	public String getCollegeRegionCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_region_code", "");
	}
	
	public void putCollegeRegionCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_region_code", value);
		editor.commit();
	}
	
	public String getCollegeRegionName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_region_name", "");
	}
	
	public void putCollegeRegionName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_region_name", value);
		editor.commit();
	}
	
	/**
	 * Post pair for the college group.
	 */
	public String getCollegePostCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_post_code", "");
	}
	
	public void putCollegePostCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_post_code", value);
		editor.commit();
	}
	
	public String getCollegePostName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_post_name", "");
	}
	
	public void putCollegePostName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_post_name", value);
		editor.commit();
	}
	
	/**
	 * Date pair for the college group, with name and code under separate keys.
	 */
	public String getCollegeDateName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_date_name", "");
	}
	
	public void putCollegeDateName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_date_name", value);
		editor.commit();
	}
	
	public String getCollegeDateCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_date_code", "");
	}
	
	public void putCollegeDateCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_date_code", value);
		editor.commit();
	}
	
	
	/**
	 * The option group stores update-date, degree, work and arrange pairs under "_option_" keys,
	 * each defaulting to "".
	 */
	public String getOptionUpdateDateCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_option_update_date_code", "");
	}
	
	public void putOptionUpdateDateCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_option_update_date_code", value);
		editor.commit();
	}
	
	public String getOptionUpdateDateName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_option_update_date_name", "");
	}
	
	public void putOptionUpdateDateName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_option_update_date_name", value);
		editor.commit();
	}
	
	/**
	 * Reads the key that putOptionDegreeeCode writes. The getter and setter names differ in
	 * spelling, so a search for one name will not find the other.
	 */
	public String getOptionDegreeCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_option_degree_code", "");
	}
	
	/**
	 * Writes "_option_degree_code", the same key getOptionDegreeCode reads.
	 */
	public void putOptionDegreeeCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_option_degree_code", value);
		editor.commit();
	}
	
	public String getOptionDegreeName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_option_degree_name", "");
	}
	
	/**
	 * Writes "_option_degree_name", read back by getOptionDegreeName.
	 */
	public void putOptionDegreeeName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_option_degree_name", value);
		editor.commit();
	}
	
	/**
	 * Work pair for the option group.
	 */
	public String getOptionWorkCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_option_work_code", "");
	}
	
	public void putOptionWorkCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_option_work_code", value);
		editor.commit();
	}
	
	public String getOptionWorkName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_option_work_name", "");
	}
	
	public void putOptionWorkName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_option_work_name", value);
		editor.commit();
	}
	
	/**
	 * Arrange pair for the option group, the last of the "_option_" keys.
	 */
	public String getOptionArrangeCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_option_arrange_code", "");
	}
	
	public void putOptionArrangeCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_option_arrange_code", value);
		editor.commit();
	}
	
	public String getOptionArrangeName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_option_arrange_name", "");
	}
	
	public void putOptionArrangeName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_option_arrange_name", value);
		editor.commit();
	}
	
	
	
	
	/**
	 * These "_college_option_" keys are distinct from the plain "_option_" ones. Saving one group
	 * never changes the other.
	 */
	public String getCollegeOptionUpdateDateCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_option_update_date_code", "");
	}
	
	public void putCollegeOptionUpdateDateCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_option_update_date_code", value);
		editor.commit();
	}
	
	public String getCollegeOptionUpdateDateName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_option_update_date_name", "");
	}
	
	public void putCollegeOptionUpdateDateName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_option_update_date_name", value);
		editor.commit();
	}
	
	public String getCollegeOptionDegreeCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_option_degree_code", "");
	}
	
	/**
	 * Spelled like putOptionDegreeeCode, but writes "_college_option_degree_code", which
	 * getCollegeOptionDegreeCode reads.
	 */
	public void putCollegeOptionDegreeeCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_option_degree_code", value);
		editor.commit();
	}
	
	public String getCollegeOptionDegreeName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_option_degree_name", "");
	}
	
	/**
	 * Writes "_college_option_degree_name", read back by getCollegeOptionDegreeName.
	 */
	public void putCollegeOptionDegreeeName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_option_degree_name", value);
		editor.commit();
	}
	
	/**
	 * Arrange pair for the college option group.
	 */
	public String getCollegeOptionArrangeCode() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_option_arrange_code", "");
	}
	
	public void putCollegeOptionArrangeCode(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_option_arrange_code", value);
		editor.commit();
	}
	
	public String getCollegeOptionArrangeName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_college_option_arrange_name", "");
	}
	
	public void putCollegeOptionArrangeName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_college_option_arrange_name", value);
		editor.commit();
	}
	
	
	/**
	 * Returns "" when no token is stored. An empty result covers both a missing token and one
	 * saved as an empty string.
	 */
	public String getToken() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_token", "");
	}
	
	/**
	 * Replaces any existing token for this flag. Passing null removes the key.
	 */
	public void putToken(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_token", value);
		editor.commit();
	}
	
	/**
	 * Reads the value written by putUseName; the two names differ but both use the "_user_name"
	 * key.
	 */
	public String getUserName() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_user_name", "");
	}
	
	/**
	 * Stores the value under "_user_name", the key getUserName reads.
	 */
	public void putUseName(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_user_name", value);
		editor.commit();
	}
	
	
	/**
	 * Returns the string exactly as putPassword wrote it, or "" if none is stored.
	 */
	public String getPassword() {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(mClientFlag + "_password", "");
	}
	
	/**
	 * The value is written to the preferences file unchanged; this class does not transform it.
	 */
	public void putPassword(String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(mClientFlag + "_password", value);
		editor.commit();
	}
	
}
