package app.shoe.presenter;

/**
 * Edits one of the user's shoes: its distance (in meters) or its remark; or adds a shoe the user
 * names (one not in the shoe store).
 */
public interface ShoeEditPresenter {
    void editMeter(int userShoeId, int meters);

    void editRemark(int userShoeId, String remark);

    void addUserShoe(String shoeName, String remark);
}
