/*
 * Carries everything a resume detail view needs in one serializable bean: the parsed Chinese
 * resume, raw Chinese and English text, purchase, decryption and blacklist flags, position and
 * application fields, and service contact details. Nearly every member is a plain getter/setter
 * pair with no validation, so whatever a caller stores comes back unchanged. Only isOnline and
 * getUpdataTime compute anything. Both read lastOnlineDate against the clock at the moment of the
 * call, so the same object can give different results later.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

import net.sollavan.zhitong.util.TimeUtils;

/**
 * 简历详情数据VO
 */
public class ResumeViewVo implements Serializable{
    /**简历数据（中文）*/
    private ResumeDetail cnVo;
    /** 简历来源 */
    private int sourceId;
    /** 简历内部编号 */
    private int resumeId;
    /** 简历风格 */
    private String resumeStyle;
    /** 中文姓名 */
    private String userName;
    /** 英文姓名 */
    private String userNameEn;
    /** 中文简历内容 */
    private String contentCn;
    /** 英文简历内容 */
    private String contentEn;
    /** 修改类型 1：修改页面；2：发现简历问题页面 */
    private String modType;
    /** 检查错误提示信息 */
    private String checkResult;
    /** 错误提示标志 */
    private boolean errorFlag;
    /** 简历是否需要解密 */
    private boolean secretFlag;
    /** 简历收费标志 0:未购买该简历 1:已购买该简历 */
    private int buyFlag;
    /** 是否免费简历 */
    private boolean freeResume;
    /** 搜索关键字(高亮显示) */
    private String keyword4Hightlight;
    /** 是否显示在推荐列表里 */
    private boolean showInRecommend;
    private int posId;
    private String posName;
    /**
     * Held as a raw long, like lastOnlineDate, but no method here converts or formats it; only
     * lastOnlineDate feeds the derived getters.
     */
    private long applyDate;
    private boolean sysUser;
    private boolean comExport;
    private String desiredWorkArea;
    private String resumeURL;
    private String imgUrl;
    private boolean loginFlag;
    /** 处理状态: 0= 全部未处理; 1=已读未回; 2=投递简历; 3=约谈简历; 4=录用；5=不合适；6=待定 */
    private int dealType;
    /**
     * Ready-made text supplied by the caller; unlike getUpdataTime, no formatting happens here.
     */
    private String freDateText;
    private boolean favoriteFlag;
    /** 刷新时间（毫秒） */
    private long lastOnlineDate;
    /** 综合服务子账号编号 */
    private String copServingNumber;
    /** 显示简历等的服务分机号 */
    private String copExtNum;
    /** 综合服务到期时间 */
    private long copExpireDate;
    /** 是否有即时沟通功能 */
    private boolean haveChatFlag;
    /** 是否在简历黑名单中  true：在黑名单中 */
    private boolean inBlackListFlag;
    /** 是否上传头像 */
    private boolean hasUserPhotoUrl;
    /** 是否是移动端制作的简历 */
    private boolean pandaResumeFlag;
    /** 简历id，查看简历详情时用到 */
    private String pandaResumeId;
    /** 显示真实电话：0-显示真实电话；1-显示虚拟电话 */
    private int showRealMobile;

    public ResumeDetail getCnVo() {
        return cnVo;
    }

    /**
     * The reference is stored as given, so later changes to that ResumeDetail object are visible
     * through getCnVo.
     */
    public void setCnVo(ResumeDetail cnVo) {
        this.cnVo = cnVo;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeStyle() {
        return resumeStyle;
    }

    public void setResumeStyle(String resumeStyle) {
        this.resumeStyle = resumeStyle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameEn() {
        return userNameEn;
    }

    public void setUserNameEn(String userNameEn) {
        this.userNameEn = userNameEn;
    }

    public String getContentCn() {
        return contentCn;
    }

    public void setContentCn(String contentCn) {
        this.contentCn = contentCn;
    }

    public String getContentEn() {
        return contentEn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public String getModType() {
        return modType;
    }

    /**
     * The page codes listed on the field are held as text such as "1" or "2", not as numbers.
     */
    public void setModType(String modType) {
        this.modType = modType;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public boolean isErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }

    public boolean isSecretFlag() {
        return secretFlag;
    }

    public void setSecretFlag(boolean secretFlag) {
        this.secretFlag = secretFlag;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    /**
     * Any int is accepted, and a new object starts at 0, the not-bought value. freeResume is kept
     * separately and is not derived from this flag.
     */
    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    public boolean isFreeResume() {
        return freeResume;
    }

    public void setFreeResume(boolean freeResume) {
        this.freeResume = freeResume;
    }

    public String getKeyword4Hightlight() {
        return keyword4Hightlight;
    }

    public void setKeyword4Hightlight(String keyword4Hightlight) {
        this.keyword4Hightlight = keyword4Hightlight;
    }

    public boolean isShowInRecommend() {
        return showInRecommend;
    }

    public void setShowInRecommend(boolean showInRecommend) {
        this.showInRecommend = showInRecommend;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public boolean isSysUser() {
        return sysUser;
    }

    public void setSysUser(boolean sysUser) {
        this.sysUser = sysUser;
    }

    public boolean isComExport() {
        return comExport;
    }

    public void setComExport(boolean comExport) {
        this.comExport = comExport;
    }

    public String getDesiredWorkArea() {
        return desiredWorkArea;
    }

    public void setDesiredWorkArea(String desiredWorkArea) {
        this.desiredWorkArea = desiredWorkArea;
    }

    public String getResumeURL() {
        return resumeURL;
    }

    public void setResumeURL(String resumeURL) {
        this.resumeURL = resumeURL;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    public int getDealType() {
        return dealType;
    }

    /**
     * There is no range check. The default 0 is the all-unprocessed state from the field's code
     * list, so an object that never had this set reads as unprocessed.
     */
    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public String getFreDateText() {
        return freDateText;
    }

    public void setFreDateText(String freDateText) {
        this.freDateText = freDateText;
    }

    public boolean isFavoriteFlag() {
        return favoriteFlag;
    }

    public void setFavoriteFlag(boolean favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public long getLastOnlineDate() {
        return lastOnlineDate;
    }

    /**
     * This value drives isOnline and getUpdataTime. A value of 0 makes getUpdataTime return an
     * empty string, and 0 or any negative value makes isOnline return false.
     */
    public void setLastOnlineDate(long lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    /** 是否在线，刷新时间是其取值依据 */
    public boolean isOnline() {
        // Online means the refresh time is not negative and is less than one hour (60*60*1000 =
        // 3,600,000 ms) before the current clock. For example, a value 1,800,000 ms in the past
        // gives true, and a value exactly 3,600,000 ms in the past gives false. A timestamp later
        // than now gives a negative difference, so it also counts as online.
        if(lastOnlineDate>=0 && (System.currentTimeMillis()-lastOnlineDate)<(60*60*1000))
            return true;
        // Reached for negative times, for times an hour or more old, and for the default 0, whose
        // difference from the clock is far above one hour.
        return false;
    }

    public String getCopServingNumber() {
        return copServingNumber;
    }

    public void setCopServingNumber(String copServingNumber) {
        this.copServingNumber = copServingNumber;
    }

    public String getCopExtNum() {
        return copExtNum;
    }

    public void setCopExtNum(String copExtNum) {
        this.copExtNum = copExtNum;
    }

    public long getCopExpireDate() {
        return copExpireDate;
    }

    public void setCopExpireDate(long copExpireDate) {
        this.copExpireDate = copExpireDate;
    }

    public int getShowRealMobile() {
        return showRealMobile;
    }

    /**
     * A new object holds 0, which under the field's codes shows the real phone; only storing 1
     * switches to the virtual number.
     */
    public void setShowRealMobile(int showRealMobile) {
        this.showRealMobile = showRealMobile;
    }

    /**
     * Formats the refresh time with TimeUtils.getFriendlyTimeUsedByTalents only when it is above
     * 0. A value of 0 or below yields an empty string without calling the formatter, so the unset
     * default never reaches it. The text is rebuilt on every call rather than cached.
     */
    public String getUpdataTime() {
        if(lastOnlineDate>0)
            return TimeUtils.getFriendlyTimeUsedByTalents(lastOnlineDate);
        else
            return "";
    }

    public boolean isHaveChatFlag() {
        return haveChatFlag;
    }

    public void setHaveChatFlag(boolean haveChatFlag) {
        this.haveChatFlag = haveChatFlag;
    }

    public boolean isInBlackListFlag() {
        return inBlackListFlag;
    }

    public void setInBlackListFlag(boolean inBlackListFlag) {
        this.inBlackListFlag = inBlackListFlag;
    }

    public boolean isHasUserPhotoUrl() {
        return hasUserPhotoUrl;
    }

    public void setHasUserPhotoUrl(boolean hasUserPhotoUrl) {
        this.hasUserPhotoUrl = hasUserPhotoUrl;
    }

    public boolean isPandaResumeFlag() {
        return pandaResumeFlag;
    }

    public void setPandaResumeFlag(boolean pandaResumeFlag) {
        this.pandaResumeFlag = pandaResumeFlag;
    }

    public String getPandaResumeId() {
        return pandaResumeId;
    }

    /**
     * This String id is kept apart from the int resumeId; neither is derived from the other here.
     */
    public void setPandaResumeId(String pandaResumeId) {
        this.pandaResumeId = pandaResumeId;
    }
}
