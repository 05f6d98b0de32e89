package lib.core.friends.event;

/**
 * Posted when the friends the user picked were followed; the home screen then shows its main tab.
 */
public class ScreenFriendsSuccessEvent {
}
