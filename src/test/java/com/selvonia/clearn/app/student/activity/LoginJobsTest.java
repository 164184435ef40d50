/*
 * Robolectric tests that drive the student login screen against an ApiServer started by
 * TestServer. They check what each path leaves behind: the saved auth settings, the server's user
 * records, the toasts and which activity ends up in front. server and host are static fields
 * reached through the RegisterJobsTest static import, so each setUp replaces them and each
 * tearDown stops that server. Steps within a test build on the state that earlier steps left, so
 * their order matters.
 */
package com.selvonia.clearn.app.student.activity;

import static org.junit.Assert.*;
import static com.selvonia.clearn.app.student.TestServer.await;
import static com.selvonia.clearn.app.student.activity.RegisterJobsTest.*;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.Host;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.VoipAccountManager;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

/** Jobs from the login screen: user-name login, mobile binding, QQ/WeChat login, test mode, back, silent login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The Robolectric application, used for shared preferences and PrefsHelper calls.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Assigns the statically imported field, so the RegisterJobsTest helpers used below work
        // against this test's server.
        server = TestServer.start();
        host = new Host();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the login screen, fills both fields and submits; callers then wait for the next screen
     * or toast themselves.
     */
    private void login(String user, String password) throws Exception {
        open(LoginActivity.class);
        type(R.id.text_login_username, user);
        type(R.id.text_login_password, password);
        click(R.id.button_login_submit);
    }

    /**
     * Stores an "openid" string in the named preferences file, then clears settings through
     * PrefsHelper.clearSettingsKeepAuth before the login screen opens; commit writes
     * synchronously, so the value is in place before the activity starts.
     */
    private void openId(String prefs, String id) throws Exception {
        app.getSharedPreferences(prefs, 0).edit().putString("openid", id).commit();
        PrefsHelper.clearSettingsKeepAuth(app);
        open(LoginActivity.class);
    }

    @Test
    public void userNameLoginOpensMainWithTheAccountSaved() throws Exception {
        login("student1", "abc123");
        waitFor(MainActivity.class);
        // The stored token is checked by looking it up in the server's tokens object, where it
        // must map back to user id 1001.
        assertEquals("1001", server.obj("tokens").getString(pref("app.auth.token")));
        assertEquals("1001", pref("app.auth.userid"));
        assertEquals("13800000001", pref("app.auth.mobile"));
        assertEquals(server.base() + "/static/avatar.png", pref("app.auth.avatar"));
        assertEquals("李明", pref("app.auth.name"));
        // the start hands the SDK its service: the voice account connects with the mobile
        await(() -> VoipAccountManager.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
    }

    @Test
    public void loginRefusesEmptyFieldsTeachersWrongPasswordsAndAnswersWithoutUserType() throws Exception {
        // One submit per case, in this order: empty user name, empty password, wrong password, a
        // teacher account, then a server answer that lacks the user type.
        login("", "abc123");
        assertEquals("请输入用户名", toast());
        type(R.id.text_login_username, "student1");
        type(R.id.text_login_password, "");
        click(R.id.button_login_submit);
        assertEquals("请输入密码", toast());
        type(R.id.text_login_password, "wrong1");
        click(R.id.button_login_submit);
        waitToast("用户名或密码错误");
        type(R.id.text_login_username, "teacher1");
        type(R.id.text_login_password, "abc123");
        click(R.id.button_login_submit);
        waitToast("教师账号无法在学生端登录");
        // The route now answers ok with only an id, so the app shows its login error toast and, as
        // the last check shows, stores no token.
        server.route("POST /api/login", r -> ApiServer.ok(ApiServer.o("id", "1001")));
        click(R.id.button_login_submit);
        waitToast("对不起，登录出错啦");
        assertEquals("", pref("app.auth.token"));
    }

    @Test
    public void anAccountWithoutMobileBindsOneThenOpensMain() throws Exception {
        // student2 ends on the binding screen instead of main, as the waitFor shows.
        login("student2", "abc123");
        waitFor(BindMobileActivity.class);
        type(R.id.bind_mobile_mobile_input, "13800000099");
        click(R.id.bind_mobile_send_captcha_btn);
        // Waits until the send button's label ends with the seconds character, which it shows once
        // the countdown starts.
        await(() -> ((TextView) host.front().findViewById(R.id.bind_mobile_send_captcha_btn)).getText().toString().endsWith("秒"));
        type(R.id.bind_mobile_captcha_input, code("13800000099", "2"));
        click(R.id.bind_mobile_finish);
        waitFor(MainActivity.class);
        assertEquals("13800000099", pref("app.auth.mobile"));
        // Both sides must agree: the local setting and the server's record of user 1002 carry the
        // new mobile.
        assertEquals("13800000099", server.find("users", "id", "1002").getString("mobile"));
    }

    @Test
    public void bindingRefusesABadMobileAWrongOrStaleCodeAndATakenMobile() throws Exception {
        // Signing student2 in and blanking the stored mobile makes opening the login screen lead
        // straight to binding.
        TestServer.signIn(server, "student2");
        PrefsHelper.putSetting(app, "app.auth.mobile", "");
        open(LoginActivity.class);
        waitFor(BindMobileActivity.class);
        type(R.id.bind_mobile_mobile_input, "123");
        click(R.id.bind_mobile_send_captcha_btn);
        assertEquals("您的联系方式输入错误", toast());
        // Finishing before any code was requested is refused.
        click(R.id.bind_mobile_finish);
        assertEquals("请获取验证码", toast());
        // 13800000001 is student1's mobile (see the first test), so the server refuses it as
        // taken.
        type(R.id.bind_mobile_mobile_input, "13800000001");
        click(R.id.bind_mobile_send_captcha_btn);
        waitToast("该手机号已被注册");
        type(R.id.bind_mobile_mobile_input, "13800000099");
        click(R.id.bind_mobile_send_captcha_btn);
        // verifyCode must be set before the wrong-code check, or that check would hit the earlier
        // "get a code" refusal instead.
        await(() -> ((BindMobileActivity) host.front()).verifyCode != null);
        type(R.id.bind_mobile_captcha_input, "1");
        click(R.id.bind_mobile_finish);
        assertEquals("验证码输入错误", toast());
        // Changing the mobile after a code was sent makes finishing refuse, and no mobile is
        // saved.
        type(R.id.bind_mobile_mobile_input, "13800000098");
        click(R.id.bind_mobile_finish);
        assertEquals("手机号已更改，请重新获取验证码", toast());
        assertEquals("", pref("app.auth.mobile"));
    }

    @Test
    public void qqLoginWithAKnownOpenIdOpensMainAndAnUnknownOneRegistersAndBinds() throws Exception {
        // qq1001 belongs to user 1001, so the QQ button logs straight in.
        openId("tencent_YOUR_QQ_APP_ID", "qq1001");
        click(R.id.login_qq);
        waitFor(MainActivity.class);
        assertEquals("1001", pref("app.auth.userid"));

        // An unknown openid shows a choice; item 1 leads to VerifyCodeActivity with noPassword
        // set, and registering there binds the new openid.
        openId("tencent_YOUR_QQ_APP_ID", "QQNEW");
        click(R.id.login_qq);
        pick(1);
        VerifyCodeActivity verify = waitFor(VerifyCodeActivity.class);
        assertTrue(verify.getIntent().getBooleanExtra("noPassword", false));
        RegisterJobsTest.register("13800000077");
        waitFor(MainActivity.class);
        JSONObject u = server.find("users", "id", pref("app.auth.userid"));
        // The binding is polled with await rather than asserted once.
        await(() -> String.valueOf(u.get("openIds")).equals("{\"qq\":\"QQNEW\"}"));
    }

    @Test
    public void weChatLoginWithAKnownOpenIdOpensMainAndAnUnknownOneBindsToTheNextLogin() throws Exception {
        openId("wechat_YOUR_WX_APP_ID", "wx1001");
        click(R.id.login_wx);
        waitFor(MainActivity.class);
        assertEquals("1001", pref("app.auth.userid"));

        // Item 0 returns to the login form; the next user-name login attaches the pending WeChat
        // openid to that account.
        openId("wechat_YOUR_WX_APP_ID", "wxnew");
        click(R.id.login_wx);
        pick(0);
        assertTrue(host.run(300) instanceof LoginActivity);
        type(R.id.text_login_username, "student1");
        type(R.id.text_login_password, "abc123");
        click(R.id.button_login_submit);
        waitFor(MainActivity.class);
        JSONObject ids = server.find("users", "id", "1001").getJSONObject("openIds");
        await(() -> "wxnew".equals(ids.getString("wx")));
    }

    @Test
    public void theLogoSwitchesTestModeOnlyWithTheCodesPasswordAndBackTwiceExits() throws Exception {
        // The activity's edit-text fields are used directly, so the test can set text and read
        // hints.
        LoginActivity login = open(LoginActivity.class);
        EditText user = login.mUsernameEditText, password = login.mPasswordEditText;
        user.setText("student1");
        password.setText("gm#123");
        // With a user name filled in, the logo tap leaves test mode off even though the password
        // matches; with the name cleared, the same tap switches it on, saves app.auth.istest,
        // changes the hint and blanks the password; a second tap with the password switches it off
        // again.
        click(R.id.logo_login);
        assertFalse(StudentApi.isTestMode);
        user.setText("");
        click(R.id.logo_login);
        assertTrue(StudentApi.isTestMode);
        assertTrue((Boolean) PrefsHelper.getSetting(app, "app.auth.istest", false));
        assertEquals("请输入测试用户名", user.getHint().toString());
        assertEquals("", password.getText().toString());
        password.setText("gm#123");
        click(R.id.logo_login);
        assertFalse(StudentApi.isTestMode);
        assertEquals("请输入用户名", user.getHint().toString());

        // The first back press only shows a toast; the second finishes the activity.
        login.onBackPressed();
        assertEquals("再按一次返回键退出", toast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void aStoredLoginSkipsTheFormAndAfterLogoutTheUserNameStays() throws Exception {
        // With a stored sign-in, opening the login screen leads to main without using the form.
        TestServer.signIn(server, "student1");
        open(LoginActivity.class);
        MainActivity main = waitFor(MainActivity.class);
        main.logout();
        LoginActivity login = waitFor(LoginActivity.class);
        // After logout, the login screen gets the user id as an extra and keeps the user name in
        // its field, while the token setting is emptied.
        assertEquals("1001", login.getIntent().getStringExtra("userId"));
        assertEquals("student1", ((EditText) login.findViewById(R.id.text_login_username)).getText().toString());
        assertEquals("", pref("app.auth.token"));
    }
}
