/*
 * Serializable holder exposing jobList as a public field with no accessors.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class PositionListResult implements Serializable {
	public List<JobListBean> jobList;
}
