// Stand-in for the QQ SDK's result listener (com.tencent.tauth.IUiListener). The callers only pass
// it around; the stand-in Tencent reports a share's outcome through these methods.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(int code, String message);

    void onCancel();
}
