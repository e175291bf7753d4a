/*
 * Mutable static settings; baseUrl is read from the system property once, when the class loads.
 */
package com.kakao.talk.config;

public final class AppConfig {
  public static BuildType buildType = BuildType.Debug;
  /**
   * The shop server; the system property shop.url sets it.
   */
  public static String baseUrl = System.getProperty("shop.url", "http://localhost:8080");
}
