package net.sollavan.zhitong.im.data;

import java.io.Serializable;
/**
 * Extra of a history notice row (chat type 15): the position and the text of the earlier message.
 */
public class HistoryRequest implements Serializable {
    private String posName;
    private String content;

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
