/*
 * Serializable result made of three nested objects. The module info holds a title, the publisher
 * info holds a certification flag, logo URL, name and skip URL, and the video info holds a title,
 * skip URL and video URL. The outer class only holds and returns these, and each of the three is
 * null until its setter runs.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class DiscoveryCourseResult implements Serializable {
    private ModuleInfoDTO moduleInfo;
    private PublisherInfoDTO publisherInfo;
    private VideoInfoDTO videoInfo;

    public ModuleInfoDTO getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(ModuleInfoDTO moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public PublisherInfoDTO getPublisherInfo() {
        return publisherInfo;
    }

    public void setPublisherInfo(PublisherInfoDTO publisherInfo) {
        this.publisherInfo = publisherInfo;
    }

    public VideoInfoDTO getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoDTO videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * The module part carries only a title String.
     */
    public static class ModuleInfoDTO implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class PublisherInfoDTO implements Serializable {
        /**
         * certificationFlag is an int that reads 0 if never set, and nothing here limits its
         * range.
         */
        private int certificationFlag;
        private String logoUrl;
        private String name;
        /**
         * The publisher part and the video part each have their own skipUrl field; the two are
         * separate, and nothing here copies one into the other.
         */
        private String skipUrl;

        public int getCertificationFlag() {
            return certificationFlag;
        }

        public void setCertificationFlag(int certificationFlag) {
            this.certificationFlag = certificationFlag;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }
    }

    public static class VideoInfoDTO implements Serializable {
        /**
         * This title is separate from the module title, so the two can differ.
         */
        private String title;
        private String skipUrl;
        private String videoUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
