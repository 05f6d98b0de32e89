package app.feature.core.presenter.user;

/**
 * Loads a user's detail from the server; the answer goes to the caller's UserDetailListener.
 */
public interface UserDetailLoader {
    void loadUserDetail(int uid);
}
