package lib.core.app.event;

/**
 * Posted when the account was cancelled and its user is signed out.
 */
public class AccountLogoutEvent {
}
