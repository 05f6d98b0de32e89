/*
 * Picks which crew fragment to host from a Class stored under FRAGMENT_KEY, gives it the crew id
 * from "cid" (0 when absent), and merges its arguments into the intent extras. A missing, null or
 * unrecognised class falls back to the parent, which returns null, so no fragment is added.
 */
package co.evterix.app.activity.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.evterix.app.fragment.AutoPassCrewApplicationFragment;
import co.evterix.app.fragment.CrewBaseFragment;
import co.evterix.app.fragment.CrewInviteFragment;
import co.evterix.app.fragment.CrewSettingFragment;

public class SimpleFragmentActivity extends PriradexFragmentActivity {
    public static final String KEY_CID = "cid";
    public static final String KEY_NODE_ID = "nodeid";
    public static final String KEY_NODE_TYPE = "nodeType";
    /**
     * Copied from the created fragment's isFlagEnabled() when createFragment succeeds.
     */
    private boolean flagFromFragment;

    @Override
    public Fragment createFragment() {
        CrewBaseFragment fragment = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey(FRAGMENT_KEY)) {
                // Only three classes are recognised; any other class leaves fragment null.
                Class fragmentClass = (Class) bundle.getSerializable(FRAGMENT_KEY);
                int cid = bundle.getInt(KEY_CID, 0);

                if (fragmentClass != null) {
                    if (fragmentClass.equals(CrewSettingFragment.class)) {
                        fragment = new CrewSettingFragment();
                    } else if (fragmentClass.equals(CrewInviteFragment.class)) {
                        fragment = new CrewInviteFragment();
                    } else if (fragmentClass.equals(AutoPassCrewApplicationFragment.class)) {
                        fragment = new AutoPassCrewApplicationFragment();
                    }
                }

                // instanceof is false for null, so the crew id is set only on a created fragment.
                if (fragment instanceof CrewBaseFragment) {
                    fragment.setCrewId(cid);
                }

                if (fragment == null) {
                    return super.createFragment();
                }

                // The fragment's own arguments overwrite intent extras that have the same key.
                if (fragment.getArguments() != null) {
                    bundle.putAll(fragment.getArguments());
                }

                fragment.setArguments(bundle);
                flagFromFragment = fragment.isFlagEnabled();
            }
        }

        return fragment == null ? super.createFragment() : fragment;
    }
}
