/*
 * Holds one module's header, which carries only a title, alongside a flat list of video entries,
 * as a serializable mutable bean. Both nested types are static, so they can be built without an
 * enclosing instance.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class DiscoveryModuleResult implements Serializable {
    private ModuleInfoDTO moduleInfo;
    /**
     * Kept beside moduleInfo rather than inside it; both start as null and are set independently,
     * so a result can carry videos without a header or the reverse.
     */
    private List<VideoListDTO> videoList;

    public ModuleInfoDTO getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(ModuleInfoDTO moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public List<VideoListDTO> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListDTO> videoList) {
        this.videoList = videoList;
    }

    public static class ModuleInfoDTO implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A separate type from DiscoveryListResult.ModuleListDTO.VideoListDTO despite identical
     * fields, so a list of one cannot be assigned to a list of the other.
     */
    public static class VideoListDTO implements Serializable {
        private int id;
        private int viewCount;
        private String coverUrl;
        private String lengthOfVideo;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getLengthOfVideo() {
            return lengthOfVideo;
        }

        public void setLengthOfVideo(String lengthOfVideo) {
            this.lengthOfVideo = lengthOfVideo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
