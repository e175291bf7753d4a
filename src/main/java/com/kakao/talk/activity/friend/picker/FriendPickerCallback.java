/*
 * Interface for code that reacts to a friend picked from a list and returns a boolean.
 */
package com.kakao.talk.activity.friend.picker;

import com.kakao.talk.activity.chat.FriendItem;

public interface FriendPickerCallback {
  boolean onFriendPicked(FriendItem friend);
}
