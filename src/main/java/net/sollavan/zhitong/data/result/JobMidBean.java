/*
 * Middle tier of the tree, with the same public fields as JobListBean but with children of type
 * JobBean.
 */
package net.sollavan.zhitong.data.result;

import java.util.List;

public  class JobMidBean implements java.io.Serializable {

        public String py;
        public String name;
        public String hasChild;
        public String en;
        public int id;
        public String st;

    /**
     * Builds the same shape of text as JobListBean.toString, printing each child through that
     * JobBean's own toString, or printing null when child is unset.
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

    public List<JobBean> child;
}
