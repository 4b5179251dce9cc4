// Stand-in for the QQ open SDK (sign-in/share service not here): QQ is never installed, and a share answers with an error.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
