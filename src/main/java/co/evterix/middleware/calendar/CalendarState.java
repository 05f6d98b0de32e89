package co.evterix.middleware.calendar;

/**
 * Whether the home calendar shows its whole month (OPEN) or is folded away (CLOSE).
 */
public enum CalendarState {
    OPEN,
    CLOSE
}
