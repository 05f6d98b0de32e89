package co.evterix.crew.ui.crew.announce;

import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

/**
 * Posting a crew announcement: the node it goes to by default, each picture once uploaded (its
 * local path and its URL), all pictures uploaded, the announcement posted, or a message.
 */
public interface CrewAnnouncePostView {
    void showDefaultNode(int nodeId, String nodeName);

    void onImageUploaded(String url, String upUrl);

    void onImagesUploaded();

    void onPostSuccess(CrewAnnounceV2 announce);

    void showMessage(String msg);
}
