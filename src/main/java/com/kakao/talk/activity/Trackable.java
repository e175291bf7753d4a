/*
 * Marks a screen whose page id BaseActivity reports each time it resumes.
 */
package com.kakao.talk.activity;

public interface Trackable {
  String getPageId();
}
