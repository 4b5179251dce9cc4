/*
 * Top tier of a nested tree with public fields: a JobListBean holds JobMidBean children, and each
 * of those holds JobBean children.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class JobListBean implements Serializable {

    public String py;
    public String name;
    public String hasChild;
    public String en;
    public int id;
    public String st;

    /**
     * String fields are printed in single quotes and id is not; child is printed through
     * List.toString, so each JobMidBean is printed in full, and a null child ends the text as ",
     * child=null}".
     */
    @Override
    public String toString() {
        return "JobListBean{" +
                "py='" + py + '\'' +
                ", name='" + name + '\'' +
                ", hasChild='" + hasChild + '\'' +
                ", en='" + en + '\'' +
                ", id=" + id +
                ", st='" + st + '\'' +
                ", child=" + child +
                '}';
    }

    public List<JobMidBean> child;
}
