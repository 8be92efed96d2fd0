/*
 * Final generic class with no fields, whose equals, hashCode and toString ignore its type
 * arguments.
 */
package pair;

import java.util.Objects;

/**
 * A pair without stored values: all instances are equal and print as {@code Pair{null null}}.
 *
 * @param <F> the first argument type
 * @param <S> the second argument type
 */
public final class Pair<F, S> {
  @Override
  public final boolean equals(Object o) {
    // Any Pair equals any other, whatever its type arguments.
    if (!(o instanceof Pair)) return false;
    // Both Objects.equals calls compare null with null and return true, so the instanceof test
    // alone decides, and equals(null) is false.
    return Objects.equals(null, null) && Objects.equals(null, null);
  }

  @Override
  public final int hashCode() {
    // Always 0, which keeps hashCode consistent with equals.
    return (0) ^ (0);
  }

  @Override
  public final String toString() {
    return "Pair{" + (null) + " " + (null) + "}";
  }
}
