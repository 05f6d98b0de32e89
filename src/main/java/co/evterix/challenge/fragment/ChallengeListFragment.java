/*
 * Shows the challenge list in a RecyclerView built in code. onViewCreated gets the view model,
 * wires the adapter, observes challengeListLiveData and then asks for the first load. Each value
 * that arrives is kept in challenges, and showChallenges rebuilds the rows from it. The adapter's
 * more listener calls showChallenges again, so toggling the history row filters the last data
 * again without a reload.
 */
package co.evterix.challenge.fragment;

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

import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeListEntity;
import co.evterix.challenge.viewmodel.ChallengeListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for RunningEventActivity's challenges tab (no file held it): the challenges of
 * ChallengeListViewModel.loadChallengeList in ChallengeListAdapter, those running first; the history
 * row (the -1 placeholder) shows or hides the cancelled ones after it. A challenge whose time is up
 * loads the list again.
 */
public class ChallengeListFragment extends Fragment {
    public RecyclerView recyclerView;
    public ChallengeListAdapter adapter;
    public ChallengeListViewModel viewModel;
    /**
     * The last list the view model delivered. It stays null until the first one arrives, so a
     * toggle before then changes nothing.
     */
    private ChallengeListEntity challenges;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ChallengeListViewModel.class);
        adapter = new ChallengeListAdapter(getContext(), new ArrayList<>(), () -> viewModel.loadChallengeList(), 0);
        // The expanded flag passed in is not used; showChallenges reads adapter.isExpanded()
        // itself.
        adapter.setMoreListener(expanded -> showChallenges());
        recyclerView.setAdapter(adapter);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed.
        viewModel.challengeListLiveData.observe(getViewLifecycleOwner(), data -> {
            challenges = data;
            showChallenges();
        });
        viewModel.loadChallengeList();
    }

    private void showChallenges() {
        if (challenges == null) {
            return;
        }
        // Copied so that adding the cancelled rows leaves the entity's own list unchanged.
        // Example: 3 running and 2 cancelled give 3 rows collapsed and 5 rows expanded.
        List<ChallengeEventEntity> rows = new ArrayList<>(challenges.getNotCancelList());
        if (adapter.isExpanded()) {
            rows.addAll(challenges.getCancelList());
        }
        adapter.resetData(rows);
    }
}
