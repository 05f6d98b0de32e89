// Stand-in for the GRouter library's ActivityRequest (com.grouter), which no registry serves: the
// request that each GRouterInterceptor sees before the router starts a screen.
package com.grouter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class ActivityRequest {
    private final Context context;
    private final ActivityBuilder builder;
    private final Class<?> activityClass;
    ActivityBuilder next;

    ActivityRequest(Context context, ActivityBuilder builder, Class<?> activityClass) {
        this.context = context;
        this.builder = builder;
        this.activityClass = activityClass;
    }

    public Context getContext() {
        return context;
    }

    public Uri getData() {
        return builder.data;
    }

    public void setData(Uri data) {
        builder.data = data;
    }

    public Bundle getExtras() {
        return builder.extras;
    }

    /** The screen that the request's name or URL found, or null when none did. */
    public Class<?> getActivityClass() {
        return activityClass;
    }

    public boolean isActivity(Class<?> activityClass) {
        return activityClass != null && activityClass == this.activityClass;
    }

    /** The router starts this builder instead of the request. */
    public void onContinue(ActivityBuilder builder) {
        next = builder;
    }

    /** The router starts this screen instead, with the request's extras, data and flags. */
    public void onContinue(Class<?> activityClass) {
        ActivityBuilder builder = new ActivityBuilder(activityClass).putAll(this.builder.extras)
                .setData(this.builder.data).addFlags(this.builder.flags);
        onContinue(builder);
    }
}
