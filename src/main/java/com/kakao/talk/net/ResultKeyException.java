/*
 * Thrown when a required key is absent; its message is the key itself.
 */
package com.kakao.talk.net;

public class ResultKeyException extends Exception {
  public ResultKeyException(String key) {
    super(key);
  }
}
