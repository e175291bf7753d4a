/*
 * Shows the item box as a list, one tab at a time. onCreate wires both tab buttons to onClick and
 * opens the tab that the intent names. Every tab switch goes through showTab, which records the
 * tab, toggles the buttons and asks the server for that tab's entries. keepItems parses the answer
 * into BoxItem objects, which are also cached for the item screens, and a new adapter replaces the
 * old one. RemoveClickListener removes entries from boxItems by position.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.kakao.talk.activity.BaseActivity;
import com.kakao.talk.activity.Trackable;
import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;
import com.kakao.talk.shop.model.StoreItem;

import java.util.List;

/**
 * The user's items and sent gifts, one tab each; EXTRA_TAB holds the ordinal of the tab it opens on.
 */
public class ItemBoxActivity extends BaseActivity implements Trackable, View.OnClickListener {
  public static final String EXTRA_TAB = "tab";
  LayoutInflater inflater;
  ItemBoxTab currentTab;
  List<StoreItem> boxItems;
  ListView listView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.item_box_layout);
    inflater = getLayoutInflater();
    listView = findViewById(R.id.list);
    findViewById(R.id.tab_own).setOnClickListener(this);
    findViewById(R.id.tab_sent).setOnClickListener(this);
    // A missing extra gives 0, which is SELECTED; a value outside 0 to 1 throws
    // ArrayIndexOutOfBoundsException.
    showTab(ItemBoxTab.values()[getIntent().getIntExtra(EXTRA_TAB, 0)]);
  }

  @Override
  public void onClick(View view) {
    showTab(view.getId() == R.id.tab_own ? ItemBoxTab.SELECTED : ItemBoxTab.SENT);
  }

  /**
   * Loads the tab's items; the tab that shows can't be tapped.
   */
  void showTab(ItemBoxTab tab) {
    currentTab = tab;
    findViewById(R.id.tab_own).setEnabled(tab != ItemBoxTab.SELECTED);
    findViewById(R.id.tab_sent).setEnabled(tab != ItemBoxTab.SENT);
    // The server receives the tab's ordinal: 0 for SELECTED, 1 for SENT.
    ApiRequests.getInstance().requestItemBox(new ApiCallback(true) {
      @Override
      public boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException {
        boxItems = ItemStoreBaseActivity.keepItems(result, true);
        listView.setAdapter(new ItemBoxAdapter(ItemBoxActivity.this, boxItems));
        return true;
      }
    }, tab.ordinal());
  }

  @Override
  public final String getPageId() {
    return "I004";
  }
}
