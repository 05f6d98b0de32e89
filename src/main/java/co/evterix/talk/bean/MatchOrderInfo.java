package co.evterix.talk.bean;

/**
 * The server's pre-paid race order (RaceApi.prePayOrder); its callers pass it on whole.
 */
public class MatchOrderInfo {
}
