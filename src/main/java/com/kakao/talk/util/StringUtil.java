/*
 * Treats null, empty and whitespace-only text such as three spaces as blank.
 */
package com.kakao.talk.util;

public final class StringUtil {
  public static boolean isBlank(String text) {
    return text == null || text.trim().isEmpty();
  }
}
