/*
 * Each request method builds a parameter map and passes it to call, which turns it into a JSON
 * body for fetch. fetch runs the HTTP exchange on a pool thread and posts the raw answer back
 * through a main-looper Handler. There call parses the answer and picks handleResponse or
 * onFailure on the callback. fetch is public and also serves ImageLoader's plain GETs.
 */
package com.kakao.talk.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.config.AppConfig;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.log.Logger;
import com.kakao.talk.user.LocalUser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop server's calls: each POSTs its parameters as JSON to a path under AppConfig.baseUrl and
 * hands an answer with status 0 to its callback on the main thread.
 */
public final class ApiRequests {
  private static final ApiRequests instance = new ApiRequests();
  /**
   * A cached pool gives each concurrent request its own thread, reusing idle ones, so requests do
   * not queue behind a slow one.
   */
  private static final ExecutorService executor = Executors.newCachedThreadPool();
  /**
   * Bound to the main looper, so every done callback runs on the UI thread whichever pool thread
   * finished the request.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static ApiRequests getInstance() {
    return instance;
  }

  public void requestStoreItems(ApiCallback callback) {
    call(callback, "store", Map.of());
  }

  /**
   * Tab 0 holds the user's own items, 1 the gifts the user sent.
   */
  public void requestItemBox(ApiCallback callback, int tab) {
    call(callback, "box", Map.of("tab", tab));
  }

  public void requestUsedTrials(ApiCallback callback, String itemId) {
    // Map.of throws NullPointerException for a null value, so a null itemId fails here on the
    // caller's thread before any request is sent; the same holds for every Map.of call in this
    // class.
    call(callback, "trials", Map.of(Keys.ITEM_ID, itemId));
  }

  public void requestFriends(ApiCallback callback) {
    call(callback, "friends", Map.of());
  }

  public void checkGiftReceivers(ApiCallback callback, JSONArray userIds, String itemId) {
    // The JSONArray is put in as is and serialized as a nested array in the body.
    call(callback, "receivers", Map.of("user_ids", userIds, Keys.ITEM_ID, itemId));
  }

  public void requestBillingStatus(ApiCallback callback, int code) {
    call(callback, "billing", Map.of("code", code));
  }

  public void requestPaymentInfo(ApiCallback callback, String token, String platform) {
    call(callback, "payment", Map.of("token", token, "platform", platform));
  }

  public void purchaseGift(ApiCallback callback, long friendId, String itemId, int amount) {
    call(callback, "gift", Map.of("friend_id", friendId, Keys.ITEM_ID, itemId, "amount", amount));
  }

  public void requestFreeItem(ApiCallback callback, String itemId, long friendId) {
    call(callback, "free", Map.of(Keys.ITEM_ID, itemId, "friend_id", friendId));
  }

  public void requestTerms(ApiCallback callback) {
    call(callback, "terms", Map.of());
  }

  public static void agreeTerms(ApiCallback callback, boolean agree) {
    call(callback, "agree", Map.of("agree", agree));
  }

  public void requestDownloadInfo(ApiCallback callback) {
    call(callback, "download", Map.of());
  }

  public void removeBoxItem(ApiCallback callback, String itemId) {
    call(callback, "remove", Map.of(Keys.ITEM_ID, itemId));
  }

  /**
   * Sends the market's purchase as the billing screens' extras hold it.
   */
  public void confirmPurchase(ApiCallback callback, Bundle purchase) {
    // A HashMap is filled here because the keys are known only at run time; each bundle value goes
    // in under its own key.
    Map<String, Object> params = new HashMap<>();
    for (String key : purchase.keySet()) {
      params.put(key, purchase.get(key));
    }
    call(callback, "confirm", params);
  }

  private static void call(final ApiCallback callback, String path, Map<String, ?> params) {
    // An empty map serializes to {}, so every call posts a body and never a GET.
    byte[] body = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
    // The path is joined with a single slash: baseUrl plus /box for requestItemBox.
    fetch(AppConfig.baseUrl + "/" + path, body, answer -> {
      try {
        // A null answer means fetch failed; parsing is skipped and control falls through to
        // onFailure.
        JSONObject json = answer == null ? null : new JSONObject(new String(answer, StandardCharsets.UTF_8));
        // Only status 0 counts as success. A body of {"status":2} ends in onFailure. So does a
        // body with no status, because getInt throws and the exception is caught below.
        if (json != null && json.getInt("status") == 0) {
          // The return keeps onFailure from running after a success. An exception thrown inside
          // handleResponse is caught below as well, and onFailure then runs after it.
          callback.handleResponse(new JsonResult(json));
          return;
        }
      } catch (Exception e) {
        Logger.error(e);
      }
      callback.onFailure();
    });
  }

  /**
   * Fetches the url off the main thread, as a POST of body unless it is null, with the user's
   * account token, and hands the answer to done on the main thread, null when the request failed.
   */
  public static void fetch(final String url, final byte[] body, final Consumer<byte[]> done) {
    // Read on the caller's thread before the task is queued, so the request carries the token
    // stored at the time of the call.
    final String token = LocalUser.getInstance().getAccountToken();
    executor.execute(() -> {
      byte[] answer = null;
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", token);
        // Setting doOutput makes HttpURLConnection send a POST; without a body the request stays a
        // GET.
        if (body != null) {
          connection.setDoOutput(true);
          try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
          }
        }
        // getInputStream throws IOException for HTTP error statuses of 400 and up, so those
        // answers also end as null.
        try (InputStream in = connection.getInputStream()) {
          answer = in.readAllBytes();
        }
      } catch (IOException e) {
        // Only IOException is caught; it is logged and answer stays null.
        Logger.warn("%s: %s", url, e);
      }
      // Copied into a final local because the lambda below can capture only effectively final
      // variables, and answer is reassigned above.
      final byte[] result = answer;
      // done runs on the main thread with the bytes, or with null after an IOException.
      mainHandler.post(() -> done.accept(result));
    });
  }
}
