/*
 * Holds the arguments of one media selection so that each subscription runs the builder's
 * startSelect with them and the new emitter; call casts its argument to Subscriber and defers to
 * the interface's default.
 */
package g.b.b.x0.ninepatch;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Subscriber;

public final class MediaSelectSubscriber implements ObservableOnSubscribe {
    public final PhotoSelectBuilder builder;
    public final MenuAction[] actions;
    public final String title;
    public final boolean showDefault;

    public MediaSelectSubscriber(PhotoSelectBuilder b, MenuAction[] actions, String title, boolean showDefault) {
        this.builder = b;
        this.actions = actions;
        this.title = title;
        this.showDefault = showDefault;
    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    @Override
    public void call(Subscriber subscriber) {
        ObservableOnSubscribe.super.call(subscriber);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The builder's option fields are read here, at subscription, not when this object is
        // created.
        this.builder.startSelect(this.actions, this.title, this.showDefault, emitter);
    }
}
