/*
 * Serializable holder for one int, checkindate, which reads 0 until it is set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class CheckInDateResult implements Serializable {
    private int checkindate;

    public int getCheckindate() {
        return checkindate;
    }

    public void setCheckindate(int checkindate) {
        this.checkindate = checkindate;
    }
}
