package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SearchLinkResult implements Serializable {
    /**
     * Either list is null until its setter runs, and each getter returns the stored reference
     * itself.
     */
    private List<String> historyWords;
    private List<String> hotWords;

    public List<String> getHistoryWords() {
        return historyWords;
    }

    public void setHistoryWords(List<String> historyWords) {
        this.historyWords = historyWords;
    }

    public List<String> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<String> hotWords) {
        this.hotWords = hotWords;
    }
}
