/*
 * Tests of the profile, password, settings, feedback and other screens behind the "me" tab, each
 * starting from MeTab's state with student1 signed in. open() keeps the server's record of user
 * 1001 and enters PersonalInfoActivity. name and birthday fill its edit dialogs and confirm them
 * through ok, which clicks the positive button and then idles. shown() joins the four displayed
 * profile fields with "|", so one assertion covers all four, and checks compare what the screens
 * show with what the server's records hold afterwards.
 */
package com.selvonia.clearn.app.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/** The profile and password screens, the settings and the other rows of the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends MeTab {

    private PersonalInfoActivity info;
    /**
     * Server record of user 1001, read again after actions to see what was sent.
     */
    private JSONObject user;

    private void open() throws Exception {
        user = server.find("users", "id", "1001");
        info = tap(R.id.me_info_item, PersonalInfoActivity.class);
    }

    private static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog(); // runs the button's message
    }

    private void name(String name) {
        click(info.findViewById(R.id.realname_layout));
        AlertDialog d = (AlertDialog) dialog();
        ((EditText) shadowOf(d).getView()).setText(name);
        ok(d);
    }

    private void birthday(int year, int month, int day) {
        click(info.findViewById(R.id.birthday_layout));
        DatePickerDialog d = (DatePickerDialog) dialog();
        d.updateDate(year, month, day);
        ok(d);
    }

    private String shown() {
        return text(info, R.id.name_textview) + "|" + text(info, R.id.gender_textview) + "|" + text(info, R.id.birthday_textview) + "|"
                + text(info, R.id.area_textview);
    }

    @Test
    public void profileIsShownAndEditedButLeavingSendsNothingAsTheBlankDigestDecides() throws Exception {
        open();
        assertEquals("李明|男|2004-03-15|北京市东城区", shown());
        name("王小明");
        click(info.findViewById(R.id.gender_layout));
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        // DatePicker months are zero-based, so (2005, 0, 2) is shown as 2005-01-02.
        birthday(2005, 0, 2);
        ListView areas = tap(R.id.area_layout, AreaActivity.class).findViewById(R.id.area_list);
        // Clicks at positions 2, 1 and 1 on the same list pick each level of the area in turn,
        // after which the profile screen is in front again.
        for (int i : new int[] {2, 1, 1}) areas.performItemClick(null, i, 0);
        front(PersonalInfoActivity.class);
        assertEquals("王小明|女|2005-01-02|广东省深圳市南山区", shown());
        // The region id 440305 and the saved name show that the edits were kept locally.
        assertEquals("440305 王小明", info.userInfo.getRegionId() + " " + PrefsHelper.getSetting(app, "app.auth.name", ""));
        // CryptoUtils.digest's algorithm name is blank in the code: both digests are "", so no update is sent
        back();
        host.run(300);
        assertEquals(main, host.front());
        // The server record keeps the old name and sex 1, so no update reached it.
        assertEquals("李明 1", user.getString("realName") + " " + user.get("sex"));
    }

    @Test
    public void profileEditsRefuseBadNamesAndFutureBirthdays() throws Exception {
        open();
        // Each pair is a refused name and its toast: empty, eleven characters, and letters that
        // are not Chinese.
        for (String[] c : new String[][] {{"", "姓名不能为空"}, {"王王王王王王王王王王王", "姓名不能超过十个字符"}, {"Tom", "姓名只能包含中文"}}) {
            name(c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A birthday next year is refused, and the shown fields stay as loaded.
        birthday(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("不能选择迟于今天的生日", ShadowToast.getTextOfLatestToast());
        assertEquals("李明|男|2004-03-15|北京市东城区", shown());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedSquareAndUploaded() throws Exception {
        open();
        click(info.findViewById(R.id.simpledraweeview));
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        Intent pick = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // A 400x300 JPEG gives the crop screen a picture that is not square.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Activity crop = front(CropImageActivity.class);
        Intent c = crop.getIntent();
        // The crop is asked for a 1:1 aspect with max_x 1000.
        assertEquals("1 1 1000", c.getIntExtra("aspect_x", 0) + " " + c.getIntExtra("aspect_y", 0) + " " + c.getIntExtra("max_x", 0));
        TestServer.await(() -> { // done counts once the picture has loaded
            click(crop.findViewById(com.soundcloud.android.crop.R.id.btn_done));
            return host.run(100) != crop;
        });
        TestServer.await(() -> user.get("avatar") != null && info.result == 103);
        // The avatar value the server stored must name a file the server received.
        assertTrue(server.files.containsKey(user.getString("avatar")));
    }

    @Test
    public void passwordChangeStopsAtTheCaptchaWhoseCharactersAreBlankAndLogoutReturnsToLogin() throws Exception {
        open();
        ModifyPasswordActivity pwd = tap(R.id.password_textview, ModifyPasswordActivity.class);
        int[] fields = {R.id.oldpassword_edit, R.id.newpassword_edit, R.id.newpasswordagain_edit, R.id.captcha_edit};
        String[] values = {"abc123", "abc456", "abc456", "0000"};
        for (int i = 0; i < 4; i++) ((EditText) pwd.findViewById(fields[i])).setText(values[i]);
        // After a tap on captcha_view, the submit is refused with the wrong-code toast, the screen
        // stays open and the server's password is unchanged.
        click(pwd.findViewById(R.id.captcha_view));
        click(pwd.findViewById(R.id.main_nav_button));
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        host.run(300);
        assertFalse(pwd.isFinishing());
        assertEquals("abc123", user.getString("password"));
        back();

        // Logout on the profile screen finishes main and starts LoginActivity with the user id,
        // and the token setting is emptied.
        click(info.findViewById(R.id.logout_button));
        host.run(300);
        assertTrue(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName() + " 1001", login.getComponent().getClassName() + " " + login.getStringExtra("userId"));
        assertEquals("", PrefsHelper.getSetting(app, "app.auth.token", ""));
    }

    @Test
    public void theThreeSwitchesSaveTheirSettingsAndTheScreensThatReadThemFollow() throws Exception {
        CommonActivity common = tap(R.id.common, CommonActivity.class);
        // shutter appears twice, so that switch goes back and forth. Each click must store the
        // opposite of the checked state read just before it, which leaves app.common.shutter
        // stored as on for the camera check.
        String[] keys = {"tone", "shutter", "shutter", "wifi"};
        int[] ids = {R.id.switch_message_tone, R.id.switch_shutter_sound, R.id.switch_shutter_sound, R.id.switch_nowifi_alert};
        for (int i = 0; i < 4; i++) {
            boolean on = ((Switch) common.findViewById(ids[i])).isChecked(); // on where never set
            click(common.findViewById(ids[i]));
            assertEquals(!on, PrefsHelper.getSetting(app, "app.common." + keys[i], on));
        }
        back();
        // the camera's shutter sound (off where never set), on as set
        CameraActivity cam = host.start(new Intent(app, CameraActivity.class));
        // Each surface callback is called by hand so CameraActivity opens its camera; the private
        // camera field is then read by reflection.
        for (SurfaceHolder.Callback c : shadowOf(cam.mPreview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(cam.mPreview.getHolder());
        Field camera = CameraActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        assertTrue(shadowOf((Camera) camera.get(cam)).isShutterSoundEnabled());
        back();
        // off Wi-Fi, a lesson video opens without the data warning
        ConsolidateActivity wrongs = host.start(new Intent(app, ConsolidateActivity.class).putExtra("id", "D4"));
        TestServer.await(() -> wrongs.questions != null);
        // Clears earlier dialogs, so a null latest dialog after opening the video means none was
        // shown.
        ShadowDialog.reset();
        click(wrongs.findViewById(R.id.weike));
        front(WeikeActivity.class);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void suggestionRefusesABlankTextAndSendsARealOneClearingTheField() throws Exception {
        SuggestionActivity s = tap(R.id.suggestion, SuggestionActivity.class);
        EditText field = s.findViewById(R.id.opinionEditText);
        // Text of only spaces counts as blank.
        field.setText("  ");
        click(s.findViewById(R.id.commitButton));
        assertEquals("至少在意见栏里写点什么吧...", ShadowToast.getTextOfLatestToast());
        field.setText("希望增加夜间模式");
        click(s.findViewById(R.id.commitButton));
        TestServer.await(() -> field.length() == 0);
        // The server's feedback array must hold exactly the one text sent.
        assertEquals("[希望增加夜间模式]", server.arr("feedback").stream().map(f -> ((JSONObject) f).get("content")).collect(Collectors.toList()).toString());
    }

    @Test
    public void aboutCouponScoreMallAndInviteOpenAndDoWhatTheirCodeDoes() throws Exception {
        // Each screen is opened, its title or version is checked, and it is closed with back
        // before the next one.
        assertEquals("1.0.0", text(tap(R.id.about, AboutActivity.class), R.id.about_version));
        back();
        assertEquals("抵用券", text(tap(R.id.coupon, MyCouponActivity.class), R.id.main_nav_title));
        back();
        assertEquals("积分商城", text(tap(R.id.score_mall, ScoreMallActivity.class), R.id.main_nav_title));
        back();
        click(tap(R.id.invite, InventClassmatesActivity.class).findViewById(R.id.send_invitation));
        assertEquals("内测版本暂时不支持邀请功能", ShadowToast.getTextOfLatestToast());
    }
}
