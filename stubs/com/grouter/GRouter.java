// Stand-in for the GRouter library's runtime (com.grouter), which no registry serves. It starts
// screens by route name or URL through the screens and interceptors that GActivityCenter lists,
// answers an unknown screen with the "not_found" screen, and fills @RouterField fields.
package com.grouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GRouter {
    private static final String TAG = "GRouter";
    /** A URL names a screen as scheme://activity/name, or as scheme://name (the app's own URLs). */
    private static final String ACTIVITY_HOST = "activity";
    private static final String NOT_FOUND = "not_found";
    private static GRouter instance;

    private final Map<String, String> activities = new HashMap<>();
    private final List<GRouterInterceptor> interceptors = new ArrayList<>();

    private GRouter() {
        for (String[] activity : GActivityCenter.ACTIVITIES) {
            activities.put(activity[0], activity[1]);
            // A screen may answer to several names, as in "home,feed_main": each one reaches it.
            for (String name : activity[0].split(",")) {
                activities.putIfAbsent(name, activity[1]);
            }
        }
        for (String className : GActivityCenter.INTERCEPTORS) {
            try {
                Class<?> c = Class.forName(className);
                interceptors.add((GRouterInterceptor) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "interceptor not in the build: " + className);
            }
        }
        interceptors.sort((a, b) -> priority(b) - priority(a));
    }

    public static synchronized GRouter getInstance() {
        if (instance == null) {
            instance = new GRouter();
        }
        return instance;
    }

    private static int priority(GRouterInterceptor interceptor) {
        RouterInterceptor annotation = interceptor.getClass().getAnnotation(RouterInterceptor.class);
        return annotation == null ? 0 : annotation.priority();
    }

    public ActivityBuilder activityBuilder(String name) {
        return new ActivityBuilder(name);
    }

    /** The URL's query parameters become string extras. */
    public ActivityBuilder activityBuilder(Uri uri) {
        String name = null;
        if (ACTIVITY_HOST.equals(uri.getHost()) && uri.getPath() != null) {
            name = uri.getPath().replaceFirst("^/", "");
        } else if (activities.containsKey(uri.getHost())) {
            name = uri.getHost();
        }
        ActivityBuilder builder = new ActivityBuilder(name).setData(uri);
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                builder.extras.putString(key, uri.getQueryParameter(key));
            }
        }
        return builder;
    }

    public void startActivity(Context context, String url) {
        start(activityBuilder(Uri.parse(url)), context, null, -1);
    }

    public void startActivity(Fragment fragment, String url) {
        start(activityBuilder(Uri.parse(url)), fragment.getContext(), fragment, -1);
    }

    public void startActivityForResult(Activity activity, String url, int requestCode) {
        start(activityBuilder(Uri.parse(url)), activity, null, requestCode);
    }

    public void startActivityForResult(Fragment fragment, String url, int requestCode) {
        start(activityBuilder(Uri.parse(url)), fragment.getContext(), fragment, requestCode);
    }

    private Class<?> activityClass(ActivityBuilder builder) {
        if (builder.activityClass != null) {
            return builder.activityClass;
        }
        String className = activities.get(builder.name);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "screen not in the build: " + className);
            return null;
        }
    }

    /**
     * The interceptors see the request first: one that returns true has taken it over, and a
     * builder handed to onContinue is started in its place. An unknown screen gets "not_found".
     */
    void start(ActivityBuilder builder, Context context, Fragment fragment, int requestCode) {
        ActivityRequest request = new ActivityRequest(context, builder, activityClass(builder));
        boolean taken = false;
        for (GRouterInterceptor interceptor : interceptors) {
            if (interceptor.process(request)) {
                taken = true;
                break;
            }
        }
        if (request.next != null) {
            start(request.next, context, fragment, requestCode);
            return;
        }
        if (taken) {
            return;
        }
        Class<?> activityClass = request.getActivityClass();
        if (activityClass == null) {
            Log.w(TAG, "no screen for " + (builder.name != null ? builder.name : builder.data));
            activityClass = activityClass(new ActivityBuilder(NOT_FOUND));
            if (activityClass == null) {
                return;
            }
        }
        Intent intent = new Intent(context, activityClass).putExtras(builder.extras).addFlags(builder.flags);
        if (builder.data != null) {
            intent.setData(builder.data);
        }
        if (fragment != null) {
            if (requestCode >= 0) fragment.startActivityForResult(intent, requestCode);
            else fragment.startActivity(intent);
        } else if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Fills the @RouterField fields of an activity (from its Intent's extras) or a fragment (from
     * its arguments), its superclasses' too. A string extra, as a URL gives, is read as the field's
     * type; an absent or unreadable extra leaves the field as it is.
     */
    public static void inject(Object target) {
        Bundle extras = null;
        if (target instanceof Activity) {
            extras = ((Activity) target).getIntent().getExtras();
        } else if (target instanceof Fragment) {
            extras = ((Fragment) target).getArguments();
        }
        if (extras == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                RouterField routerField = field.getAnnotation(RouterField.class);
                if (routerField == null) {
                    continue;
                }
                String key = routerField.value().isEmpty() ? field.getName() : routerField.value();
                Object value = convert(extras.get(key), field.getType());
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "cannot set " + field, e);
                }
            }
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        String text = String.valueOf(value).trim();
        try {
            if (type == int.class || type == Integer.class) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text);
            } else if (type == long.class || type == Long.class) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text);
            } else if (type == double.class || type == Double.class) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
            } else if (type == float.class || type == Float.class) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
            } else if (type == boolean.class || type == Boolean.class) {
                return value instanceof Boolean ? value : Boolean.parseBoolean(text);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return type.isInstance(value) ? value : null;
    }
}
