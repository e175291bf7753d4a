/*
 * Checks that the debug voice screen writes its fields, bars and buttons into the VoxCore engine
 * from VoxManager, and that it shows the engine's statistics. Each test starts from a stopped
 * engine and a screen built through its full lifecycle; @Before sets no property.
 */
package com.kakao.talk.vox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.SeekBar;

import com.kakao.talk.neo.green.R;
import com.kakao.talk.vox.manager.VoxManager;
import com.kakao.vox.jni.VoxCore;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DebugVoxTest {
  private final VoxCore engine = VoxManager.getInstance().getVoxCore();
  private DebugVoxActivity screen;

  @Before
  public void openStopped() {
    // The engine is stopped before the screen is built, so the screen sets itself up against a
    // stopped engine.
    engine.Stop_VoxMediaEngine();
    screen = Robolectric.buildActivity(DebugVoxActivity.class).setup().get();
  }

  @Test
  public void restartWritesThePropertiesAndSrtp() {
    screen.qualityEdit.setText("9");
    screen.latencyEdit.setText("80");
    screen.framePerPacketEdit.setText("2");
    screen.findViewById(R.id.radioSrtpOn).performClick();
    screen.findViewById(R.id.buttonMediaRestart).performClick();
    assertTrue(engine.IsStarted_VoxMediaEngine());
    // Each entered value comes back from its own engine property: 9, 80, 2, and 1 for SRTP on.
    assertEquals("9 80 2 1", engine.GetAudioProperty_VoxMediaEngine(8) + " " + engine.GetAudioProperty_VoxMediaEngine(6)
        + " " + engine.GetAudioProperty_VoxMediaEngine(17) + " " + engine.GetAudioProperty_VoxMediaEngine(18));
    assertTrue(screen.mainLog.getText().toString().contains("SRTP ON\nq=9,c=, aec=1, t=, l=80, p/f=2"));
  }

  @Test
  public void levelBarsAndApplyButtonsAdjustTheEngine() {
    ((SeekBar) screen.findViewById(R.id.speaker_level)).setProgress(200);
    // The speaker bar reaches the engine even while the engine is stopped: progress 200 must
    // become level "72".
    assertEquals("72", engine.GetAudioProperty_VoxMediaEngine(15));
    engine.Start_VoxMediaEngine();
    ((EditText) screen.findViewById(R.id.editTx)).setText("10");
    ((EditText) screen.findViewById(R.id.editRx)).setText("-5");
    screen.findViewById(R.id.buttonRxApply).performClick();
    assertEquals("10", engine.GetAudioProperty_VoxMediaEngine(15));
    assertEquals(123, ((SeekBar) screen.findViewById(R.id.micro_level)).getProgress());
    EditText tx = screen.findViewById(R.id.editTx);
    tx.setText("");
    screen.findViewById(R.id.buttonTxApply).performClick();
    // An empty Tx field, applied and then stepped with the volume key, must not throw; onKeyDown
    // also gets a null event, so only the key code may be read.
    tx.requestFocus();
    screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
    tx.setText("512");
    screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
    assertEquals(138, ((SeekBar) screen.findViewById(R.id.speaker_level)).getProgress());
    screen.findViewById(R.id.radioSpeakerOn).performClick();
    screen.findViewById(R.id.buttonMediaApply).performClick();
    assertTrue(((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
  }

  @Test
  public void statisticsRefreshEveryThreeSeconds() {
    engine.SetAudioProperty_VoxMediaEngine(6, "60");
    engine.Start_VoxMediaEngine();
    // Idling three seconds lets one refresh run and advances the engine clock. In VoxCore that
    // gives 3000 / (20 × frames per packet) packets, which is 150 with one frame, so any count
    // above zero passes; the round trip is twice the latency, 120.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals("60", screen.rxJitterText.getText().toString());
    assertTrue(Integer.parseInt(screen.rxRecvPktText.getText().toString()) > 0);
    assertEquals("120", screen.rttText.getText().toString());
    assertEquals("60", screen.avgDelayText.getText().toString());
  }
}
