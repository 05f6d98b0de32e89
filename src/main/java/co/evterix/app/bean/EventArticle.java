package co.evterix.app.bean;

import java.util.List;

import co.evterix.talk.bean.TalkItem;

/**
 * The articles row of the events list.
 */
public class EventArticle {
    private final List<TalkItem> talkItems;

    public EventArticle(List<TalkItem> talkItems) {
        this.talkItems = talkItems;
    }

    public List<TalkItem> getTalkItems() {
        return talkItems;
    }
}
