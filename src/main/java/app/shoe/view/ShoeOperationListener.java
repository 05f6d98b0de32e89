/*
 * Callback for an action on a list item and for that action's result.
 */
package app.shoe.view;

public interface ShoeOperationListener {
    void onItemAction(int position, int action);

    void onItemResult(int position, int state, String message, String data);
}
