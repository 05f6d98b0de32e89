/*
 * Base fragment that inflates a subclass-supplied layout once, keeps it in rootView and returns
 * that same view on later onCreateView calls. The launch helpers copy any caller bundle, add a
 * fragment class under the key "fragment" and start SimpleFragmentActivity with those extras. They
 * can also request a result or finish the current activity.
 */
package co.evterix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.evterix.app.activity.base.PriradexFragmentActivity;
import co.evterix.app.activity.base.SimpleFragmentActivity;
import co.evterix.app.ui.BaseFragment;

public abstract class SimpleFragment extends BaseFragment {

    /**
     * Layout resource inflated on the first onCreateView only.
     */
    public abstract int getLayoutId();

    public boolean isRootViewCacheable() {
        return true;
    }

    /**
     * 视图加载完成
     */
    public void onRootViewCreated(View v) {
    }


    /**
     * Returns null when the host is not a PriradexFragmentActivity or the lookup throws.
     */
    public ViewGroup findContainer() {
        try {
            if (getActivity() instanceof PriradexFragmentActivity) {
                return ((PriradexFragmentActivity) getActivity()).getFragmentContainer();
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Deprecated
    public void startFragmentAndFinish(
            Class<? extends Fragment> fragment,
            int mainFragmentId,
            Bundle args,
            boolean finish) {

        // The caller's bundle is copied, so adding the fragment key leaves it unchanged.
        Bundle bundle = new Bundle();
        if (args != null) {
            bundle.putAll(args);
        }
        bundle.putSerializable("fragment", fragment);
        startActivity(new Intent(getContext(), SimpleFragmentActivity.class).putExtras(bundle));

        if (finish) {
            // getActivity must be non-null here, so the fragment has to be attached when finish is
            // true.
            getActivity().finish();
        }
    }

    @Deprecated
    public void startFragmentForResultDeprecated(Class<? extends Fragment> fragment,
                                                 int mainFragmentId,
                                                 Bundle bundle,
                                                 int requestCode) {
        // Builds and starts the same Intent as startFragmentForResult.
        Bundle b = new Bundle();
        if (bundle != null) {
            b.putAll(bundle);
        }
        b.putSerializable("fragment", fragment);
        this.startActivityForResult(new Intent(getContext(), SimpleFragmentActivity.class).putExtras(b), requestCode);
    }

    /**
     * 启动 fragment，并期待结果返回
     */
    public void startFragmentForResult(Class<? extends Fragment> fragment, Bundle bundle, int requestCode) {
        Bundle b = new Bundle();
        if (bundle != null) {
            b.putAll(bundle);
        }
        b.putSerializable("fragment", fragment);
        this.startActivityForResult(new Intent(getContext(), SimpleFragmentActivity.class).putExtras(b), requestCode);
    }

    /**
     * 启动 fragment
     */
    public void startFragment(
            Class<? extends Fragment> fragment,
            Bundle bundle,
            boolean finish) {

        Bundle b = new Bundle();
        if (bundle != null) {
            b.putAll(bundle);
        }
        b.putSerializable("fragment", fragment);
        startActivity(new Intent(getContext(), SimpleFragmentActivity.class).putExtras(b));

        // As above, the fragment must still be attached for getActivity to be non-null when finish
        // is true.
        if (finish) {
            getActivity().finish();
        }
    }

    /**
     * Declared final, so subclasses shape their view through getLayoutId and onRootViewCreated.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated with no parent, so the root gets no layout params from a container.
            // onRootViewCreated runs only on this first inflation, not when the cached view is
            // reused.
            rootView = inflater.inflate(getLayoutId(), null);
            onRootViewCreated(rootView);
        }
        // A cached view may still sit in the parent from an earlier view creation. It is detached
        // first because a view that has a parent cannot be added again.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) viewGroup.removeView(rootView);
        return rootView;
    }
}
