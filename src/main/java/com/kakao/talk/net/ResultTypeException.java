/*
 * Thrown when a value has the wrong type; it carries the message built by the caller.
 */
package com.kakao.talk.net;

public class ResultTypeException extends Exception {
  public ResultTypeException(String message) {
    super(message);
  }
}
