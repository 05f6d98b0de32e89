package lib.core.advert.event;

/**
 * Posted when the home screen's main page may show its tips.
 */
public class ShowMainTipsEvent {
}
