package co.evterix.middleware.bean.race;

/**
 * A race's certification (race/reasonRaceIdByCertification); no screen in the build reads its fields.
 */
public class CertificationEntity {
}
