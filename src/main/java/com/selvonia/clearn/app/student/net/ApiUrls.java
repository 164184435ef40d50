/*
 * Builds each server URL by appending a fixed path to base(). The base is looked up again on every
 * call, so a changed property or test-mode flag applies to the next URL built. The class also
 * supplies a signing key and suffix, each of which can be overridden by its own system property.
 * Nothing is cached, and no instance can be made.
 */
package com.selvonia.clearn.app.student.net;

/**
 * Server addresses. The base address is the setting "clearn.api.base" (a system property),
 * "clearn.api.test" in test mode; both point at this machine unless set otherwise.
 */
public final class ApiUrls {

    /**
     * Private so the class is used only through its static methods.
     */
    private ApiUrls() {
    }

    static String base() {
        String base = System.getProperty("clearn.api.base", "http://127.0.0.1:8080");
        // In test mode, an unset test property falls back to the normal base.
        return StudentApi.isTestMode ? System.getProperty("clearn.api.test", base) : base;
    }

    /**
     * Read through System.getProperty on every call, so a property set at start-up replaces the
     * built-in default.
     */
    public static String signKey() { return System.getProperty("clearn.api.signKey", "clearn-student-sign-key-2016"); }
    public static String signSuffix() { return System.getProperty("clearn.api.signSuffix", "#student"); }

    /**
     * Each URL is the base B plus a fixed path; here the result is B + "/app/version.json".
     */
    public static String timestampUrl() { return base() + "/app/version.json"; }
    public static String subjectsUrl() { return base() + "/api/subjects"; }
    public static String avatarUploadUrl() { return base() + "/api/user/avatar"; }
    public static String imageUploadUrl() { return base() + "/api/upload"; }
    public static String uploadUrl() { return base() + "/upload"; }
    public static String userInfoUrl() { return base() + "/api/user/info"; }
    public static String reviewUrl() { return base() + "/api/review"; }
    public static String recordUrl() { return base() + "/api/review"; }
    public static String answerRequestUrl() { return base() + "/api/answer/request"; }
    public static String talkTimeUrl() { return base() + "/api/answer/talkTime"; }
    public static String loginUrl() { return base() + "/api/login"; }
    public static String registerUrl() { return base() + "/api/register"; }
    public static String thirdPartyLoginUrl() { return base() + "/api/login/bind"; }
    public static String openIdLoginUrl() { return base() + "/api/login/openId"; }
    public static String passwordLoginUrl() { return base() + "/api/password/reset"; }
    public static String changePasswordUrl() { return base() + "/api/password/change"; }
    public static String verifyCodeUrl() { return base() + "/api/verifyCode"; }
    public static String inviteInfoUrl() { return base() + "/api/invite"; }
    public static String wechatTokenUrl() { return base() + "/sns/oauth2/access_token"; }
    /**
     * All the card endpoints sit under "/api/card".
     */
    public static String usableListUrl() { return base() + "/api/card/stats"; }
    public static String filteredPageUrl() { return base() + "/api/card/list"; }
    public static String progressUrl() { return base() + "/api/card/current"; }
    public static String recordsPageUrl() { return base() + "/api/card/logs"; }
    public static String statisticsUrl() { return base() + "/api/card/templates"; }
    /**
     * All the trade endpoints sit under "/api/trade".
     */
    public static String buyItemUrl() { return base() + "/api/trade/buy"; }
    public static String chargeUrl() { return base() + "/api/trade/charge"; }
    public static String tradeStatusUrl() { return base() + "/api/trade/status"; }
    public static String pageListUrl() { return base() + "/api/trade/charges"; }
    public static String pagedRecordsUrl() { return base() + "/api/trade/buys"; }
    public static String todoUrl() { return base() + "/api/todo"; }
    public static String diagnosisUrl() { return base() + "/api/diagnosis"; }
    public static String itemUrl() { return base() + "/api/diagnosis/confirm"; }
    /**
     * Ends in a slash, so an id appended to the result becomes the next path segment, as in B +
     * "/api/report/" + id.
     */
    public static String keyLookupUrl() { return base() + "/api/report/"; }
    public static String contentUrl() { return base() + "/api/wrongs/"; }
    public static String answerUrl() { return base() + "/api/exercises"; }
    public static String confirmUrl() { return base() + "/api/exercises/export/"; }
    /**
     * These paths lie under "/page" rather than "/api".
     */
    public static String questionBankUrl() { return base() + "/page/paper"; }
    public static String whiteboardPlayUrl() { return base() + "/page/weike"; }
    public static String whiteboardLiveUrl() { return base() + "/page/live/"; }
    public static String homeDataUrl() { return base() + "/api/home"; }
    public static String actionUrl() { return base() + "/api/signIn"; }
    public static String feedbackUrl() { return base() + "/api/feedback"; }
    /**
     * Both avatar methods return the same static image path.
     */
    public static String defaultAvatarUrl() { return base() + "/static/avatar.png"; }
    public static String avatarPlaceholderUrl() { return base() + "/static/avatar.png"; }
    /**
     * There are two separate notify paths: one for charges and one for cards.
     */
    public static String alipayNotifyUrl() { return base() + "/api/notify/charge"; }
    public static String alipayNotifyStudyCardUrl() { return base() + "/api/notify/card"; }
}
