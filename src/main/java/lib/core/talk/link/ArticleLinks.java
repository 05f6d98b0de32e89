package lib.core.talk.link;

import co.evterix.talk.bean.TalkMore;

/**
 * The router links of talk articles.
 */
public class ArticleLinks {

    public static String buildLink(TalkMore talk) {
        return "priradex://joyruntalk?article_id=" + talk.getArticleId();
    }
}
