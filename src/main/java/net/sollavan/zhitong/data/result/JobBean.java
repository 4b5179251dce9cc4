/*
 * Serializable job entry with public fields that callers read and write directly; isSelected
 * carries a selection state alongside the data.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class JobBean implements Serializable {
	public String py;
	public String name;
	public String hasChild;
	public String en;
	public int id;
	public String st;
	public boolean isSelected;

	public JobBean() {
	}

	public JobBean(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public JobBean(int id) {
		this.id = id;
	}

	/**
	 * Wraps the id-only constructor, so name and the other strings stay null and isSelected false.
	 */
	public static JobBean newInstance(int id) {
		return new JobBean(id);
	}

	@Override
	public String toString() {
		return "JobBean{" +
				"py='" + py + '\'' +
				", name='" + name + '\'' +
				", hasChild='" + hasChild + '\'' +
				", en='" + en + '\'' +
				", id=" + id +
				", st='" + st + '\'' +
				", isSelected=" + isSelected +
				'}';
	}
}
