package co.evterix.crew.bean.crew;

/**
 * A crew node that the user manages.
 */
public class UserAdminCrewNode {
}
