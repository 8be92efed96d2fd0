package app.proxy;

import java.lang.annotation.Annotation;

/**
 * Hand-built MethodMarker instance that is equal to any MethodMarker, matching annotation equality
 * with no members.
 */
public final class MethodMarkerImpl implements MethodMarker {
    public static final MethodMarkerImpl instance;

    @Override // java.lang.annotation.Annotation
    public final Class<? extends Annotation> annotationType() {
        return MethodMarker.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object obj) {
        return obj instanceof MethodMarker;
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // Annotation hash codes sum member hashes, so with no members the result is 0.
        return 0;
    }

    @Override // java.lang.annotation.Annotation
    public final String toString() {
        return '@' + MethodMarker.class.getName() + "()";
    }

    static {
        MethodMarkerImpl methodKey = new MethodMarkerImpl();
        instance = methodKey;
    }
}
