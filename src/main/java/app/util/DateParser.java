/*
 * Converts between epoch milliseconds, server ISO-style timestamps and display strings, using
 * shared static SimpleDateFormat instances in the device's default time zone and locale. Parsed
 * server times can be shifted by nine hours, and formatTimeAgo turns a millisecond gap into a
 * Korean relative-time label.
 */
package app.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateParser {
    /**
     * The trailing 'Z' is a quoted literal, not a zone marker, so text is parsed as if it were in
     * the device's default time zone.
     */
    public static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dayHourMinuteSecondFormat = new SimpleDateFormat("dd|HH : mm : ss ");
    private static SimpleDateFormat ampmTimeFormat = new SimpleDateFormat("a hh:mm");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    private static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    private static SimpleDateFormat koreanDateFormat = new SimpleDateFormat("yyyy년 MM월 dd일 E요일");

    public static String formatAmPmTime(long millis) {
        return ampmTimeFormat.format(new Date(millis));
    }

    /**
     * Adds nine hours to the parsed instant, so a parsed 00:00 becomes 09:00 the same day.
     * Unparseable or null text is caught and returns 0.
     */
    public static long parseKstMillis(String text) {
        long millis = 0;
        try {
            Date date = isoFormat.parse(text);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.HOUR_OF_DAY, 9);
            millis = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Same parse without any shift; failures likewise return 0.
     */
    public static long parseMillis(String text) {
        long millis = 0;
        try {
            Date date = isoFormat.parse(text);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.HOUR_OF_DAY, 0);
            millis = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String formatTimeAgo(long compareTo, long createdAt) {
        long diffMs = compareTo - createdAt;
        // A createdAt later than compareTo is clamped to zero, giving "0초전".
        if(diffMs < 0){
            diffMs = 0;
        }

        try {
            // Each unit is counted from the difference itself. For example, 90 minutes gives day
            // 0, hour 1 and returns "1시간전".
            int dayDiff = (int) (diffMs / DateUtils.DAY_IN_MILLIS);
            int hourDiff = (int) (diffMs / DateUtils.HOUR_IN_MILLIS);
            int minuteDiff = (int) (diffMs / DateUtils.MINUTE_IN_MILLIS % 60);
            int secondDiff = (int) (diffMs / DateUtils.SECOND_IN_MILLIS % 60);

            if (dayDiff > 0) {
                return dayDiff + "일전";
            } else if (hourDiff > 0) {
                return hourDiff + "시간전";
            } else if (minuteDiff > 0) {
                return minuteDiff + "분전";
            } else if (secondDiff >= 0) {
                int diff = secondDiff - 4;
                if (secondDiff < 5) {
                    diff = 0;
                }
                return diff + "초전";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * An unparseable createdAt becomes 0, so the label then counts days since the epoch.
     */
    public static String formatTimeAgo(long compareTo, String createdAt) {
        return formatTimeAgo(compareTo, parseKstMillis(createdAt));
    }

    public static String formatKoreanDate(long now) {
        return koreanDateFormat.format(new Date(now));
    }

    /**
     * Compares calendar year, month and day in the default time zone, not elapsed time: 23:59 and
     * 00:01 the next morning are different days, while 00:01 and 23:59 on one date are not.
     */
    public static boolean isDifferentDay(long v1, long v2) {
        boolean diff = false;
        Calendar v1Calendar = Calendar.getInstance();
        Calendar v2Calendar = Calendar.getInstance();

        v1Calendar.setTimeInMillis(v1);
        v2Calendar.setTimeInMillis(v2);

        int fromYear = v1Calendar.get(Calendar.YEAR);
        int fromMonth = v1Calendar.get(Calendar.MONTH);
        int fromDay = v1Calendar.get(Calendar.DAY_OF_MONTH);

        int toYear = v2Calendar.get(Calendar.YEAR);
        int toMonth = v2Calendar.get(Calendar.MONTH);
        int toDay = v2Calendar.get(Calendar.DAY_OF_MONTH);

        diff = fromYear != toYear || fromMonth != toMonth || fromDay != toDay;

        return diff;
    }
}
