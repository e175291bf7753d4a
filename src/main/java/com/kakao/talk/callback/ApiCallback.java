/*
 * Base of the request callbacks: subclasses override handleResponse to read the answer, and may
 * override onFailure while calling super to keep the toast.
 */
package com.kakao.talk.callback;

import com.kakao.talk.data.DataException;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;
import com.kakao.talk.util.ToastHelper;

import java.io.IOException;

import org.json.JSONException;

public class ApiCallback {
  /**
   * Set once for each callback; when false, failures show nothing.
   */
  private final boolean showError;

  public ApiCallback(boolean showError1) {
    showError = showError1;
  }

  /**
   * Returns whether the answer was handled; the base handles none.
   */
  public boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException,
      DataException, IOException, JSONException {
    return false;
  }

  /**
   * A request that failed, an error status or a handler that threw ends here.
   */
  public void onFailure() {
    if (showError) {
      ToastHelper.showError(R.string.error_message_for_load_data_failure);
    }
  }
}
