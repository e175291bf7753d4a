/*
 * Builds an image url by appending the path straight to AppConfig.baseUrl, adding no separator.
 */
package com.kakao.talk.net;

import com.kakao.talk.config.AppConfig;

public final class ResourceUrls {
  public static String imageUrl(String path) {
    return AppConfig.baseUrl + path;
  }
}
