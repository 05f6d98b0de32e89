package co.evterix.app.brand.bean;

/**
 * A topic of a brand's hot-topic section (/brand/getBrandTopics).
 */
public class BrandTopic {
    public int topicId;
    public String topicName;
    public String topicBanner;

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicBanner() {
        return topicBanner;
    }
}
