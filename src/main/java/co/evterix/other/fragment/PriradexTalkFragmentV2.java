/*
 * Lists a talk subject's articles in a vertical RecyclerView. The host must call setSubjectId and
 * setIsEventArticle before the view is created, because onCreateView reads both to start the load.
 * The view model's live data then hands each list it emits to an adapter, and a new adapter is
 * made each time the view is made.
 */
package co.evterix.other.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.progress.DialogMessenger;
import co.evterix.app.model.EventArticleViewModel;
import co.evterix.app.view.adapter.EventArticleTalkAdapter;
import co.evterix.other.R;

/**
 * A talk subject's articles (the first 20), each opening its article.
 */
public class PriradexTalkFragmentV2 extends Fragment {
    private static final int PAGE_SIZE = 20;
    /**
     * Stays 0 unless set before onCreateView, and is passed to the load unchanged.
     */
    private int subjectId;
    /**
     * Passed through to loadArticles as given, with 0 when never set.
     */
    private int isEventArticle;
    public EventArticleTalkAdapter adapter;

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setIsEventArticle(int isEventArticle) {
        this.isEventArticle = isEventArticle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, or this cast throws.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_talk_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EventArticleTalkAdapter(getContext());
        list.setAdapter(adapter);
        EventArticleViewModel viewModel = ViewModelProviders.of(this).get(EventArticleViewModel.class)
                .withMessenger(this, new DialogMessenger(requireActivity()));
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed, so
        // a recreated view does not also feed the adapter of the old view.
        viewModel.getArticlesLiveData().observe(getViewLifecycleOwner(), adapter::setTalkItems);
        // Runs on every view creation, so a view rebuilt from the back stack asks for page 1
        // again.
        viewModel.loadArticles(subjectId, isEventArticle, 1, PAGE_SIZE);
        return list;
    }
}
