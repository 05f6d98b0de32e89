/*
 * Marker interface with no members to implement.
 */
package app.challenge.model;

public interface ChallengeMarker {
}
