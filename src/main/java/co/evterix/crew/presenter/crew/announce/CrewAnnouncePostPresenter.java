package co.evterix.crew.presenter.crew.announce;

/**
 * Posting a crew announcement: its pictures go up first, then the text (HTML) to the chosen nodes.
 */
public interface CrewAnnouncePostPresenter {
    void loadDefaultNode(int crewId);

    void uploadImages(String html);

    void postAnnounce(int crewId, int nodeId, String nodeIds, String html);
}
