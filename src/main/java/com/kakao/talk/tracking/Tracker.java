/*
 * trackPage writes one debug line, the word page and the id, as in "page store"; nothing else
 * happens.
 */
package com.kakao.talk.tracking;

import com.kakao.talk.log.Logger;

/**
 * Records page views in the log; the analytics server is not rebuilt.
 */
public final class Tracker {
  private static final Tracker instance = new Tracker();

  public static Tracker getInstance() {
    return instance;
  }

  public void trackPage(String pageId) {
    Logger.debug("page " + pageId);
  }
}
