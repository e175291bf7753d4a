/*
 * Builds AlertDialogs on one activity with a message resource and an OK button. showConfirm adds a
 * cancel button and showErrorAlert an alert icon. All three go through builder, so message and OK
 * button are set the same way.
 */
package com.kakao.talk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.kakao.talk.neo.green.R;

public final class DialogHelper {
  private final Activity activity;

  public DialogHelper(Activity activity1) {
    activity = activity1;
  }

  public void showConfirm(int messageId, DialogInterface.OnClickListener ok,
      DialogInterface.OnClickListener cancel) {
    builder(messageId, ok).setNegativeButton(android.R.string.cancel, cancel).show();
  }

  public void showAlert(int messageId, DialogInterface.OnClickListener ok) {
    builder(messageId, ok).show();
  }

  public void showErrorAlert(int messageId, DialogInterface.OnClickListener ok) {
    builder(messageId, ok).setIcon(android.R.drawable.ic_dialog_alert).show();
  }

  private AlertDialog.Builder builder(int messageId, DialogInterface.OnClickListener ok) {
    // A null listener makes the button just dismiss the dialog.
    return new AlertDialog.Builder(activity).setMessage(messageId).setPositiveButton(R.string.OK, ok);
  }
}
