package modules.video.player.manager.meta;

/**
 * What a player manager is told about the video it plays, beside its view and link.
 */
public interface PlayerMeta {
}
