/*
 * Holds the toBuyChatPoint count and the optional toBuyUserIds list from a check. Unlike the other
 * result beans here, it does not implement Serializable, so it cannot be stored or passed as a
 * Serializable value.
 */
package net.sollavan.zhitong.data.result;

import java.util.List;

public class VerifyChatPointResult {
	
	private int toBuyChatPoint;// 需要购买熊贝数量
	private List<Integer> toBuyUserIds;//需要购买熊贝人ID   当筛选执行获取时 才返回 ，其他情况 返回null 请注意判断
	
	public int getToBuyChatPoint() {
		return toBuyChatPoint;
	}
	public void setToBuyChatPoint(int toBuyChatPoint) {
		this.toBuyChatPoint = toBuyChatPoint;
	}
	public List<Integer> getToBuyUserIds() {
		return toBuyUserIds;
	}
	public void setToBuyUserIds(List<Integer> toBuyUserIds) {
		this.toBuyUserIds = toBuyUserIds;
	}
	
	
	
}
