/*
 * Posts feed events onto an EventBus: clearing the list, refreshing the whole feed or one item by
 * id, and like changes. getInstance lazily creates one shared manager on the default bus, and the
 * second constructor accepts any other bus.
 */
package co.evterix.app.eventbus;

import app.core.common.data.event.DataUpdateEvent;

import org.greenrobot.eventbus.EventBus;

public class FeedEventManager {
	private static FeedEventManager instance;

	public FeedEventManager() {
		mEventBus = EventBus.getDefault();
	}

	public static FeedEventManager getInstance() {
		if (instance == null) {
			instance = new FeedEventManager();
		}
		return instance;
	}

	public EventBus mEventBus;

	public FeedEventManager(EventBus mEventBus) {
		this.mEventBus = mEventBus;
	}

	public void postCleanFeedList() {
		mEventBus.post(new FeedChangeEvent(4));
	}

	/**
	 * Posts two events in this order: a FeedChangeEvent with code 3, then a DataUpdateEvent with
	 * code 106, so subscribers to either type are notified.
	 */
	public void postFeedUpdate() {
		mEventBus.post(new FeedChangeEvent(3));
		mEventBus.post(new DataUpdateEvent(106));
	}
	
	public void postFeedUpdate(long id) {
		mEventBus.post(new FeedChangeEvent(3, id));
	}

	public void postLikeUpdate(long feedId, boolean like) {
		mEventBus.post(new LikeChangeEvent(feedId, like));
	}


}
