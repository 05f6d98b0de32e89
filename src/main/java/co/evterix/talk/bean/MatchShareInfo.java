package co.evterix.talk.bean;

/**
 * The server's answer to sharing a race run (RaceApi.shareRun); its callers read only whether it
 * came.
 */
public class MatchShareInfo {
}
