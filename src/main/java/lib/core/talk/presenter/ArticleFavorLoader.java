package lib.core.talk.presenter;

/**
 * Adds a talk article to the user's collection.
 */
public interface ArticleFavorLoader {
    void favor(int articleId);
}
