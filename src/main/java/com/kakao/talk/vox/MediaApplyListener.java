/*
 * Click handler that reapplies audio routing. It stops the engine, sets the mode chosen in the
 * activity's mode spinner, raises the voice-call stream to its maximum, and turns the speakerphone
 * on or off from the radio group before starting the engine again.
 */
package com.kakao.talk.vox;

import android.media.AudioManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kakao.talk.neo.green.R;

final class MediaApplyListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    activity.voxCore.Stop_VoxMediaEngine();

    RadioGroup radioSpeaker = activity.findViewById(R.id.radioSpeaker);
    // Needs a checked button; the speaker is on only when that button's label is exactly "on".
    boolean speakerOn = ((RadioButton) activity.findViewById(radioSpeaker.getCheckedRadioButtonId())).getText().toString().equals("on");

    activity.audioManager.setMode(activity.audioMode);
    // The call stream is set to maximum with no UI flags.
    activity.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
        activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
    activity.audioManager.setSpeakerphoneOn(speakerOn);
    activity.voxCore.Start_VoxMediaEngine();
  }

  MediaApplyListener(DebugVoxActivity activity1) {
    activity = activity1;
  }

  final DebugVoxActivity activity;

}
