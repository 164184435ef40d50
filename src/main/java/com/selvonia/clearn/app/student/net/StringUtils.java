package com.selvonia.clearn.app.student.net;

/** commons-lang3's StringUtils plus the app's checks of names and phone numbers. */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean matches(String s, String regex) {
        return s != null && s.matches(regex);
    }

    public static String normalize(String s) {
        return s == null ? "" : s;
    }

    public static boolean isChinese(String s) {
        return matches(s, "^[\\u4e00-\\u9fa5]+$");
    }

    public static boolean isMobile(String s) {
        return matches(s, "^1[3-9]\\d{9}$");
    }

    public static boolean isMobileNumber(String s) {
        return isMobile(s);
    }

    public static boolean isPhoneNumber(String s) {
        return isMobile(s);
    }

    /** A mobile number or a landline (optional area code). */
    public static boolean isPhoneValid(String s) {
        return isMobile(s) || matches(s, "^(0\\d{2,3}-?)?\\d{7,8}$");
    }
}
