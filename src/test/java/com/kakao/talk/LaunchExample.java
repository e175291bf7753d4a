/*
 * Signs in the first user of the stub data and opens a screen, then prints every non-empty text on
 * it to standard output. The screen is the debug voice screen when the system property screen is
 * vox, and the store otherwise. print walks the view tree depth first. List rows are printed from
 * the adapter, one new row view per position, instead of from the list's children.
 */
package com.kakao.talk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kakao.talk.activity.shop.digitalitem.ShopTestBase;
import com.kakao.talk.vox.DebugVoxActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Not a test: the README's start of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
  @Test
  public void launch() throws Exception {
    JSONObject user = ShopServer.load("stubs/shop-data.json").getJSONArray("users").getJSONObject(0);
    ShopTestBase.signIn(user.getLong("id"), user.getString("token"));
    // Any other value of the property, or none, opens the store and waits for its list.
    Activity screen = "vox".equals(System.getProperty("screen"))
        ? ShopTestBase.open(DebugVoxActivity.class, null) : ShopTestBase.openStore();
    print(screen.getWindow().getDecorView());
  }

  private static void print(View view) {
    // TextView is tested before ViewGroup, and empty texts print nothing.
    if (view instanceof TextView && ((TextView) view).length() > 0) {
      System.out.println(((TextView) view).getText());
    } else if (view instanceof ListView) {
      ListView list = (ListView) view;
      for (int i = 0; i < list.getCount(); i++) {
        print(list.getAdapter().getView(i, null, list));
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
