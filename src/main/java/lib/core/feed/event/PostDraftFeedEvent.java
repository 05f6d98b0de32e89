package lib.core.feed.event;

/**
 * Posted when a draft feed is being posted again; the home screen then shows its community tab.
 */
public class PostDraftFeedEvent {
}
