package co.evterix.user.bean;

/**
 * The server's answer that the user screens show as it comes.
 */
public class FoundUser {
}
