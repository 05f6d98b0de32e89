/*
 * Callback for actions on the shoe at a list index: start, stop, replace, update and toggle, each
 * receiving the index first.
 */
package app.shoe.view;

public interface ShoeActionListener {
    void onStart(int index);

    void onStop(int index);

    void onReplace(int index, String oldBrand, String newBrand, int type);

    void onUpdate(int index, String spuid, boolean spuidChanged, int color);

    void onToggle(int index, String oldBrand, boolean afterToggle);
}
