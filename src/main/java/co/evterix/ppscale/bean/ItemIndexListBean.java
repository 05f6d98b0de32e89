package co.evterix.ppscale.bean;

/**
 * One band of a body figure's scale (e.g. low, standard, high), as the progress bar of the figure's
 * detail shows it.
 */
public class ItemIndexListBean {
    private String indexName;

    public String getIndexName() {
        return indexName;
    }
}
