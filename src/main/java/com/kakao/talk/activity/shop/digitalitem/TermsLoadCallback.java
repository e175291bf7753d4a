/*
 * Stores the loaded terms title and content on the terms screen and shows the content in the given
 * text view.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.widget.TextView;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

final class TermsLoadCallback extends ApiCallback {
  final ItemStoreTermsActivity activity;
  final TextView termsView;

  TermsLoadCallback(ItemStoreTermsActivity activity1, TextView termsView1) {
    super(true);
    activity = activity1;
    termsView = termsView1;
  }

  @Override
  public final boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException {
    // Both fields are read before the view changes, so a missing field throws with the view
    // untouched. Title and content stay on the activity for the detail dialog.
    activity.termsTitle = result.getString("title");
    activity.termsContent = result.getString("content");
    termsView.setText(activity.termsContent);
    return true;
  }
}
