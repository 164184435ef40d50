package com.yuntongxun.ecsdk.exception;

/** Thrown when the SDK core cannot be set up (native library, parameters). */
public class ECClientException extends Exception {

    public ECClientException(String message) {
        super(message);
    }
}
