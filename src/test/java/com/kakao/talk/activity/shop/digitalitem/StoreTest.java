/*
 * Drives the digital item store screens against the shop server that ShopTestBase provides, and
 * checks what each screen shows, starts or toasts. Purchases go through two helpers: buy opens the
 * store, then an item's detail, and taps buy; assertPurchaseOpens then waits for the detail to
 * start a screen for result and checks the item it carries. The gift tests share one friends
 * screen through pickFriend, so the picks in a single test act on the same selection, in order.
 */
package com.kakao.talk.activity.shop.digitalitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;
import com.kakao.talk.shop.model.ParcelableFriend;
import com.kakao.talk.shop.model.StoreItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mina used the trial of the cat; of her friends, Joon may receive the cat and Sora holds it.
 */
public class StoreTest extends ShopTestBase {
  /**
   * Opened by the first pickFriend of a test and kept for its later picks; JUnit 4 builds a new
   * instance per test, so it starts null in every test.
   */
  private ItemStoreAddFriendsActivity friends;
  private ListView friendList;

  @Test
  public void listShowsTheServersItemsAndATapOpensTheDetail() throws Exception {
    ItemStoreActivity store = openStore();
    ListAdapter adapter = store.listView.getAdapter();
    assertEquals(3, adapter.getCount());
    // A null convertView makes the adapter build a fresh row, so each position is checked as the
    // adapter renders it now.
    View cat = adapter.getView(0, null, store.listView);
    assertEquals("Cat", text(cat, R.id.item_name));
    assertEquals("1.5USD", text(cat, R.id.item_price));
    assertEquals(View.VISIBLE, cat.findViewById(R.id.badge).getVisibility());
    assertEquals("Free", text(adapter.getView(1, null, store.listView), R.id.item_price));
    assertEquals(View.GONE, adapter.getView(2, null, store.listView).findViewById(R.id.badge).getVisibility());
    // The row was never attached to the ListView, so this click reaches only a listener set on the
    // row itself, not an item-click listener on the list.
    cat.performClick();
    Intent detail = shadowOf(store).getNextStartedActivity();
    assertEquals(ItemStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("cat", detail.getStringExtra(ItemStoreBaseActivity.EXTRA_ITEM_ID));
  }

  @Test
  public void aStoreThatFailsToLoadShowsTheErrorInstead() throws Exception {
    signIn(1, "unknown-token");
    ItemStoreActivity store = open(ItemStoreActivity.class, null);
    // The first failure is awaited while the server still runs, so it comes from the server's
    // answer and not from a lost connection.
    await(() -> ShadowToast.shownToastCount() > 0);
    // The count is kept so that the next wait needs a new toast instead of passing on the first
    // one.
    int shown = ShadowToast.shownToastCount();
    // With the server stopped, the second open cannot connect at all; only its toast, the latest,
    // is checked against the load-failure text.
    server.stop();
    open(ItemStoreActivity.class, null);
    await(() -> ShadowToast.shownToastCount() > shown);
    assertEquals(store.getString(R.string.error_message_for_load_data_failure), ShadowToast.getTextOfLatestToast());
    assertNull(store.listView.getAdapter());
  }

  @Test
  public void anAnswerWithoutAKeyOrWithAWrongTypeIsRefused() throws Exception {
    // "items" is present but as a number, so StoreItem must fail on a key it needs that is absent,
    // while keepItems must fail on a type rather than a missing key.
    JsonResult result = new JsonResult(new JSONObject("{\"items\": 1}"));
    assertThrows(ResultKeyException.class, () -> new StoreItem(result));
    assertThrows(ResultTypeException.class, () -> ItemStoreBaseActivity.keepItems(result, false));
  }

  @Test
  public void buyingAnItemNeverTriedOpensThePurchase() throws Exception {
    assertPurchaseOpens(buy("sky"), "sky");
  }

  @Test
  public void buyingAnItemWhoseTrialWasUsedAsksFirst() throws Exception {
    ItemStoreDetailActivity detail = buy("cat");
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertPurchaseOpens(detail, "cat");
  }

  private ItemStoreDetailActivity buy(String itemId) throws Exception {
    openStore();
    ItemStoreDetailActivity detail = open(ItemStoreDetailActivity.class, itemIntent(itemId));
    detail.findViewById(R.id.btn_buy).performClick();
    return detail;
  }

  private void assertPurchaseOpens(ItemStoreDetailActivity detail, String itemId) throws Exception {
    await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
    // The cast throws unless the started screen is the purchase screen, and its item must be the
    // one whose buy button was tapped.
    assertEquals(itemId, ((ItemStorePurchaseActivity) openNext(detail, 103)).item.getId());
  }

  private void pickFriend(int position) throws Exception {
    if (friends == null) {
      openStore();
      friends = open(ItemStoreAddFriendsActivity.class, itemIntent("cat"));
      friendList = friends.findViewById(R.id.list);
      await(() -> friendList.getAdapter().getCount() == 2);
    }
    // The view passed is null and the id equals the position, so the screen's click handler must
    // work from the position alone.
    friendList.performItemClick(null, position, position);
  }

  @Test
  public void anAcceptedFriendIsSelectedAndReceivesTheGift() throws Exception {
    pickFriend(0);
    await(() -> friends.getSelectedFriends().size() == 1);
    friends.findViewById(R.id.btn_action).performClick();
    Intent purchase = shadowOf(friends).getNextStartedActivity();
    assertEquals(PurchaseType.GIFT.getCode(), purchase.getIntExtra(ItemStoreBaseActivity.EXTRA_PURCHASE_TYPE, -1));
    assertEquals(2, purchase.<ParcelableFriend>getParcelableArrayListExtra(ItemStoreBaseActivity.EXTRA_FRIENDS)
        .get(0).getId());
  }

  @Test
  public void aFriendWhoHoldsTheItemIsRefused() throws Exception {
    pickFriend(1);
    await(() -> friends.getString(R.string.message_for_item_store_friends_exist).equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(friends.getSelectedFriends().isEmpty());
  }

  @Test
  public void onlyOneFriendAtATime() throws Exception {
    pickFriend(0);
    await(() -> friends.getSelectedFriends().size() == 1);
    pickFriend(1);
    // There is no wait here: with one friend already chosen, the limit toast must appear during
    // the click itself.
    assertEquals(friends.getString(R.string.error_for_item_store_friends_exceed), ShadowToast.getTextOfLatestToast());
    pickFriend(0);
    assertTrue(friends.getSelectedFriends().isEmpty());
    assertFalse(((CheckedTextView) friendList.getAdapter().getView(0, null, friendList)).isChecked());
  }
}
