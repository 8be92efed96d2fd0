/*
 * Turns an integer connection type into a short readable label. The result starts as a fallback
 * built by LogMessageHelper.concatObject and is overwritten only when the value equals one of the
 * ten RtcConnectionType constants checked in turn.
 */
package com.netease.lava.nertc.impl;

import app.naming.LogMessageHelper;

public final class ConnectionTypes {

    /**
     * Maps an RtcConnectionType constant to a readable label. Any value not matched keeps the
     * LogMessageHelper.concatObject result built from type and "Unknown:".
     */
    public static String connectionTypeName(int type) {
        // The fallback is computed on every call, even when a constant matches and the fallback is
        // discarded.
        String name = LogMessageHelper.concatObject(type, "Unknown:");
        // Comparisons run top to bottom and the first equal constant wins, so if two constants
        // shared a value, the earlier label would be returned.
        if (type == RtcConnectionType.CONNECTION_ETHERNET) {
            name = "ETHERNET";
        } else if (type == RtcConnectionType.CONNECTION_WIFI) {
            name = "WIFI";
        } else if (type == RtcConnectionType.CONNECTION_4G) {
            name = "4G";
        } else if (type == RtcConnectionType.CONNECTION_3G) {
            name = "3G";
        } else if (type == RtcConnectionType.CONNECTION_2G) {
            name = "2G";
        } else if (type == RtcConnectionType.CONNECTION_BLUETOOTH) {
            name = "BLUETOOTH";
        } else if (type == RtcConnectionType.CONNECTION_5G) {
            name = "5G";
        } else if (type == RtcConnectionType.CONNECTION_NONE) {
            name = "NONE";
        } else if (type == RtcConnectionType.CONNECTION_UNKNOWN_CELLULAR) {
            name = "UNKNOWN_CELLULAR";
        } else if (type == RtcConnectionType.CONNECTION_VPN) {
            name = "VPN";
        }


        return name;
    }
}
