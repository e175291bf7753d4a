/*
 * Shows the full terms through showTermsDetail, using the content that TermsLoadCallback stored on
 * the activity.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.view.View;

final class TermsDetailClickListener implements View.OnClickListener {
  final ItemStoreTermsActivity activity;

  TermsDetailClickListener(ItemStoreTermsActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View view) {
    ItemStoreTermsActivity.showTermsDetail(activity, activity.termsContent);
  }
}
