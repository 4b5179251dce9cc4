/*
 * Holds a template's text content and a boolean top flag. Only the implicit constructor exists, so
 * they start as null and false.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ModifyRelyTemplateReq implements Serializable {

    /**
     * topFlag : true
     * content : express
     */

    private String content;
    private boolean topFlag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }
}
