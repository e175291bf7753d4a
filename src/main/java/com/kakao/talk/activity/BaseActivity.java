/*
 * Base screen for the app's activities: it gives subclasses a self reference, a dialog helper and
 * the shared shop preferences, and reports a page view on resume.
 */
package com.kakao.talk.activity;

import android.app.Activity;

import com.kakao.talk.shop.model.ShopPreferences;
import com.kakao.talk.tracking.Tracker;
import com.kakao.talk.util.DialogHelper;

public class BaseActivity extends Activity {
  public BaseActivity self = this;
  public DialogHelper dialogHelper = new DialogHelper(this);
  protected ShopPreferences settings = ShopPreferences.getInstance();

  /**
   * A hook for screens with common views; none of the screens here has them.
   */
  protected void initCommonViews() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on every resume, not only the first, so coming back to a screen counts as another
    // page view.
    if (this instanceof Trackable) {
      Tracker.getInstance().trackPage(((Trackable) this).getPageId());
    }
  }
}
