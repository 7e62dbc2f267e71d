// Stand-in for the maker's utility library, which no registry serves: date parsing.
package com.yqbsoft.laser.service.tool.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /** null when the text does not parse */
    public static Date getDateToString(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
