package co.evterix.app.brand.bean;

import co.evterix.middleware.bean.Event;

/**
 * An event of a brand: the brand page lists it as the events of the event lists.
 */
public class BrandEvent extends Event {
}
