/*
 * Orders VerifyTask objects by descending priority, so the higher-priority task sorts first.
 */
package app.verify;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        VerifyTask task = (VerifyTask) first;
        return ((VerifyTask) second).priority - task.priority;
    }
}
