/*
 * Screen with no views that runs one server request: it passes all its intent extras to
 * confirmPurchase and closes once the answer or a failure arrives.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.Intent;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

/**
 * Sends the market's purchase to the server, which puts the item in the box, and returns the
 * server's friend id and room id.
 */
public class ItemStoreBillingConfirmActivity extends ItemStoreBaseActivity {
  @Override
  protected final void initViews() {
  }

  @Override
  protected final void initData() {
    ApiRequests.getInstance().confirmPurchase(new ApiCallback(true) {
      @Override
      public boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException {
        // Both ids are read as longs under "friend_id" and "room_id". If either is missing, the
        // handler throws before setting a result.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_FRIEND_ID, result.getLong(EXTRA_FRIEND_ID))
            .putExtra(EXTRA_ROOM_ID, result.getLong(EXTRA_ROOM_ID)));
        finish();
        return true;
      }

      @Override
      public void onFailure() {
        super.onFailure();
        // finish runs after the toast, so a failed confirm returns the default RESULT_CANCELED to
        // the caller.
        finish();
      }
    }, getIntent().getExtras());
  }

  @Override
  public final String getPageId() {
    return "I011";
  }
}
