/*
 * Holds process-wide SDK capability flags parsed from a JSON config string and answers feature
 * checks against them. parseConfig fills the shared static version and mediaType, which the query
 * methods read later, and setMediaType can overwrite the media type directly. The version checks
 * compare the stored version against fixed thresholds using a dotted numeric comparison, so
 * parseConfig has to run first for them to see a real version.
 */
package com.yuntongxun.ecsdk.core.setup;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

public class ClientFeatures {

    /**
     * Log Tag
     */
    private final static String logTag = ECLogger.getLogTag(ClientFeatures.class);
    protected static MediaType2 mediaType = MediaType2.ALL;
    protected static String version;

    /**
     * Compares two dotted version strings.
     *
     * @return 1 if s1 is newer, -1 if s2 is newer, else 0
     */
    private static int compareVersions(String s1, String s2) {
        // Both callers pass a literal as s1, so only s2 can be null here, and a null version
        // counts as equal.
        if (s1.equals(s2) || s2 == null) {
            return 0;
        }
        String[] versionStringArray1 = s1.split("\\.");
        String[] versionStringArray2 = s2.split("\\.");

        int size = Math.min(versionStringArray1.length, versionStringArray2.length);
        long num1;
        long num2;

        int i = 0;
        while (i < size) {
            // Non-digit characters are dropped from each part before parsing, so "9b" compares as
            // 9. For example, "5.1.9" against "5.1.10" stops at 9 vs 10 and returns -1.
            num1 = Long.parseLong(stripNonDigits(versionStringArray1[i]));
            num2 = Long.parseLong(stripNonDigits(versionStringArray2[i]));
            if (num1 - num2 != 0) {
                return (num1 - num2 > 0) ? 1 : -1;
            } else {
                i++;
            }
        }

        // At least one string has been exhausted
        if (i < versionStringArray1.length) {
            for (int j = i; j < versionStringArray1.length; j++) {
                if (j >= 4 || Integer.parseInt(versionStringArray1[j]) > 0) {
                    return 1;
                }
            }
        } else if (i < versionStringArray2.length) {
            for (int j = i; j < versionStringArray2.length; j++) {
                if (Long.parseLong(stripNonDigits(versionStringArray2[j])) > 0) {
                    return -1;
                }
            }
        }

        return 0;
    }

    public static void setMediaType(MediaType2 mediaType) {
        ClientFeatures.mediaType = mediaType;
    }

    public static void parseConfig(String verInfo) {
        if (!StringUtils.isEmpty(verInfo)) {
            try {
                JSONObject cfgJson = new JSONObject(verInfo);
                if (cfgJson.has("version")) {
                    version = cfgJson.getString("version");
                }

                if (cfgJson.has("type")) {
                    MediaType2[] mediaTypes = MediaType2.values();
                    // type is 1-based: 1 picks IM, 2 ALL, 3 VOICE and 4 IM_AUDIO_VIDEO. Larger
                    // values are clamped to the last entry, so 9 becomes 4.
                    int index = cfgJson.getInt("type");
                    if (index >= mediaTypes.length) {
                        index = mediaTypes.length;
                    }
                    mediaType = mediaTypes[index - 1];
                }
            } catch (JSONException e) {
                ECLogger.logException(logTag, e, "get JSONException");
            }
        }
    }

    public static boolean isVersionNotNewer() {
        // True when the configured version is 5.1.9 or newer, or unset. "5.2" gives -1 and so
        // true, while "5.1.8" gives 1 and so false.
        boolean result = (compareVersions("5.1.9", version) != 1);
        return result;
    }

    private static String stripNonDigits(final CharSequence input) {
        return Pattern.compile("[^0-9]").matcher(input).replaceAll("").trim();
    }

    public static boolean isMediaSupported() {
        ECLogger.debug(logTag, "isSupportMedia TYPE %s ",mediaType);
        // VOICE also counts as supported, so only IM and IM_AUDIO_VIDEO return false.
        return mediaType == MediaType2.ALL || isVoiceOnly();
    }

    public static boolean isAllMediaSupported() {
        boolean validVersion = compareVersions("5.1.6", version) != 1;
        return validVersion && mediaType == MediaType2.ALL;
    }

    public static boolean isVoiceOnly() {
        return mediaType == MediaType2.VOICE;
    }
}
