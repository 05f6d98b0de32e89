package lib.core.talk.presenter;

/**
 * The talk articles of a subject, a page at a time.
 */
public interface TalkPresenter {
    void loadTalks(int subjectId, int page, int pageSize);
}
