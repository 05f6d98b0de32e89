package co.evterix.crew.bean.crew;

/**
 * A crew event's detail as the event API returns it.
 */
public class CrewEventDetail {
}
