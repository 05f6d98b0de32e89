package co.evterix.pay.rx;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import rx.Subscriber;

/**
 * Runs a request that answers later (another app, a result screen) from a headless fragment
 * added to the activity: the fragment holds the subscriber and hands it the answer.
 */
public abstract class RxAdapter<F extends RxAdapter.RxAdapterFragment<R>, R> {
    public FragmentActivity activity;

    public RxAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract F createFragment();

    /** A new fragment for this subscriber, attached to the activity in place of an earlier request's. */
    public F obtainFragment(Subscriber<? super R> subscriber) {
        F fragment = createFragment();
        fragment.subscriber = subscriber;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment earlier = activity.getSupportFragmentManager().findFragmentByTag(getClass().getName());
        if (earlier != null) {
            transaction.remove(earlier);
        }
        transaction.add(fragment, getClass().getName()).commitNow();
        return fragment;
    }

    public abstract static class RxAdapterFragment<R> extends Fragment {
        public Subscriber<? super R> subscriber;

        /**
         * The answer that an activity result carries, or null when it carries none (a cancel): the
         * subscriber then completes with no value.
         */
        public abstract R parseResult(int requestCode, int resultCode, Intent data);

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            R result = parseResult(requestCode, resultCode, data);
            if (subscriber != null) {
                if (result != null) {
                    subscriber.onNext(result);
                }
                subscriber.onCompleted();
            }
        }
    }
}
