/*
 * Build kinds; AppConfig.buildType starts as Debug.
 */
package com.kakao.talk.config;

public enum BuildType {
  Debug, Release
}
