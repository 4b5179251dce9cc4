/*
 * Wraps the list of followed companies, each an AttentionComItem, together with two counts of
 * companies and positions with updated positions. The counts are stored as set and are not
 * computed from the list, so they can differ from what the list holds.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class AttentionComResult implements Serializable {
    private List<AttentionComItem> perFollowComList;
    private int newPosComNum; //更新过职位的企业数量
    private int newPosNum; //更新过职位数量
    
    public List<AttentionComItem> getPerFollowComList() {
        return perFollowComList;
    }

    public void setPerFollowComList(List<AttentionComItem> perFollowComList) {
        this.perFollowComList = perFollowComList;
    }

    public int getNewPosComNum() {
        return newPosComNum;
    }

    public void setNewPosComNum(int newPosComNum) {
        this.newPosComNum = newPosComNum;
    }

    public int getNewPosNum() {
        return newPosNum;
    }

    public void setNewPosNum(int newPosNum) {
        this.newPosNum = newPosNum;
    }
}
