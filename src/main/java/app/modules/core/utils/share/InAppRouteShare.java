package app.modules.core.utils.share;

import androidx.annotation.Nullable;

import app.share.PriradexRouteShare;

/**
 * Share into the app's own feed: the feed share that routes to the post page, under the name the
 * crew detail screen uses.
 */
public class InAppRouteShare extends PriradexRouteShare {

    public InAppRouteShare(String title, String content, @Nullable String imagePath, @Nullable String url) {
        super(title, content, imagePath, url);
    }
}
