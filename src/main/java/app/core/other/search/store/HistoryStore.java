/*
 * Keeps the recent search words and the last search results in the "search_history" preference
 * store. The words are read as a fresh list, changed, and written back whole. The results are
 * written on their own, and clear leaves them in place.
 */
package app.core.other.search.store;

import co.evterix.other.search.bean.SearchBean;

import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The words the user searched, newest first and each once (at most MAX_KEYWORDS), and the last
 * results, kept in the "search_history" settings.
 */
public class HistoryStore {
    private static final int MAX_KEYWORDS = 10;
    private static final String KEY_KEYWORDS = "keywords";
    private static final String KEY_ITEMS = "search_items";

    private final PreferenceStore store = PreferenceStore.getInstance("search_history");

    public List<String> getKeywords() {
        List<String> keywords = store.getList(KEY_KEYWORDS, String.class);
        // A missing entry reads as an empty list. The copy lets callers change the result without
        // touching what was read.
        return keywords == null ? new ArrayList<>() : new ArrayList<>(keywords);
    }

    public void addKeyword(String keyword) {
        List<String> keywords = getKeywords();
        // Removing before inserting keeps each word once and moves a repeat to the front. For
        // example, [a, b, c] plus b gives [b, a, c].
        keywords.remove(keyword);
        keywords.add(0, keyword);
        // With ten words stored, a new word makes eleven, and the oldest (last) one is dropped.
        while (keywords.size() > MAX_KEYWORDS) {
            keywords.remove(keywords.size() - 1);
        }
        store.putList(KEY_KEYWORDS, keywords);
    }

    public void clear() {
        store.remove(KEY_KEYWORDS);
    }

    public void cacheSearchItems(List<SearchBean> items) {
        // Null is stored as an empty list.
        store.putList(KEY_ITEMS, items == null ? new ArrayList<SearchBean>() : items);
    }
}
