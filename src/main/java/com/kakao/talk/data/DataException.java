/*
 * Declares a checked exception that adds nothing to Exception.
 */
package com.kakao.talk.data;

public class DataException extends Exception {
}
