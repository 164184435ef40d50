/*
 * Receives WeChat callbacks in a short-lived activity. onCreate and onNewIntent both hand the
 * current intent to the SDK, which reports requests to onReq and responses to onResp, and then the
 * activity finishes. Only login (SendAuth) responses are passed on, as EventBus posts under the
 * "WX" tag; requests are only logged.
 */
package com.selvonia.clearn.app.student.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.apkfuns.logutils.b_2;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        b_2.a("onCreate");
        handleIntent(getIntent());
    }
 
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        handleIntent(intent);
    }
    
    // Forwards the WeChat auth response to subscribers on the "WX" tag
    private void handleIntent(Intent intent){
		// The SDK checks the intent and passes any response on to onResp.
		api.handleIntent(intent, this);
    	// The activity closes right after the hand-off, whether or not a response was found, so it
    	// does not stay open.
    	finish();
    }

	@Override
	public void onReq(BaseReq req) {
		int type = req.getType();
		b_2.a("onReq" + type);
		
	}

	@Override
	public void onResp(BaseResp resp) {
		b_2.a("onResp");
		// Any other response type is logged and dropped.
		if (resp instanceof SendAuth.Resp) {
			EventBus.getDefault().post(resp, "WX");
		}
	}
}
