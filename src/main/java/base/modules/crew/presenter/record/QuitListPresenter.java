/*
 * Loads the members who left a crew, for a view.
 */
package base.modules.crew.presenter.record;

public interface QuitListPresenter {
    void loadQuitMembers(int crewId);
}
