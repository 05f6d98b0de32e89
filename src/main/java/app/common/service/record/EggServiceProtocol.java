package app.common.service.record;

/**
 * The egg (treasure) service that GComponentCenter hands out: after a run in egg mode is uploaded,
 * it posts the run's lock info with the server's run id.
 */
public interface EggServiceProtocol {
    void postAfterRun(String lockInfo, long postRunId);
}
