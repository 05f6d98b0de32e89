/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package co.evterix.user.follow;

public class FollowEmpty {
}
