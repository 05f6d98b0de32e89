package co.evterix.crew.domain;

/**
 * A user's application to create a crew.
 */
public class CrewApply {
}
