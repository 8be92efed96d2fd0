/*
 * Binder callback interface; its descriptor is built at class load by turning each '$' into a dot.
 */
package compat.unusedapp;

import android.os.IInterface;

public interface UnusedAppCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');
}
