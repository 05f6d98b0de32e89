package co.evterix.app.brand.bean;

/**
 * A topic of a brand's hot-topic section; its members come with the section's adapter.
 */
public class BrandTopic {
}
