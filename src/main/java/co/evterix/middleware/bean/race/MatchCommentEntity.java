package co.evterix.middleware.bean.race;

/**
 * A comment on a race (race/getNewComment, race/getHotComment); no screen in the build reads its fields.
 */
public class MatchCommentEntity {
}
