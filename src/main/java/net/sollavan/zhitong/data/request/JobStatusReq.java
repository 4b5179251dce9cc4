/*
 * Wraps one integer job state, which reads 0 until setJobState is called.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class JobStatusReq implements Serializable{
    private int jobState;

    public int getJobState() {
        return jobState;
    }

    public void setJobState(int jobState) {
        this.jobState = jobState;
    }
}
