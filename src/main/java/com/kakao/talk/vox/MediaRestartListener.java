/*
 * Click handler that restarts the engine with the settings typed on the debug screen. It stops the
 * engine, then copies the quality, complexity, tail, latency and frames-per-packet fields as raw
 * strings, plus the activity's aecType, into the engine's audio properties. It sets the SRTP
 * property to "1" or "0" from the radio group, logs a summary line to mainLog and starts the
 * engine again. Every property is written between the stop and the start.
 */
package com.kakao.talk.vox;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kakao.talk.neo.green.R;

final class MediaRestartListener implements View.OnClickListener {
  MediaRestartListener(DebugVoxActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View view) {
    activity.voxCore.Stop_VoxMediaEngine();
    activity.mainLog.addLine("Stop_VoxMediaEngine()");

    String quality = activity.qualityEdit.getText().toString();
    String complexity = activity.complexityEdit.getText().toString();
    // aecType comes from the AEC spinner listener or from onResume, not from a text field.
    String aec = Integer.toString(activity.aecType);
    String tail = activity.tailEdit.getText().toString();
    String latency = activity.latencyEdit.getText().toString();
    String framePerPacket = activity.framePerPacketEdit.getText().toString();

    activity.voxCore.SetAudioProperty_VoxMediaEngine(8, quality);
    activity.voxCore.SetAudioProperty_VoxMediaEngine(9, complexity);
    activity.voxCore.SetAudioProperty_VoxMediaEngine(7, aec);
    activity.voxCore.SetAudioProperty_VoxMediaEngine(5, tail);
    activity.voxCore.SetAudioProperty_VoxMediaEngine(6, latency);
    activity.voxCore.SetAudioProperty_VoxMediaEngine(17, framePerPacket);

    RadioGroup srtpRadio = activity.findViewById(R.id.radioSrtp);
    String srtpText = ((RadioButton) activity.findViewById(srtpRadio.getCheckedRadioButtonId())).getText().toString();
    // Only a checked button labelled exactly "on" enables SRTP; any other label sends "0".
    if (srtpText.equals("on")) {
      activity.mainLog.addLine("SRTP ON");
      activity.voxCore.SetAudioProperty_VoxMediaEngine(18, "1");
    } else {
      activity.mainLog.addLine("SRTP OFF");
      activity.voxCore.SetAudioProperty_VoxMediaEngine(18, "0");
    }

    activity.mainLog.addLine("q=" + quality + ",c=" + complexity + ", aec=" + aec + ", t=" + tail + ", l=" + latency
        + ", p/f=" + framePerPacket);

    activity.mainLog.addLine("Start_VoxMediaEngine()");
    activity.voxCore.Start_VoxMediaEngine();
  }

  final DebugVoxActivity activity;

}
