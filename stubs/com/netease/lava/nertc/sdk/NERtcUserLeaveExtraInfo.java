// Stand-in for the RTC SDK's extra info of a member leave.
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {
}
