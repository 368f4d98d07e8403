/*
 * Stand-in for the android-wheel library (kankan.wheel.widget): only the members this app calls;
 * written for this project.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Items of a WheelView taken from an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    /**
     * The context is accepted for the callers' sake; plain text items do not need it.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * The text of the item at index, or null when index is out of range.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        // A null item shows as empty text here; the library calls toString on it and throws.
        return item == null ? "" : item.toString();
    }
}
