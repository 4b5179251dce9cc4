package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SpreadActivityResult implements Serializable {
    private int version;
    private List<ActVoListDTO> actVoList;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<ActVoListDTO> getActVoList() {
        return actVoList;
    }

    public void setActVoList(List<ActVoListDTO> actVoList) {
        this.actVoList = actVoList;
    }

    /**
     * A static nested class, so an entry can be made without an outer SpreadActivityResult; it
     * implements Serializable itself so the list's elements can be serialized too.
     */
    public static class ActVoListDTO implements Serializable {
        private String actName;
        private String iconUrl;
        private String aUrl;

        public String getActName() {
            return actName;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        /**
         * The accessor names keep the field's lowercase a, giving getaUrl and setaUrl rather than
         * getAUrl and setAUrl.
         */
        public String getaUrl() {
            return aUrl;
        }

        public void setaUrl(String aUrl) {
            this.aUrl = aUrl;
        }
    }
}
