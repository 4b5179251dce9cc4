/*
 * Holds the five text values used to share a resume: title, name, description, logo address and
 * target address. Every field starts null and is set and read only through its accessors, with no
 * checks.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ResumeShareResult implements Serializable {
    private String title;
    private String name;
    private String description;
    private String logoUrl;
    /**
     * Stored as given; no URL format is checked.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
