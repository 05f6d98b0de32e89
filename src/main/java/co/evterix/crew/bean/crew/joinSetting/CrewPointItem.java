package co.evterix.crew.bean.crew.joinSetting;

/**
 * One item of a crew's join points list.
 */
public class CrewPointItem {
}
