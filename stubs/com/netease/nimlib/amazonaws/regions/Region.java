// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.amazonaws.regions;

public class Region {
    public Region(String name, String domain) {}
}
