package com.lannoro.vis.applications.resources.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of chat messages, stored as "yyyy-MM-dd HH:mm:ss".
 */
public class DateFormatUtils {

    /**
     * A message shows its time when at least this long after the last time shown.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    private static Date parse(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
    }

    /**
     * The time to show: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm"; the text
     * as it is when it is no time.
     */
    public static String getTime(String time) {
        try {
            Calendar then = Calendar.getInstance();
            then.setTime(parse(time));
            Calendar now = Calendar.getInstance();
            String pattern = then.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? "yyyy-MM-dd HH:mm"
                    : then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) ? "MM-dd HH:mm" : "HH:mm";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * True when {@code now} is five minutes or more after {@code last}: the time is shown again.
     */
    public static boolean getCurrentTime(String last, String now) throws ParseException {
        return parse(now).getTime() - parse(last).getTime() >= TIME_GAP;
    }
}
