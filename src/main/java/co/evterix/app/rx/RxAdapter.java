/*
 * Turns startActivityForResult into an Observable by adding a headless fragment to the activity's
 * FragmentManager and letting that fragment report the result. Each concrete adapter gets one
 * fragment per activity, found again by a tag equal to the subclass name. The subscriber's emitter
 * is stored on the fragment before the target page is launched. When the result arrives,
 * onActivityResult calls the subclass's parseResult and pushes the value and completion, or an
 * error, into that emitter. Because the fragment is shared and keeps only the latest emitter, an
 * earlier pending subscriber is no longer reached once a newer one attaches.
 */
package co.evterix.app.rx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Subscriber;

/**
 * 目的是使用 RxJava 来处理 StartActivityForResult
 */
public abstract class RxAdapter<F extends RxAdapter.RxAdapterFragment, T> {

    public FragmentActivity activity;
    /**
     * Replaced in the constructor by the runtime class name, so two instances of the same subclass
     * in one activity find and share the same fragment.
     */
    private String tag = "RxAdapter";

    public RxAdapter(FragmentActivity activity) {
        this.activity = activity;
        tag = getClass().getName();
    }

    private F findFragment(){
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        return (F) fragment;
    }

    public Activity getActivity(){
        return activity;
    }

    /**
     * Reuses the fragment already under this adapter's tag, or creates one with createFragment and
     * adds it with no container view, so it has no UI.
     */
    public F getOrCreateFragment(){
        boolean notFound = false;
        F fragment = findFragment();
        // The assignment records whether creation happened, so the add transaction below runs only
        // for a new fragment.
        if (notFound = (fragment == null)) {
            fragment = createFragment();
        }

        if (notFound) {
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.beginTransaction()
                    .add(fragment, tag)
                    .commitAllowingStateLoss();
            // Runs the commit at once so the fragment is attached before the caller launches an
            // activity from it, which Fragment.startActivityForResult requires, and so a second
            // lookup right after finds it by tag instead of adding a duplicate.
            manager.executePendingTransactions();
        }

        return fragment;
    }

    /**
     * Returns the shared fragment with the emitter set, or null if createFragment returned null,
     * in which case no emitter is stored.
     */
    public F attachEmitter(final ObservableEmitter<T> emitter){
        F fragment = getOrCreateFragment();
        if(fragment != null){
            fragment.setEmitter(emitter);
        }
        return fragment;
    }

    /**
     * Nothing is launched until subscription; each subscribe reuses or creates the fragment,
     * stores the emitter, then opens the URL through GRouter with the given request code, and
     * values are observed on the Android main thread.
     */
    public Observable<T> startForResult(final String url, final int requestCode){
        Observable<T> observeStartForResult = Observable.create(new ObservableOnSubscribe(){
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                RxAdapter<F, T> rxAdapter = RxAdapter.this;
                F fragment = rxAdapter.getOrCreateFragment();
                // Must happen before the launch so the result callback finds the emitter of this
                // subscription.
                fragment.setEmitter(emitter);
                GRouter.getInstance().startActivityForResult(fragment, url, requestCode);
            }

            @Override
            public void call(Object o) {
                // Forwards the untyped call to the Subscriber overload, which defers to the
                // interface's default implementation.
                call((Subscriber) o);
            }

            @Override
            public void call(Subscriber subscriber) {
                ObservableOnSubscribe.super.call(subscriber);
            }
        }).observeOn(AndroidSchedulers.mainThread());

        return observeStartForResult;
    }

    public abstract F createFragment();

    /**
     * Base for the headless result fragment; subclasses turn the raw result into T, and the public
     * emitter is the one most recently attached by the adapter.
     */
    public abstract static class RxAdapterFragment<T> extends Fragment {


        public ObservableEmitter<T> emitter;
        public abstract T parseResult(int requestCode, int resultCode, Intent data);

        /**
         * Every result delivered to this fragment is passed to parseResult whatever its request
         * code, and a successful parse ends the stream with onNext then onComplete. If parseResult
         * throws, the exception is printed and sent as onError. With no emitter set, onNext
         * throws, the catch prints it, and the null check skips onError, so no subscriber is told.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            try {
                T t = parseResult(requestCode, resultCode, data);
                emitter.onNext(t);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                if(emitter != null){
                    emitter.onError(e);
                }
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps the same fragment instance, and its emitter, across configuration changes, so
            // a result that arrives after a rotation still reaches the subscriber.
            setRetainInstance(true);
        }

        public void setEmitter(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        /**
         * These lifecycle overrides only call the parent and then pass the same event to the
         * Sensors Data fragment tracker.
         */
        @Override
        @SensorsDataInstrumented
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        }

        @Override
        @SensorsDataInstrumented
        public void onPause() {
            super.onPause();
            FragmentTrackHelper.trackFragmentPause(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onResume() {
            super.onResume();
            FragmentTrackHelper.trackFragmentResume(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        @SensorsDataInstrumented
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }
    }
}
