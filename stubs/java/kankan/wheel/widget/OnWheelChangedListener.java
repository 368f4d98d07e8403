/*
 * Stand-in for the android-wheel library (kankan.wheel.widget): only the members this app calls;
 * written for this project.
 */
package kankan.wheel.widget;

/**
 * Told when a WheelView's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
