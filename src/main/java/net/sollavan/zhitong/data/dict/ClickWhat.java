/*
 * String codes for three click kinds: read more questions, next step, and edit resume name.
 */
package net.sollavan.zhitong.data.dict;

import java.io.Serializable;

public class ClickWhat implements Serializable{
        //点击更多问题类型
    public static final String  READ_MORE = "readMore";

    //点击下一步类型
    public static final String NEXT="next";

    //点击修改姓名类型
    public static final String  RESUME_NAME = "resumeName";
}
