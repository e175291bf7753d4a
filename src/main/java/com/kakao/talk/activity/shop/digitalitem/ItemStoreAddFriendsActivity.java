/*
 * Lets the user pick friends who will receive the current item as a gift. initViews sets up a
 * checked list over friends and a gift button, and initData fills friends from the server and then
 * refreshes the list. Taps hand the tapped FriendItem to FriendPickListener. Each FriendItem's
 * flag holds its selection. selectedFriends is a separate list that only updateSelectedFriends
 * rebuilds and that the gift button reads.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.kakao.talk.activity.chat.FriendItem;
import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.JsonResultArray;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;
import com.kakao.talk.shop.model.ParcelableFriend;
import com.kakao.talk.util.IntentFactory;

import java.util.ArrayList;

public class ItemStoreAddFriendsActivity extends ItemStoreBaseActivity {
  /**
   * This is the adapter's backing list. Entries added from the server answer only appear after
   * refreshList notifies the adapter.
   */
  private final ArrayList<FriendItem> friends = new ArrayList<>();
  /**
   * Only updateSelectedFriends rebuilds this list, so until it runs the list can differ from the
   * flags shown in the list view.
   */
  private final ArrayList<FriendItem> selectedFriends = new ArrayList<>();
  private ArrayAdapter<FriendItem> adapter;

  @Override
  protected final void initViews() {
    setContentView(R.layout.item_store_list_layout);
    adapter = new ArrayAdapter<FriendItem>(this, android.R.layout.simple_list_item_checked, friends) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        // The check mark comes from the item's flag, not from the ListView's own choice state, so
        // a row reused for another friend shows that friend's state.
        view.setChecked(getItem(position).isSelected());
        return view;
      }
    };
    ListView listView = findViewById(R.id.list);
    listView.setAdapter(adapter);
    final FriendPickListener pickListener = new FriendPickListener(this);
    listView.setOnItemClickListener((parent, view, position, id) -> pickListener.onFriendPicked(friends.get(position)));
    Button giftButton = findViewById(R.id.btn_action);
    giftButton.setText(R.string.label_for_gift);
    giftButton.setOnClickListener(view -> {
      ArrayList<ParcelableFriend> receivers = new ArrayList<>();
      for (FriendItem friend : selectedFriends) {
        receivers.add(new ParcelableFriend(friend.getUserId()));
      }
      // With no receivers the button does nothing. Otherwise a single gift purchase intent for
      // itemId carries every chosen receiver.
      if (!receivers.isEmpty()) {
        startActivity(IntentFactory.newPurchaseIntent(self, itemId, 1, PurchaseType.GIFT, receivers));
      }
    });
  }

  @Override
  protected final void initData() {
    ApiRequests.getInstance().requestFriends(new ApiCallback(true) {
      @Override
      public boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException {
        JsonResultArray array = result.getArray("friends");
        for (int i = 0; i < array.length(); i++) {
          // Each entry needs user_id and name. A missing key throws and stops the loop; entries
          // added before it stay in the list, but refreshList is not called.
          friends.add(new FriendItem(array.getResult(i).getLong(Keys.USER_ID), array.getResult(i).getString("name")));
        }
        refreshList();
        return true;
      }
    });
  }

  ArrayList<FriendItem> getSelectedFriends() {
    return selectedFriends;
  }

  void updateSelectedFriends() {
    selectedFriends.clear();
    for (FriendItem friend : friends) {
      if (friend.isSelected()) {
        selectedFriends.add(friend);
      }
    }
  }

  void refreshList() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public final String getPageId() {
    return "I003";
  }
}
