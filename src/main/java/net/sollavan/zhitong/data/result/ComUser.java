/*
 * Describes one company account as a serializable bean. It holds its company and department ids,
 * its username and nickname, and paired "own" and "used" counters for points, SMS and positions.
 * It also carries two flags, a role code and a department-rights list kept both as integers and as
 * a string. Accessors only read and write fields, with no arithmetic or checks.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ComUser implements Serializable {

    private int id;
    private int comId;
    private int deptId;
    private String username;
    /**
     * Each quota is stored as two separate counters, own and used. No remaining balance is
     * computed and pointUsed is never compared with pointOwn, so a caller wanting what is left
     * must subtract itself, for example 100 − 30 = 70. The same holds for smsOwn/smsUsed and
     * posOwn/posUsed.
     */
    private int pointOwn;
    private int pointUsed;
    /**
     * canLoginDual is an int here, while GetComSettingResult keeps a field of the same name as a
     * boolean. Code moving the value between them has to map 0 and non-zero itself.
     */
    private int canLoginDual;
    private int canSetPosition;
    private int smsOwn;
    private int smsUsed;
    private int posOwn;
    private int posUsed;
    /**
     * The list and deptRightsListStr are independent copies of the rights, and setting one leaves
     * the other as it was.
     */
    private List<Integer> deptRightsList;
    private int roleType;
    private String deptRightsListStr;
    private String nickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getPointOwn() {
        return pointOwn;
    }

    public void setPointOwn(int pointOwn) {
        this.pointOwn = pointOwn;
    }

    public int getPointUsed() {
        return pointUsed;
    }

    public void setPointUsed(int pointUsed) {
        this.pointUsed = pointUsed;
    }

    public int getCanLoginDual() {
        return canLoginDual;
    }

    public void setCanLoginDual(int canLoginDual) {
        this.canLoginDual = canLoginDual;
    }

    public int getCanSetPosition() {
        return canSetPosition;
    }

    public void setCanSetPosition(int canSetPosition) {
        this.canSetPosition = canSetPosition;
    }

    public int getSmsOwn() {
        return smsOwn;
    }

    public void setSmsOwn(int smsOwn) {
        this.smsOwn = smsOwn;
    }

    public int getSmsUsed() {
        return smsUsed;
    }

    public void setSmsUsed(int smsUsed) {
        this.smsUsed = smsUsed;
    }

    public int getPosOwn() {
        return posOwn;
    }

    public void setPosOwn(int posOwn) {
        this.posOwn = posOwn;
    }

    public int getPosUsed() {
        return posUsed;
    }

    public void setPosUsed(int posUsed) {
        this.posUsed = posUsed;
    }

    public List<Integer> getDeptRightsList() {
        return deptRightsList;
    }

    /**
     * The list reference is stored as given and returned as is by the getter, so callers share one
     * mutable list.
     */
    public void setDeptRightsList(List<Integer> deptRightsList) {
        this.deptRightsList = deptRightsList;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getDeptRightsListStr() {
        return deptRightsListStr;
    }

    public void setDeptRightsListStr(String deptRightsListStr) {
        this.deptRightsListStr = deptRightsListStr;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
