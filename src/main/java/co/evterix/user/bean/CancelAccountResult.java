package co.evterix.user.bean;

/**
 * The server's answer to whether the account can be cancelled.
 */
public class CancelAccountResult {
}
