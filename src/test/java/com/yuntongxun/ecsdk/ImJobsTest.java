/*
 * Runs ECChatManager and the ECDevice person-info and presence calls against stubs.serphone. Each
 * test makes a fresh Sdk whose listeners record sends under "sent", upload progress under
 * "progress", incoming messages under "msg" and delete notices under "notify". A message sent to
 * ME comes back as a received message. The tests cover a text round trip with deletion, an image
 * upload with downloads of the full file and its thumbnail, stopping a voice recording and
 * changing an AMR file's tempo, versioned person info and presence, and the codes for calls made
 * too early or with blank input.
 */
package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.yuntongxun.ecsdk.core.SdkHost;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageDeleteNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** ECChatManager's messages, files, voice, and the person info and presence calls, on the serphone stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImJobsTest {
    private static final String ME = "13800000101";

    @After
    public void tearDown() throws Exception {
        SdkHost.stop();
    }

    @Test
    public void aTextToOneselfComesBackAndIsDeleted() throws Exception {
        Sdk sdk = new Sdk();
        sdk.login(ME);
        ECChatManager chat = ECDevice.getECChatManager();
        // Addressed to the logged-in account itself, so the same session receives it under "msg".
        chat.sendMessage(Sdk.message(ECMessage.Type.TXT, ME, new ECTextMessageBody("hello me")), sdk.sent());
        Object[] sent = sdk.take("sent");
        assertEquals(200, ((ECError) sent[1]).errorCode);
        assertEquals(ECMessage.MessageStatus.SUCCESS, ((ECMessage) sent[2]).getMsgStatus());
        ECMessage got = (ECMessage) sdk.take("msg")[1];
        assertEquals("hello me", ((ECTextMessageBody) got.getBody()).getMessage());
        assertEquals(ME, got.getForm());
        assertEquals(ECMessage.Direction.RECEIVE, got.getDirection());

        ECChatManager.OnDeleteMessageListener deleted = (e, m) -> sdk.add("deleted", e, m);
        chat.deleteMessage(got, deleted);
        assertEquals(200, sdk.code("deleted"));
        ECMessageDeleteNotify notify = (ECMessageDeleteNotify) sdk.take("notify")[1];
        // The local message id ends with a '|' followed by the id the delete notice carries.
        assertTrue(got.getMsgId().endsWith("|" + notify.getMsgId()));
        chat.deleteMessage(got, deleted);
        // Deleting the same message a second time is refused with 170011.
        assertEquals(170011, sdk.code("deleted"));
    }

    @Test
    public void anImageGoesUpAndComesDownWithItsThumbnail() throws Exception {
        Sdk sdk = new Sdk();
        sdk.login(ME);
        File dir = Files.createTempDirectory("im").toFile();
        File png = new File(dir, "pic.png");
        // A 200×100 RGB image; TYPE_INT_RGB starts all black.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        ECImageMessageBody body = new ECImageMessageBody(png);
        body.setIsCompress(true);
        ECDevice.getECChatManager().sendMessage(Sdk.message(ECMessage.Type.IMAGE, ME, body), sdk.sent());
        assertEquals(200, sdk.code("sent"));
        Object[] progress;
        // Progress replies are taken until their two numbers are equal; at that point the total
        // equals the PNG's size in bytes.
        do progress = sdk.take("progress"); while (!progress[1].equals(progress[2]));
        assertEquals((int) png.length(), progress[2]);
        ECMessage got = (ECMessage) sdk.take("msg")[1];
        assertEquals(ECMessage.Type.IMAGE, got.getType());
        ECImageMessageBody remote = (ECImageMessageBody) got.getBody();
        // The uploaded file is served from a local HTTP address.
        assertTrue(remote.getRemoteUrl().startsWith("http://127.0.0.1:"));

        // downloaded into a body of the caller's own path
        ECImageMessageBody local = new ECImageMessageBody(new File(dir, "got.png"));
        local.setRemoteUrl(remote.getRemoteUrl());
        local.setThumbnailFileUrl(remote.getThumbnailFileUrl());
        got.setBody(local);
        ECChatManager.OnDownloadMessageListener down = new ECChatManager.OnDownloadMessageListener() {
            @Override public void onDownloadMessageComplete(ECError e, ECMessage m) { sdk.add("down", e, m); }
            @Override public void onProgress(String id, int total, int count) { }
        };
        ECDevice.getECChatManager().downloadMediaMessage(got, down);
        assertEquals(200, sdk.code("down"));
        // The full download is byte for byte the uploaded PNG.
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(new File(dir, "got.png").toPath()));
        ECDevice.getECChatManager().downloadThumbnailMessage(got, down);
        assertEquals(200, sdk.code("down"));
        // The thumbnail download overwrites got.png with an image 64 pixels wide, down from the
        // 200-pixel source.
        assertEquals(64, ImageIO.read(new File(dir, "got.png")).getWidth());

        // a text has no file; an address the cloud doesn't have can't be downloaded
        ECDevice.getECChatManager().downloadMediaMessage(Sdk.message(ECMessage.Type.TXT, ME, new ECTextMessageBody("x")), down);
        // A text message has no file and gets 170012; the URL with an extra "x" gets 170011.
        assertEquals(170012, sdk.code("down"));
        local.setRemoteUrl(remote.getRemoteUrl() + "x");
        ECDevice.getECChatManager().downloadMediaMessage(got, down);
        assertEquals(170011, sdk.code("down"));
    }

    @Test
    public void aRecordingStopsAndItsVoiceIsChanged() throws Exception {
        Sdk sdk = new Sdk();
        sdk.login(ME);
        // Recording is given mounted external storage with block counts registered for its
        // directory before it starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        File dir = Files.createTempDirectory("voice").toFile();
        ECChatManager chat = ECDevice.getECChatManager();
        chat.startVoiceRecording(new ECVoiceMessageBody(new File(dir, "rec.amr"), 0), new ECChatManager.OnRecordTimeoutListener() {
            @Override public void onRecordingTimeOut(long time) { }
            @Override public void onRecordingAmplitude(double amplitude) { }
        });
        chat.stopVoiceRecording(() -> sdk.add("stopped"));
        sdk.take("stopped");

        File amr = new File(dir, "in.amr");
        // 800 sample bytes run 0, 1, …, 255 and wrap; ISO-8859-1 maps each char to one byte, so
        // the file is the 6-byte "#!AMR\n" header plus exactly these 800 bytes.
        byte[] samples = new byte[800];
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) i;
        Files.write(amr.toPath(), ("#!AMR\n" + new String(samples, "ISO-8859-1")).getBytes("ISO-8859-1"));
        Parameters p = new Parameters();
        p.inFileName = amr.getPath();
        p.outFileName = new File(dir, "out.amr").getPath();
        // With tempo 2, the output keeps the header and every second sample: 6 + 800 / 2 = 406
        // bytes, and out[7], the second sample after the header, equals samples[2].
        p.tempo = 2;
        ECChatManager.OnChangeVoiceListener changed = (e, params) -> sdk.add("changed", e);
        chat.changeVoice(p, changed);
        assertEquals(200, sdk.code("changed"));
        byte[] out = Files.readAllBytes(new File(p.outFileName).toPath());
        assertEquals(6 + 400, out.length);
        assertEquals(samples[2], out[7]);

        // what the code checks, and a file the library can't read
        p.inFileName = "";
        chat.changeVoice(p, changed);
        assertEquals(170011, sdk.code("changed"));
        p.inFileName = new File(dir, "none.amr").getPath();
        chat.changeVoice(p, changed);
        assertEquals(170022, sdk.code("changed"));
    }

    @Test
    public void personInfoComesBackWithItsVersionAndPresenceShowsInTheUserState() throws Exception {
        Sdk sdk = new Sdk();
        sdk.login("13800000102");
        PersonInfo info = new PersonInfo();
        info.setNickName("Ann");
        info.setSex(PersonInfo.Sex.FEMALE);
        info.setBirth("2001-02-03");
        ECDevice.setPersonInfo(info, (e, version) -> sdk.add("set", e, version));
        Object[] first = sdk.take("set");
        ECDevice.getECChatManager().setPersonInfo(info, (e, version) -> sdk.add("set", e, version));
        Object[] second = sdk.take("set");
        assertEquals(200, ((ECError) second[1]).errorCode);
        // The second set, through the chat manager, returns a version one higher than the first,
        // through ECDevice.
        assertEquals((int) first[2] + 1, second[2]);
        ECDevice.getPersonInfo("13800000102", (e, got) -> sdk.add("get", e, got));
        PersonInfo got = (PersonInfo) sdk.take("get")[2];
        assertEquals("Ann", got.getNickName());
        assertEquals(PersonInfo.Sex.FEMALE, got.getSex());
        assertEquals("2001-02-03", got.getBirth());
        // The info read back carries the version of the last set.
        assertEquals(second[2], got.getVersion());
        // The three-field form changes the birth date and keeps the sex.
        ECDevice.getECChatManager().setPersonInfo("13800000102", PersonInfo.Sex.FEMALE, "2002-03-04", (e, v) -> sdk.add("set", e));
        assertEquals(200, sdk.code("set"));
        ECDevice.getPersonInfo("13800000102", (e, g) -> sdk.add("get", e, g));
        got = (PersonInfo) sdk.take("get")[2];
        assertEquals(PersonInfo.Sex.FEMALE, got.getSex());
        assertEquals("2002-03-04", got.getBirth());

        ECDevice.OnGetUserStateListener state = (e, s) -> sdk.add("state", e, s);
        ECDevice.OnSetPresenceListener presence = e -> sdk.add("presence", e);
        ECDevice.publishPresence(ECPresenceType.BUSY, presence);
        assertEquals(200, sdk.code("presence"));
        ECDevice.getUserState("13800000102", state);
        // A BUSY presence still reads online, while STEALTH reads offline; ME, never logged in
        // during this test, reads offline too.
        assertTrue(((ECUserState) sdk.take("state")[2]).isOnline());
        ECDevice.publishPresence(ECPresenceType.STEALTH, presence);
        assertEquals(200, sdk.code("presence"));
        ECDevice.getUserState("13800000102", state);
        assertFalse(((ECUserState) sdk.take("state")[2]).isOnline());
        ECDevice.getUserState(ME, state);
        assertFalse(((ECUserState) sdk.take("state")[2]).isOnline());
    }

    @Test
    public void callsBeforeInitOrLoginAndEmptyRequestsFail() throws Exception {
        SdkHost.stop();
        // With the host stopped there is no chat manager, yet setPersonInfo still calls back, with
        // 170000.
        assertNull(ECDevice.getECChatManager());
        int[] early = {0};
        ECDevice.setPersonInfo(new PersonInfo(), (e, v) -> early[0] = e.errorCode);
        assertEquals(170000, early[0]);
        // After new Sdk() the chat manager exists, but without a login every call here gets
        // 170003.
        Sdk sdk = new Sdk();
        ECDevice.setPersonInfo(new PersonInfo(), (e, v) -> sdk.add("set", e));
        ECDevice.getPersonInfo("x", (e, info) -> sdk.add("get", e));
        ECDevice.getECChatManager().sendMessage(Sdk.message(ECMessage.Type.TXT, ME, new ECTextMessageBody("early")), sdk.sent());
        assertEquals(170003, sdk.code("set"));
        assertEquals(170003, sdk.code("get"));
        assertEquals(170003, sdk.code("sent"));
        sdk.login(ME);
        // A one-space text and an empty account are both refused with 170002 once logged in.
        ECDevice.getECChatManager().sendMessage(Sdk.message(ECMessage.Type.TXT, ME, new ECTextMessageBody(" ")), sdk.sent());
        assertEquals(170002, sdk.code("sent"));
        ECDevice.getUserState("", (e, s) -> sdk.add("state", e));
        assertEquals(170002, sdk.code("state"));
    }
}
