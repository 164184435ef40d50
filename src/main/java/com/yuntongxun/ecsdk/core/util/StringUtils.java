/*
 * Static helpers used across the SDK: ECError construction, null-tolerant string and number
 * conversion, process-wide serial numbers, time and random values, and small file, network, device
 * and account checks. Many methods are aliases that delegate to one base method, so changing a
 * base method changes all of its aliases. The parse helpers catch every exception and return the
 * caller's default instead.
 */
package com.yuntongxun.ecsdk.core.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.yuntongxun.ecsdk.ECError;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** String, number, id and error helpers of the SDK. */
public final class StringUtils {

    /**
     * Counter behind nextSerialNumber, separate from the message-id sequence. The first serial is
     * 1, and incrementAndGet wraps to Integer.MIN_VALUE after Integer.MAX_VALUE.
     */
    private static final AtomicInteger SERIAL = new AtomicInteger();
    private static final Random RANDOM = new Random();
    /**
     * One mebibyte. hasEnoughSdCardSpace needs strictly more than this amount free.
     */
    private static final long MIN_SD_FREE_BYTES = 1024L * 1024L;

    private StringUtils() {
    }

    // errors
    public static ECError createError(int code, String message) {
        return new ECError(code, message);
    }

    public static ECError createError(int code) {
        return createError(code, null);
    }

    /**
     * buildError, createErrorByCode and toError all produce the same result as createError(code).
     */
    public static ECError buildError(int code) {
        return createError(code, null);
    }

    public static ECError createErrorByCode(int code) {
        return createError(code, null);
    }

    public static ECError toError(int code) {
        return createError(code, null);
    }

    public static ECError buildErrorWithMessage(int code, String message) {
        return createError(code, message);
    }

    // null / empty
    public static boolean isNullOrEmpty(String s) {
        // Whitespace-only strings count as non-empty. Use trimOrEmpty first when blank strings
        // should count as empty.
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return isNullOrEmpty(s);
    }

    public static boolean isNullOrNil(String s) {
        return isNullOrEmpty(s);
    }

    public static boolean isEmptyArray(String[] array) {
        return array == null || array.length == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String nullAsNil(String s) {
        return nullToEmpty(s);
    }

    public static String emptyIfNull(String s) {
        return nullToEmpty(s);
    }

    public static String normalize(String s) {
        return nullToEmpty(s);
    }

    public static String trimOrEmpty(String s) {
        // Unlike nullToEmpty, this also strips leading and trailing whitespace.
        return s == null ? "" : s.trim();
    }

    /** An empty id falls back to the given account id. */
    public static String normalizeId(String id, String accountId) {
        // For example, normalizeId("", "acc") and normalizeId(null, "acc") both return "acc". A
        // non-empty id wins even if it is only spaces.
        return isNullOrEmpty(id) ? accountId : id;
    }

    // parsing
    public static int parseInt(String s, int def) {
        try {
            // A null input throws NullPointerException on trim, which is caught like a format
            // error. So parseInt(null, 5) returns 5, parseInt(" 42 ", 5) returns 42, and values
            // outside the int range also return the default.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int getInt(String s, int def) {
        return parseInt(s, def);
    }

    public static int toInt(String s, int def) {
        return parseInt(s, def);
    }

    public static int toInt(Integer value) {
        // Unboxing a null Integer would throw, so null is mapped to 0 first.
        return value == null ? 0 : value;
    }

    public static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean parseBoolean(String s) {
        // After trimming, only "true" in any letter case gives true. null and every other string
        // give false.
        return s != null && Boolean.parseBoolean(s.trim());
    }

    public static boolean toBoolean(int value) {
        return value != 0;
    }

    /** value bounded to [1, count]. */
    public static int checkOrdinal(int count, int value) {
        // For example, with count 5 a value of 0 becomes 1, 3 stays 3 and 9 becomes 5. If count is
        // below 1, every value of 1 or more returns count.
        return value < 1 ? 1 : Math.min(value, count);
    }

    /** value bounded to [0, max]. */
    public static int clamp(int max, int value) {
        // The maximum comes first and the value second. For example, with max 3 a value of -2
        // gives 0, 2 stays 2 and 7 gives 3.
        return value < 0 ? 0 : Math.min(value, max);
    }

    // ids / time
    public static int nextSerialNumber() {
        return SERIAL.incrementAndGet();
    }

    public static int generateSerialNumber() {
        return nextSerialNumber();
    }

    public static int randomNumber() {
        // The result lies between 0 and Integer.MAX_VALUE - 1.
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    public static String getUniqueSuffix() {
        // The current time in milliseconds as text, so two calls within the same millisecond
        // return the same value.
        return String.valueOf(currentTimeMillis());
    }

    public static String uniqueSuffix() {
        return getUniqueSuffix();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long currentTime() {
        return currentTimeMillis();
    }

    public static long nowMillis() {
        return currentTimeMillis();
    }

    // misc
    public static String join(String[] items, String separator) {
        // null items give an empty string, and null elements are appended as "null". For example,
        // [a, b, c] joined with ", " gives "a, b, c".
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    public static String getFileName(String path) {
        // Returns the text after the last '/'. With no '/', lastIndexOf gives -1 and the whole
        // path is returned. A trailing '/' gives an empty name.
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileExtension(String name) {
        // For example, "a.tar.gz" gives "gz". A null name, a name with no dot, or a name ending in
        // '.' all give an empty string.
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Reads the whole stream as UTF-8 and closes it. */
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The whole stream is collected in 4 KB chunks before decoding, so a multi-byte UTF-8
            // character split across two chunks still decodes correctly.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    /** Reads the first line of the stream and closes it. */
    public static String readString(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            // Everything after the first line is discarded, and an empty stream returns null.
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    /** First non-loopback IPv4 address, or "" when there is none. */
    public static String getLocalIpAddress() {
        try {
            // The first match in the system's listing order wins. en can be null when the system
            // reports no interfaces.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements(); ) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any socket error also gives an empty string.
            return "";
        }
        return "";
    }

    public static String getSystemDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean hasEnoughSdCardSpace() {
        // Only a read-write mount passes, so MEDIA_MOUNTED_READ_ONLY reports false.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() > MIN_SD_FREE_BYTES;
    }

    /** Accounts may not contain whitespace or quote characters. */
    public static boolean isValidAccount(String account) {
        // The pattern rejects whitespace, a single quote, a double quote or a backslash anywhere
        // in the account. For example, "a b" fails and "user_1" passes, and null and empty
        // accounts fail too.
        return !isNullOrEmpty(account) && !account.matches(".*[\\s'\"\\\\].*");
    }

    /** Accounts written as "appId#name" are not default accounts. */
    public static boolean isNonDefaultAccount(String account) {
        // A '#' anywhere counts, not only after an appId, and null returns false.
        return account != null && account.contains("#");
    }
}
