/*
 * Serializable wrapper around one list of IdentityBindingItem records; the list reference is
 * stored as given and stays null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class IdentityBindingResult implements Serializable {
    private List<IdentityBindingItem> record;

    public List<IdentityBindingItem> getRecord() {
        return record;
    }

    public void setRecord(List<IdentityBindingItem> record) {
        this.record = record;
    }
}
