/*
 * Lazy singleton that holds one IconFontDelegate, created in its constructor. getInstance uses
 * double-checked locking on the volatile INSTANCE, so concurrent first calls through it build only
 * one manager.
 */
package glyph;

import kotlin.jvm.internal.Lambda;

public final class IconFontManager extends Lambda {
    public static volatile IconFontManager INSTANCE;
    public final IconFontDelegate Icon;

    public IconFontManager() {
        super(0);
        this.Icon = new IconFontDelegate();

    }
    public static IconFontManager getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (IconFontManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new IconFontManager();
            }
            return INSTANCE;
        }
    }
}
