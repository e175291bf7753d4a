/*
 * Handles the server's answer to a gift-receiver check for one picked friend. If the returned
 * user_ids array contains that friend's user id, the friend is marked selected and the picker's
 * selection and list are refreshed. Otherwise a short toast is shown and the friend stays
 * unselected.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.widget.Toast;

import com.kakao.talk.activity.chat.FriendItem;
import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.data.DataException;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.JsonResultArray;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;
import com.kakao.talk.util.ToastHelper;

import java.io.IOException;

import org.json.JSONException;

final class FriendAddCallback extends ApiCallback {
  final FriendPickListener listener;
  final FriendItem chatFriend;

  FriendAddCallback(
      FriendPickListener listener1,
      FriendItem chatFriend1) {
    super(true);
    listener = listener1;
    chatFriend = chatFriend1;
  }

  @Override
  public final boolean handleResponse(final JsonResult response) throws ResultKeyException, ResultTypeException,
      DataException, IOException, JSONException {
    final JsonResultArray userIds = response.getArray("user_ids");
    for (int i = 0; i < userIds.length(); i++) {
      // Ids are compared as long values; an empty array falls straight through to the toast.
      if (userIds.getLong(i) == chatFriend.getUserId()) {
        chatFriend.setSelected(true);
        listener.activity.updateSelectedFriends();
        listener.activity.refreshList();
        return true;
      }
    }
    ToastHelper.showWithDuration(R.string.message_for_item_store_friends_exist,
        Toast.LENGTH_SHORT);
    // Unlike the match path, this returns whatever the base handler returns.
    return super.handleResponse(response);
  }
}
