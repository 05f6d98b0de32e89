/*
 * Reports a toggle's new state and a name being set.
 */
package app.ui.toggle.callback;

public interface ToggleCallback {
    void onToggled(boolean isToggled);

    void onNameSet(String name);
}
