/*
 * Lets the user search topics and returns the chosen topic name. Each text change goes through
 * searchEmitter into an Rx stream that keeps the last value per second. That value reaches
 * onKeywordChanged on the main thread, which clears the list or asks the view model to search. The
 * view model's topics feed SearchTopicAdapter, which puts a CustomTopic for the typed keyword
 * first when no result matches it exactly. Tapping any row finishes with RESULT_OK and a "topic"
 * extra.
 */
package co.evterix.feed.activity.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.SearchViewV2;
import co.evterix.feed.R;
import app.feed.ui.search.TopicSearchSubscriber;
import co.evterix.feed.viewmodel.FeedTopicViewModel;
import co.evterix.topic.bean.SearchedTopic;

import app.core.base.util.KeyboardUtils;
import app.util2.ActivityUtils;
import app.progress.DialogMessenger;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：给新鲜事打的标签
 */
public class FeedSearchTopicActivity extends AppCompactBaseActivity {


    public SearchTopicAdapter searchAdapter = new SearchTopicAdapter();
    /**
     * Holds the trimmed last throttled text. The adapter compares each arriving result list
     * against this current value.
     */
    public String keyword = "";
    /**
     * Set through SearchListener.setEmitterSafely. onTextChanged calls it without a null check,
     * and finish completes it.
     */
    public Emitter<String> searchEmitter;
    public FeedTopicViewModel viewModel;
    private Disposable searchDisposable;

    @BindView(R.id.search_view)
    public SearchViewV2 search_view;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @Override
    public void finish() {
        super.finish();
        // Completing the emitter ends the throttled keyword stream.
        if (searchEmitter != null) {
            searchEmitter.onComplete();
        }
        ActivityUtils.overrideTransition(this);
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_search_topic);
        ActivityUtils.overrideTransition(this);
        ButterKnife.bind(this);
        search_view.setHint("搜索更多话题");
        ViewCompat.setTransitionName(search_view.getLlSearch(), "search");
        viewModel = (FeedTopicViewModel) ViewModelProviders.of(this).get(FeedTopicViewModel.class)
                .attach(FeedSearchTopicActivity.this, new DialogMessenger(this));

        // initView creates the SearchListener, whose constructor subscribes the keyword stream.
        // observeTopics then connects the results.
        initView();
        observeTopics();
    }

    /**
     * A result row built only from the typed keyword, so the user can pick a topic that the search
     * did not return.
     */
    public class CustomTopic extends SearchedTopic {
        public CustomTopic(String topic) {
            setTopicName(topic);
        }
    }

    public class SearchTopicAdapter extends TopicAdapter {
        private SearchTopicAdapter() {
        }

        @Override
        public void onBindViewHolder(VH vh, int i) {
            super.onBindViewHolder(vh, i);
            if (getItem(i) instanceof CustomTopic) {
                // Custom rows show a create prompt in the count field in place of a post count.
                vh.tv_feed_count.setText("点击创建自定义话题");
            }
        }

        @Override
        public void setTopics(List<SearchedTopic> topics) {
            // While the keyword is empty, any results that arrive are dropped and the list is
            // cleared.
            if (TextUtils.isEmpty(keyword)) {
                clearResults();
                return;
            }
            boolean hasSame = false;
            // The match is exact and case-sensitive. Example: keyword "run" with results
            // ["Running", "run"] adds nothing, while ["Running"] becomes [custom "run",
            // "Running"].
            if (topics.size() > 0 && !TextUtils.isEmpty(keyword)) {
                for (SearchedTopic searchedTopic : topics) {
                    if (searchedTopic.getTopicName().equals(keyword)) {
                        hasSame = true;
                        break;
                    }
                }
            }

            if (!hasSame) {
                CustomTopic topic = new CustomTopic(keyword);
                // This inserts into the list it was given, so that list must accept add.
                topics.add(0, topic);
            }

            super.setTopics(topics);
        }
        public void clearResults() {
            super.setTopics(new ArrayList<>());
        }
    }

    public class SearchListener implements SearchViewV2.SearchViewListener {

        public SearchListener() {
            // 输入的关键字每秒最多处理一次
            searchDisposable = Observable.<String>create(new TopicSearchSubscriber(this))
                    .throttleLast(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FeedSearchTopicActivity.this::onKeywordChanged);
        }

        public void setEmitterSafely(ObservableEmitter<String> emitter) {
            searchEmitter = emitter;
        }

        @Override
        public void onTextChanged(String s) {
            searchEmitter.onNext(s);
        }

        @Override
        public void onBack() {

        }

        @Override
        public void onSearch(String s) {
            // Submitting the search goes through the same throttled path as typing.
            onTextChanged(s);
        }

        @Override
        public void onDelete() {
            // Clears the list at once without waiting for the throttle; keyword keeps its last
            // value until new text arrives.
            clearSearchResults(FeedSearchTopicActivity.this);
        }
    }

    public class TopicClickListener implements TopicAdapter.OnTopicSelectListener {

        private TopicClickListener() {
        }

        @Override
        public void onTopicSelected(SearchedTopic searchedTopic) {
            Intent intent = new Intent();
            // Only the topic name is returned, for custom and found topics alike.
            intent.putExtra("topic", searchedTopic.getTopicName());
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * 点击确认从这里传
     */
    private void onKeywordChanged(String s) {
        // Trimming makes whitespace-only input clear the results instead of searching.
        keyword = s.trim();
        if (TextUtils.isEmpty(keyword)) {
            clearSearchResults(this);
        } else {
            viewModel.searchTopics(keyword);
        }
    }

    private void focusSearchInput(EditText et_text) {
        et_text.setFocusable(true);
        et_text.setFocusableInTouchMode(true);
        et_text.requestFocus();
    }

    public static void clearSearchResults(FeedSearchTopicActivity activity) {
        activity.clearTopics();
    }

    private void initView() {
        search_view.setOnSearchListener(new SearchListener());
        search_view.setMaxLength(100);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnTopicSelectListener(new TopicClickListener());
        focusSearchInput(search_view.getEditText());
    }

    private void showTopics(List<SearchedTopic> topics) {
        searchAdapter.setTopics(topics);
    }

    private void observeTopics() {
        viewModel.getTopics().observe(this, this::showTopics);

    }

    private void clearTopics() {
        searchAdapter.clearResults();
    }
}
