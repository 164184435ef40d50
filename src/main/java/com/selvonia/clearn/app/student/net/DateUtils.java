/*
 * Adds null-tolerant helpers on top of commons-lang3 DateUtils, which this class extends so that
 * the inherited parseDate overloads can be called unqualified. The formatting helpers wrap
 * DateFormatUtils and return null for a null date; parsing returns null instead of throwing.
 */
package com.selvonia.clearn.app.student.net;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils extends org.apache.commons.lang3.time.DateUtils {

    /**
     * 取日期所在月份（1-12），日期为空时返回 0
     *
     * @param date 时间
     * @return 月份
     */
    public static int getMonth(final Date date) {
        if (date == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH) + 1;
    }
    
    /**
     * Splits the seconds into days, hours, minutes and seconds by subtracting the next larger
     * unit, then passes each field through StringUtils.leftPad with width 2. Days and hours appear
     * only when non-zero. For example, 90061 gives 1, 1 (25 hours minus 24), 1 and 1. 86405 gives
     * day 1 and hours 0, so the hours field is left out.
     */
    public static String formatDuration(long seconds) {
        // Negative input yields an empty string.
        if (seconds<0) {
            return "";
        } else {
            long day = TimeUnit.SECONDS.toDays(seconds);
            long hours = TimeUnit.SECONDS.toHours(seconds) - (day *24);
            long minute = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds)*60);
            long second = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) *60);
            StringBuilder sb = new StringBuilder();
            if (day!=0) {
                sb.append(StringUtils.leftPad(String.valueOf(day), 2, "0")+":");
            }
            if (hours!=0) {
                sb.append(StringUtils.leftPad(String.valueOf(hours), 2, "0")+":");
            }
            sb.append(StringUtils.leftPad(String.valueOf(minute), 2, "0")+":").append(StringUtils.leftPad(String.valueOf(second), 2, "0"));
            return sb.toString();
        }
    }
    /**
     * 格式化
     * 
     * @param d 时间
     * @param format 格式
     * @return String
     */
    public static String formatDate(Long d, String format) {
        return d == null ? null : org.apache.commons.lang3.time.DateFormatUtils.format(d, format);
    }

    /**
     * 格式化
     * 
     * @param c 时间
     * @param format 格式
     * @return String
     */
    public static String formatDate(Calendar c, String format) {
        return c == null ? null : org.apache.commons.lang3.time.DateFormatUtils.format(c, format);
    }

    /**
     * 格式化
     * 
     * @param d 时间
     * @param format 格式
     * @return String
     */

    public static String formatDate(Date d, String format) {
        return d == null ? null : org.apache.commons.lang3.time.DateFormatUtils.format(d, format);
    }

    public static Date parseDate(String str) {
        return parseDate(str, "yyyy-MM-dd");
    }

    public static Date parseDate(String str, String format) {
    	 Date date = null;
    	// Empty input and text that fails the pattern both yield null; the inherited parseDate
    	// called below parses leniently.
    	if(StringUtils.isEmpty(str)) {
    		return date;
    	}else {
    		try {
				 date = parseDate(str, new String[] { format });
			} catch (ParseException e) {
			}          
    	}
		return date;
   
    }

}
