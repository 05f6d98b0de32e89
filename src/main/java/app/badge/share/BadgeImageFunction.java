/*
 * Wraps one badge and user so a stream can turn each incoming bitmap into a poster: apply casts
 * the input to Bitmap and passes all three to the presenter's createPoster.
 */
package app.badge.share;

import android.graphics.Bitmap;

import co.evterix.app.bean.User;
import co.evterix.badge.bean.BadgeV2;

import io.reactivex.functions.Function;

public final class BadgeImageFunction implements Function {
    public final BadgeSharePresenter2 api;

    public final BadgeV2 badge;

    public final User user;

    public BadgeImageFunction(BadgeSharePresenter2 api, BadgeV2 badge, User user) {
        this.api = api;
        this.badge = badge;
        this.user = user;
    }

    public final Object apply(Object obj) {
        return api.createPoster(this.badge, this.user, (Bitmap) obj);
    }

    /**
     * Forwards to apply unchanged.
     */
    public Object call(Object obj) {
        return apply(obj);
    }
}
