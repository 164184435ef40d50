// Stand-in for the WeChat open SDK's factory. The handle it makes acts as the WeChat app would:
// it answers a sign-in request (SendAuth.Req) by approving it and opening the calling app's
// wxapi.WXEntryActivity with a SendAuth.Resp (errCode 0, a code, the request's state) in the intent
// extras. The signed-in WeChat account is this install's own openid (kept in the app's preferences);
// the code is "wx-" + openid, which the replacement server's token endpoint exchanges back.
// handleIntent hands such a response on to the handler's onResp, and ignores intents without one.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = 0;
                SharedPreferences prefs = context.getSharedPreferences("wechat_" + appId, Context.MODE_PRIVATE);
                if (!prefs.contains("openid")) prefs.edit().putString("openid", UUID.randomUUID().toString().replace("-", "")).apply();
                resp.code = "wx-" + prefs.getString("openid", null);
                resp.state = ((SendAuth.Req) req).state;
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                String pkg = context.getPackageName();
                Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity").putExtras(extras);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent.getExtras();
                if (extras == null || !extras.containsKey("_wxauth_errcode")) return false;
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            }
        };
    }
}
