/*
 * Adapts an RxRouter to an RxJava 2 ObservableOnSubscribe: each subscription hands its emitter to
 * router.subscribeTo, so emission is up to the router.
 */
package app.rx.media;

import co.evterix.app.rx.RxRouter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public final class RouterOnSubscribe implements ObservableOnSubscribe<JSONObject> {
    public final RxRouter router;
    public RouterOnSubscribe(RxRouter router) {
        this.router = router;
    }

    @Override
    public final void subscribe(ObservableEmitter<JSONObject> em)
    {
        this.router.subscribeTo(em);
    }
}
