/*
 * Carries two lists, one of salary entries and one of position-type entries, each entry pairing an
 * int code with a display string. Both lists are stored by reference and stay null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class JobTypeAndSalaryResult implements Serializable {

    private List<GuessSalaryListDTO> guessSalaryList;
    private List<GuessPosTypeListDTO> guessPosTypeList;

    public List<GuessSalaryListDTO> getGuessSalaryList() {
        return guessSalaryList;
    }

    public void setGuessSalaryList(List<GuessSalaryListDTO> guessSalaryList) {
        this.guessSalaryList = guessSalaryList;
    }

    public List<GuessPosTypeListDTO> getGuessPosTypeList() {
        return guessPosTypeList;
    }

    public void setGuessPosTypeList(List<GuessPosTypeListDTO> guessPosTypeList) {
        this.guessPosTypeList = guessPosTypeList;
    }

    /**
     * Static nested, so it holds no reference to an enclosing result and can be built on its own
     * as new JobTypeAndSalaryResult.GuessSalaryListDTO(); salaryCode is 0 until set.
     */
    public static class GuessSalaryListDTO implements Serializable {
        private int salaryCode;
        private String salaryStr;

        public String getSalaryStr() {
            return salaryStr;
        }

        public void setSalaryStr(String salaryStr) {
            this.salaryStr = salaryStr;
        }

        public int getSalaryCode() {
            return salaryCode;
        }

        public void setSalaryCode(int salaryCode) {
            this.salaryCode = salaryCode;
        }
    }

    /**
     * Follows the same pattern as GuessSalaryListDTO: posType and posTypeStr are set separately,
     * and nothing keeps them matched.
     */
    public static class GuessPosTypeListDTO implements Serializable {

        private int posType;
        private String posTypeStr;

        public String getPosTypeStr() {
            return posTypeStr;
        }

        public void setPosTypeStr(String posTypeStr) {
            this.posTypeStr = posTypeStr;
        }

        public int getPosType() {
            return posType;
        }

        public void setPosType(int posType) {
            this.posType = posType;
        }
    }
}
