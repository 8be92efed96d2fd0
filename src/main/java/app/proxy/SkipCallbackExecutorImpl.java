/*
 * A runtime instance of the marker annotation, built by hand so code can compare against it or
 * return it where an annotation is expected.
 */
package app.proxy;

import java.lang.annotation.Annotation;

/**
 * Hand-built SkipCallbackExecutor instance that is equal to any SkipCallbackExecutor, matching annotation equality
 * with no members.
 */
public final class SkipCallbackExecutorImpl implements SkipCallbackExecutor {
    public static final SkipCallbackExecutorImpl instance;

    @Override // java.lang.annotation.Annotation
    public final Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object obj) {
        // Any annotation of this type counts as equal, including one read by reflection.
        return obj instanceof SkipCallbackExecutor;
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // Annotation hash codes sum member hashes, so with no members the result is 0.
        return 0;
    }

    @Override // java.lang.annotation.Annotation
    public final String toString() {
        // Gives @app.proxy.SkipCallbackExecutor(), the form of an annotation with no members.
        return '@' + SkipCallbackExecutor.class.getName() + "()";
    }

    static {
        instance = new SkipCallbackExecutorImpl();
    }
}
