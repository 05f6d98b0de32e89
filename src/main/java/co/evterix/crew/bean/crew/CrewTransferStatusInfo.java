package co.evterix.crew.bean.crew;

/**
 * The state of a crew's hand-over application, as the server reports it.
 */
public class CrewTransferStatusInfo {
    public int status;
}
