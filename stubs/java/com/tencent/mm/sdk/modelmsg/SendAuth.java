// Stand-in for the WeChat open SDK's sign-in (auth) request and response. The response travels in
// the extras of the intent that opens the app's wxapi.WXEntryActivity.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        public Resp() {
        }

        /** Reads what toBundle wrote; extras without a response read as an error (-1). */
        public Resp(Bundle extras) {
            errCode = extras == null ? -1 : extras.getInt("_wxauth_errcode", -1);
            if (extras != null) {
                code = extras.getString("_wxauth_code");
                state = extras.getString("_wxauth_state");
            }
        }

        public void toBundle(Bundle extras) {
            extras.putInt("_wxauth_errcode", errCode);
            extras.putString("_wxauth_code", code);
            extras.putString("_wxauth_state", state);
        }
    }
}
