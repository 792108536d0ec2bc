package com.zaldevia.beauty.myapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates of the daily picks.
 */
public class DateUtils {

    /**
     * Formats a time in Unix seconds as yyyy-MM-dd.
     */
    public static String times(long stime) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(stime * 1000));
    }

    /**
     * Splits a yyyy-MM-dd date into {month, day}.
     */
    public static String[] getmonthandday(String time) {
        String[] parts = time.split("-");
        return new String[]{parts[1], parts[2]};
    }
}
