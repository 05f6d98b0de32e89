package co.evterix.crew.domain;

/**
 * A crew that a well-known runner recommends.
 */
public class KOLRecomCrew {
}
