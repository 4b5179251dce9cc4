/*
 * A list of name-value pairs whose add() skips any pair that QStrOperate.hasValue rejects and
 * returns false for it.
 */
package net.sollavan.zhitong.weibo.qq.utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class QArrayList extends ArrayList<NameValuePair> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean add(NameValuePair e) {
        return QStrOperate.hasValue(e.getValue())?super.add(e):false;
    }

}
