/*
 * View that shows an operation message for a shoe and a shoe count.
 */
package app.shoe.view;

public interface ShoeRecordView {
    void showMessage(int state, int shoeId, String shoeSpuid, String op);

    void showCount(int shoeCount);
}
