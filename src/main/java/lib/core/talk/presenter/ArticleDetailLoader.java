package lib.core.talk.presenter;

/**
 * Loads a talk article's detail for the article screen.
 */
public interface ArticleDetailLoader {
    void loadDetail(int articleId);
}
