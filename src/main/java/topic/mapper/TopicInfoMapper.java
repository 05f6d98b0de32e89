/*
 * Stateless RxJava mapper shared through INSTANCE; apply casts its input to TopicInfo and returns
 * what TopicViewModel$d.b gives for it.
 */
package topic.mapper;

import co.evterix.topic.bean.TopicInfo;
import co.evterix.topic.viewmodel.TopicViewModel$d;

import io.reactivex.functions.Function;

public final class TopicInfoMapper implements Function {
    public final static TopicInfoMapper INSTANCE = new TopicInfoMapper();

    @Override
    public final Object apply(Object o) {
        // Input that is not a TopicInfo throws ClassCastException here.
        return TopicViewModel$d.b((TopicInfo)o);
    }

    @Override
    public Object call(Object o) {
        return Function.super.call(o);
    }
}
