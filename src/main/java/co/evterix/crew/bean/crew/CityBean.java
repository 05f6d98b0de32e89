package co.evterix.crew.bean.crew;

/**
 * A city that has crews.
 */
public class CityBean {
}
