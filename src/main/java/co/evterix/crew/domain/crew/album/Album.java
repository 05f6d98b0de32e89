package co.evterix.crew.domain.crew.album;

/**
 * A crew event's photo album, as the event detail carries it.
 */
public class Album {
}
