// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.yunxin.lite.model;

public class LiteSDKMediaStatsNetworkQuality {
}
