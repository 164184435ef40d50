// Stand-in for the Tencent QQ SDK's sign-in answer listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
