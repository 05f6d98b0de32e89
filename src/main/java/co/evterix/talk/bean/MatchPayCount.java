package co.evterix.talk.bean;

/**
 * The server's count of race orders waiting to be paid (RaceApi.getWait2PayCount); its callers
 * pass it on whole.
 */
public class MatchPayCount {
}
