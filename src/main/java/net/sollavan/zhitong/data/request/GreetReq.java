/*
 * Serializable pair of an int greetId and a greetMsg string, set through setters; greetId reads 0
 * until it is set.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class GreetReq implements Serializable {
    private int greetId;
    private String greetMsg;

    public int getGreetId() {
        return greetId;
    }

    public void setGreetId(int greetId) {
        this.greetId = greetId;
    }

    public String getGreetMsg() {
        return greetMsg;
    }

    public void setGreetMsg(String greetMsg) {
        this.greetMsg = greetMsg;
    }
}
