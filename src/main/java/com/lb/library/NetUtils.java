/*
 * Reports the SSID of the connected Wi-Fi network, returning null when the Wi-Fi service or its
 * connection info is missing or the network id is -1, which the code treats as not connected.
 */
package com.lb.library;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetUtils {
    /**
     * 当前连接的Wi-Fi名称(带引号, 与WifiConfiguration.SSID相同), 未连接时为null
     */
    public static String getCurrentWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        return info.getSSID();
    }
}
