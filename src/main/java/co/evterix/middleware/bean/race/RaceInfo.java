package co.evterix.middleware.bean.race;

/**
 * The user's race profile (RaceApi.getUserInfo, kept by RaceInfoCache); its callers pass it on whole.
 */
public class RaceInfo {
}
