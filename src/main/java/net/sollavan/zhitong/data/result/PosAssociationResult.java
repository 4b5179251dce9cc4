/*
 * Holds a list of template entries, each with a title, a description and a picture URL, all as
 * serializable mutable beans.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class PosAssociationResult implements Serializable {
    /**
     * Null until setTemplateList is called, and the getter returns that same list.
     */
    private List<TemplateListDTO> templateList;

    public List<TemplateListDTO> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<TemplateListDTO> templateList) {
        this.templateList = templateList;
    }

    /**
     * Static and Serializable, so entries can be built without a PosAssociationResult and
     * serialized along with it.
     */
    public static class TemplateListDTO implements Serializable {
        private String title;
        private String description;
        private String picUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
