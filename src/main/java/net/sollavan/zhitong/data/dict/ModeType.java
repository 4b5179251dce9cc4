/*
 * String codes for resume list sources and actions: received, talent pool, viewers, favorites,
 * search, recommendations, interviews and forwarding. The fields are not final, so reassigning one
 * changes it for every reader.
 */
package net.sollavan.zhitong.data.dict;

import java.io.Serializable;

public class ModeType implements Serializable {

    public static String RECEIVE = "receive"; //收到的简历
    public static String STORE = "store"; //人才库
    public static String SEEME = "seeme"; //看过我的人
    public static String FAVORITE = "favorite"; //简历收藏

    public static String SEARCH = "search"; //主动搜索
    public static String RECOMMAND = "recommand"; //智能推荐
    public static String REALTIMEREC = "realTimeRec"; //实时推荐
    public static String IRC = "irc"; //智能精准推荐

    public static String INTERVIEW = "interview"; //我的面试邀约

    public static String TRANSMIT = "transmit"; //转发

}
