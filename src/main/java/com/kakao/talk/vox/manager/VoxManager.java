/*
 * Holds one process-wide VoxCore, created with the singleton when the class loads, and returns
 * that same instance to every caller.
 */
package com.kakao.talk.vox.manager;

import com.kakao.vox.jni.VoxCore;

public final class VoxManager {
  private static final VoxManager instance = new VoxManager();
  private final VoxCore voxCore = new VoxCore();

  public static VoxManager getInstance() {
    return instance;
  }

  public VoxCore getVoxCore() {
    return voxCore;
  }
}
