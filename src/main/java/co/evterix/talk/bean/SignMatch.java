package co.evterix.talk.bean;

/**
 * One race the user signed up for (RaceApi.getUserRaceSign); its callers pass it on whole.
 */
public class SignMatch {
}
