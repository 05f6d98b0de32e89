package co.evterix.talk.bean;

/**
 * Something a talk article is associated with.
 */
public class AssociateObj {
}
