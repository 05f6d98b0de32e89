/*
 * Loads and changes a crew's auto-pass setting and password, and joins a crew by password.
 */
package app.lib.crew.presenter.join;

public interface CrewJoinPresenter {
    void requestAutoJoinConfig(int crewId);

    void updateAutoPassStatus(int status);

    void updateAutoPassPassword(String password);

    void joinWithPassword(int crewId, int nodeId, String password);
}
