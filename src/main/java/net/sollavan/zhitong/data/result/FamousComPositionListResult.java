/*
 * Wraps a single list of NetDataBean rows, the same row type used by
 * ComPositionListResult.netData, in a serializable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class FamousComPositionListResult implements Serializable {

    private List<NetDataBean> peerRecruitment;

    public List<NetDataBean> getPeerRecruitment() {
        return peerRecruitment;
    }

    public void setPeerRecruitment(List<NetDataBean> peerRecruitment) {
        this.peerRecruitment = peerRecruitment;
    }

}
