/*
 * Hosts a single fragment inside R.id.container of the activity_fragment layout. On a fresh start,
 * onCreate asks createFragment for the fragment, merges the fragment's own arguments into the
 * intent extras, sets the result as its arguments and adds it. On recreation the FragmentManager
 * restores the fragment, and currentFragment stays null, so top bar clicks then go to the
 * superclass handlers. Activity results are passed on to every attached fragment.
 */
package co.evterix.app.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.evterix.app.R;
import co.evterix.app.widget.TopBar;

/**
 * 全局的Fragment宿主
 */
public class PriradexFragmentActivity extends AppCompactBaseActivity {

    /**
     * Intent extra key that names the fragment to show; SimpleFragmentActivity stores a Class
     * under it.
     */
    public static final String FRAGMENT_KEY = "fragment";

    /**
     * Set only when the fragment is created here, not when it is restored after recreation.
     */
    private Fragment currentFragment; // 本页Fragment
    private String currentFragmentName = ""; // 本页Fragment的class name

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An exception from any fragment silently ends the loop, so fragments after it do not
        // receive the result.
        try {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }

        // 将结果分发给所有Fragment
        String msg = "resultCode=" + resultCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        Bundle bundle;
        // Uses an empty Bundle when there are no extras, so setArguments never receives null.
        if (getIntent().getExtras() == null) {//PriradexFragmentActivity 必须保证bundle不为null
            bundle = new Bundle();
        } else {
            bundle = getIntent().getExtras();
        }

        if (savedInstanceState == null) {
            // 本页创建的Fragment，由自己引导，自己的恢复由系统引导
            currentFragment = createFragment();
            if (currentFragment != null) {
                currentFragmentName = currentFragment.getClass().getSimpleName();
                //为了防止Fragment传入参数bundle无法接收，在这里进行参数copy
                Bundle fragmentBundle = currentFragment.getArguments();
                // The fragment's own arguments are written last and win on duplicate keys: intent
                // {"cid":1} plus arguments {"cid":2} gives 2.
                if (fragmentBundle != null) {
                    bundle.putAll(fragmentBundle);
                }
                currentFragment.setArguments(bundle);
                // commit() is asynchronous, so the fragment is attached on a later pass of the
                // main loop.
                getSupportFragmentManager().beginTransaction().add(R.id.container, currentFragment).commit();
            }
        }
    }

    /**
     * TopBar点击事件优先交给实现了监听接口的本页Fragment处理。
     */
    @Override
    public void onTopBarLeftClick() {
        // The fragment handles the click only if it implements the listener interface; otherwise
        // the activity's default handler runs.
        if (currentFragment != null && currentFragment instanceof TopBar.OnTopBarClickListener) {
            ((TopBar.OnTopBarClickListener) currentFragment).onTopBarLeftClick();
        } else {
            super.onTopBarLeftClick();
        }
    }

    @Override
    public void onTopBarRightClick() {
        if (currentFragment != null && currentFragment instanceof TopBar.OnTopBarClickListener) {
            ((TopBar.OnTopBarClickListener) currentFragment).onTopBarRightClick();
        } else {
            super.onTopBarRightClick();
        }
    }

    @Override
    public void onTopBarTitleClick() {
        if (currentFragment != null && currentFragment instanceof TopBar.OnTopBarClickListener) {
            ((TopBar.OnTopBarClickListener) currentFragment).onTopBarTitleClick();
        } else {
            super.onTopBarTitleClick();
        }
    }

    /**
     * Override 这个方法，返回自己希望显示的fragment
     *
     * @return Fragment
     */
    public Fragment createFragment() {
        // Always returns null here, so a plain instance adds no fragment; subclasses return the
        // real one.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int fragmentCode = bundle.getInt(FRAGMENT_KEY, 0);
        }
        return null;
    }

    /**
     * 获取Fragment的容器
     *
     * @return ViewGroup null
     */
    public ViewGroup getFragmentContainer() {
        // Returns null when the lookup throws.
        try {
            return (ViewGroup) findViewById(R.id.activity_fragment);
        } catch (Exception e) {
        }
        return null;
    }
}
