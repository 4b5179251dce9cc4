/*
 * Holds three independent booleans, hideEmail, hideMobile and hidePhone, in a serializable mutable
 * bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class PosContractItem implements Serializable {
    /**
     * Each flag starts false, so a bean whose setters were never called reads as hiding nothing.
     */
    private boolean hideEmail;
    private boolean hideMobile;
    private boolean hidePhone;

    public boolean isHideEmail() {
        return hideEmail;
    }

    public void setHideEmail(boolean hideEmail) {
        this.hideEmail = hideEmail;
    }

    public boolean isHideMobile() {
        return hideMobile;
    }

    public void setHideMobile(boolean hideMobile) {
        this.hideMobile = hideMobile;
    }

    public boolean isHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }
}
