/*
 * Holds a two-level tree: a list of modules, each with an id, a title and its own list of video
 * entries carrying an id, a view count, a cover URL, a length and a title. Each level is a mutable
 * bean with paired getters and setters and no validation. Each level implements Serializable,
 * because Java serialization needs every object it reaches in the graph to do so.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class DiscoveryListResult implements Serializable {
    /**
     * Null until setModuleList is called; the getter hands back the stored list itself, not a
     * copy, so callers share it.
     */
    private List<ModuleListDTO> moduleList;

    public List<ModuleListDTO> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<ModuleListDTO> moduleList) {
        this.moduleList = moduleList;
    }

    public static class ModuleListDTO implements Serializable {
        private int id;
        private String title;
        private List<VideoListDTO> videoList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<VideoListDTO> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListDTO> videoList) {
            this.videoList = videoList;
        }

        /**
         * Declared inside ModuleListDTO, so it is a different type from the VideoListDTO in
         * DiscoveryModuleResult even though the fields match; moving entries between them means
         * copying field by field.
         */
        public static class VideoListDTO implements Serializable {
            private int id;
            private int viewCount;
            private String coverUrl;
            /**
             * The length is kept as text, with no parsing or format check here.
             */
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
}
