/*
 * Maps three transport Priority values to integer codes and back: DEFAULT is 0, VERY_LOW is 1 and
 * HIGHEST is 2. The reverse SparseArray is built from the HashMap's entries, so both directions
 * hold the same pairs. Looking up a Priority outside the map throws IllegalStateException, and
 * looking up an unknown code throws IllegalArgumentException.
 */
package priority;

import android.util.SparseArray;

import transport.Priority;

import util.FormatUtil;

import java.util.HashMap;

public abstract class PriorityMapping {

    public static final SparseArray priorityByValue;
    public static final HashMap<Priority, Integer> valueByPriority;
    static {
        priorityByValue = new SparseArray();
        valueByPriority = new HashMap();
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        for (Priority priority : valueByPriority.keySet()) {
            // HashMap iteration order is not sorted, and SparseArray.append falls back to an
            // ordinary insert when a key is not larger than the existing ones.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int priorityToValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            // Reached for any Priority other than the three mapped, or for null.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return value;
        }
    }

    public static Priority valueToPriority(int value) {
        Priority priority = (Priority) priorityByValue.get(value);
        if (priority == null) {
            // Any code other than 0, 1 or 2 ends up here, for example 7.
            throw new IllegalArgumentException(FormatUtil.concat(value, "Unknown Priority for value "));
        } else {
            return priority;
        }
    }

}
