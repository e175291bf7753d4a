/*
 * A TextView used as an appending log: addLine appends the text and a newline, and clearLog
 * empties it.
 */
package com.kakao.talk.vox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LogTextBox extends TextView {
  public LogTextBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void clearLog() {
    setText("");
  }

  public void addLine(String line) {
    append(line + "\n");
  }
}
