/*
 * Formats dates, minute counts and reputation for display. formatRelativeTime turns a past Date
 * into a Chinese phrase of minutes, hours, yesterday, the day before, days ago, or a yyyy-MM-dd
 * date. formatSmartDate chooses time only, yesterday plus time, weekday plus time, month-day-time,
 * or the full date, depending on how close the date is to now. SimpleDateFormat is not
 * thread-safe, so the shared patterns are kept per thread in ThreadLocal, while formatDate builds
 * a fresh formatter on each call.
 */
package com.prirara.tribe.android.util;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class ScoreFormatter {

    private static final Pattern emailPattern =
            Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Each thread gets its own formatter on its first get(), using the default locale and time
     * zone.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return createFormat();
                }

                protected SimpleDateFormat createFormat() {
                    return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                }
            };

    private static final ThreadLocal<SimpleDateFormat> dateFormat =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return createFormat();
                }

                protected SimpleDateFormat createFormat() {
                    return new SimpleDateFormat("yyyy-MM-dd");
                }
            };

    private static final ThreadLocal<SimpleDateFormat> monthFormat =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return createFormat();
                }

                protected SimpleDateFormat createFormat() {
                    return new SimpleDateFormat("yyyy-MM");
                }
            };

    private static final ThreadLocal<SimpleDateFormat> dateFormatAlt =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return createFormat();
                }

                protected SimpleDateFormat createFormat() {
                    return new SimpleDateFormat("yyyy-MM-dd");
                }
            };

    public static String formatRelativeTime(Date date) {
        if (date == null) {
            return "Unknown";
        }
        String phrase = "";
        Date now = new Date();
        // An equal yyyy-MM-dd string means the date falls on today's calendar day. The gap is then
        // shown in whole hours, or in minutes when under an hour, with a minimum of 1: 3 h 20 min
        // gives 3小时前 and 40 s gives 1分钟前.
        if (dateFormat.get().format(now.getTime()).equals(dateFormat.get().format(date))) { // inside today
            int count = (int) ((now.getTime() - date.getTime()) / (1000 * 60 * 60));
            if (count == 0) {
                count = (int) Math.max((now.getTime() - date.getTime()) / (1000 * 60), 1);
                phrase = count + "分钟前";
            } else {
                phrase = count + "小时前";
            }
        } else {
            // The day difference here is counted in whole epoch days, which are UTC-based. For
            // example, now at day 19000 plus 10 h and the date at day 18998 plus 22 h give 2,
            // which prints 前天.
            int count = (int) ((now.getTime() / (1000 * 60 * 60 * 24)) - (date.getTime() / (1000 * 60
                    * 60 * 24)));
            // A zero count means both instants share an epoch day but not a local calendar day, so
            // the hour or minute phrasing is used.
            if (count == 0) {
                count = (int) ((now.getTime() - date.getTime()) / (1000 * 60 * 60));
                if (count == 0) {
                    count = (int) Math.max((now.getTime() - date.getTime()) / (1000 * 60), 1);
                    phrase = count + "分钟前";
                } else {
                    phrase = count + "小时前";
                }
            } else if (count == 1) {
                phrase = "昨天";
            } else if (count == 2) {
                phrase = "前天";
            } else if (count > 2) {
                if (count <= 10) {
                    // A count of 3 prints "3天前" and a count of 10 prints "10天前".
                    phrase = count + "天前";
                } else if (count > 10) {
                    // Beyond ten days the plain yyyy-MM-dd form of the date is returned.
                    phrase = dateFormat.get().format(date);
                }
            }
        }
        // A negative count, which comes from a date later than now, leaves the phrase empty.
        return phrase;
    }

    public static String formatDate(Date date, String format) {
        // Locale.CHINA fixes the language of any names in the pattern, and a new formatter per
        // call means nothing is shared between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String formatMinuteCount(int minuteCount) {
        // Negative input is treated as 0 and then rounded down to a multiple of 5: 23 gives
        // "20+分钟" and 4 gives "0+分钟".
        minuteCount = Math.max(0, minuteCount);
        minuteCount -= minuteCount % 5;
        return minuteCount + "+分钟";
    }

    public static String formatReputation(int reputation) {
        return reputation + "+声望";
    }

    public static String formatSmartDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());
        int nowYear = nowCalendar.get(Calendar.YEAR);
        // Calendar months are 0-based, hence the +1; these values are only compared with each
        // other.
        int nowMonth = nowCalendar.get(Calendar.MONTH) + 1;
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        int dateYear = dateCalendar.get(Calendar.YEAR);
        int dateMonth = dateCalendar.get(Calendar.MONTH) + 1;
        int dateDay = dateCalendar.get(Calendar.DAY_OF_MONTH);
        int dateWeekDay = dateCalendar.get(Calendar.DAY_OF_WEEK);

        if (nowYear == dateYear && nowMonth == dateMonth && nowDay == dateDay) {
            return formatDate(date, "HH:mm");
        } else if (nowYear == dateYear && nowMonth == dateMonth && nowDay == dateDay + 1) {
            return ResourceUtil.getString(R.string.yesterday) + " " + formatDate(date, "HH:mm");
        } else if (isSameWeek(date)) {
            return getWeekdayName(dateWeekDay) + " " + formatDate(date, "HH:mm");
        } else if (nowYear == dateYear) {
            return formatDate(date, "MM-dd HH:mm");
        } else {
            return formatDate(date, "yyyy-MM-dd");
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, to string resources;
     * any other value gives an empty string.
     */
    public static String getWeekdayName(int weekday) {
        String weekdayName;
        switch (weekday) {
            case 1:
                weekdayName = ResourceUtil.getString(R.string.full_sunday);
                break;
            case 2:
                weekdayName = ResourceUtil.getString(R.string.full_monday);
                break;
            case 3:
                weekdayName = ResourceUtil.getString(R.string.full_tuesday);
                break;
            case 4:
                weekdayName = ResourceUtil.getString(R.string.full_wednesday);
                break;
            case 5:
                weekdayName = ResourceUtil.getString(R.string.full_thursday);
                break;
            case 6:
                weekdayName = ResourceUtil.getString(R.string.full_friday);
                break;
            case 7:
                weekdayName = ResourceUtil.getString(R.string.full_saturday);
                break;
            default:
                weekdayName = "";
                break;
        }
        return weekdayName;
    }

    /**
     * YEAR and WEEK_OF_YEAR follow the default locale's week rules, so the first day of the week
     * and the first week of the year depend on that locale.
     */
    public static boolean isSameWeek(@NonNull Date date) {
        Calendar nowCalendar = Calendar.getInstance();

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        return nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.WEEK_OF_YEAR) == dateCalendar.get(Calendar.WEEK_OF_YEAR);
    }
}
