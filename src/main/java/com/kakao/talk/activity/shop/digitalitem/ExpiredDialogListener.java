/*
 * Dialog button handler that closes the download screen behind a DownloadCheckCallback, whichever
 * button was pressed.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.DialogInterface;

final class ExpiredDialogListener implements DialogInterface.OnClickListener {
  final DownloadCheckCallback callback;

  ExpiredDialogListener(DownloadCheckCallback callback1) {
    callback = callback1;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    callback.downloadActivity.finish();
  }
}
