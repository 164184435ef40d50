/*
 * Pins three parsing rules the SDK relies on. The first is the "retvalue:…, serialNum:…" result
 * text and its format helpers, which round-trip. The second is YuntxAuthParameters.isValid for
 * each missing or malformed login field. The third is how Connector.parse treats complete,
 * mistyped and empty JSON.
 */
package com.yuntongxun.ecsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.core.jni.Connector;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the SDK's jobs rest on: request results, the login parameters, the login result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkRulesTest {

    @Test
    public void requestResultsAreParsedAndFormattedBack() {
        // From this text, getRetValue gives 171139 and getSerialNumber gives 12, and a result
        // carrying return value 171139 is not a success.
        ReturnValue r = ReturnValue.parse("retvalue:171139, serialNum:12");
        assertEquals(171139, r.getRetValue());
        assertEquals(12, r.getSerialNumber());
        assertFalse(r.isSuccess());
        assertEquals(170005, ReturnValue.parse(ReturnValue.formatRetValue(170005)).getRetValue());
        // A result formatted from a serial number alone parses back as a success that carries that
        // serial, 9.
        ReturnValue serial = ReturnValue.parse(ReturnValue.formatSerialNumber(9));
        assertTrue(serial.isSuccess());
        assertEquals(9, serial.getSerialNumber());
    }

    private static YuntxAuthParameters params(String user, String appKey, String token, String timestamp, ECInitParams.LoginAuthType type) {
        // The seed user id is overwritten by setUserId, so the null-user case below comes from the
        // setter.
        YuntxAuthParameters p = YuntxAuthParameters.ofUserId("13800000009");
        p.setUserId(user);
        p.setAppKey(appKey);
        p.setAuthToken(token);
        p.setTimestamp(timestamp);
        p.setAuthType(type.getAuthTypeValue());
        return p;
    }

    @Test
    public void loginParametersNeedEachField() {
        ECInitParams.LoginAuthType normal = ECInitParams.LoginAuthType.NORMAL_AUTH;
        assertTrue(params("13800000001", "key", "token", null, normal).isValid());
        assertFalse(params(null, "key", "token", null, normal).isValid());
        assertFalse(params("13800000001", null, "token", null, normal).isValid());
        // A user id that contains a space is rejected, even though every other field is valid.
        assertFalse(params("138 0000", "key", "token", null, normal).isValid());
        assertFalse(params("13800000001", "key", null, null, normal).isValid());
        // SIG_AUTH also requires a timestamp: without one the parameters are invalid, and with one
        // (next line) they pass.
        assertFalse(params("13800000001", "key", "token", null, ECInitParams.LoginAuthType.SIG_AUTH).isValid());
        assertTrue(params("13800000001", "key", "token", "20261216", ECInitParams.LoginAuthType.SIG_AUTH).isValid());
    }

    @Test
    public void theLoginResultIsParsedWithItsAuthState() {
        Connector c = Connector.parse("{\"authState\":3,\"connectorId\":\"c1\",\"version\":7,\"kickoffText\":\"x\"}");
        assertEquals(3, c.authState);
        assertEquals("c1", c.connectorId);
        assertEquals(7, c.version);
        // version is given as a string here. The connectorId before it is still read, but
        // authState, which comes after it, stays at the default 0 instead of taking the 1 it was
        // given.
        Connector partial = Connector.parse("{\"connectorId\":\"c2\",\"version\":\"v\",\"authState\":1}");
        assertEquals("c2", partial.connectorId);
        assertEquals(0, partial.authState);
        // Empty input does not throw; it gives a Connector whose authState is 0.
        assertEquals(0, Connector.parse("").authState);
    }
}
