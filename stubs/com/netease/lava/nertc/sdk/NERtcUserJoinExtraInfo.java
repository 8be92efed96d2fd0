// Stand-in for the RTC SDK's extra info of a member join.
package com.netease.lava.nertc.sdk;

public class NERtcUserJoinExtraInfo {
}
