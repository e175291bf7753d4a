/*
 * Answers two network questions through system services: whether an active network is connected,
 * and the device's Wi-Fi IPv4 address as dotted text.
 */
package com.kakao.talk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.kakao.talk.application.App;

public final class NetworkUtil {
  private static final NetworkUtil instance = new NetworkUtil();

  public static NetworkUtil getInstance() {
    return instance;
  }

  public boolean isConnected() {
    NetworkInfo info = ((ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE))
        .getActiveNetworkInfo();
    // With no active network info is null, which counts as not connected.
    return info != null && info.isConnected();
  }

  public static String getLocalIpAddress(Context context) {
    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    // formatIpAddress turns WifiInfo's int address, stored low byte first, into dotted text.
    return Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
  }
}
