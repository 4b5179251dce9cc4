// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
