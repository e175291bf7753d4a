/*
 * Handles taps on the terms screen's agree button. With a network connection, a checked
 * payment-terms box sends the agreement request and an unchecked one shows a toast. Offline, the
 * tap does nothing.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.view.View;

import com.kakao.talk.neo.green.R;
import com.kakao.talk.util.NetworkUtil;
import com.kakao.talk.util.ToastHelper;

final class AgreeClickListener implements View.OnClickListener {
  final ItemStoreTermsActivity termsActivity;

  AgreeClickListener(ItemStoreTermsActivity termsActivity1) {
    termsActivity = termsActivity1;
  }

  @Override
  public final void onClick(View view) {
    if (NetworkUtil.getInstance().isConnected()) {
      // agree terms
      if (termsActivity.paymentTermsCheck.isChecked()) {
        ItemStoreTermsActivity.requestAgreement(termsActivity);
      } else {
        ToastHelper.show(R.string.message_for_agree_terms_and_privacy);
      }
    }
  }
}
