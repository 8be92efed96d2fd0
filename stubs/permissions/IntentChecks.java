// Stand-in for the runtime-permission library's non-null check.
package permissions;

import java.util.Objects;

public final class IntentChecks {
    private IntentChecks() {
    }

    public static <T> T require(T value) {
        return Objects.requireNonNull(value);
    }
}
