/*
 * Wraps a JSONObject and reads typed values by key without converting them. A missing key raises
 * ResultKeyException and a value of the wrong type raises ResultTypeException. get and getArray
 * wrap nested values in readers of the same kind, and JsonResultArray reuses the type check
 * through cast.
 */
package com.kakao.talk.net;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonResult {
  private final JSONObject json;

  public JsonResult(JSONObject json1) {
    json = json1;
  }

  static <T> T cast(Object value, Class<T> type, Object key) throws ResultTypeException {
    // There is no coercion: the string "5" asked for as a Number throws with the message "count is
    // not a Number: 5". JSON null fails the same way for every type.
    if (!type.isInstance(value)) {
      throw new ResultTypeException(key + " is not a " + type.getSimpleName() + ": " + value);
    }
    return type.cast(value);
  }

  private <T> T value(String key, Class<T> type) throws ResultKeyException, ResultTypeException {
    if (!json.has(key)) {
      throw new ResultKeyException(key);
    }
    return cast(json.opt(key), type, key);
  }

  public JsonResultArray getArray(String key) throws ResultKeyException, ResultTypeException {
    return new JsonResultArray(value(key, JSONArray.class));
  }

  public JsonResult get(String key) throws ResultKeyException, ResultTypeException {
    return new JsonResult(value(key, JSONObject.class));
  }

  public String getString(String key) throws ResultKeyException, ResultTypeException {
    return value(key, String.class);
  }

  public int getInt(String key) throws ResultKeyException, ResultTypeException {
    // Any Number is accepted and narrowed, so 3.7 gives 3 and a long beyond int range wraps
    // around.
    return value(key, Number.class).intValue();
  }

  public long getLong(String key) throws ResultKeyException, ResultTypeException {
    return value(key, Number.class).longValue();
  }
}
