/*
 * A debug screen for the voice media engine. onCreate binds the views and seeds the tx/rx level
 * fields and sliders from the engine; onResume fills the device, address and codec fields; a
 * Handler loop re-reads stream and jitter-buffer statistics every refreshIntervalMs. Each level
 * slider and its text field mirror each other through onProgressChanged, and the volume keys nudge
 * whichever level field has focus. The spinner listeners only record aecType and audioMode, which
 * MediaApplyListener and MediaRestartListener read along with the edit boxes when they restart the
 * engine. A static logBuffer collects timestamped lines that outlive the activity and are replayed
 * into mainLog.
 */
package com.kakao.talk.vox;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.kakao.talk.activity.BaseActivity;
import com.kakao.talk.config.AppConfig;
import com.kakao.talk.config.BuildType;
import com.kakao.talk.log.Logger;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.theme.ThemeManager;
import com.kakao.talk.theme.ThemeResource;
import com.kakao.talk.util.NetworkUtil;
import com.kakao.talk.vox.manager.VoxManager;
import com.kakao.vox.jni.VoxCore;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class DebugVoxActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
  /**
   * These stat fields are written only by updateStreamStat and updateJitterBufferStat, in the
   * fixed token order the engine returns.
   */
  TextView rxLossPktText;
  TextView rxRecvPktText;
  TextView rxDiscardPktText;
  TextView txLossPktText;
  TextView txRecvPktText;
  TextView txDiscardPktText;
  TextView jbBurstText;
  TextView jbPrefetchText;
  TextView jbSizeText;
  TextView avgDelayText;
  TextView minDelayText;
  TextView maxDelayText;
  TextView avgBurstText;
  TextView lostText;
  TextView discardText;
  TextView emptyText;
  TextView rxJitterText;
  TextView txJitterText;
  TextView rxLossText;
  TextView txLossText;
  TextView rttText;

  private TextView qualityText;

  Spinner aecSpinner;
  Spinner modeSpinner;

  /**
   * Package-private because MediaRestartListener reads these five fields as raw strings and passes
   * them to the engine unchanged.
   */
  EditText qualityEdit;
  EditText complexityEdit;
  EditText tailEdit;
  EditText latencyEdit;
  EditText framePerPacketEdit;
  /**
   * Text mirrors of the two sliders: txLevelEdit pairs with speakerLevelBar and
   * AdjustLevel_VoxMediaEngine channel 0, and rxLevelEdit pairs with micLevelBar and channel 1.
   */
  private EditText txLevelEdit;
  private EditText rxLevelEdit;
  private SeekBar speakerLevelBar;
  private SeekBar micLevelBar;

  /**
   * Package-private because MediaRestartListener writes its steps here.
   */
  LogTextBox mainLog;

  /**
   * Set in onCreate; MediaApplyListener uses it to change the mode, the voice-call volume and the
   * speakerphone.
   */
  AudioManager audioManager;

  /**
   * A SeekBar only runs from 0 to its max, so each bar is offset by its minimum. The speaker bar
   * spans 512 - (-128) = 640 steps, with progress 128 meaning level 0. The mic bar spans 256
   * steps, with level 0 also at 128. These values are read when onCreate sets up the bars, so
   * later changes do not resize an existing bar.
   */
  public static int speakerMin = -128;
  public static int speakerMax = 512;
  public static int micMin = -128;
  public static int micMax = 128;

  /**
   * Adds a line such as "[HH:mm:ss]AEC: Software" to the shared buffer, with no separator between
   * the stamp and the text. Release builds drop the text entirely.
   */
  public static void appendLog(final String txt) {
    if (AppConfig.buildType != BuildType.Release) {
      Format formatter = new SimpleDateFormat("[HH:mm:ss]");
      logBuffer.append(formatter.format(new Date()) + txt + "\n");
    }
  }

  /**
   * Static, so it outlives this activity. onCreate replays it into mainLog, and the clear button
   * empties it.
   */
  static StringBuffer logBuffer = new StringBuffer();
  /**
   * Set by modeItemListener from the spinner entry's name; it is -1 when the name is not one that
   * modeFromName knows.
   */
  int audioMode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_mvoip_activity);
    View rootLayout = findViewById(R.id.setting_mvoip_layout_root);
    if (rootLayout != null) {
      rootLayout.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(ThemeResource.SETTING_BG));
    }

    // onCreate needs VoxManager to already hold a core, because IsStarted_VoxMediaEngine is called
    // on it below; onResume fetches the core again and checks it for null.
    voxCore = VoxManager.getInstance().getVoxCore();

    txLevelEdit = findViewById(R.id.editTx);
    txLevelEdit.setFocusable(true);
    rxLevelEdit = findViewById(R.id.editRx);
    rxLevelEdit.setFocusable(true);

    qualityEdit = findViewById(R.id.editQuality);
    qualityEdit.setFocusable(true);
    complexityEdit = findViewById(R.id.editComplexity);
    complexityEdit.setFocusable(true);
    tailEdit = findViewById(R.id.editTail);
    tailEdit.setFocusable(true);
    latencyEdit = findViewById(R.id.editLatency);
    latencyEdit.setFocusable(true);
    framePerPacketEdit = findViewById(R.id.editFramePerPacket);
    latencyEdit.setFocusable(true);

    aecSpinner = findViewById(R.id.spinnerAECType);

    // The AEC entries must keep the order that aecItemListener and onResume assume: positions 0 to
    // 4 map to aecType 1, 0, 2, 3 and -1.
    ArrayAdapter<CharSequence> aecAdapter = ArrayAdapter.createFromResource(this, R.array.mvoip_aec_types, android.R.layout.simple_spinner_item);
    aecAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    aecSpinner.setAdapter(aecAdapter);
    aecSpinner.setOnItemSelectedListener(aecItemListener);

    modeSpinner = findViewById(R.id.spinnerModeTypes);

    ArrayAdapter<CharSequence> modeAdapter = ArrayAdapter.createFromResource(this, R.array.mvoip_mode_types, android.R.layout.simple_spinner_item);
    modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    modeSpinner.setAdapter(modeAdapter);
    modeSpinner.setOnItemSelectedListener(modeItemListener);
    // The AudioManager mode value is used directly as the spinner position, so the entries of
    // mvoip_mode_types are expected to be in mode order for the selection to match the real mode.
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    modeSpinner.setSelection(audioManager.getMode());

    rxJitterText = findViewById(R.id.textRxJitter);
    txJitterText = findViewById(R.id.textTxJitter);
    rxLossText = findViewById(R.id.textRxLoss);
    txLossText = findViewById(R.id.textTxLoss);
    rttText = findViewById(R.id.textRTT);

    qualityText = findViewById(R.id.textQuality);
    rxLossPktText = findViewById(R.id.textRxLossPkt);
    rxRecvPktText = findViewById(R.id.textRxRecvPkt);
    rxDiscardPktText = findViewById(R.id.textRxDiscardPkt);
    txLossPktText = findViewById(R.id.textTxLossPkt);
    txRecvPktText = findViewById(R.id.textTxRecvPkt);
    txDiscardPktText = findViewById(R.id.textTxDiscardPkt);

    jbBurstText = findViewById(R.id.textJbBurst);
    jbPrefetchText = findViewById(R.id.textJbPrefetch);
    jbSizeText = findViewById(R.id.textJbSize);
    avgDelayText = findViewById(R.id.textAvgDelay);
    minDelayText = findViewById(R.id.textMinDelay);
    maxDelayText = findViewById(R.id.textMaxDelay);
    avgBurstText = findViewById(R.id.textAvgBurst);

    lostText = findViewById(R.id.textLost);
    discardText = findViewById(R.id.textDiscard);
    emptyText = findViewById(R.id.textEmpty);

    speakerLevelBar = findViewById(R.id.speaker_level);
    // Progress starts at 0, so the bar's range is max minus min, and every progress value is
    // shifted by speakerMin.
    speakerLevelBar.setMax(speakerMax - speakerMin);
    speakerLevelBar.setFocusable(true);
    // The activity is the listener for both bars; onProgressChanged tells them apart by view id.
    speakerLevelBar.setOnSeekBarChangeListener(this);

    micLevelBar = findViewById(R.id.micro_level);
    micLevelBar.setMax(micMax - micMin);
    micLevelBar.setFocusable(true);
    micLevelBar.setOnSeekBarChangeListener(this);

    findViewById(R.id.buttonTxApply).setOnClickListener(this);
    findViewById(R.id.buttonRxApply).setOnClickListener(this);

    mainLog = findViewById(R.id.mainlog);

    // These listeners hold the activity and read its package-private fields when they are clicked.
    findViewById(R.id.buttonMediaApply).setOnClickListener(new MediaApplyListener(this));
    findViewById(R.id.buttonMediaRestart).setOnClickListener(new MediaRestartListener(this));

    // Clears both the on-screen log and the shared buffer, so these lines are not replayed on the
    // next onCreate.
    findViewById(R.id.setting_mvoip_clear).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mainLog.clearLog();
        logBuffer.setLength(0);
      }
    });

    // Levels are read only while the engine runs. Integer.parseInt throws NumberFormatException if
    // the engine returns a non-numeric level.
    if (voxCore.IsStarted_VoxMediaEngine()) {
      String level = voxCore.GetAudioProperty_VoxMediaEngine(15);
      txLevelEdit.setText(level);
      // For example, level "0" gives progress 0 - (-128) = 128. A changed progress also runs
      // onProgressChanged, which sends the same level back to the engine and rewrites txLevelEdit.
      speakerLevelBar.setProgress(Integer.parseInt(level) - speakerMin);

      String srtpOn = voxCore.GetAudioProperty_VoxMediaEngine(18);
      RadioGroup radioSrtp = findViewById(R.id.radioSrtp);
      // Only the exact string "0" selects Off; any other value selects On.
      if (srtpOn.equals("0")) {
        radioSrtp.check(R.id.radioSrtpOff);
      } else {
        radioSrtp.check(R.id.radioSrtpOn);
      }


      level = voxCore.GetAudioProperty_VoxMediaEngine(16);
      rxLevelEdit.setText(level);
      micLevelBar.setProgress(Integer.parseInt(level) - micMin);
    }

    initCommonViews();
    // Posts the first statistics refresh; after that, each run posts itself again.
    scheduleRefresh();
    mainLog.clearLog();
    // Replays the lines buffered by appendLog, including those added before this activity existed.
    mainLog.addLine(logBuffer.toString());
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
    switch (seekBar.getId()) {
    case R.id.speaker_level:
      int adjust = value + speakerMin;
      voxCore.AdjustLevel_VoxMediaEngine(0, adjust);
      txLevelEdit.setText(Integer.toString(adjust));
      // This takes focus from the text field, so a volume key pressed afterwards no longer matches
      // the isFocused checks in onKeyDown.
      speakerLevelBar.requestFocus();
      break;

    case R.id.micro_level:
      adjust = value + micMin;
      voxCore.AdjustLevel_VoxMediaEngine(1, adjust);
      rxLevelEdit.setText(Integer.toString(adjust));
      micLevelBar.requestFocus();
      break;
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onClick(View view) {
    int txLevel;
    int rxLevel;
    switch (view.getId()) {
    case R.id.buttonTxApply:
    case R.id.buttonRxApply:
      if (voxCore.IsStarted_VoxMediaEngine()) {
        try {
          txLevel = Integer.parseInt(txLevelEdit.getText().toString());
          rxLevel = Integer.parseInt(rxLevelEdit.getText().toString());
        } catch (NumberFormatException e) {
          break;
        }

        voxCore.AdjustLevel_VoxMediaEngine(0, txLevel);
        voxCore.AdjustLevel_VoxMediaEngine(1, rxLevel);

        // A changed progress re-enters onProgressChanged, which sends the level again and rewrites
        // the field. setProgress clamps to 0..max, so an entry such as 600 shows at the end of the
        // bar.
        speakerLevelBar.setProgress(txLevel - speakerMin);
        micLevelBar.setProgress(rxLevel - micMin);
      }
      break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    cancelRefresh();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    cancelRefresh();
  }

  /**
   * Polling period for the statistics, in milliseconds.
   */
  int refreshIntervalMs = 3000;
  /**
   * A Handler created during construction binds to the main looper, so refreshRunnable and its
   * view updates run on the UI thread.
   */
  Handler refreshHandler = new Handler();
  /**
   * Stores the engine AEC code for the chosen position and logs it; only MediaRestartListener
   * sends the code to the engine. onResume holds the inverse map, so the two must change together.
   */
  private AdapterView.OnItemSelectedListener aecItemListener = new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      if (position == 0) {
        aecType = 1;
        appendLog("AEC: HPF + Software");
      } else if (position == 1) {
        aecType = 0;
        appendLog("AEC: HPF + Hardware");
      } else if (position == 2) {
        aecType = 2;
        appendLog("AEC: Hardware");
      } else if (position == 3) {
        aecType = 3;
        appendLog("AEC: Software");
      } else if (position == 4) {
        aecType = -1;
        appendLog("AEC: No Use");
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  };
  /**
   * Maps the entry's text rather than its position, so the strings in mvoip_mode_types must match
   * the names in modeFromName exactly.
   */
  private AdapterView.OnItemSelectedListener modeItemListener = new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      audioMode = modeFromName(parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  };
  /**
   * Each run posts itself again, so one scheduleRefresh starts a loop every refreshIntervalMs
   * until cancelRefresh removes the pending post.
   */
  private Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      updateStreamStat();
      updateJitterBufferStat();
      scheduleRefresh();
    }
  };
  /**
   * Engine AEC code shared by aecItemListener, onResume and MediaRestartListener.
   */
  int aecType;
  /**
   * Package-private so that both listeners stop, configure and start the same engine.
   */
  VoxCore voxCore;

  // Maps an audio mode name from the mode spinner to its AudioManager mode value, -1 if unknown.
  private static int modeFromName(String name) {
    // The values 0 to 3 equal AudioManager's MODE_NORMAL, MODE_RINGTONE, MODE_IN_CALL and
    // MODE_IN_COMMUNICATION. Any name not listed stays -1.
    int mode = -1;
    if (name.equals("MODE_NORMAL")) {
      mode = 0;
    } else if (name.equals("MODE_RINGTONE")) {
      mode = 1;
    } else if (name.equals("MODE_INCALL")) {
      mode = 2;
    } else if (name.equals("MODE_COMMUNICATION")) {
      mode = 3;
    } else if (name.equals("MODE_UNKNOWN(4)")) {
      mode = 4;
    } else if (name.equals("MODE_UNKNOWN(5)")) {
      mode = 5;
    } else if (name.equals("MODE_UNKNOWN(6)")) {
      mode = 6;
    } else if (name.equals("MODE_UNKNOWN(7)")) {
      mode = 7;
    } else if (name.equals("MODE_UNKNOWN(8)")) {
      mode = 8;
    }
    return mode;
  }

  // The engine reports the stream statistics as '/'-separated values.
  private void updateStreamStat() {
    // Null or empty text leaves the views untouched.
    String stat = voxCore.GetStreamStat_VoxMediaEngine();
    if (stat != null && stat.length() != 0) {
      StringTokenizer tokenizer = new StringTokenizer(stat, "/");
      // This branch only catches a string made of separators alone, such as "//", which yields no
      // tokens.
      if (!tokenizer.hasMoreTokens()) {
        Log.e("com.kakao.vox", "No event prameter!");
      } else {
        // Tokens are read in this order: rx loss, rx jitter, rx received, rx lost and rx
        // discarded, then the same five for tx, then round-trip time. At least eleven are needed,
        // because nextToken throws NoSuchElementException past the end. StringTokenizer skips
        // empty fields, so "a//b" yields two tokens and later values shift left.
        rxLossText.setText(tokenizer.nextToken());
        rxJitterText.setText(tokenizer.nextToken());
        rxRecvPktText.setText(tokenizer.nextToken());
        rxLossPktText.setText(tokenizer.nextToken());
        rxDiscardPktText.setText(tokenizer.nextToken());
        txLossText.setText(tokenizer.nextToken());
        txJitterText.setText(tokenizer.nextToken());
        txRecvPktText.setText(tokenizer.nextToken());
        txLossPktText.setText(tokenizer.nextToken());
        txDiscardPktText.setText(tokenizer.nextToken());
        rttText.setText(tokenizer.nextToken());
      }
    }
  }

  // The engine reports the jitter buffer statistics as '/'-separated values.
  private void updateJitterBufferStat() {
    String stat = voxCore.GetJBStat_VoxMediaEngine();
    if (stat != null && stat.length() != 0) {
      StringTokenizer tokenizer = new StringTokenizer(stat, "/");
      if (!tokenizer.hasMoreTokens()) {
        Log.e("com.kakao.vox", "No event prameter!");
      } else {
        // At least ten tokens are needed, in this order: burst, prefetch, size, average, minimum
        // and maximum delay, average burst, lost, discarded and empty.
        jbBurstText.setText(tokenizer.nextToken());
        jbPrefetchText.setText(tokenizer.nextToken());
        jbSizeText.setText(tokenizer.nextToken());
        avgDelayText.setText(tokenizer.nextToken());
        minDelayText.setText(tokenizer.nextToken());
        maxDelayText.setText(tokenizer.nextToken());
        avgBurstText.setText(tokenizer.nextToken());
        lostText.setText(tokenizer.nextToken());
        discardText.setText(tokenizer.nextToken());
        emptyText.setText(tokenizer.nextToken());
      }
    }
  }

  private void scheduleRefresh() {
    // Posting the same Runnable again adds another pending post rather than replacing the earlier
    // one.
    refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
  }

  private void cancelRefresh() {
    // removeCallbacks drops every pending post of refreshRunnable, which ends the loop, since a
    // run only re-posts from inside itself.
    refreshHandler.removeCallbacks(refreshRunnable);
  }

  @Override
  protected void onResume() {
    // Refills the info and codec fields each time the screen returns, but only when a core exists
    // and is started; polling restarts either way.
    super.onResume();

    voxCore = VoxManager.getInstance().getVoxCore();
    if (voxCore != null && voxCore.IsStarted_VoxMediaEngine()) {
      TextView model = findViewById(R.id.setting_mvoip_model);
      model.setText(getString(R.string.setting_for_mvoip_property_model, Build.MODEL));
      TextView sdkLevel = findViewById(R.id.setting_mvoip_sdk_level);
      sdkLevel.setText(getString(R.string.setting_for_mvoip_property_sdk_level, voxCore.GetAudioProperty_VoxMediaEngine(10)));
      TextView local = findViewById(R.id.setting_mvoip_local);
      local.setText(getString(R.string.setting_for_mvoip_property_local, NetworkUtil.getLocalIpAddress(this) + ":" + voxCore.GetAudioProperty_VoxMediaEngine(0)));
      TextView remote = findViewById(R.id.setting_mvoip_remote);
      remote.setText(getString(R.string.setting_for_mvoip_property_remote, voxCore.GetAudioProperty_VoxMediaEngine(1) + ":" + voxCore.GetAudioProperty_VoxMediaEngine(2)));
      // parseInt throws NumberFormatException on a non-numeric value. The chain below is the
      // inverse of aecItemListener: code 1 maps to position 0, 0 to 1, 2 to 2, 3 to 3 and -1 to 4,
      // and any other code also shows position 4.
      aecType = Integer.parseInt(voxCore.GetAudioProperty_VoxMediaEngine(7));
      if (aecType == 1) {
        aecSpinner.setSelection(0);
      } else if (aecType == 0) {
        aecSpinner.setSelection(1);
      } else if (aecType == 2) {
        aecSpinner.setSelection(2);
      } else if (aecType == 3) {
        aecSpinner.setSelection(3);
      } else if (aecType == -1) {
        aecSpinner.setSelection(4);
      } else {
        Logger.e("known type " + aecType);
        aecSpinner.setSelection(4);
      }
      // Reads the mode again, since it may have changed while the screen was away.
      modeSpinner.setSelection(audioManager.getMode());

      // MediaRestartListener writes these fields back under the same ids 8, 9, 5, 6 and 17, so a
      // restart without edits resends the values read here.
      qualityEdit.setText(voxCore.GetAudioProperty_VoxMediaEngine(8));
      complexityEdit.setText(voxCore.GetAudioProperty_VoxMediaEngine(9));
      tailEdit.setText(voxCore.GetAudioProperty_VoxMediaEngine(5));
      latencyEdit.setText(voxCore.GetAudioProperty_VoxMediaEngine(6));

      txLevelEdit.setText(voxCore.GetAudioProperty_VoxMediaEngine(15));
      rxLevelEdit.setText(voxCore.GetAudioProperty_VoxMediaEngine(16));

      String packetRate = voxCore.GetAudioProperty_VoxMediaEngine(17);
      // A null packet rate is shown as "1".
      if (packetRate == null) {
        packetRate = "1";
      }
      framePerPacketEdit.setText(packetRate);
    }

    scheduleRefresh();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean ret = true;

    switch (keyCode) {
    case KeyEvent.KEYCODE_VOLUME_UP:
    case KeyEvent.KEYCODE_VOLUME_DOWN:
      int value = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? -1 : 1;

      if (txLevelEdit.isFocused()) {
        int level;
        try {
          level = Integer.parseInt(txLevelEdit.getText().toString());
        } catch (NumberFormatException e) {
          break;
        }

        // For example, level 512 with volume up gives 513 > speakerMax, so the step is refused. An
        // accepted step is applied to the bar, whose listener then sends the new level and updates
        // the field.
        if (level + value < speakerMin || level + value > speakerMax) {
          Logger.e("error value " + value);
          break;
        }
        speakerLevelBar.setProgress(value + speakerLevelBar.getProgress());
        break;
      } else if (rxLevelEdit.isFocused()) {
        int level;
        try {
          level = Integer.parseInt(rxLevelEdit.getText().toString());
        } catch (NumberFormatException e) {
          break;
        }

        // The same check, against the mic range -128 to 128.
        if (level + value < micMin || level + value > micMax) {
          Logger.e("error value " + value);
          break;
        }
        micLevelBar.setProgress(value + micLevelBar.getProgress());
        break;
      }
      break;

    case KeyEvent.KEYCODE_CALL:
    case KeyEvent.KEYCODE_ENDCALL:
    case KeyEvent.KEYCODE_SEARCH:
      break;

    default:
      ret = super.onKeyDown(keyCode, event);
      break;
    }
    return ret;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    boolean ret = true;

    switch (keyCode) {
    case KeyEvent.KEYCODE_VOLUME_UP:
    case KeyEvent.KEYCODE_VOLUME_DOWN:
    case KeyEvent.KEYCODE_CALL:
    case KeyEvent.KEYCODE_ENDCALL:
    case KeyEvent.KEYCODE_SEARCH:
      break;

    default:
      ret = super.onKeyUp(keyCode, event);
      break;
    }
    return ret;
  }
}
