/*
 * Dialog button handler that finishes the given activity whichever button was pressed, so a load
 * error closes the screen.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.app.Activity;
import android.content.DialogInterface;

final class LoadErrorListener implements DialogInterface.OnClickListener {
  final Activity activity;

  LoadErrorListener(Activity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
