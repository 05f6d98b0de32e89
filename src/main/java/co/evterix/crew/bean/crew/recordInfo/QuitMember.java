package co.evterix.crew.bean.crew.recordInfo;

/**
 * A member who left the crew.
 */
public class QuitMember {
}
