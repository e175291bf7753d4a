/*
 * Holds the views of one item box row, so a reused row doesn't need to look them up again.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemBoxViewHolder {
  TextView dateView;
  ImageView imageView;
  TextView topContent1;
  TextView topContent2;
  TextView topContent3;
  TextView topContent4;
  TextView informView;
  TextView actionButton;
}
