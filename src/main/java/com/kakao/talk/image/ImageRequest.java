/*
 * Holds the target view, the url and an optional label for ImageLoader; setOption and build return
 * the same object, so calls chain.
 */
package com.kakao.talk.image;

import android.widget.ImageView;

public final class ImageRequest {
  final ImageView view;
  final String url;
  String option;

  public ImageRequest(ImageView view1, String url1) {
    view = view1;
    url = url1;
  }

  public ImageRequest setOption(String option1) {
    option = option1;
    return this;
  }

  public ImageRequest build() {
    return this;
  }
}
