/*
 * Reads the elements of a JSONArray by index with JsonResult's type check, naming the index in
 * error messages.
 */
package com.kakao.talk.net;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonResultArray {
  private final JSONArray array;

  public JsonResultArray(JSONArray array1) {
    array = array1;
  }

  public int length() {
    return array.length();
  }

  public JsonResult getResult(int index) throws ResultTypeException {
    // opt returns null past the end, so an index out of range throws ResultTypeException rather
    // than an index error.
    return new JsonResult(JsonResult.cast(array.opt(index), JSONObject.class, index));
  }

  public long getLong(int index) throws ResultTypeException {
    return JsonResult.cast(array.opt(index), Number.class, index).longValue();
  }
}
