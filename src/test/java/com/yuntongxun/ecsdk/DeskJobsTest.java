/*
 * Exercises ECDeskManager against the ImCloud stub. A logged-in Sdk opens a consultation with
 * DESK, sends text through the send helper and gets the desk's reply pushed by
 * ImCloud.answerConsultation. It then closes the consultation, after which ImCloud no longer holds
 * it. The second test makes the same calls in the wrong state, first before login and then with no
 * consultation open, and checks each refusal code. SdkHost.stop after every test tears the SDK
 * down, so each test starts from its own login.
 */
package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yuntongxun.ecsdk.core.SdkHost;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.serphone.ImCloud;

/** ECDeskManager: a consultation with a customer-service desk on the serphone stand-in's cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeskJobsTest {
    private static final String ME = "13800000301", DESK = "desk-math";

    @After
    public void tearDown() throws Exception {
        SdkHost.stop();
    }

    /**
     * Wraps the text in a message addressed to DESK and sends it through the desk manager; the
     * outcome is recorded under "sent" by the given Sdk's sent() listener, with the ECError in
     * element 1 and the message in element 2.
     */
    private static void send(Sdk sdk, String text) {
        ECDevice.getECDeskManager().sendtoDeskMessage(Sdk.message(ECMessage.Type.TXT, DESK, new ECTextMessageBody(text)), sdk.sent());
    }

    @Test
    public void aConsultationStartsTakesAMessageAndFinishes() throws Exception {
        Sdk sdk = new Sdk();
        sdk.login(ME);
        ECDeskManager desk = ECDevice.getECDeskManager();
        desk.startConsultation(DESK, (e, id) -> sdk.add("start", e, id));
        Object[] started = sdk.take("start");
        assertEquals(200, ((ECError) started[1]).errorCode);
        assertEquals(DESK, started[2]);
        send(sdk, "what is a prime?");
        Object[] sent = sdk.take("sent");
        assertEquals(200, ((ECError) sent[1]).errorCode);
        assertEquals(ECMessage.MessageStatus.SUCCESS, ((ECMessage) sent[2]).getMsgStatus());
        // ImCloud keeps the consultation's texts as a list, so this exact one-element list shows
        // the text reached the cloud exactly once.
        assertEquals(List.of("what is a prime?"), ImCloud.consultation(ME, DESK));
        ImCloud.answerConsultation(ME, DESK, "a number with two divisors");
        ECMessage answer = (ECMessage) sdk.take("desk")[1];
        assertEquals(DESK, answer.getForm());
        assertEquals("a number with two divisors", ((ECTextMessageBody) answer.getBody()).getMessage());
        desk.finishConsultation(DESK, (e, id) -> sdk.add("finish", e));
        assertEquals(200, sdk.code("finish"));
        // Finishing removes the consultation, so the lookup yields null rather than an empty list.
        assertNull(ImCloud.consultation(ME, DESK));
    }

    @Test
    public void withoutAnOpenConsultationOrLoginTheDeskRefuses() throws Exception {
        Sdk sdk = new Sdk();
        ECDevice.getECDeskManager().startConsultation(DESK, (e, id) -> sdk.add("start", e));
        assertEquals(170003, sdk.code("start"));
        sdk.login(ME);
        send(sdk, "hello?");
        Object[] sent = sdk.take("sent");
        assertEquals(580001, ((ECError) sent[1]).errorCode);
        assertEquals(ECMessage.MessageStatus.FAILED, ((ECMessage) sent[2]).getMsgStatus());
        ECDevice.getECDeskManager().finishConsultation(DESK, (e, id) -> sdk.add("finish", e));
        assertEquals(580001, sdk.code("finish"));
        // A text of one space gets 170002, not the 580001 of the earlier send, even though no
        // consultation is open here either.
        send(sdk, " ");
        assertEquals(170002, sdk.code("sent"));
    }
}
