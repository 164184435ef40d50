/*
 * Tests the sign-up and forgotten-password flows that start at the login screen, each against a
 * fresh stub API server. Static helpers act on whatever activity host.front() returns. type()
 * fills an EditText, click() taps a view and runs the host 300 ms, waitFor() polls until a screen
 * of the expected type is on top, and code() reads the verification code the stub server recorded
 * for a mobile and rule. register() chains these from the invite-code screen through registration
 * to the profile screen, and gives the grade entries temporary names so a grade can be chosen.
 */
package com.selvonia.clearn.app.student.activity;

import static org.junit.Assert.*;
import static com.selvonia.clearn.app.student.TestServer.await;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.Host;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.ResponseMessages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/** Jobs from the login screen: register (invite code, code, password, real name and grade) and forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    /**
     * Static so that the static helpers can reach them; setUp replaces both before each test.
     */
    static ApiServer server;
    static Host host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        host = new Host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Always targets the current front activity, so the id must exist on that screen.
     */
    static void type(int id, String text) {
        ((EditText) host.front().findViewById(id)).setText(text);
    }

    static String pref(String key) {
        return (String) PrefsHelper.getSetting(RuntimeEnvironment.getApplication(), key, "");
    }

    static Activity click(int id) throws Exception {
        host.front().findViewById(id).performClick();
        // Returns the activity on top after the run, which some tests check directly.
        return host.run(300);
    }

    static <T extends Activity> T waitFor(Class<T> type) throws Exception {
        // Each poll runs the host 20 ms, so the screen change can happen while the test waits.
        await(() -> type.isInstance(host.run(20)));
        return type.cast(host.front());
    }

    static void waitToast(String text) throws Exception {
        await(() -> text.equals(toast()));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The stub server keys sent codes as "mobile:rule"; registration uses rule 2 and the password
     * reset uses rule 1.
     */
    static String code(String mobile, String rule) throws Exception {
        await(() -> server.obj("codes").containsKey(mobile + ":" + rule));
        return server.obj("codes").getJSONObject(mobile + ":" + rule).getString("code");
    }

    /** Picks grade item 6 (key 17); the tree's grade names are blank, so the test gives them placeholder names "G<key>". */
    static void completeInfo(String name) throws Exception {
        type(R.id.real_name, name);
        click(R.id.grade);
        pick(6);
        click(R.id.save);
    }

    static void pick(int which) throws Exception {
        // Waits until a support-library AlertDialog is showing before reading its list.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the row from the adapter instead of reading a child of the list, so the click
        // works without the list having laid out its rows.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
    }

    /** From VerifyCodeActivity: invite code, mobile and its code (password when the screen asks), real name, grade. */
    static void register(String mobile) throws Exception {
        // CL2016 is the invite code the stub server accepts; another test shows that "BAD" is
        // refused.
        type(R.id.verifyCodeEditText, "CL2016");
        // Gives each grade entry the name "G" plus its key (key 17 becomes "G17") for the whole
        // registration; the finally block blanks them again, so later tests see the blank names.
        for (int i = 0; i < ResponseMessages.ERROR_MESSAGES.size(); i++)
            ResponseMessages.ERROR_MESSAGES.setValueAt(i, "G" + ResponseMessages.ERROR_MESSAGES.keyAt(i));
        try {
            host.run(100);
            click(R.id.nextButton);
            RegisterActivity register = waitFor(RegisterActivity.class);
            // The password field is filled only when the registration screen shows it.
            if (register.mPasswordLayout.getVisibility() == View.VISIBLE) type(R.id.passwordEditText, "abc123x");
            type(R.id.accountEditText, mobile);
            click(R.id.sendverifyButton);
            // captchaCode is set once the send request has answered; the code to type is then read
            // from the server's record.
            await(() -> register.captchaCode != null);
            type(R.id.captchaEditText, code(mobile, "2"));
            click(R.id.registerButton);
            waitFor(CompleteInfoActivity.class);
            completeInfo("陈晓");
        } finally {
            // Runs even when a step fails, so a failing registration cannot leak the renamed
            // grades into other tests.
            for (int i = 0; i < ResponseMessages.ERROR_MESSAGES.size(); i++) ResponseMessages.ERROR_MESSAGES.setValueAt(i, "");
        }
    }

    @Test
    public void registerChecksTheInviteCodeRegistersCompletesTheInfoAndOpensMain() throws Exception {
        open(LoginActivity.class);
        click(R.id.text_login_register);
        waitFor(VerifyCodeActivity.class);
        register("13800000066");
        waitFor(MainActivity.class);
        JSONObject u = server.find("users", "mobile", "13800000066");
        assertEquals("abc123x", u.getString("password"));
        assertEquals("CL2016", u.getString("inviteCode"));
        assertEquals("陈晓", u.getString("realName"));
        // 17 is the key of grade item 6, the item completeInfo picks.
        assertEquals(17, u.getIntValue("grade"));
        assertEquals("13800000066", pref("app.auth.mobile"));
        // The stored token maps to the new user's id on the server, so the app is signed in as
        // that user.
        assertEquals(u.getString("id"), server.obj("tokens").getString(pref("app.auth.token")));
    }

    @Test
    public void registerRefusesBadInviteCodesMobilesCodesAndWeakPasswordsAndCountsDown() throws Exception {
        open(VerifyCodeActivity.class);
        click(R.id.nextButton);
        // An empty invite code is refused locally, before any request.
        assertEquals("请输入邀请码", toast());
        type(R.id.verifyCodeEditText, "BAD");
        click(R.id.nextButton);
        waitToast("邀请码无效");
        // After the refusal, the invite-code screen is still on top.
        assertTrue(host.run(200) instanceof VerifyCodeActivity);
        type(R.id.verifyCodeEditText, "CL2016");
        click(R.id.nextButton);
        RegisterActivity register = waitFor(RegisterActivity.class);
        click(R.id.registerButton);
        // Registering before any code has been requested is refused first.
        assertEquals("请获取验证码", toast());
        type(R.id.accountEditText, "123");
        click(R.id.sendverifyButton);
        assertEquals("您的联系方式输入错误", toast());
        type(R.id.accountEditText, "13800000001");
        click(R.id.sendverifyButton);
        // This mobile already belongs to a user on the stub server.
        waitToast("该手机号已被注册");
        type(R.id.accountEditText, "13800000066");
        click(R.id.sendverifyButton);
        String code = code("13800000066", "2");
        await(() -> register.captchaCode != null);
        TextView send = register.findViewById(R.id.sendverifyButton);
        // After sending, the button counts down in seconds and cannot be clicked.
        await(() -> send.getText().toString().matches("\\d+秒"));
        assertFalse(send.isClickable());
        // Each row holds a captcha, a password and the expected toast: a wrong code, a digits-only
        // password, and a two-character password under the six-character minimum.
        String[][] refused = {{"1", "abc123x", "验证码输入错误"}, {code, "123456", "密码不能为纯字母或纯数字或存在空格"},
                {code, "a1", "密码长度不能小于6位或者大于16位"}};
        for (String[] r : refused) {
            type(R.id.captchaEditText, r[0]);
            type(R.id.passwordEditText, r[1]);
            click(R.id.registerButton);
            assertEquals(r[2], toast());
        }
        // None of the refused attempts created the user.
        assertEquals(null, server.find("users", "mobile", "13800000066"));
    }

    @Test
    public void completeInfoRefusesAnEmptyOrNonChineseNameAndTheTreesBlankGrades() throws Exception {
        TestServer.signIn(server, "student2");
        open(CompleteInfoActivity.class);
        // Each name is tried with grade item 6. The eleven-character name exceeds the
        // ten-character limit, and the valid name 王芳 is still refused at the grade step, because
        // this test does not rename the blank grade entries.
        String[][] refused = {{"", "姓名不能为空"}, {"Tom", "姓名只能包含中文"}, {"一二三四五六七八九十一", "姓名不能超过十个字符"}, {"王芳", "请选择年级"}};
        for (String[] r : refused) {
            completeInfo(r[0]);
            assertEquals(r[1], toast());
        }
        // Every refusal keeps the profile screen open.
        assertFalse(host.front().isFinishing());
    }

    @Test
    public void forgotPasswordTakesThreeStepsRefusingBadMobilesCodesAndUnequalPasswords() throws Exception {
        open(LoginActivity.class);
        click(R.id.text_login_forget);
        ForgetPwdActivity forget = waitFor(ForgetPwdActivity.class);
        type(R.id.forget_mobile, "123");
        click(R.id.main_nav_button);
        assertEquals("您的联系方式输入错误", toast());
        type(R.id.forget_mobile, "13800000055");
        click(R.id.main_nav_button);
        waitToast("该手机号尚未注册");
        // An unregistered mobile keeps step 1 showing.
        assertEquals(View.VISIBLE, forget.mStep1.getVisibility());
        type(R.id.forget_mobile, "13800000001");
        click(R.id.main_nav_button);
        String code = code("13800000001", "1");
        await(() -> forget.mStep2.getVisibility() == View.VISIBLE);
        // Step 2 shows the mobile that the code was sent to.
        assertEquals("13800000001", forget.mMobileHintTextView.getText().toString());
        // The resend button counts down in seconds.
        await(() -> forget.mVerifyagainButton.getText().toString().matches("重发验证码\\(\\d+秒\\)"));
        type(R.id.forget_verify, "1");
        click(R.id.main_nav_button);
        assertEquals("验证码输入错误", toast());
        // A wrong code keeps step 2 showing.
        assertEquals(View.VISIBLE, forget.mStep2.getVisibility());
        type(R.id.forget_verify, code);
        click(R.id.main_nav_button);
        assertEquals(View.VISIBLE, forget.mStep3.getVisibility());
        type(R.id.forget_password, "newpass1");
        type(R.id.forget_confirm_password, "newpass2");
        click(R.id.main_nav_button);
        assertEquals("两次输入的密码不同，请重试", toast());
        type(R.id.forget_confirm_password, "newpass1");
        click(R.id.main_nav_button);
        waitFor(LoginActivity.class);
        // User 1001 holds mobile 13800000001, so the reset changed its password; logging in as
        // student1 with the new password then reaches the main screen.
        assertEquals("newpass1", server.find("users", "id", "1001").getString("password"));
        type(R.id.text_login_username, "student1");
        type(R.id.text_login_password, "newpass1");
        click(R.id.button_login_submit);
        waitFor(MainActivity.class);
    }
}
