package co.evterix.talk.bean;

/**
 * The user's race career (RaceApi.getUserRunsCareer); its callers pass it on whole.
 */
public class RunsCareerResult {
}
