/*
 * Describes one position entry in a record list, combining job fields, company fields and
 * per-record states such as reply, read and delete flags. It is a serializable bean with no logic,
 * filled through setters and read back unchanged. Several fields match RecommendJobItem under
 * other names or types, for example taolableList against taolabels and a Boolean urgentFlag
 * against a boolean urgent, so code copying between the two must map each field by hand.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class RecordItem implements Serializable {

    /**
     * 职位名称
     */
    private String posName;

    /**
     *  复合标签字段，比较复杂的标签
     */
    private List<String> complexLabelList;
    /**
     *false：一般职位，按照最后更新时间排序；true:距离15天已经没有刷新的职位
     */
    private boolean isOut15Days;

    /**
     *职位删除状态：0：正常；1：删除
     */
    private int posFlag;

    /**
     * 工作地点（国家法定地址）
     */
    private String workLocationStr3;
    /**
     * 职位ID
     */
    private String posId;

    /**
     * 0是未回复，1是已回复
     */
    private int replyStatus;

    /**
     * 1：普通职位。2：人才标签职位。 4：下载简历职位
     */
    private int type;

    /**
     * 入库时间
     */
    private long creTime;

    /**
     * 发布时间
     */
    private long editTime;

    /**
     * 工作地址
     */
    private String workLocationStr;

    /**
     * 企业Id
     */
    private String id;

    /**
     * 企业名称
     */

    private String comName;

    /**
     * 职位数量
     */
    private int applyNumber;

    /**
     * 企业简称
     */
    private String comShortName;

    /**
     * 工资
     */
    private String salaryStr;

    /**
     *投递的简历名称
     */
    private String resumeName;
    /**
     * 状态字符串
     */
    private String posStatusStr;

    /**
     * 0是未读，1是已读
     */
    private int noticeIsRead;

    /**
     * 企业logo
     */
    private String logoUrl;

    /**
     * 企业所属行业
     */
    private String industryStr;

    /**
     * 企业规模
     */
    private String employeeNumber;

    /**
     * 经度
     */
    private double lng;

    /**
     * 纬度
     */
    private double lat;

    /**
     * 淘标签
     */
    private List<String> taolableList;

    /**
     * 职位编号
     */
    private String posNum;

    /**
     * 企业性质
     */
    private String comPropertyStr;

    /**
     * 是否是急招职位
     */
    private Boolean urgentFlag;

    /**
     * Reads perInviteLogId, declared just below; a forward reference like this is legal inside a
     * method body, and it returns null until set.
     */
    public String getPerInviteLogId() {
        return perInviteLogId;
    }

    public void setPerInviteLogId(String perInviteLogId) {
        this.perInviteLogId = perInviteLogId;
    }

    private String perInviteLogId;

    /**
     * posFlag is stored as any int given; this class does not check it against the two codes noted
     * on the field.
     */
    public int getPosFlag() {
        return posFlag;
    }

    public void setPosFlag(int posFlag) {
        this.posFlag = posFlag;
    }

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public int getApplyNumber() {
        return applyNumber;
    }

    /**
     * applyNumber is an int, so it reads 0 until set.
     */
    public void setApplyNumber(int applyNumber) {
        this.applyNumber = applyNumber;
    }

    /**
     * replyStatus and noticeIsRead are separate ints, so a record can be replied to yet unread, or
     * show any other pairing.
     */
    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosNum() {
        return posNum;
    }

    public void setPosNum(String posNum) {
        this.posNum = posNum;
    }

    /**
     * This getter and setOut15Days name the bean property out15Days, while the field is
     * isOut15Days, so field-based and accessor-based serializers write different keys.
     */
    public boolean isOut15Days() {
        return isOut15Days;
    }

    /**
     * No this. is needed because the parameter out15Days differs from the field name.
     */
    public void setOut15Days(boolean out15Days) {
        isOut15Days = out15Days;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * creTime and editTime are independent longs; nothing here keeps one before the other.
     */
    public long getCreTime() {
        return creTime;
    }

    public void setCreTime(long creTime) {
        this.creTime = creTime;
    }

    /**
     * workLocationStr and workLocationStr3 are set apart; neither is derived from the other.
     */
    public String getWorkLocationStr() {
        return workLocationStr;
    }

    public void setWorkLocationStr(String workLocationStr) {
        this.workLocationStr = workLocationStr;
    }

    /**
     * id is a String, unlike the int comId of RecommendJobItem.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComShortName() {
        return comShortName;
    }

    public void setComShortName(String comShortName) {
        this.comShortName = comShortName;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getPosStatusStr() {
        return posStatusStr;
    }

    public void setPosStatusStr(String posStatusStr) {
        this.posStatusStr = posStatusStr;
    }

    public int getNoticeIsRead() {
        return noticeIsRead;
    }

    public void setNoticeIsRead(int noticeIsRead) {
        this.noticeIsRead = noticeIsRead;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    /**
     * Returns the stored list itself, null until set, so callers should check before iterating and
     * should know that changes reach this item.
     */
    public List<String> getTaolableList() {
        return taolableList;
    }

    public void setTaolableList(List<String> taolableList) {
        this.taolableList = taolableList;
    }

    public String getWorkLocationStr3() {
        return workLocationStr3;
    }

    public void setWorkLocationStr3(String workLocationStr3) {
        this.workLocationStr3 = workLocationStr3;
    }

    /**
     * lng and lat read 0.0 until set, which matches a real coordinate of 0.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * complexLabelList is stored by reference, like taolableList; for Java serialization the list
     * object itself must be serializable.
     */
    public List<String> getComplexLabelList() {
        return complexLabelList;
    }

    public void setComplexLabelList(List<String> complexLabelList) {
        this.complexLabelList = complexLabelList;
    }

    /**
     * Boolean wrapper, so this returns null until set; unboxing that null into a boolean throws
     * NullPointerException.
     */
    public Boolean getUrgentFlag() {
        return urgentFlag;
    }

    public void setUrgentFlag(Boolean urgentFlag) {
        this.urgentFlag = urgentFlag;
    }

    /**
     * comPropertyStr is a display string with no raw counterpart in this class.
     */
    public String getComPropertyStr() {
        return comPropertyStr;
    }

    public void setComPropertyStr(String comPropertyStr) {
        this.comPropertyStr = comPropertyStr;
    }
}
