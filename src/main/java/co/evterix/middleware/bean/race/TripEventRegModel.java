package co.evterix.middleware.bean.race;

/**
 * Whether the user may sign up for a race's event (/race/canApply); no screen in the build reads its fields.
 */
public class TripEventRegModel {
}
