/*
 * Static facade for the student app's server calls. Each method checks the network, builds a form,
 * a multipart body or a query string, and hands it to OkHttpUtils with the caller's callback. When
 * there is no network, ApiCallback users get hideLoading and then onError, and no request is made;
 * downloadFile instead reports the end to its listener. Calls that need a session first run
 * loadAuthState, which fills the static token, user id, avatar, name and test flag from
 * preferences only when no token is held. Account calls made before login, such as login,
 * register, verify code and password reset, skip that step and add a SHA-1 sig over signKey, the
 * call's data and signSuffix.
 */
package com.selvonia.clearn.app.student.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo.MistakesEntity;
import com.selvonia.clearn.app.student.entity.EvaluateInfo;
import com.selvonia.clearn.app.student.entity.UserInfo;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Date;
import java.util.List;

public class StudentApi {
	
	/**
	 * This field is public and writable; loadAuthState overwrites it with the stored
	 * app.auth.istest flag whenever it reloads the session.
	 */
	public static boolean isTestMode = false;
	
	/**
	 * Cache filled by SubjectLoader, which maps each subject's int value to its text. It stays
	 * null until a load succeeds with a subjects key.
	 */
	static SparseArray<String> subjects;

	// Loaded asynchronously: returns null until the subject list has arrived.
	public static SparseArray<String> getSubjects(Activity activity) {
		if (subjects != null) return subjects;
		// While there is no cache, every call starts a new request, so several calls made before
		// the first reply each send one.
		OkHttpUtils.get(ApiUrls.subjectsUrl(), new SubjectLoader(activity).setShowActionMessages(false));
		return subjects;
	}
	
	/**
	 * In-memory session state. clearSession and loadAuthState change these fields together, while
	 * each setter changes one field and touches neither the preferences nor OkHttpUtils.
	 */
	private static String accessToken;
	private static String userName;
	private static String avatar;
	private static String userId;
	

	/**
	 * Only the memory copy and the token in OkHttpUtils are cleared. The values saved under
	 * app.auth.* stay, so the next call that runs loadAuthState reads them back.
	 */
	public static void clearSession() {
		accessToken = null;
		OkHttpUtils.setAccessToken(null);
		userName = null;
		avatar = null;
		userId = null;
	}
	
	public static String getAccessToken() {
		return accessToken;
	}
	
	/**
	 * OkHttpUtils gets no copy of this token, and loadAuthState will not push one while this field
	 * holds a non-null value other than the string "null".
	 */
	public static void setAccessToken(String accessToken) {
		StudentApi.accessToken = accessToken;
	}
	
	public static String getUserName() {
		return userName;
	}
	
	public static void setUserName(String userName) {
		StudentApi.userName = userName;
	}
	
	public static String getAvatar() {
		return avatar;
	}
	
	public static void setAvatar(String avatar) {
		StudentApi.avatar = avatar;
	}
	
	public static void setUserId(String userId) {
		StudentApi.userId = userId;
	}
	
	 /**
	  * Reloads only when no token is held or the token is the literal string "null", which is also
	  * the preference default. So with nothing saved, the token becomes "null" and every later
	  * call reads the preferences again. Example: after clearSession the token is null, and a
	  * saved app.auth.token of "abc" gives accessToken "abc", which is then passed to OkHttpUtils.
	  */
	 private static void loadAuthState(Context context) {
	        if (accessToken == null || "null".equals(accessToken)) {
	            LogUtils.b("accessToken is null");
	            accessToken = (String) PrefsHelper.getSetting(context, "app.auth.token", "null");
	            userId = (String) PrefsHelper.getSetting(context, "app.auth.userid", "null");
	            avatar = (String) PrefsHelper.getSetting(context, "app.auth.avatar", ApiUrls.defaultAvatarUrl());
	            userName = (String) PrefsHelper.getSetting(context, "app.auth.name", "null");
	            // The cast assumes the stored istest value is a Boolean; the false default has
	            // that type.
	            isTestMode = (Boolean) PrefsHelper.getSetting(context, "app.auth.istest", false);
	            // The token is pushed even when it is the string "null", so inside this branch
	            // OkHttpUtils gets the value just read.
	            OkHttpUtils.setAccessToken(accessToken);
	        }
	    }

	    /**
	     * Both upload methods use this type for every image part, whatever the file's actual
	     * format.
	     */
	    private static final MediaType imageMediaType = MediaType.parse("image/jpg");

	    /**
	     * 用户头像上传
	     */
	    public static void uploadAvatar(Context context, Uri uri, ApiCallback callback) {
	        // Early exit: the callback is told to hide its loading state and treat the call as
	        // failed, and nothing is sent.
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // uri.getPath() is used as a file-system path, so the Uri must point at a local file.
	        // The part is named avatar and carries the file's own name.
	        File avatar = new File(uri.getPath());
	        RequestBody fileBody = RequestBody.create(imageMediaType, avatar);
	        RequestBody body = new MultipartBuilder().addFormDataPart("avatar", avatar.getName(), fileBody).build();
	        OkHttpUtils.postWithToken(ApiUrls.avatarUploadUrl(), body, callback);
	    }

	    /**
	     * 获取最新版本信息
	     */
	    public static void getAppVersion(Context context, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // The current time in the query makes each request URL different, so a cache keyed on
	        // the URL cannot answer it. No session is loaded for this call.
	        OkHttpUtils.get(ApiUrls.timestampUrl() + "?t=" + System.currentTimeMillis(), callback);
	    }

	    /**
	     * 作业上传
	     */
	    public static void uploadDiagnosis(Context context, DiagnosisInfo diagnosisInfo, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // type(FORM) makes this multipart/form-data. folder and thumbnail are fixed text
	        // fields added before the images.
	        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("folder", "diagnosis")
	                .addFormDataPart("thumbnail", "true");

	        // One imageFile part is added per mistake, all under the same field name and in list
	        // order. With no mistakes, only the two text fields are sent.
	        for (DiagnosisInfo.MistakesEntity item : diagnosisInfo.getMistakes()) {
	            File image = new File(item.getPicturePath());
	            RequestBody fileBody = RequestBody.create(imageMediaType, image);
	            builder.addFormDataPart("imageFile", image.getName(), fileBody);
	        }

	        RequestBody body = builder.build();
	        OkHttpUtils.postWithToken(ApiUrls.imageUploadUrl(), body, callback);
	    }

	    /**
	     * 用户个人信息修改
	     */
	    public static void updateUserInfo(Context context, UserInfo userInfo, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        String path = ApiUrls.userInfoUrl();
	        FormEncodingBuilder builder = new FormEncodingBuilder();
	        // Only fields that are set are sent: null strings are skipped and a sex of 0 counts as
	        // unset, so a UserInfo with nothing set posts an empty form.
	        if (userInfo.getRealName() != null) builder.add("realName", userInfo.getRealName());
	        if (userInfo.getSex() != 0) builder.add("sex", String.valueOf(userInfo.getSex()));
	        if (userInfo.getBirthday() != null) builder.add("birthday", userInfo.getBirthday());
	        if (userInfo.getRegionId() != null) builder.add("regionId", userInfo.getRegionId());
	        OkHttpUtils.postWithToken(path, builder.build(), callback);
	    }

	    public static void updateGrade(Context context, String grade, int type, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.postWithToken(ApiUrls.userInfoUrl(),
	                new FormEncodingBuilder().add("realName", grade).add("grade", String.valueOf(type)).build(),
	                callback);
	    }

	    /**
	     * 更新手机号码
	     */
	    public static void updateMobile(Context context, String mobile, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // Posts only the mobile field, to the same userInfoUrl that updateUserInfo uses.
	        OkHttpUtils.postWithToken(ApiUrls.userInfoUrl(), new FormEncodingBuilder().add("mobile", mobile).build(), callback);
	    }

	    /**
	     * 提交任务评价
	     */
	    public static void submitEvaluation(Context context, String email, EvaluateInfo evaluateInfo, String userId, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        String path = ApiUrls.reviewUrl();
	        // reviewType is always 7 here. The four star values go as decimal strings, and content
	        // is added as given.
	        FormEncodingBuilder builder = new FormEncodingBuilder().add("targetUserId", userId)
	                .add("reviewType", String.valueOf(7)).add("reviewTarget", email)
	                .add("stars", String.valueOf(evaluateInfo.getStars())).add("stars1", String.valueOf(evaluateInfo.getStars1()))
	                .add("stars2", String.valueOf(evaluateInfo.getStars2())).add("stars3", String.valueOf(evaluateInfo.getStars3()))
	                .add("content", evaluateInfo.getContent());

	        // id is added only when the evaluation already has one; without it, the form holds
	        // just the fields above.
	        if (evaluateInfo.getId() != null) builder.add("id", evaluateInfo.getId());

	        OkHttpUtils.postWithToken(path, builder.build(), callback);
	    }

	    /**
	     * 创建解答请求
	     */
	    public static void createAnswerRequest(Context context, String master, String value, int subject, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // master goes as answerUserId, value as externId, and subject as a decimal string.
	        OkHttpUtils.postWithToken(ApiUrls.answerRequestUrl(),
	                new FormEncodingBuilder().add("answerUserId", master).add("externId", value)
	                        .add("subject", String.valueOf(subject)).build(),
	                callback);
	    }

	    /**
	     * 附件下载
	     */
	    public static void downloadFile(Context context, String url, final String path, final ProgressListener listener) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {listener.onProgress(0, 0, true); return;}
	        // The loop runs from the end so that removing an element does not shift items not yet
	        // checked. Afterwards exactly one ProgressInterceptor, the one for this listener, is
	        // on the list.
	        List<Interceptor> interceptors = OkHttpUtils.getClient().networkInterceptors();
	        for (int i = interceptors.size() - 1; i >= 0; i--) {
	            if (interceptors.get(i) instanceof ProgressInterceptor) interceptors.remove(i);
	        }
	        interceptors.add(new ProgressInterceptor(listener));
	        // The URL also serves as the file-name source for DownloadCallback. The same listener
	        // gets progress through the interceptor and the end signal on failure.
	        OkHttpUtils.get(url, new DownloadCallback(path, url, listener));
	    }

	    /**
	     * 用户登录
	     */
	    public static void loginByUsername(Context context, String username, String password, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // Millisecond time as text; it appears both in the signed data and in the form.
	        String timestamp = String.valueOf(new Date().getTime());
	        // The password is part of the signed data but is not a form field. Example: username
	        // u1, password p and timestamp 100 give data "2u1p100", and sig is the SHA-1 of
	        // signKey + that data + signSuffix.
	        String data = "2" + username + password + timestamp;
	        String sig = CryptoUtils.sha1(ApiUrls.signKey() + data + ApiUrls.signSuffix());
	        RequestBody body = new FormEncodingBuilder().add("username", username).add("timestamp", timestamp).add("sig", sig)
	                .add("deviceType", String.valueOf(2)).build();
	        OkHttpUtils.post2(ApiUrls.loginUrl(), body, callback);
	    }

	    /**
	     * 注册帐号
	     */
	    public static void registerAccount(Context context, String mobile, String password, String validate, String inviteCode, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // normalize is applied to inviteCode in both the signed data and the form field, so
	        // the two agree. The data starts with 3 and then joins mobile, password and verify
	        // code in that order.
	        final String data = "3" + mobile + password + validate + StringUtils.normalize(inviteCode);
	        final String sig = CryptoUtils.sha1(ApiUrls.signKey() + data + ApiUrls.signSuffix());
	        // deviceType 2 and userType 1 are fixed for every registration.
	        RequestBody body = new FormEncodingBuilder().add("deviceType", String.valueOf(2))
	                .add("userType", String.valueOf(1)).add("inviteCode", StringUtils.normalize(inviteCode))
	                .add("mobile", mobile).add("password", password).add("verifyCode", validate).add("sig", sig).build();
	        OkHttpUtils.post2(ApiUrls.registerUrl(), body, callback);
	    }

	    public static void loginThirdParty(Context context, String userId, String openId, String accessToken, String platform, String type, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // The five arguments are signed in parameter order, between signKey and signSuffix.
	        String sig = CryptoUtils.sha1(ApiUrls.signKey() + userId + openId + accessToken + platform + type + ApiUrls.signSuffix());
	        LogUtils.a(userId + ":" + openId + ":" + platform + ":" + type);
	        RequestBody body = new FormEncodingBuilder().add("userId", userId).add("openId", openId)
	                .add("accessToken", accessToken).add("expiresIn", platform).add("platform", type).add("sig", sig)
	                .build();
	        OkHttpUtils.post2(ApiUrls.thirdPartyLoginUrl(), body, callback);
	    }

	    public static void fetchByUsable(Context context, boolean usable, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // usable is written as true or false in the query.
	        OkHttpUtils.get(ApiUrls.usableListUrl() + "?isUsable=" + usable, callback);
	    }

	    public static void fetchPagedRecords(Context context, int page, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // page is sent as pageNum; for example, page 2 gives ?pageNum=2.
	        OkHttpUtils.get(ApiUrls.pagedRecordsUrl() + "?pageNum=" + page, callback);
	    }

	    /**
	     * 用户退出登录
	     */
	    public static void fetchAccountInfo(Context context, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // Issues delete2 against the login URL after loading the session, with no body.
	        OkHttpUtils.delete2(ApiUrls.loginUrl(), callback);
	    }

	    public static void updateDiagnosis(Context context, DiagnosisInfo updateDiagnosisInfo, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // name, description, askMobile and expectTime are added as given.
	        FormEncodingBuilder builder = new FormEncodingBuilder().add("subject", String.valueOf(updateDiagnosisInfo.getSubject())).add("name", updateDiagnosisInfo.getName())
	                .add("description", updateDiagnosisInfo.getDescription()).add("askMobile", updateDiagnosisInfo.getAskMobile())
	                .add("expectTime", updateDiagnosisInfo.getFormatExpectTime());
	        // picturePath repeats once per mistake, so this form carries path strings, not image
	        // data.
	        for (MistakesEntity item : updateDiagnosisInfo.getMistakes()) {
	            builder.add("picturePath", item.getPicturePath());
	        }

	        RequestBody body = builder.build();
	        OkHttpUtils.postWithToken(ApiUrls.diagnosisUrl(), body, callback);
	    }

	    public static void signIn(Context context, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // postWithToken gets a null body here, so only the URL and the session identify the
	        // request.
	        OkHttpUtils.postWithToken(ApiUrls.actionUrl(), null, callback);
	    }

	    public static void fetchItemById(Context context, String key, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // key is placed after '/' without encoding, so it must already be valid in a URL path.
	        OkHttpUtils.get(ApiUrls.itemUrl() + "/" + key, callback);
	    }

	    public static void deleteDiagnosisOrder(Context context, String key, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // Uses the same diagnosisUrl()/key path as fetchDetailById, but sent through delete2.
	        OkHttpUtils.delete2(ApiUrls.diagnosisUrl() + "/" + key, callback);
	    }

	    public static void fetchPageList(Context context, int page, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.pageListUrl() + "?pageNum=" + page, callback);
	    }

	    public static void fetchRecordsPage(Context context, int page, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.recordsPageUrl() + "?pageNum=" + page, callback);
	    }

	    public static void fetchRecordById(Context context, String recordId, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.recordUrl() + "/" + recordId, callback);
	    }

	    public static void fetchProfile(Context context, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // A GET on the same userInfoUrl that updateUserInfo posts to.
	        OkHttpUtils.get(ApiUrls.userInfoUrl(), callback);
	    }

	    public static void requestVerifyCode(Context context, String mobile, String type, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // The signed data is mobile followed by type, and type is sent as validateRule.
	        // Example: mobile 123 and type 1 sign "1231".
	        String data = mobile + type;
	        String sig = CryptoUtils.sha1(ApiUrls.signKey() + data + ApiUrls.signSuffix());
	        RequestBody body = new FormEncodingBuilder().add("mobile", mobile).add("sig", sig).add("validateRule", type)
	                .build();
	        OkHttpUtils.post2(ApiUrls.verifyCodeUrl(), body, callback);
	    }

	    public static void fetchByKey(Context context, String key, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // key follows keyLookupUrl() directly, with no '/' added, unlike fetchItemById.
	        OkHttpUtils.get(ApiUrls.keyLookupUrl() + key, callback);
	    }

	    public static void fetchContentById(Context context, String key, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // As in fetchByKey, key follows contentUrl() with no separator.
	        OkHttpUtils.get(ApiUrls.contentUrl() + key, callback);
	    }

	    public static void fetchAnswerById(Context context, String key, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.answerUrl() + "/" + key, callback);
	    }

	    public static void resetPassword(Context context, String mobile, String password, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // The password is 3DES-encrypted with signKey first, and the sig covers mobile plus
	        // that encrypted text, so the signed data matches what is sent.
	        String pwd = CryptoUtils.tripleDesEncrypt(password, ApiUrls.signKey());
	        String data = mobile + pwd;
	        String sig = CryptoUtils.sha1(ApiUrls.signKey() + data + ApiUrls.signSuffix());
	        RequestBody body = new FormEncodingBuilder().add("mobile", mobile).add("password", pwd).add("sig", sig)
	                .build();
	        OkHttpUtils.post2(ApiUrls.passwordLoginUrl(), body, callback);
	    }

	    public static void confirmItem(Context context, String key, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // key is joined to confirmUrl() with no separator and sent with a null body.
	        OkHttpUtils.postWithToken(ApiUrls.confirmUrl() + key, null, callback);
	    }

	    public static void fetchWechatToken(Context context, String code, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // code is appended as is after the fixed appid and secret parameters, and no session
	        // is loaded.
	        OkHttpUtils.get(ApiUrls.wechatTokenUrl() + "?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code
	                + "&grant_type=authorization_code", callback);
	    }

	    public static void loginByOpenId(Context context, String openId, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // The data is 2 followed by openId. openId, sig and deviceType all travel in the query
	        // rather than in a form body.
	        String data = "2" + openId;
	        String sig = CryptoUtils.sha1(ApiUrls.signKey() + data + ApiUrls.signSuffix());
	        OkHttpUtils.get(ApiUrls.openIdLoginUrl() + "?deviceType=2&openId=" + openId + "&sig=" + sig,
	                callback);
	    }

	    public static void fetchTradeStatus(Context context, String tradeId, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.tradeStatusUrl() + "?tradeId=" + tradeId, callback);
	    }

	    public static void payCharge(Context context, String value, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // value is sent unchanged as chargeFee.
	        OkHttpUtils.postWithToken(ApiUrls.chargeUrl(), new FormEncodingBuilder().add("chargeFee", value).build(), callback);
	    }

	    public static void requestInviteInfo(Context context, String data, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        // Only the invite code is signed; the code and the sig both go in the query without
	        // encoding.
	        String sig = CryptoUtils.sha1(ApiUrls.signKey() + data + ApiUrls.signSuffix());
	        OkHttpUtils.get(ApiUrls.inviteInfoUrl() + "?inviteCode=" + data + "&sig=" + sig, callback);
	    }

	    public static void changePassword(Context context, String oldPassword, String newPassword, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // Both passwords are 3DES-encrypted with signKey. Unlike resetPassword, no sig is
	        // added.
	        OkHttpUtils.postWithToken(ApiUrls.changePasswordUrl(),
	                new FormEncodingBuilder().add("oldPassword", CryptoUtils.tripleDesEncrypt(oldPassword, ApiUrls.signKey()))
	                        .add("newPassword", CryptoUtils.tripleDesEncrypt(newPassword, ApiUrls.signKey())).build(),
	                callback);
	    }

	    public static void fetchHomeData(Context context, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.homeDataUrl(), callback);
	    }

	    public static void submitTalkTime(Context context, String userId, String talkTime, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // userId is sent as id, and talkTime is sent as given.
	        OkHttpUtils.postWithToken(ApiUrls.talkTimeUrl(),
	                new FormEncodingBuilder().add("id", userId).add("talkTime", talkTime).build(), callback);
	    }

	    public static void fetchProgress(Context context, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.progressUrl(), callback);
	    }

	    public static void fetchDetailById(Context context, String key, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.diagnosisUrl() + "/" + key, callback);
	    }

	    public static void cancelDiagnosisOrder(Context context, String val, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.todoUrl() + "/" + val, callback);
	    }

	    public static void fetchTodo(Context context, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.todoUrl(), callback);
	    }

	    public static void fetchMistakesPage(Context context, int type, int page, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        String path = ApiUrls.diagnosisUrl() + "/?pageNum=" + page;
	        // Example with page 1: type 8 gives /?pageNum=1&state=5&isReviewed=true; type 0 adds
	        // nothing after the page; any other type, say 3, adds &state=3&isReviewed=false.
	        if (type == 8) {
	            path += "&state=5&isReviewed=true";
	        } else {
	            if (type == 0) {
	                path += "";
	            } else {
	                path += "&state=" + type + "&isReviewed=false";
	            }
	        }
	        OkHttpUtils.get(path, callback);
	    }

	    /**
	     * 提交意见反馈
	     */
	    public static void submitFeedback(Context context, String app, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // remark has the form MODEL:<model>;SDK:<api level>;RELEASE:<release>;VERSION:<app
	        // version name>, built from Build and AppContextUtil. The user's text goes in content,
	        // and app is fixed at 1.
	        String remark = "MODEL:" + Build.MODEL + ";SDK:" + Build.VERSION.SDK_INT + ";RELEASE:" + Build.VERSION.RELEASE
	                + ";VERSION:" + AppContextUtil.getVersionName(context);
	        RequestBody body = new FormEncodingBuilder().add("content", app).add("remark", remark).add("app", "1").build();
	        OkHttpUtils.postWithToken(ApiUrls.feedbackUrl(), body, callback);
	    }

	    public static void fetchStatistics(Context context, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        OkHttpUtils.get(ApiUrls.statisticsUrl(), callback);
	    }

	    public static void buyItem(Context context, int removeType, int type, boolean isUsable, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // removeType becomes itemId, type becomes itemCount, itemType is fixed at 6, and
	        // isUsable becomes useBalance as true or false.
	        OkHttpUtils.postWithToken(ApiUrls.buyItemUrl(), new FormEncodingBuilder().add("itemId", String.valueOf(removeType))
	                .add("itemCount", String.valueOf(type)).add("itemType", String.valueOf(6))
	                .add("useBalance", String.valueOf(isUsable)).build(), callback);
	    }

	    public static void fetchFilteredPage(Context context, int type, boolean isUsable, int page, ApiCallback callback) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {callback.hideLoading(); callback.onError(); return;}
	        loadAuthState(context);
	        // Example: type 2, isUsable true and page 1 give ?type=2&isUsable=true&pageNum=1.
	        OkHttpUtils.get(ApiUrls.filteredPageUrl() + "?type=" + type + "&isUsable=" + isUsable + "&pageNum=" + page, callback);
	    }

}
