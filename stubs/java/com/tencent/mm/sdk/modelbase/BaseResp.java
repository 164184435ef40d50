// Stand-in for the WeChat open SDK's response base; errCode 0 means OK.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
