/*
 * Click handler for the disagree button: it closes the terms screen with RESULT_CANCELED, so the
 * caller sees the terms as refused.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.app.Activity;
import android.view.View;

final class DisagreeClickListener implements View.OnClickListener {
  final ItemStoreTermsActivity activity;

  DisagreeClickListener(ItemStoreTermsActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View view) {
    activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }
}
