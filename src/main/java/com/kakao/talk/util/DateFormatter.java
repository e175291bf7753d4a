/*
 * Formats epoch milliseconds in the default time zone as yyyy.MM.dd, adding HH:mm when withTime is
 * set.
 */
package com.kakao.talk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
  public static String format(long millis, boolean withTime) {
    return new SimpleDateFormat(withTime ? "yyyy.MM.dd HH:mm" : "yyyy.MM.dd").format(new Date(millis));
  }
}
