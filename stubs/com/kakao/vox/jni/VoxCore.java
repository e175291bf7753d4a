package com.kakao.vox.jni;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native media engine, which can't be had here: it sends no audio. It keeps a
 * started flag and numbered properties (6 latency, 7 AEC type, 15 and 16 speaker and mic level,
 * 17 frames per packet, 18 SRTP), and builds its statistics from them and its running time.
 */
public class VoxCore {
  private final Map<Integer, String> properties = new HashMap<>(Map.of(7, "1", 15, "0", 16, "0", 18, "0"));
  private long startedAt;

  public boolean IsStarted_VoxMediaEngine() {
    return startedAt != 0;
  }

  public int Start_VoxMediaEngine() {
    startedAt = SystemClock.elapsedRealtime();
    return 0;
  }

  public int Stop_VoxMediaEngine() {
    startedAt = 0;
    return 0;
  }

  public String GetAudioProperty_VoxMediaEngine(int key) {
    return properties.get(key);
  }

  public int SetAudioProperty_VoxMediaEngine(int key, String value) {
    properties.put(key, value);
    return 0;
  }

  /**
   * Type 0 sets the speaker level, 1 the mic level.
   */
  public int AdjustLevel_VoxMediaEngine(int type, int level) {
    properties.put(15 + type, Integer.toString(level));
    return 0;
  }

  /**
   * Loss/jitter/packets/lost/discarded received, the same sent, then the round trip; "" while
   * stopped. One packet goes each 20 ms per frame.
   */
  public String GetStreamStat_VoxMediaEngine() {
    long packets = (SystemClock.elapsedRealtime() - startedAt) / (20L * Math.max(1, number(17, 1)));
    String stream = "0/" + number(6, 0) + "/" + packets + "/0/0/";
    return startedAt == 0 ? "" : stream + stream + 2 * number(6, 0);
  }

  /**
   * Burst/prefetch/size/average, least and most delay/average burst/lost/discarded/empty.
   */
  public String GetJBStat_VoxMediaEngine() {
    int latency = number(6, 0);
    return startedAt == 0 ? "" : "0/" + number(17, 1) + "/" + (latency / 20 + number(17, 1)) + "/" + latency + "/"
        + latency + "/" + latency + "/0/0/0/0";
  }

  private int number(int key, int defaultValue) {
    try {
      return Integer.parseInt(properties.get(key));
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
