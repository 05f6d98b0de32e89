/*
 * Ends a screen object's subscriptions by reflection. It finds the object's own fields whose
 * declared type is Unsubscribable or RxViewModel, and calls unsubscribe or clearSubscriptions on
 * each non-null value. getInstance hands out one shared instance, created lazily under a lock.
 */
package app.util2;

import app.pay.presenter.Unsubscribable;

import co.evterix.app.viewmodel.RxViewModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当view销毁时，自动unsubscribe
 */
public class ViewSubscriptionReleaser {
    private static ViewSubscriptionReleaser instance;
    /**
     * 对象缓存池
     */
    public Map<Class, List<Field>> fieldCache = new ConcurrentHashMap<>();

    public synchronized static ViewSubscriptionReleaser getInstance() {
        if (instance == null) {
            instance = new ViewSubscriptionReleaser();
        }
        return instance;
    }

    /**
     * 反射实体对象，反注册取消订阅
     */
    public void releaseSubscriptions(Object mActivity) {
        long nanoTime = System.nanoTime();
        try {
            Class<?> clazz = mActivity.getClass();
            List<Field> fields;
            //缓存池优化
            if (fieldCache.containsKey(clazz)) {
                // A cached field list lets the getDeclaredFields scan be skipped for that class.
                fields = fieldCache.get(clazz);
            } else {
                // getDeclaredFields covers only the runtime class itself, so fields inherited from
                // superclasses are not visited.
                Field[] declaredFields = clazz.getDeclaredFields();
                fields = new ArrayList<>();
                for (Field field : declaredFields) {
                    if (Unsubscribable.class.isAssignableFrom(field.getType())) {
                        fields.add(field);
                    } else if (RxViewModel.class.isAssignableFrom(field.getType())) {
                        fields.add(field);
                    }
                }
            }

            for (Field field : fields) {
                // Needed to read private fields.
                field.setAccessible(true);
                Object value = field.get(mActivity);
                if (value == null){
                    continue;
                }
                // Dispatch uses the value's runtime type, checked in the same order as the field
                // filter.
                if (value instanceof Unsubscribable) {
                    ((Unsubscribable) value).unsubscribe();
                } else if (value instanceof RxViewModel) {
                    ((RxViewModel) value).clearSubscriptions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String elapsed = "nanoTime = " + Math.abs(System.nanoTime() - nanoTime);
    }
}
