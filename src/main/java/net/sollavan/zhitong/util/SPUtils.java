/*
 * Keeps the app's small persistent settings and cached objects in Android SharedPreferences, with
 * one SPUtils per preferences file, created lazily and cached by file name. Typed accessors pair a
 * key from the nested SpConstant class with a default value. They delegate to the generic put, get
 * and remove wrappers near the end, which wrap one SharedPreferences handle and commit with
 * apply(). Objects such as login results, locations and push settings are stored as fastjson
 * strings and parsed back on read, giving a default or null when nothing is stored. A few methods
 * read or write through the default instance from getInstance() rather than this one, so their
 * data lives in the default file whichever instance is used.
 */
package net.sollavan.zhitong.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.data.request.CustomPushReq;
import net.sollavan.zhitong.data.request.LoginReq;
import net.sollavan.zhitong.data.request.LoginReqCom;
import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.data.result.RegisterResult;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

public final class SPUtils {
    /**
     * Cache of instances keyed by preferences file name; getInstance fills it on the first request
     * for a name, so later calls with that name share one object and one SharedPreferences handle.
     */
    private static SimpleArrayMap<String, SPUtils> SP_UTILS_MAP = new SimpleArrayMap<>();
    /**
     * Preferences file used when getInstance gets a null, empty or whitespace-only name.
     */
    private static final String FILE_NAME = "CHITONE";
    /**
     * Handle opened once in the constructor; the wrappers below read and write through it.
     */
    private SharedPreferences sp;
    /**
     * Returns the instance for the default file, since the overload maps the empty name to
     * FILE_NAME.
     */
    public static SPUtils getInstance() {
        return getInstance("");
    }

    /**
     * Normalizes a blank name to FILE_NAME before the lookup, so getInstance(null),
     * getInstance("") and getInstance("  ") all return the same object; on a miss it builds the
     * instance and stores it in the map.
     */
    public static SPUtils getInstance(String spName) {
        if (isSpace(spName)) spName = FILE_NAME;
        SPUtils sp = SP_UTILS_MAP.get(spName);
        if (sp == null) {
            sp = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, sp);
        }
        return sp;
    }

    public void saveUUID(String uuid) {
        put(SpConstant.SP_KEY_UUID, uuid);
    }

    /**
     * Returns the empty string while the agreement tip flag is still true (its default), so no
     * stored UUID is handed out until saveIsShowAgreementTip(false) has run. The flag is read from
     * the default instance, not this one; once it is false, an unset UUID also comes back as "".
     */
    public String getUUID() {
        if (getInstance().isShowAgreementTip())
            return "";
        return getString(SpConstant.SP_KEY_UUID);
    }

    public void saveVersionTypeIsCom(boolean com) {
        put(SpConstant.SP_KEY_VERSION_TYPE, com);
    }

    /**
     * Defaults to false when unset; isShowGuardAgainstTheftTip uses this to choose between the com
     * and per login results.
     */
    public boolean getVersionTypeIsCom() {
        return getBoolean(SpConstant.SP_KEY_VERSION_TYPE);
    }

    /**
     * True until setFirstTimeRecall stores false; the default of true covers installs where the
     * key was never written.
     */
    public boolean firstTimeRecall() {
        return getBoolean(SpConstant.SP_KEY_PER_CHAT_RECALL, true);
    }

    public void setFirstTimeRecall() {
        put(SpConstant.SP_KEY_PER_CHAT_RECALL, false);
    }

    /**
     * Stores the whole result as JSON under the per key and its token separately under the per
     * token key, so code that needs only the token does not have to parse the JSON.
     */
    public void saveLoginResult(LoginResult result) {
        if (result == null)
            return;
        String token = result.getToken();
        put(SpConstant.SP_KEY_LOGIN_RESULT_PER, JSONObject.toJSONString(result));
        put(SpConstant.SP_KEY_TOKEN_PER, token);
    }

    /**
     * Skips null and empty tokens, leaving any previously saved per token in place.
     */
    public void saveToken(String token) {
        if (token == null || token.isEmpty())
            return;
        put(SpConstant.SP_KEY_TOKEN_PER, token);
    }

    /**
     * Same as saveLoginResult but for the com keys; hideBusinessLicense and isShowBusinessLicense
     * read the comId back from this result.
     */
    public void saveLoginResultCom(LoginResult result) {
        if (result == null)
            return;
        String token = result.getToken();
        put(SpConstant.SP_KEY_LOGIN_RESULT_COM, JSONObject.toJSONString(result));
        put(SpConstant.SP_KEY_TOKEN_COM, token);
    }

    /**
     * Returns null when nothing is stored or the JSON does not parse; the exception is printed and
     * swallowed, so callers only ever see null.
     */
    public LoginResult getLoginResultCom() {
        String result = getString(SpConstant.SP_KEY_LOGIN_RESULT_COM, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(result, LoginResult.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Per counterpart of getLoginResultCom, with the same null result for missing or unparsable
     * data.
     */
    public LoginResult getLoginResult() {
        String result = getString(SpConstant.SP_KEY_LOGIN_RESULT_PER, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(result, LoginResult.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Only the token is kept, and it is written through the default instance, so it lands in the
     * default file even when this is called on another instance.
     */
    public void saveRegisterResult(RegisterResult result) {
        if (result == null)
            return;
        String token = result.getToken();
        getInstance().put(SpConstant.SP_KEY_TOKEN_PER, token);
    }


    public void savePickAreaResult(LocationData pickAreaData) {
        if (pickAreaData == null)
            return;
        put(SpConstant.SP_KEY_AREA, JSONObject.toJSONString(pickAreaData));

    }

    /**
     * Falls back to a fixed default LocationData both when nothing is stored and when the stored
     * JSON fails to parse, so the result is never null.
     */
    public LocationData getPickAreaCode() {
        String result = getString(SpConstant.SP_KEY_AREA);
        if (TextUtils.isEmpty(result)) {
            return new LocationData("东莞", 14010000, 14010000);
        } else {
            try {
                return JSONObject.parseObject(result, LocationData.class);
            } catch (Exception e) {
                e.printStackTrace();
                return new LocationData("东莞", 14010000, 14010000);
            }
        }

    }

    /**
     * A null argument is ignored rather than clearing the stored value; the other save methods
     * that start with a null check behave the same way.
     */
    public void saveLocationResult(LocationResult locationResult) {
        if (locationResult == null)
            return;
        put(SpConstant.SP_KEY_LOCATION_RESULT, JSONObject.toJSONString(locationResult));
    }

    public void setVideoInterviewPermissionAsk(boolean ask) {
        put(SpConstant.SP_KEY_PER_VIDEO_INTERVIEW_PERMISSION, ask);
    }
    /**
     * Defaults to true, so the question is asked until setVideoInterviewPermissionAsk(false) has
     * been stored.
     */
    public boolean getVideoInterviewPermissionAsk() {
        return getBoolean(SpConstant.SP_KEY_PER_VIDEO_INTERVIEW_PERMISSION, true);
    }


    /**
     * There is no setter for false, so once this is set, getHadAskPermission_Location returns true
     * until the file is cleared.
     */
    public void setHadAskPermission_Location() {
        put(SpConstant.SP_ASK_PERMISSION_LOCATION, true);
    }

    public boolean getHadAskPermission_Location() {
        return getBoolean(SpConstant.SP_ASK_PERMISSION_LOCATION, false);
    }

    /**
     * Returns null when nothing is stored or the JSON fails to parse.
     */
    public LocationResult getLocationResult() {
        String result = getString(SpConstant.SP_KEY_LOCATION_RESULT, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(result, LocationResult.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void saveLocationData(LocationData locationData) {
        if (locationData == null)
            return;
        put(SpConstant.SP_KEY_LOCATION_DATA, JSONObject.toJSONString(locationData));
    }

    /**
     * Same parsing pattern as getLocationResult, under a key separate from the picked area used by
     * getPickAreaCode.
     */
    public LocationData getLocationData() {
        String result = getString(SpConstant.SP_KEY_LOCATION_DATA, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(result, LocationData.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * A missing value gives a fixed default FairSiteItem, but unparsable JSON gives null, so
     * callers still have to handle null.
     */
    public FairSiteItem getFairSiteResult() {
        String result = getString(SpConstant.SP_KEY_FAIR_AREA_RESULT, null);
        if (TextUtils.isEmpty(result)) {
            return new FairSiteItem(116, "东莞莞城");
        } else {
            try {
                return JSONObject.parseObject(result, FairSiteItem.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void saveFairSiteResult(FairSiteItem fairSiteItem) {
        if (fairSiteItem == null)
            return;
        put(SpConstant.SP_KEY_FAIR_AREA_RESULT, JSONObject.toJSONString(fairSiteItem));
    }

    public void saveNoticeCommand(NoticeTimerCommand noticeTimerCommand) {
        if (noticeTimerCommand == null)
            return;
        put(SpConstant.SP_KEY_NOTICE_COMMAND, JSONObject.toJSONString(noticeTimerCommand));
    }

    /**
     * Missing data yields a fresh NoticeTimerCommand; parse errors are not caught here and reach
     * the caller.
     */
    public NoticeTimerCommand getNoticeCommand() {
        String result = getString(SpConstant.SP_KEY_NOTICE_COMMAND, null);
        if (TextUtils.isEmpty(result)) {
            return new NoticeTimerCommand();
        } else {
            return JSONObject.parseObject(result, NoticeTimerCommand.class);
        }
    }

    /**
     * Defaults to false, so sound and vibration stay off until setIsOpenSoundAndVibrator(true)
     * runs.
     */
    public boolean isOpenSoundAndVibrator() {
        return getBoolean(SpConstant.SP_NOTICE_SOUND_VIBRATOR, false);
    }

    public void setIsOpenSoundAndVibrator(boolean open) {
        put(SpConstant.SP_NOTICE_SOUND_VIBRATOR, open);
    }

    /**
     * Stores a version name string under the ignore key; getIgnoreVersionCode returns "" when it
     * was never set.
     */
    public void setIgnoreVersionCode(String versionName) {
        put(SpConstant.SP_VERSION_IGNORE_CODE, versionName);
    }

    public void setIsNetWorkTips(boolean isNetWorkTips){
        put(SpConstant.SP_KEY_NET_WORK_TIPS, isNetWorkTips);
    }

    public boolean getIsNetWorkTips(){
        return getBoolean(SpConstant.SP_KEY_NET_WORK_TIPS, false);
    }

    public String getIgnoreVersionCode() {
        return getString(SpConstant.SP_VERSION_IGNORE_CODE);
    }


    /**
     * Joins the non-empty IDs with commas and drops the trailing comma, so ["12", "", "34"]
     * becomes "12,34". A null or empty list stores "", which overwrites the previous list. An ID
     * that itself contains a comma comes back split into several entries.
     */
    public void saveJobSearchHasReadList(ArrayList<String> jobSearchHasReadList) {

        String jobIDs = "";

        if (jobSearchHasReadList != null && jobSearchHasReadList.size() > 0) {
            for (String s : jobSearchHasReadList) {
                if (!TextUtils.isEmpty(s)) {
                    jobIDs = jobIDs + s + ",";
                }
            }
            if (!jobIDs.isEmpty())
                jobIDs = jobIDs.substring(0, jobIDs.length() - 1);
        }

        LogUtil.d("dev save= " + jobIDs);
        put(SpConstant.SP_KEY_SEARCH_JOB_HAS_READ, jobIDs);
    }

    /**
     * Splits the stored string on commas. When nothing is stored the key yields "", and
     * "".split(",") gives one empty element, so the list has size 1 and holds "" rather than being
     * empty. Wrapping in a new ArrayList makes the fixed-size Arrays.asList view growable for
     * callers.
     */
    public ArrayList<String> getJobSearchHasReadList() {

        ArrayList<String> jobSearchHasReadList = new ArrayList<>(Arrays.asList(getString(SpConstant.SP_KEY_SEARCH_JOB_HAS_READ).split(",")));
        LogUtil.d("dev getlist =  " + jobSearchHasReadList.toString());

        return jobSearchHasReadList;
    }

    /**
     * Same joining as saveJobSearchHasReadList under the company key, so ["7"] is stored as "7"
     * and an empty list as "".
     */
    public void saveComSearchHasReadList(ArrayList<String> comSearchHasReadList) {

        String comIDs = "";

        if (comSearchHasReadList != null && comSearchHasReadList.size() > 0) {
            for (String s : comSearchHasReadList) {
                if (!TextUtils.isEmpty(s)) {
                    comIDs = comIDs + s + ",";
                }
            }
            if (!comIDs.isEmpty())
                comIDs = comIDs.substring(0, comIDs.length() - 1);
        }

        LogUtil.d("dev save= " + comIDs);
        put(SpConstant.SP_KEY_SEARCH_COM_HAS_READ, comIDs);
    }

    /**
     * Same splitting as getJobSearchHasReadList, so an unset key also yields a one-element list
     * holding "".
     */
    public ArrayList<String> getComSearchHasReadList() {

        ArrayList<String> comSearchHasReadList = new ArrayList<>(Arrays.asList(getString(SpConstant.SP_KEY_SEARCH_COM_HAS_READ).split(",")));
        LogUtil.d("dev getlist =  " + comSearchHasReadList.toString());

        return comSearchHasReadList;
    }


    /**
     * The flags from here through isShowAgreementTip all default to true, meaning show, until the
     * matching save method stores false.
     */
    public void saveIsShowSearchAreaTip(boolean isShow) {
        put(SpConstant.SP_KEY_IS_SHOW_SEARCH_AREA_TIP, isShow);
    }
    public boolean IsShowSearchAreaTip() {
        return getBoolean(SpConstant.SP_KEY_IS_SHOW_SEARCH_AREA_TIP, true);
    }

    public void saveIsShowSearchCourse(boolean isShow) {
        put(SpConstant.SP_KEY_IS_SHOW_SEARCH_COURSE, isShow);
    }

    public boolean IsShowSearchCourse() {
        return getBoolean(SpConstant.SP_KEY_IS_SHOW_SEARCH_COURSE, true);
    }


    public void saveIsShowRecommendResumeCourse(boolean isShow) {
        put(SpConstant.SP_KEY_IS_SHOW_RECOMMEND_RESUME, isShow);
    }

    public boolean IsShowRecommendResumeCourse() {
        return getBoolean(SpConstant.SP_KEY_IS_SHOW_RECOMMEND_RESUME, true);
    }

    public void saveIsShowSettingTip(boolean isShow) {
        put(SpConstant.SP_KEY_IS_SHOW_SETTING_TIP, isShow);
    }

    public boolean IsShowSettingTip() {
        return getBoolean(SpConstant.SP_KEY_IS_SHOW_SETTING_TIP, true);
    }

    public void saveIsShowPermissionsTip(boolean isShow) {
        put(SpConstant.SP_KEY_IS_SHOW_PERMISSIONS_TIP, isShow);
    }

    public boolean isShowPermissionsTip() {
        return getBoolean(SpConstant.SP_KEY_IS_SHOW_PERMISSIONS_TIP, true);
    }

    public void saveIsShowAgreementTip(boolean isShow) {
        put(SpConstant.SP_KEY_IS_SHOW_AGREEMENT_TIP, isShow);
    }

    /**
     * Also gates getUUID, which returns "" while this is true. It uses its own key, separate from
     * isShowAgreement.
     */
    public boolean isShowAgreementTip() {
        return getBoolean(SpConstant.SP_KEY_IS_SHOW_AGREEMENT_TIP, true);
    }

    /**
     * Stores the com login request as JSON; cleanLoginReqCom removes it, and getLoginReqCom
     * returns null when it is absent or unparsable.
     */
    public void saveLoginReqCom(LoginReqCom loginReqCom) {
        if (loginReqCom == null)
            return;
        put(SpConstant.SP_KEY_COM_ACCOUNT_PASSWORD, JSONObject.toJSONString(loginReqCom));
    }

    public LoginReqCom getLoginReqCom() {
        String result = getString(SpConstant.SP_KEY_COM_ACCOUNT_PASSWORD, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(result, LoginReqCom.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void cleanLoginReqCom() {
        remove(SpConstant.SP_KEY_COM_ACCOUNT_PASSWORD);
    }

    /**
     * Per counterpart of saveLoginReqCom, removed by cleanLoginReq.
     */
    public void saveLoginReq(LoginReq loginReq) {
        if (loginReq == null)
            return;
        put(SpConstant.SP_KEY_PER_ACCOUNT_PASSWORD, JSONObject.toJSONString(loginReq));
    }

    public LoginReq getLoginReq() {
        String result = getString(SpConstant.SP_KEY_PER_ACCOUNT_PASSWORD, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(result, LoginReq.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Copies the list without the entries whose name equals one fixed string and stores the rest
     * as a JSON array; a null list leaves the stored one untouched.
     */
    public void saveLatelyArea(List<CityData> cityDataList) {
        if (cityDataList == null)
            return;
        List<CityData> latelyAreaList = Lists.newArrayList();
        for (CityData cityData : cityDataList) {
            if (!cityData.getName().equals("全国"))
                latelyAreaList.add(cityData);
        }
        put(SpConstant.SP_KEY_LATELY_AREA, JSONObject.toJSONString(latelyAreaList));
    }

    /**
     * Returns a new empty list, never null, when nothing is stored or the array fails to parse.
     */
    public List<CityData> getLatelyArea() {
        String result = getString(SpConstant.SP_KEY_LATELY_AREA, null);
        if (TextUtils.isEmpty(result)) {
            return Lists.newArrayList();
        } else {
            try {
                return JSONObject.parseArray(result, CityData.class);
            } catch (Exception e) {
                e.printStackTrace();
                return Lists.newArrayList();
            }
        }
    }

    public void cleanLoginReq() {
        remove(SpConstant.SP_KEY_PER_ACCOUNT_PASSWORD);
    }

    /**
     * Stored as JSON; getSplashAD reads it back or gives null, and cleanSplashAD removes it.
     */
    public void saveSplashAD(IndexPosBannerItem bannerItem) {
        if (bannerItem == null)
            return;
        put(SpConstant.SP_KEY_SPLASH_AD, JSONObject.toJSONString(bannerItem));
    }

    public IndexPosBannerItem getSplashAD() {
        String result = getString(SpConstant.SP_KEY_SPLASH_AD, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(result, IndexPosBannerItem.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void cleanSplashAD() {
        remove(SpConstant.SP_KEY_SPLASH_AD);
    }

    /**
     * Adds the current com login's comId to the stored set, so isShowBusinessLicense turns false
     * for that company only. Without a com login result, nothing is written.
     */
    public void hideBusinessLicense() {
        // copy: the set returned by SharedPreferences must not be modified in place
        Set<String> set = new HashSet<>(getStringSet(SpConstant.SP_KEY_BUSINESS_LICENSE, Sets.newHashSet()));
        LoginResult result = getLoginResultCom();
        if (result != null) {
            set.add(String.valueOf(result.getComId()));
            put(SpConstant.SP_KEY_BUSINESS_LICENSE, set);
        }
    }

    /**
     * Returns false when there is no com login result; otherwise returns true until
     * hideBusinessLicense has recorded this comId. For example, a comId of 42 is checked as the
     * string "42".
     */
    public boolean isShowBusinessLicense() {
        Set<String> set = getStringSet(SpConstant.SP_KEY_BUSINESS_LICENSE);
        LoginResult result = getLoginResultCom();
        if (result == null)
            return false;
        return !set.contains(String.valueOf(result.getComId()));
    }

    /**
     * Stores the epoch-millisecond time before which isShowSayHi returns false.
     */
    public void setSayHi(long time) {
        put(SpConstant.SP_KEY_IS_SHOW_CHAT_SAY_HI_TIP, time);
    }

    /**
     * Reads the stored time, defaulting to now when unset, then always stores now plus one
     * calendar day before returning true only if the stored time is before now. So after a true
     * result, any call within a day returns false and pushes the stored time to a day after that
     * call. Example: a true call at 9:00 stores 9:00 the next day; a call at 18:00 returns false
     * and stores 18:00 the next day. On first use the default is read just before l, so the result
     * is true unless both fall in the same millisecond.
     */
    public boolean isShowSayHi() {
        long time = getLong(SpConstant.SP_KEY_IS_SHOW_CHAT_SAY_HI_TIP, System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        long l = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        setSayHi(calendar.getTimeInMillis());
        return time < l;
    }

    //true为显示
    public boolean isShowAgreement() {
        return getBoolean(SpConstant.SP_KEY_IS_SHOW_AGREEMENT_DIALOG, true);
    }

    /**
     * Once this has run, isShowAgreement returns false until the file is cleared.
     */
    public void hideAgreement() {
        put(SpConstant.SP_KEY_IS_SHOW_AGREEMENT_DIALOG, false);
    }
    /**
     * Builds a key of "com" plus comUserId or "per" plus perUserId, chosen by the version type,
     * and shows the tip unless that key is in the stored set. The version type and the login
     * result are read through the default instance, so a login result for the current side has to
     * be saved there first.
     */
    public boolean isShowGuardAgainstTheftTip() {
        String key;
        if (SPUtils.getInstance().getVersionTypeIsCom())
            key = "com" + SPUtils.getInstance().getLoginResultCom().getComUserId();
        else
            key = "per" + SPUtils.getInstance().getLoginResult().getPerUserId();
        Set<String> set = getStringSet(SpConstant.SP_KEY_IS_SHOW_GUARD_AGAINST_THEFT_TIP);
        return !set.contains(key);
    }



    /**
     * Adds userID as given. For isShowGuardAgainstTheftTip to hide the tip, the caller must pass
     * the same prefixed form, for example "per" followed by the per user ID.
     */
    public void hideGuardAgainstTheftTip(String userID) {
        // copy: the set returned by SharedPreferences must not be modified in place
        Set<String> set = new HashSet<>(getStringSet(SpConstant.SP_KEY_IS_SHOW_GUARD_AGAINST_THEFT_TIP, Sets.newHashSet()));
        set.add(userID);
        put(SpConstant.SP_KEY_IS_SHOW_GUARD_AGAINST_THEFT_TIP, set);
    }

    /**
     * The key is the prefix plus the space ID, so space 5 is stored under
     * "SP_KEY_INDEX_AD_PREFIX_5"; getIndexAD returns 0 for a space that was never set.
     */
    public void setIndexAD(int spaceID, int imgID) {
        put(SpConstant.SP_KEY_INDEX_AD_PREFIX + spaceID, imgID);
    }

    public int getIndexAD(int spaceID) {
        return getInt(SpConstant.SP_KEY_INDEX_AD_PREFIX + spaceID, 0);
    }

    /**
     * Removes only the close counter; the close date stays, so isShowBatchApply is not affected.
     */
    public void cleanBatchApply() {
        remove(SpConstant.SP_KEY_BATCH_APPLY_CLOSE_TIMES);
    }

    public int getBatchApplyCloseTimes() {
        return getInt(SpConstant.SP_KEY_BATCH_APPLY_CLOSE_TIMES, 0);
    }

    /**
     * Increments the stored counter, starting from 0 when unset. From the third close on, each
     * call also stamps the current time as the close date, so the hide window restarts with every
     * further close until cleanBatchApply resets the counter.
     */
    public void recordBatchApplyCloseTimes() {
        int times = getBatchApplyCloseTimes() + 1;
        if (times >= 3) {
            put(SpConstant.SP_KEY_BATCH_APPLY_CLOSE_DATE, System.currentTimeMillis());
        }
        put(SpConstant.SP_KEY_BATCH_APPLY_CLOSE_TIMES, times);
    }

    /**
     * A date of 0 means the counter never reached three, so the batch apply shows. Otherwise the
     * window is 3600 * 1000 * 24 * 7 = 604,800,000 ms (seven days), which fits in an int, and it
     * shows again once the stamp is older than that.
     */
    public boolean isShowBatchApply() {
        long time = getLong(SpConstant.SP_KEY_BATCH_APPLY_CLOSE_DATE, 0);
        if (time == 0)
            return true;
        long weekTime = System.currentTimeMillis() - 3600 * 1000 * 24 * 7;
        return time < weekTime;
    }


    /**
     * Stored as the int 1 or 0 rather than as a boolean; the Boolean is unboxed, so a null flag
     * throws NullPointerException.
     */
    public void recordHideCopNumberTips(Boolean flag) {
        put(SpConstant.SP_KEY_HIDE_COP_NUMBER_TIPS, flag ? 1 : 0);
    }

    /**
     * Only a stored value of 1 counts as hidden; an unset key reads as 0.
     */
    public boolean isHideCopNumberTips() {
        return getInt(SpConstant.SP_KEY_HIDE_COP_NUMBER_TIPS, 0) == 1;
    }

    /**
     * Stored as JSON; getCustomPush returns null when it is absent or unparsable.
     */
    public void saveCustomPush(CustomPushReq req) {
        if (req == null)
            return;
        put(SpConstant.SP_KEY_PUSH, JSONObject.toJSONString(req));
    }

    public CustomPushReq getCustomPush() {
        String result = getString(SpConstant.SP_KEY_PUSH, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(result, CustomPushReq.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Stores false, after which isFirstOpenApp returns false; until then it defaults to true.
     */
    public void firstOpenApp() {
        put(SpConstant.SP_KEY_IS_FIRST_OPEN_APP, false);
    }

    public boolean isFirstOpenApp() {
       return getBoolean(SpConstant.SP_KEY_IS_FIRST_OPEN_APP, true);
    }

    /**
     * Returns true on the first call and writes false before returning, so every later call
     * returns false. The next three methods work the same way, each with its own key.
     */
    public boolean isPhoneState() {
        boolean result = getBoolean(SpConstant.SP_KEY_PHONE_STATE, true);
        put(SpConstant.SP_KEY_PHONE_STATE, false);
        return result;
    }

    public boolean isCoarseLocation() {
        boolean result = getBoolean(SpConstant.SP_KEY_COARSE_LOCATION,true);
        put(SpConstant.SP_KEY_COARSE_LOCATION, false);
        return result;
    }

    public boolean isPermissionStorage() {
        boolean result = getBoolean(SpConstant.SP_KEY_PERMISSION_STORAGE,true);
        put(SpConstant.SP_KEY_PERMISSION_STORAGE, false);
        return result;
    }

    public boolean isPermissionCamera() {
        boolean result = getBoolean(SpConstant.SP_KEY_PERMISSION_CAMERA,true);
        put(SpConstant.SP_KEY_PERMISSION_CAMERA, false);
        return result;
    }

    public void setChatUserAvatar(String userAvatar) {
        put(SpConstant.SP_KEY_CHAT_USER_AVATAR, userAvatar);
    }

    /**
     * An unset avatar reads as "", and getChatUserGender defaults to 1.
     */
    public String getChatUserAvatar() {
        return getString(SpConstant.SP_KEY_CHAT_USER_AVATAR,"");
    }

    public void setChatUserGender(int gender) {
        put(SpConstant.SP_KEY_CHAT_USER_GENDER, gender);
    }

    public int getChatUserGender() {
        return getInt(SpConstant.SP_KEY_CHAT_USER_GENDER,1);
    }

    public void setCopStatus(boolean isCopGray) {
        put(SpConstant.SP_KEY_IN_COP_GRAY_TEST, isCopGray);
    }

    /**
     * Defaults to true when setCopStatus was never called.
     */
    public boolean isEnableCop() {
        return getBoolean(SpConstant.SP_KEY_IN_COP_GRAY_TEST, true);
    }

    /**
     * Private, so instances come only from getInstance. Opens the file in MODE_PRIVATE through
     * AppUtils.getApp(), which must already return the application when the first instance for a
     * name is built.
     */
    private SPUtils(final String spName) {
        sp = AppUtils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" until setPrivacyPolicyUpdate stores a version string.
     */
    public String getPrivacyPolicyUpdate() {
        return getString(SpConstant.SP_KEY_PRIVACY_POLICY_UPDATE, "");
    }

    public void setPrivacyPolicyUpdate(String version) {
        put(SpConstant.SP_KEY_PRIVACY_POLICY_UPDATE, version);
    }

    /**
     * Each put opens an editor and calls apply(), which updates the in-memory values at once and
     * writes to disk in the background, returning nothing to report a failed write.
     */
    public void put(@NonNull final String key, @NonNull final String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * The one-argument getters below use fixed defaults: "" for strings, -1 for int, long and
     * float, false for booleans, and an empty set for string sets.
     */
    public String getString(@NonNull final String key) {
        return getString(key, "");
    }

    public String getString(@NonNull final String key, @NonNull final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(@NonNull final String key, final int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(@NonNull final String key) {
        return getInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void put(@NonNull final String key, final long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(@NonNull final String key) {
        return getLong(key, -1L);
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void put(@NonNull final String key, final float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public float getFloat(@NonNull final String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(@NonNull final String key, final float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void put(@NonNull final String key, final boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * The values set is handed to SharedPreferences as is; callers that change a set obtained from
     * getStringSet copy it first, as the hide methods above do.
     */
    public void put(@NonNull final String key, @NonNull final Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public Set<String> getStringSet(@NonNull final String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull final String key, @NonNull final Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }

    /**
     * Returns every key in this file with its stored value.
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public boolean contains(@NonNull final String key) {
        return sp.contains(key);
    }

    /**
     * Deletes one key; later reads return the caller's default.
     */
    public void remove(@NonNull final String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Removes every key in this file, including tokens, login data and the one-shot flags, which
     * then read their defaults again.
     */
    public void clear() {
        sp.edit().clear().apply();
    }

    /**
     * True for null, the empty string and strings made only of whitespace; getInstance uses it to
     * fall back to FILE_NAME.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    /**
     * Defaults to true until it is set to false.
     */
    public void setIndexNoticeMsgNotificationDialog(boolean flag) {
        put(SpConstant.SP_INDEX_NOTICE_MSG_OPEN_NOTIFICATION_DIALOG, flag);
    }

    public boolean getIndexNoticeMsgNotificationDialog() {
        return getBoolean(SpConstant.SP_INDEX_NOTICE_MSG_OPEN_NOTIFICATION_DIALOG, true);
    }
    /**
     * Holds the stored key names. Most are private so only this class uses them, while the token,
     * version type, login result and UUID keys are public for direct use elsewhere. The string
     * values, not the constant names, are what is stored on disk, so changing a value orphans data
     * already saved under it. Two values differ from their names; for example,
     * SP_ASK_PERMISSION_LOCATION maps to "SP_PERMISSION_LOCATION".
     */
    public static final class SpConstant {

        private static final String SP_ASK_PERMISSION_LOCATION = "SP_PERMISSION_LOCATION";

        public static final String SP_KEY_TOKEN_PER = "SP_KEY_TOKEN_PER";

        public static final String SP_KEY_TOKEN_COM = "SP_KEY_TOKEN_COM";

        public static final String SP_KEY_VERSION_TYPE = "SP_KEY_VERSION_TYPE";

        public static final String SP_KEY_LOGIN_RESULT_PER = "SP_KEY_LOGIN_RESULT_PER";

        public static final String SP_KEY_LOGIN_RESULT_COM = "SP_KEY_LOGIN_RESULT_COM";

        private static final String SP_KEY_AREA = "SP_KEY_AREA";

        private static final String SP_KEY_FAIR_AREA_RESULT = "SP_KEY_FAIR_AREA_RESULT";

        public static final String SP_KEY_UUID = "SP_KEY_UUID";

        private static final String SP_KEY_PRIVACY_POLICY_UPDATE = "SP_KEY_PRIVACY_POLICY_UPDATE";

        private static final String SP_KEY_LOCATION_RESULT = "SP_KEY_LOCATION_RESULT";

        private static final String SP_KEY_LOCATION_DATA = "SP_KEY_LOCATION_DATA";

        private static final String SP_KEY_NOTICE_COMMAND = "SP_KEY_NOTICE_COMMAND";

        private static final String SP_KEY_SEARCH_JOB_HAS_READ = "SP_KEY_SEARCH_JOB_HAS_READ";

        private static final String SP_KEY_SEARCH_COM_HAS_READ = "SP_KEY_SEARCH_COM_HAS_READ";

        private static final String SP_KEY_IS_SHOW_SEARCH_AREA_TIP = "SP_KEY_IS_SHOW_SEARCH_AREA_TIP";

        private static final String SP_KEY_IS_SHOW_SEARCH_COURSE = "SP_KEY_IS_SHOW_SEARCH_COURSE";

        private static final String SP_KEY_IS_SHOW_RECOMMEND_RESUME = "SP_KEY_IS_SHOW_RECOMMEND_RESUME";

        private static final String SP_KEY_IS_SHOW_SETTING_TIP = "SP_KEY_IS_SHOW_SETTING_TIP";

        private static final String SP_KEY_IS_SHOW_PERMISSIONS_TIP = "SP_KEY_IS_SHOW_PERMISSIONS_TIP";

        private static final String SP_KEY_IS_SHOW_AGREEMENT_TIP = "SP_KEY_IS_SHOW_AGREEMENT_TIP";

        private static final String SP_KEY_COM_ACCOUNT_PASSWORD = "SP_KEY_COM_ACCOUNT_PASSWORD";

        private static final String SP_KEY_PER_ACCOUNT_PASSWORD = "SP_KEY_PER_ACCOUNT_PASSWORD";

        private static final String SP_KEY_LATELY_AREA = "SP_KEY_LATELY_AREA";

        private static final String SP_KEY_SPLASH_AD = "SP_KEY_SPLASH_AD";

        private static final String SP_KEY_BUSINESS_LICENSE = "SP_KEY_BUSINESS_LICENSE";

        private static final String SP_KEY_IS_SHOW_CHAT_SAY_HI_TIP = "SP_KEY_IS_SHOW_CHAT_SAY_HI_TIP";

        private static final String SP_KEY_IS_SHOW_AGREEMENT_DIALOG = "SP_KEY_IS_SHOW_AGREEMENT_DIALOG";

        private static final String SP_KEY_IS_SHOW_GUARD_AGAINST_THEFT_TIP = "SP_KEY_IS_SHOW_GUARD_AGAINST_THEFT_TIP";

        /**
         * Ends in an underscore because setIndexAD appends the space ID directly to it.
         */
        private static final String SP_KEY_INDEX_AD_PREFIX = "SP_KEY_INDEX_AD_PREFIX_";

        private static final String SP_KEY_BATCH_APPLY_CLOSE_DATE = "SP_KEY_BATCH_APPLY_CLOSE_DATE";

        private static final String SP_KEY_BATCH_APPLY_CLOSE_TIMES = "SP_KEY_BATCH_APPLY_CLOSE_TIMES";

        private static final String SP_KEY_HIDE_COP_NUMBER_TIPS = "SP_KEY_HIDE_COP_NUMBER_TIPS";

        private static final String SP_KEY_PUSH = "SP_KEY_PUSH";

        private static final String SP_VERSION_IGNORE_CODE = "SP_VERSION_IGNORE_CODE";

        private static final String SP_KEY_NET_WORK_TIPS = "SP_KEY_NET_WORK_TIPS";

        private static final String SP_KEY_IS_FIRST_OPEN_APP = "SP_KEY_IS_FIRST_OPEN_APP";

        private static final String SP_KEY_PHONE_STATE = "SP_KEY_PHONE_STATE";

        private static final String SP_KEY_COARSE_LOCATION = "SP_KEY_COARSE_LOCATION";

        private static final String SP_KEY_PERMISSION_STORAGE = "SP_KEY_PERMISSION_STORAGE";

        private static final String SP_KEY_PERMISSION_CAMERA = "SP_KEY_PERMISSION_CAMERA";

        private static final String SP_KEY_CHAT_USER_AVATAR = "SP_KEY_CHAT_USER_AVATAR";

        private static final String SP_KEY_CHAT_USER_GENDER = "SP_KEY_CHAT_USER_GENDER";

        private static final String SP_KEY_PER_CHAT_RECALL = "SP_KEY_PER_CHAT_RECALL";

        private static final String SP_KEY_PER_VIDEO_INTERVIEW_PERMISSION = "SP_KEY_PER_VIDEO_INTERVIEW_PERMISSION";

        private static final String SP_KEY_IN_COP_GRAY_TEST = "SP_KEY_IN_COP_GRAY_TEST";

        private static final String SP_INDEX_NOTICE_MSG_OPEN_NOTIFICATION_DIALOG = "OPEN_NOTIFICATION_DIALOG";

        private static final String SP_NOTICE_SOUND_VIBRATOR = "SP_NOTICE_SOUND_VIBRATOR";

    }
}
