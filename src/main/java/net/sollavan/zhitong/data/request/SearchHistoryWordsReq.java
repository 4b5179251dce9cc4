/*
 * Serializable wrapper around one list of word Strings; the setter stores the very list it is
 * given, and the getter returns that same list rather than a copy.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryWordsReq implements Serializable {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
