package com.yuntongxun.ecsdk;

/** Result handed to every listener: a code from SdkErrorCode (200 = success) and an optional message. */
public class ECError {

    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "ECError{errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }
}
