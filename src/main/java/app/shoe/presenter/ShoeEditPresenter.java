package app.shoe.presenter;

/**
 * Edits one of the user's shoes: its distance (in meters) or its remark.
 */
public interface ShoeEditPresenter {
    void editMeter(int userShoeId, int meters);

    void editRemark(int userShoeId, String remark);
}
