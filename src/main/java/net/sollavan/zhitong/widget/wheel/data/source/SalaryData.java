/*
 * Serializable holder for a salary type and an integer start and end, so it can be put into a
 * Bundle or Intent extra. The constructor and setters store values as given: nothing checks that
 * start is at most end or that the type is in any range. The no-argument constructor leaves all
 * three at 0.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import java.io.Serializable;

public class SalaryData implements Serializable{
    private int salaryType;
    private int salaryStart;
    private int salaryEnd;

    public SalaryData() {
    }

    public SalaryData(int salaryType, int salaryStart, int salaryEnd) {
        this.salaryType = salaryType;
        this.salaryStart = salaryStart;
        this.salaryEnd = salaryEnd;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public int getSalaryStart() {
        return salaryStart;
    }

    public void setSalaryStart(int salaryStart) {
        this.salaryStart = salaryStart;
    }

    public int getSalaryEnd() {
        return salaryEnd;
    }

    public void setSalaryEnd(int salaryEnd) {
        this.salaryEnd = salaryEnd;
    }

    @Override
    public String toString() {
        return "SalaryData{" +
                "salaryType=" + salaryType +
                ", salaryStart=" + salaryStart +
                ", salaryEnd=" + salaryEnd +
                '}';
    }
}
