package co.evterix.other.search.bean;

/** The global setting discover_search_words: the suggested words, comma-separated. */
public class SearchWordsConfig {
    private String discover_search_words;

    public String getDiscover_search_words() {
        return discover_search_words;
    }
}
