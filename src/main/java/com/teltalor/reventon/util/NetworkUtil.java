/*
 * Checks connectivity through the system ConnectivityManager of Engine's context, and a missing
 * manager or no active network both count as offline.
 */
package com.teltalor.reventon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltalor.reventon.Engine;

public class NetworkUtil {
    /**
     * True when the active network is connected. Needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean accessNetwork() {
        ConnectivityManager cm = (ConnectivityManager) Engine.getInstance().getContext()
                                                             .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
