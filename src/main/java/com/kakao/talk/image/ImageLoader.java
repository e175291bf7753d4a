/*
 * Puts a remote image into an ImageView. load wraps the view, url and label in a request. enqueue
 * fetches the bytes and, on the main thread, decodes them into the view or logs the label and url.
 */
package com.kakao.talk.image;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.kakao.talk.log.Logger;
import com.kakao.talk.net.ApiRequests;

public final class ImageLoader {
  private static final ImageLoader instance = new ImageLoader();

  public static ImageLoader getInstance() {
    return instance;
  }

  public void load(ImageView view, String url, String option) {
    enqueue(new ImageRequest(view, url).setOption(option).build());
  }

  public void enqueue(final ImageRequest request) {
    // A null body makes fetch send a GET, and the callback runs on the main thread, where changing
    // the view is allowed.
    ApiRequests.fetch(request.url, null, image -> {
      if (image == null) {
        Logger.warn("%s image not loaded: %s", request.option, request.url);
      } else {
        request.view.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
      }
    });
  }
}
