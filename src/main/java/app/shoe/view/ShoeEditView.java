/*
 * View for editing a user shoe, receiving progress, rename, error, delete, save and loading
 * results, most of them keyed by state and shoe id.
 */
package app.shoe.view;

import co.evterix.shoe.bean.UserShoe;

public interface ShoeEditView {
    void showProgress(int state, int shoeId);

    void showRename(int state, String op);

    void showError(Throwable throwable);

    void showDeleteSuccess(int shoeId);

    void showEditedShoe(UserShoe userShoe);

    void showSaveResult(int state, int shoeId, String shoeSpuid);

    void showLoading(int state);
}
