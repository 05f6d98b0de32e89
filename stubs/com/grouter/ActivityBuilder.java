// Stand-in for the GRouter library's screen builder (com.grouter), which no registry serves: what
// GActivityCenter's builders and GRouter.activityBuilder hand back. It names its screen by route
// name (or class), carries the extras, data and flags, and starts it through GRouter.
package com.grouter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class ActivityBuilder {
    final String name;
    final Class<?> activityClass;
    final Bundle extras = new Bundle();
    Uri data;
    int flags;

    public ActivityBuilder(String name) {
        this.name = name;
        this.activityClass = null;
    }

    ActivityBuilder(Class<?> activityClass) {
        this.name = null;
        this.activityClass = activityClass;
    }

    /** Puts a value that a Bundle holds; a value of any other type is not passed on. */
    public ActivityBuilder put(String key, Object value) {
        if (value instanceof Integer) extras.putInt(key, (Integer) value);
        else if (value instanceof Long) extras.putLong(key, (Long) value);
        else if (value instanceof Boolean) extras.putBoolean(key, (Boolean) value);
        else if (value instanceof Double) extras.putDouble(key, (Double) value);
        else if (value instanceof Float) extras.putFloat(key, (Float) value);
        else if (value instanceof String) extras.putString(key, (String) value);
        else if (value instanceof Parcelable) extras.putParcelable(key, (Parcelable) value);
        else if (value instanceof Serializable) extras.putSerializable(key, (Serializable) value);
        return this;
    }

    public ActivityBuilder putAll(Bundle bundle) {
        if (bundle != null) extras.putAll(bundle);
        return this;
    }

    public ActivityBuilder addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public ActivityBuilder setData(Uri data) {
        this.data = data;
        return this;
    }

    public void start(Context context) {
        GRouter.getInstance().start(this, context, null, -1);
    }

    public void start(Fragment fragment) {
        GRouter.getInstance().start(this, fragment.getContext(), fragment, -1);
    }

    public void startForResult(Activity activity, int requestCode) {
        GRouter.getInstance().start(this, activity, null, requestCode);
    }

    public void startForResult(Fragment fragment, int requestCode) {
        GRouter.getInstance().start(this, fragment.getContext(), fragment, requestCode);
    }
}
