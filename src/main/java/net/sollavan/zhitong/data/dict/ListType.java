/*
 * String codes for four list states: ongoing, waiting, stopped and none.
 */
package net.sollavan.zhitong.data.dict;

import java.io.Serializable;

public class ListType implements Serializable {
    public static final String ONGOING = "ongoing" ;
    public static final String WAIT = "wait";
    public static final String STOP = "stop";
    public static final String NONE = "none";
}
