/*
 * Drives the purchase screen for one store item. initViews reads the amount and chosen friends
 * from the intent. initData fills the views, sets up billing and asks for payment info. Once ready
 * is set, the buy button opens the terms screen or calls purchase, which picks a gift purchase,
 * the billing flow or a free-item request. Results return through onActivityResult under codes
 * 100, 104 and 105, and finishWithResult opens the next screen and closes this one.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.talk.billing.BillingResponses;
import com.kakao.talk.billing.BillingService;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.image.ImageLoader;
import com.kakao.talk.image.ImageRequest;
import com.kakao.talk.log.Logger;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.net.ResourceUrls;
import com.kakao.talk.shop.model.ParcelableFriend;
import com.kakao.talk.shop.model.ShopPreferences;
import com.kakao.talk.user.LocalUser;
import com.kakao.talk.util.IntentFactory;
import com.kakao.talk.util.ToastHelper;

import java.util.ArrayList;

public class ItemStorePurchaseActivity extends ItemStoreBaseActivity implements View.OnClickListener {
  private Handler handler;
  private BillingObserver billingObserver;
  private BillingService billingService;
  /**
   * Null until initData parses the item's price; purchase unboxes it, so purchase must not run
   * before that.
   */
  private Float price;
  private ImageView titleImage;
  private TextView topContent1;
  private TextView topContent2;
  private TextView topContent3;
  private TextView topContent4;
  private TextView price2;
  private TextView amountView;
  private TextView totalPriceView;
  private Button buyButton;
  TextView policyView;
  /**
   * Stays 0 when the intent has no amount extra, and the total price then shows as 0.0.
   */
  private int amount;
  boolean ready = false;
  boolean isGift = false;
  /**
   * Friends chosen for a gift, read from the intent, or null when that extra is absent. purchase
   * uses only the first entry as the recipient.
   */
  ArrayList friends;

  /**
   * Sends a billing status request whose reply goes to a BillingStatusCallback bound to this
   * activity.
   */
  static void requestBillingStatus(ItemStorePurchaseActivity activity, int code) {
    BillingStatusCallback callback = new BillingStatusCallback(activity);
    ApiRequests.getInstance().requestBillingStatus(callback, code);
  }

  static void finishWithRoom(ItemStorePurchaseActivity activity, long roomId) {
    activity.finishWithResult(0L, roomId);
  }

  /**
   * Marks the purchase as a gift, which skips the terms screen and sends paid purchases to
   * purchaseGift; always returns true.
   */
  static boolean setGift(ItemStorePurchaseActivity activity) {
    activity.isGift = true;
    return true;
  }

  static boolean setReady(ItemStorePurchaseActivity activity) {
    activity.ready = true;
    return true;
  }

  @Override
  protected final void initViews() {
    setContentView(R.layout.item_store_purchase_layout);

    Intent intent = getIntent();
    // The default of 1 applies only when the key exists with a non-int value; with no key, the
    // field keeps 0.
    if (intent.hasExtra(EXTRA_AMOUNT)) {
      amount = intent.getIntExtra(EXTRA_AMOUNT, 1);
    }
    // selected friends
    if (intent.hasExtra(EXTRA_FRIENDS)) {
      friends = intent.getParcelableArrayListExtra(EXTRA_FRIENDS);
    }
    // save views
    topContent2 = findViewById(R.id.txt_top_content_2);
    topContent1 = findViewById(R.id.txt_top_content_1);
    topContent3 = findViewById(R.id.txt_top_content_3);
    topContent4 = findViewById(R.id.txt_top_content_4);
    titleImage = findViewById(R.id.item_title_image);
    price2 = findViewById(R.id.txt_price_2);
    amountView = findViewById(R.id.txt_amount_1);
    buyButton = findViewById(R.id.btn_buy);
    policyView = findViewById(R.id.detail_purchase_policy);
  }

  @Override
  protected final void initData() {
    Logger.debug("current item id = " + itemId);
    // Without an item nothing below runs: no values, no listeners and no billing setup, so the buy
    // button stays inert.
    if (item == null) {
      dialogHelper.showErrorAlert(R.string.error_message_for_load_data_failure,
          new LoadErrorListener(this));
      return;
    }

    // set policy
    policyView.setText(Html.fromHtml("<u>" + getString(R.string.label_for_cancel_offer) + "</u>"));

    // set values
    price = Float.valueOf(item.getPrice());

    topContent2.setText(item.getTitle());
    topContent1.setText(item.getName());


    if (Float.valueOf(item.getPrice()) <= 0) {
      topContent3.setText(getString(R.string.label_for_item_store_free_item));
      price2.setText(getString(R.string.label_for_item_store_free_item));
    } else {
      topContent3.setText(String.format("%s%s", item.getPrice(), item.getCurrency()));
      price2.setText(String.format("%s%s", item.getPrice(), item.getCurrency()));
    }
    topContent4.setText(getString(R.string.label_for_item_store_duration, item.getDuration()));


    ImageRequest imageRequest = new ImageRequest(titleImage, ResourceUrls.imageUrl(item.getImageUrl()))
        .setOption(Keys.ITEM_THUMBNAIL);
    ImageLoader.getInstance().enqueue(imageRequest.build());

    amountView.setText(String.valueOf(this.amount));
    totalPriceView = findViewById(R.id.txt_total_price);
    // For example, price 1.5, amount 2 and currency X give 3.0X.
    totalPriceView.setText(String.format("%s%s", price
        * amount, item.getCurrency()));

    // set listeners
    buyButton.setOnClickListener(this);
    policyView.setOnClickListener(this);
    // set up billing
    handler = new Handler();
    billingObserver = new BillingObserver(this, handler);
    billingService = new BillingService();
    billingService.setContext(this);
    BillingResponses.register(billingObserver);
    billingService.checkBillingSupported();


    // The payment-info reply goes to PaymentInfoCallback, sent with the account token and the
    // platform string ANDROID.
    ApiRequests.getInstance().requestPaymentInfo(
        new PaymentInfoCallback(this),
        LocalUser.getInstance().getAccountToken(), "ANDROID");
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_buy:
        if (ready) {
          // Terms are offered only for non-gift purchases while the SHOW_PAYMENT_TERMS preference
          // is true, which it is when unset. A confirmed terms screen resumes through request code
          // 100.
          if (!isGift && ShopPreferences.getInstance().getBoolean(Keys.SHOW_PAYMENT_TERMS, true)) {
            Intent i = new Intent(self, ItemStoreTermsActivity.class);
            startActivityForResult(i, 100);
          } else {
            purchase();
          }
        }
        break;
      case R.id.detail_purchase_policy:
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        builder.setTitle(R.string.title_for_detail_offer).setMessage(R.string.message_for_detail_offer)
            .setPositiveButton(R.string.OK, new OfferDialogListener(this)).show();
        break;
    }
  }

  private void purchase() {
    // Paid gifts go straight to the server, to the first chosen friend or to the user's own id
    // when no friends came in. Other paid purchases start the billing request screen under code
    // 104.
    if (price > 0) {
      if (isGift) {
        long friendId;
        if (friends == null) {
          friendId = LocalUser.getInstance().getUserId();
        } else {
          friendId = ((ParcelableFriend) friends.get(0)).getId();
        }
        ApiRequests.getInstance().purchaseGift(new GiftPurchaseCallback(this), friendId, item.getId(), amount);
      } else {
        Intent intent = new Intent(self, ItemStoreBillingRequestActivity.class);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_PURCHASE_TYPE, purchaseType.getCode());
        // The friend list is passed on only when the purchase type, not the gift flag, says GIFT.
        if (purchaseType == PurchaseType.GIFT) {
          intent.putParcelableArrayListExtra(EXTRA_FRIENDS, friends);
        }

        startActivityForResult(intent, 104);
      }
    }
    // 무료 아이템
    else {
      // Free items skip billing and are requested directly, for the first chosen friend on a GIFT
      // purchase and for the user otherwise.
      FreeItemCallback callback = new FreeItemCallback(this);

      long friendId;
      if (purchaseType == PurchaseType.GIFT) {
        friendId = ((ParcelableFriend) friends.get(0)).getId();
      } else {
        // 내 아이템
        friendId = LocalUser.getInstance().getUserId();
      }

      ApiRequests.getInstance().requestFreeItem(callback, itemId, friendId);
    }
  }

  /**
   * Asks BillingService to confirm the given notifications by starting it with the confirm action
   * and the ids under notification_id.
   */
  public static void sendConfirmNotification(Context context, String[] notificationIds) {
    Intent intent = new Intent("com.kakao.talk.CONFIRM_NOTIFICATION");
    intent.setClass(context, BillingService.class);
    intent.putExtra("notification_id", notificationIds);
    context.startService(intent);
  }

  /**
   * Delegates to the billing service created in initData, so it may only be called after initData
   * has set it up.
   */
  public final boolean verifyPurchase(String signedData, String signature) {
    return billingService.verifyPurchase(signedData, signature);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any non-OK result, including a cancelled terms or billing screen, is logged and ends the
    // flow here.
    if (resultCode != RESULT_OK) {
      Logger.warn("result code : %d", resultCode);
      return;
    }

    try {
      switch (requestCode) {
        // 약관
        case 100: {
          purchase();
          break;
        }
        case 104: {
          // 빌링 인증이 끝났다면 디지털 아이템 구매 진행
          Intent intent = new Intent(self, ItemStoreBillingConfirmActivity.class);

          intent.putExtra(EXTRA_ITEM_ID, itemId);
          // Each value the billing screen returned is forwarded. Missing ones fall back to -1 for
          // the payment type, 1 for the amount and 0 for the request id.
          intent.putExtra(EXTRA_PAYMENT_TYPE, data.getIntExtra(EXTRA_PAYMENT_TYPE, -1));
          intent.putExtra(EXTRA_PURCHASE_TYPE, purchaseType.getCode());
          intent.putExtra(EXTRA_AMOUNT, data.getIntExtra(EXTRA_AMOUNT, 1));
          intent.putExtra(EXTRA_ORDER_ID, data.getStringExtra(EXTRA_ORDER_ID));
          intent.putExtra(EXTRA_PRODUCT_ID, data.getStringExtra(EXTRA_PRODUCT_ID));
          intent.putExtra(EXTRA_SIGNED_DATA, data.getStringExtra(EXTRA_SIGNED_DATA));
          intent.putExtra(EXTRA_SIGNATURE, data.getStringExtra(EXTRA_SIGNATURE));


          intent.putExtra(EXTRA_REQUEST_ID,
              data.getLongExtra(EXTRA_REQUEST_ID, 0));

          startActivityForResult(intent, 105);
          break;
        }
        case 105: {
          // A missing friend id defaults to 0, which finishWithResult treats as no friend.
          long friendId = data.getLongExtra(EXTRA_FRIEND_ID, 0);
          long roomId = data.getLongExtra(EXTRA_ROOM_ID, 0);
          finishWithResult(friendId, roomId);
          break;
        }
      }
    } catch (Exception e) {
      Logger.error(e);
      ToastHelper.showError(R.string.error_message_for_load_data_failure);
    }
  }

  /**
   * For a GIFT purchase, a friend id of 0 or below leads to the home screen and a positive one to
   * the gift screen. Other purchase types open the result screen for the room. Either way the
   * activity then finishes with RESULT_OK.
   */
  private void finishWithResult(long friendId, long roomId) {
    if (purchaseType == PurchaseType.GIFT) {
      if (friendId <= 0) {
        startActivity(IntentFactory.newHomeIntent(self));
        setResult(RESULT_OK);
        self.finish();
      } else {
        startActivity(IntentFactory.newGiftIntent(self, itemId, friends, friendId));
      }
    } else {
      Intent intent = IntentFactory.newPurchaseResultIntent(self, itemId, purchaseType,
          roomId);
      self.startActivity(intent);
    }
    setResult(RESULT_OK);
    self.finish();
  }

  @Override
  public final String getPageId() {
    return "I008";
  }
}
