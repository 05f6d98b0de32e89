package co.evterix.app.domain;

/**
 * The run's extras (RunRecord.extras, a JSON object) as far as they are read: the total ascent in
 * metres that a watch or the server gives.
 */
public class RunRecordExtras {
    public Float totalAscent;
}
