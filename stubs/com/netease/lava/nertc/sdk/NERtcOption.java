// Stand-in for the RTC SDK's engine options (none are read).
package com.netease.lava.nertc.sdk;

public class NERtcOption {
}
