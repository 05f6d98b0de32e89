package app.core.shoe.presenter;

/** One shoe of the user's cabinet: load it, retire it, delete it. */
public interface UserShoePresenter {
    void loadUserShoe(int userShoeId);

    void retireUserShoe(int userShoeId);

    void deleteUserShoe(int userShoeId);
}
