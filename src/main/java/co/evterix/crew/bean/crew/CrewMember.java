package co.evterix.crew.bean.crew;

/**
 * A member of a crew.
 */
public class CrewMember {
}
