package co.evterix.crew.bean.crew;

import co.evterix.crew.domain.CrewV2;

/**
 * The user's own crew.
 */
public class MyCrew extends CrewV2 {
}
