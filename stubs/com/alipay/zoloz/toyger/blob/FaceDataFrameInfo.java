// Stand-in for the face SDK's blob token holder.
package com.alipay.zoloz.toyger.blob;

public final class FaceDataFrameInfo {
    public static String info_cache;

    private FaceDataFrameInfo() {
    }
}
