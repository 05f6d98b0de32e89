/*
 * RxJava mapper bound to one TopicViewModel; apply casts its input to a raw List and returns that
 * view model's mapTopicList result for it.
 */
package topic.mapper;

import co.evterix.topic.viewmodel.TopicViewModel;

import io.reactivex.functions.Function;

import java.util.List;

public final class TopicListMapper implements Function {
    public final TopicViewModel viewModel;

    public TopicListMapper(TopicViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object o) {
        // Input that is not a List throws ClassCastException before the view model is reached.
        return viewModel.mapTopicList((List)o);
    }

    @Override
    public Object call(Object o) {
        return Function.super.call(o);
    }
}
