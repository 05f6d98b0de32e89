// Stand-in for the Qiyu SDK's input-panel action (com.qiyukf.unicorn.api.customization.action), which
// no registry serves. The SDK's message screen hands the action its fragment.
package com.qiyukf.unicorn.api.customization.action;

import androidx.fragment.app.Fragment;

public abstract class BaseAction {
    private final int iconResId;
    private final int titleId;
    private Fragment fragment;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onClick();
}
