/*
 * Gives each shop test a new local shop server loaded from the stub data. Before every test it
 * points AppConfig.baseUrl at the server and signs user 1 in; afterwards it stops the server and
 * clears the billing paid flag. Helpers open screens with Robolectric, build the screens the app
 * started for a result and feed their results back. await runs the main looper until a condition
 * holds, since ApiRequests posts answers there. data is the server's live JSON, so held sees what
 * a request changed.
 */
package com.kakao.talk.activity.shop.digitalitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kakao.talk.application.App;
import com.kakao.talk.billing.BillingService;
import com.kakao.talk.config.AppConfig;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.shop.model.ParcelableFriend;
import com.kakao.talk.user.LocalUser;
import com.kakao.talk.util.IntentFactory;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

/**
 * Starts the shop server stand-in on a free port with the data of stubs/ and signs Mina in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
  protected JSONObject data;
  protected ShopServer server;

  @Before
  public void startServer() throws Exception {
    data = ShopServer.load("stubs/shop-data.json");
    // Port 0 lets the system pick a free port, and url() reports the one picked.
    server = new ShopServer(0, data);
    // Set before any screen opens, because ApiRequests reads baseUrl on every call.
    AppConfig.baseUrl = server.url();
    signIn(1, "mina-token");
  }

  @After
  public void stopServer() {
    server.stop();
    BillingService.setPaid(false);
  }

  public static void signIn(long userId, String token) {
    // commit writes at once, so the next request reads the new user's token.
    App.getApp().getSharedPreferences(LocalUser.PREFERENCES, 0).edit()
        .putLong(Keys.USER_ID, userId).putString(Keys.ACCOUNT_TOKEN, token).commit();
  }

  /**
   * Runs the main looper, where the server's answers arrive, until done holds.
   */
  public static void await(BooleanSupplier done) throws InterruptedException {
    // At most 500 rounds of 10 ms, about five seconds, before the final assertion fails the test.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      // Idling the main looper delivers the posted server answers and any queued UI work.
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  public static <T extends Activity> T open(Class<T> type, Intent intent) {
    // setup runs create, start, resume and visible, so the screen is fully shown on return.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  public static ItemStoreActivity openStore() throws InterruptedException {
    ItemStoreActivity store = open(ItemStoreActivity.class, null);
    // The store's adapter is set once its item list has arrived.
    await(() -> store.listView.getAdapter() != null);
    return store;
  }

  static ItemStorePurchaseActivity openPurchase(String itemId, int amount, PurchaseType type, long... friendIds)
      throws Exception {
    openStore();
    ArrayList<ParcelableFriend> friends = new ArrayList<>();
    for (long id : friendIds) {
      friends.add(new ParcelableFriend(id));
    }
    // With no friend ids null is passed, so the intent carries no friends extra.
    ItemStorePurchaseActivity purchase = open(ItemStorePurchaseActivity.class, IntentFactory.newPurchaseIntent(
        App.getApp(), itemId, amount, type, friendIds.length == 0 ? null : friends));
    // ready turns true once the purchase screen has loaded its data.
    await(() -> purchase.ready);
    return purchase;
  }

  static Activity openNext(Activity activity, int requestCode) throws Exception {
    // peek leaves the started intent queued, so returnResult can still take it.
    ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
    // A different request code fails the test here, before the next screen is built.
    assertEquals(requestCode, next.requestCode);
    // The next screen's class comes from the intent's component name, and it receives that same
    // intent.
    return open(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent);
  }

  static void returnResult(Activity activity, Activity screen) throws Exception {
    // Waits until the started screen finishes, so its result code and data are final.
    await(screen::isFinishing);
    // Takes the queued intent and delivers the screen's result to activity's onActivityResult.
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
        shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
  }

  static String nextScreen(Activity activity) throws Exception {
    // Waits for a started activity, then takes it off the queue and returns its class name.
    await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  int held(long userId, String itemId) {
    int count = 0;
    // Counts the entries of the server's box array whose owner and item both match: two entries
    // with owner 1 and item dog give 2.
    for (int i = 0; i < data.optJSONArray("box").length(); i++) {
      JSONObject entry = data.optJSONArray("box").optJSONObject(i);
      count += entry.optLong("owner") == userId && entry.optString("item").equals(itemId) ? 1 : 0;
    }
    return count;
  }

  static Intent itemIntent(String itemId) {
    // An intent carrying only the item id, for screens opened directly.
    return new Intent().putExtra(ItemStoreBaseActivity.EXTRA_ITEM_ID, itemId);
  }

  public static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }
}
