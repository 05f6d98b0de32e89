package co.evterix.other.search.bean;

/** One kind of search result the search host offers (type as searchByTypes takes it) and its tab name. */
public class SearchType {
    public String type;
    public String name;
}
