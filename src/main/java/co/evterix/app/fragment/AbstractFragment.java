/*
 * Base fragment that collects Rx subscriptions and cancels them when the fragment ends, and
 * forwards pause, resume, view creation, hidden and visibility changes to the Sensors Data
 * fragment tracker. addRxTask registers work, and onPause prunes subscriptions that have already
 * finished. The first of onDestroy or onDetach unsubscribes everything and nulls the list; any
 * task added after that is cancelled at once. It also keeps the created view in rootView and
 * offers screen-size, dp and activity-start helpers.
 */
package co.evterix.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.util2.ActivityUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public class AbstractFragment extends Fragment {
    public final String simpleName = getClass().getSimpleName();
    private List<Subscription> subscriptions = new ArrayList<>();
    public static boolean debugLogEnabled = true;
    public View rootView;
    private String className = "";

    public View getRootView() {
        return rootView;
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenWidth(getActivity());
    }

    public void openActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        ActivityUtils.startActivityForResult(this, clazz, bundle, requestCode);
    }

    /**
     * After unsubscribeAll the list is null, so a late subscription is unsubscribed immediately
     * instead of outliving the fragment.
     */
    public void addRxTask(Subscription sub) {
        if (subscriptions != null) {
            subscriptions.add(sub);
        } else {
            sub.unsubscribe();
            new Throwable("Fragment已经销毁,任务中断");
        }
    }


    /**
     * Nulling the list makes the second call (onDestroy, then onDetach) do nothing, and it signals
     * addRxTask that the fragment is finished.
     */
    private void unsubscribeAll() {
        if (subscriptions != null) {
            for (Subscription sub : subscriptions) {
                sub.unsubscribe();
            }
            subscriptions.clear();
            subscriptions = null;
        }
    }

    private void logLifecycle(CharSequence lifecycleName) {
        boolean enabled = debugLogEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate()");
        className = getClass().getName();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logLifecycle("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
    }

    @Override
    public void onDestroyView() {
        logLifecycle("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unsubscribeAll();
    }


    @Override
    @SensorsDataInstrumented
    public void onPause() {
        logLifecycle("onPause");
        super.onPause();
        //每次暂停回收一部分资源
        if (subscriptions != null) {
            Iterator iterator = subscriptions.iterator();
            while (iterator.hasNext()) {
                Subscription subscription = (Subscription) iterator.next();
                if (subscription.isUnsubscribed()) {
                    iterator.remove();
                }
            }
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        logLifecycle("onResume");
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Empty by default, for subclasses to override.
     */
    public void onLazyLoad() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
        // A clickable root view consumes touches, so taps on empty areas of this fragment do not
        // reach views beneath it.
        if (view != null)
            view.setClickable(true);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    /**
     * 是否拦截返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
