/*
 * Decides at startup whether the student must sign in, using the stored token and mobile from
 * preferences: it shows the username and password form, sends the user to mobile binding, or goes
 * straight to the main screen. Sign-in can use username and password, QQ or WeChat.
 * handleLoginResponse checks a login reply given as JSON, saves the session to preferences and the
 * HTTP client, then routes to binding or main. Results from the register and binding screens
 * return through onActivityResult, and the WeChat result arrives on the event bus, so the activity
 * registers in init and unregisters in onDestroy.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.AppContextUtil;
import com.selvonia.clearn.app.student.net.OkHttpUtils;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginActivity extends Activity {

    @Bind(R.id.text_login_username)
    EditText mUsernameEditText;
    @Bind(R.id.text_login_password)
    EditText mPasswordEditText;

    /**
     * Mirrored into StudentApi.isTestMode and persisted under app.auth.istest; only
     * onLogoButtonClick flips it.
     */
    private boolean testMode = false;

    /**
     * Set to 0 in checkLoginState, which onCreate always runs, so the unboxing in onBackPressed
     * never meets null.
     */
    private Long lastBackPressedTime;

    private void init() {
        // Logging is enabled only when the channel reported by AppContextUtil equals "debug".
        LogUtils.configAllowLog = StringUtils.isEqual(AppContextUtil.getChannel(this), "debug");
        System.out.println(LogUtils.configAllowLog);

        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        LogUtils.a("device_token:" + UmengRegistrar.getRegistrationId(this));

        EventBus.getDefault().register(this);
    }

    private void checkLoginState() {
        lastBackPressedTime = 0L;
        // Both values default to an empty string, so a missing key is treated the same as an empty
        // one.
        String token = (String) PrefsHelper.getSetting(this, "app.auth.token", "");
        String mobile = (String) PrefsHelper.getSetting(this, "app.auth.mobile", "");
        // Restored before any request, so StudentApi sees the flag chosen in an earlier session.
        testMode = (boolean) PrefsHelper.getSetting(this, "app.auth.istest", false);
        StudentApi.isTestMode = testMode;
        if ("".equals(token)) {
            // 正常初始状态
            updateUsernameHint();

            fillLastUsername();

        } else if ("".equals(mobile)) {
            //token已获取 但用户未绑定手机号
            gotoBindMobile();
        } else {
            // 静默登录（自动登录）

            OkHttpUtils.setAccessToken(token);

            // gotoMain finishes this activity, but onCreate still goes on to run
            // loginWithUserIdExtra afterwards.
            gotoMain();
        }
    }

    /**
     * 第三方登录后，提示绑定已有或新用户
     */
    final void showBindDialog(final JSONObject data) {
        // The chosen item's index goes to RegisterDialogListener: item 0 binds an existing account
        // and item 1 registers a new one.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("请选择绑定类型")
                .setItems(new String[]{"已有慧加分账号，绑定", "没有慧加分账号，注册新账号绑定"},
                        new RegisterDialogListener(LoginActivity.this)
                )
                .show();
    }

    // 注销后由主页传入的用户ID
    private void loginWithUserIdExtra() {
        // Set by MainActivity.logout to the user who has just signed out.
        String userId = getIntent().getStringExtra("userId");
        if (userId != null && !"".equals(userId)) {
            LogUtils.a("userId:" + userId);

            new Thread(new RemoveAliasTask(LoginActivity.this, userId)).start();
        }
    }

    private void fillLastUsername() {
        // Reads the name saved by handleLoginResponse at the last login, and moves focus to the
        // password so only that field needs typing.
        String lastUsername = (String) PrefsHelper.getSetting(this, "app.login.name", "");
        if (!"".equals(lastUsername)) {
            mUsernameEditText.setText(lastUsername);
            mPasswordEditText.requestFocus();
        }
    }

    private void gotoBindMobile() {
        Intent intent = new Intent(this, BindMobileActivity.class);
        // Request code 2; onActivityResult treats RESULT_OK for it as a finished login and calls
        // gotoMain.
        startActivityForResult(intent, 2);
    }

    private void gotoMain() {
        // Each non-null third-party profile triggers a loginThirdParty call with the stored user
        // ID, so both calls run if both are set. The main screen then opens without waiting for
        // either callback.
        if (qqUserInfo != null) {
            StudentApi.loginThirdParty(this, (String) PrefsHelper.getSetting(this, "app.auth.userid", ""), qqUserInfo.getString("openid"), qqUserInfo.getString("access_token"), qqUserInfo.getString("expires_in"), "qq", new SilentLoginCallback(this, LoginActivity.this));
        }

        if (wxUserInfo != null) {
            String userId = (String) PrefsHelper.getSetting(this, "app.auth.userid", "");
            LogUtils.a(userId);
            StudentApi.loginThirdParty(this, userId, wxUserInfo.getString("openid"), wxUserInfo.getString("access_token"), wxUserInfo.getString("expires_in"), "wx", new SilentCallback(this, LoginActivity.this));
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        LogUtils.a("gotoMain");

        MobclickAgent.onKillProcess(this);

        finish();
    }

    /**
     * 点击彩蛋切换环境
     */
    @OnClick(R.id.logo_login)
    public void onLogoButtonClick() {
        //debug 设置
        if (mPasswordEditText.getText().toString().equals("gm#123")) {
            // The toggle happens only when the password field holds that exact string and the
            // username is empty. The password is then cleared, the flipped flag is saved and
            // mirrored to StudentApi, and the hint is updated.
            if (StringUtils.isEmpty(mUsernameEditText.getText())) {

                mPasswordEditText.setText("");
                testMode = !testMode;
                PrefsHelper.putSetting(this, "app.auth.istest", testMode);

                StudentApi.isTestMode = testMode;

                updateUsernameHint();
            }
        }
    }

    private void updateUsernameHint() {
        // Called from checkLoginState when no token is stored, and after each toggle in
        // onLogoButtonClick.
        if (testMode) {
            mUsernameEditText.setHint("请输入测试用户名");
        } else {
            mUsernameEditText.setHint("请输入用户名");
        }
    }

    @OnClick(R.id.button_login_submit)
    public void onLoginButtonClick() {
        String username = mUsernameEditText.getText().toString();
        if (StringUtils.isEmpty(username)) {
            ToastUtils.show(this, "请输入用户名");
            return;
        }

        String password = mPasswordEditText.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(this, "请输入密码");
            return;
        }

        StudentApi.loginByUsername(this, username, password, new LoginCallback(this, this).setMessage("登录中，请稍后..."));
    }

    @OnClick(R.id.text_login_register)
    public void onRegisterTextViewClick() {
        Intent intent = new Intent(this, VerifyCodeActivity.class);

        // 如果第三方登录
        if (qqUserInfo != null || wxUserInfo != null) {
            // 注册时则不需输入密码
            intent.putExtra("noPassword", true);
        }

        // Request code 1; a RESULT_OK reply leads to gotoMain in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.text_login_forget)
    public void onForgetPwdTextViewClick() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivity(intent);
    }

    /**
     * Shared by the QQ and WeChat flows; onResume dismisses whichever was created last when the
     * user returns from the other app.
     */
    private ProgressDialog progressDialog;
    private Tencent tencent;
    /**
     * Kept so that onActivityResult can hand the QQ result to it; it stays null until onQQLogin
     * runs.
     */
    private IUiListener qqUiListener;
    /**
     * Read by gotoMain and onRegisterTextViewClick to decide whether a QQ profile is attached.
     */
    JSONObject qqUserInfo;

    @OnClick(R.id.login_qq)
    public void onQQLogin() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("跳转中，请稍后...");
        progressDialog.show();

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // Any session still held is cleared first, so a login is always started, and the dialog
        // waits for onResume.
        if (tencent.isSessionValid()) {
            tencent.logout(this);
        }
        if (!tencent.isSessionValid()) {
            qqUiListener = new QqLoginListener(this);

            // Scope "all" is requested; the result reaches qqUiListener through onActivityResult.
            tencent.login(this, "all", qqUiListener);
        }
    }

    JSONObject wxUserInfo;

    @OnClick(R.id.login_wx)
    public void onWxLogin() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("跳转中，请稍后...");
        progressDialog.show();

        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns the state value unchanged in its reply; here it is set to the package
            // name.
            req.state = "com.selvonia.clearn.app.student";
            wxApi.sendReq(req);
        } else {
            // Dismissed here because no other app opens, so onResume would not run to close it.
            progressDialog.dismiss();
            ToastUtils.show(this, "您的手机未安装微信，请安装后重试");
        }
    }

    @Subscriber(tag = "WX")
    private void onRecieveWXLogin(SendAuth.Resp result) {
        // errCode 0 is WeChat's success code. Any other result, such as a cancel, is ignored, and
        // closing the progress dialog is left to onResume.
        if (result.errCode == 0) {
            StudentApi.fetchWechatToken(this, result.code, new WxLoginCallback(this, this));
        }
    }

    public void handleLoginResponse(JSONObject jsonObject) {

        // A reply without userType is treated as a failed login; a userType other than 1 is
        // refused as a teacher account.
        if (jsonObject.containsKey("userType")) {
            //学生账号
            if (jsonObject.getIntValue("userType") == 1) {

                String userId = jsonObject.getString("id");
                String accessToken = jsonObject.getString("accessToken");
                String mobile = jsonObject.getString("mobile");
                // maybe null
                String avatar = jsonObject.getString("avatar");
                // maybe null
                String name = jsonObject.getString("realName");

                // 对于绑定信息，只有访问token有效、mobile不为“”，才是真正登录成功

                if (name == null && mobile != null) {
                    // Example: realName null and mobile "m1" give the name "m1"; if both are null,
                    // the name stays null.
                    name = mobile;
                }

                // 保存绑定信息
                StudentApi.setAvatar(avatar);
                StudentApi.setUserName(name);
                StudentApi.setUserId(userId);

                // The token and mobile stored here are what checkLoginState reads on the next
                // start to skip this screen.
                PrefsHelper.putSetting(this, "app.auth.userid", userId);
                PrefsHelper.putSetting(this, "app.auth.token", accessToken);
                PrefsHelper.putSetting(this, "app.auth.mobile", mobile);
                PrefsHelper.putSetting(this, "app.auth.avatar", avatar);
                PrefsHelper.putSetting(this, "app.auth.name", name);

                OkHttpUtils.setAccessToken(accessToken);

                // 保存输入的用户名
                PrefsHelper.putSetting(this, "app.login.name", mUsernameEditText.getText().toString());

                if (mobile == null || StringUtils.isEmpty(mobile)) {
                    // 尚未绑定手机号，跳转到绑定页面

                    gotoBindMobile();

                } else {
                    // 登陆成功

                    gotoMain();
                }
            } else {
                ToastUtils.show(this, "教师账号无法在学生端登录");
            }
        } else {
            ToastUtils.show(this, "对不起，登录出错啦");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every result, whatever the request code, so the Tencent SDK can pick out
        // its own login reply; the listener is null if QQ login was never started.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);

        // 注册 完成 自动登录
        if (resultCode == RESULT_OK) {
            // Codes 1 (register) and 2 (bind mobile) both end a successful round trip in gotoMain;
            // other codes and canceled results do nothing.
            switch (requestCode) {
                case 1:
                    gotoMain();
                    break;
                case 2:
                    gotoMain();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        LogUtils.a("Login Pause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtils.a("Login Destory");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Order matters: init binds the views that checkLoginState fills, and checkLoginState may
        // already finish the activity before the logout extra is handled.
        init();

        checkLoginState();

        loginWithUserIdExtra();
    }

    @Override
    public void onBackPressed() {
        // Example: a toast at t=10000 and a press at t=11500 give a gap of 1500, which is not
        // above 2000, so the activity closes. The first press is compared against 0 and only shows
        // the toast.
        if (System.currentTimeMillis() - lastBackPressedTime > 2000L) {
            ToastUtils.show(this, "再按一次返回键退出");
            lastBackPressedTime = System.currentTimeMillis();
            return;
        }

        super.onBackPressed();
    }
}
