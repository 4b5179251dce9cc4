/*
 * Serializable pair of Strings, bucket and object, created through the implicit no-arg
 * constructor, so both are null until their setters are called.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class SaveAuthenticationRecordReq implements Serializable {
    private String bucket;
    private String object;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
