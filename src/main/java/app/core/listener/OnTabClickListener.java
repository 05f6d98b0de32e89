package app.core.listener;

/**
 * Hears a tap on a tab; the tab is selected only when this returns true.
 */
public interface OnTabClickListener {
    boolean onTabClick(int index);
}
