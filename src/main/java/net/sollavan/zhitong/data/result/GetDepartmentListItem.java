/*
 * Pairs an int id with a deptName string in a serializable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class GetDepartmentListItem implements Serializable {
    private int id;
    private String deptName;

    /**
     * The no-argument constructor leaves id at 0 and deptName null; the two-argument one sets both
     * at once.
     */
    public GetDepartmentListItem() {
    }

    public GetDepartmentListItem(int id, String deptName) {
        this.id = id;
        this.deptName = deptName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
