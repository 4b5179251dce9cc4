/*
 * Callbacks a download reports: start, percent progress, saved file path, or failure text.
 */
package net.sollavan.zhitong.network;

public interface DownloadListener {
    void onStart();
    void onProgress(int progress);
    void onSucceed(String path);
    void onFailure(String error);
}
