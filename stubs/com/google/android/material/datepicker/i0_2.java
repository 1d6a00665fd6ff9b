// Stand-in for Material's UtcDates (obfuscated com.google.android.material.datepicker.i0_2; f = today in UTC).
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public class i0_2 {
    public static Calendar f() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
