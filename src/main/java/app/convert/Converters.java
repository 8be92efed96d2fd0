/*
 * Namespace for a single untyped conversion interface that takes and returns Object.
 */
package app.convert;

/**
 * Holder of the one-method conversion interface that the merged transform classes implement.
 */
public final class Converters {
    public interface Converter {
        Object transform(Object obj);
    }
}
