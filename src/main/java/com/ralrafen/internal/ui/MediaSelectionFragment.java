/*
 * Shows one album's media in a grid. It reads the media on a background thread and hands them to
 * an AlbumMediaAdapter that works on the host's shared selection. The host must supply that
 * selection through SelectionProvider. Check, click and capture callbacks are passed to the
 * adapter only when the host implements them. When the host is MatisseActivity, the fragment also
 * registers itself for link callbacks.
 */
package com.ralrafen.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.MatisseActivity;
import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.model.AlbumCollection;
import com.ralrafen.internal.model.SelectedItemCollection;
import com.ralrafen.internal.ui.adapter.AlbumMediaAdapter;
import com.ralrafen.listener.OnLinkInteractionListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The grid of one album's pictures and videos. It shares the picker's selection, and follows the
 * picked-items strip: an item taken out there is unpicked here.
 */
public class MediaSelectionFragment extends Fragment implements OnLinkInteractionListener {

    public static final String EXTRA_ALBUM = "extra_album";

    private AlbumMediaAdapter mAdapter;
    private SelectionProvider mSelectionProvider;
    private AlbumMediaAdapter.CheckStateListener mCheckStateListener;
    private Subscription mSubscription;

    public static MediaSelectionFragment newInstance(Album album) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws if the host does not implement SelectionProvider. The other callbacks
        // are optional.
        mSelectionProvider = (SelectionProvider) context;
        if (context instanceof AlbumMediaAdapter.CheckStateListener) {
            mCheckStateListener = (AlbumMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof MatisseActivity) {
            ((MatisseActivity) context).setOnLinkInteractionListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The whole view is a bare RecyclerView. onViewCreated casts it back, so the two must
        // change together.
        return new RecyclerView(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Album album = requireArguments().getParcelable(EXTRA_ALBUM);
        int spanCount = SelectionSpec.getInstance().spanCount;
        // The adapter gets the provider's collection itself, so picks made in the grid are seen by
        // the host and by every other screen using it.
        mAdapter = new AlbumMediaAdapter(requireContext(), mSelectionProvider.provideSelectedItemCollection(),
                album, spanCount);
        mAdapter.registerCheckStateListener(mCheckStateListener);
        if (getActivity() instanceof AlbumMediaAdapter.OnMediaClickListener) {
            mAdapter.registerOnMediaClickListener((AlbumMediaAdapter.OnMediaClickListener) getActivity());
        }
        if (getActivity() instanceof AlbumMediaAdapter.OnPhotoCapture) {
            mAdapter.registerOnPhotoCapture((AlbumMediaAdapter.OnPhotoCapture) getActivity());
        }
        RecyclerView recyclerView = (RecyclerView) view;
        // Uses the same span count the adapter sizes its square cells by, so spanCount cells fill
        // one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.setAdapter(mAdapter);

        Context appContext = requireContext().getApplicationContext();
        // The "all" album queries with a null bucket id; any other album queries with its own id.
        String bucketId = album.isAll() ? null : album.getId();
        mSubscription = Observable.fromCallable(() -> {
            List<Item> items = new ArrayList<>();
            try (Cursor cursor = AlbumCollection.queryMedia(appContext, bucketId)) {
                // Rows become items in cursor order. A null cursor gives an empty list, and
                // try-with-resources closes a non-null cursor either way.
                while (cursor != null && cursor.moveToNext()) {
                    items.add(Item.valueOf(cursor));
                }
            }
            return items;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> mAdapter.setItems(items), Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription != null) {
            // Stops a query that is still running, so its result never reaches an adapter whose
            // view is gone.
            mSubscription.unsubscribe();
        }
    }

    public void refreshMediaGrid() {
        // Before onViewCreated there is no adapter and the call does nothing. Otherwise every cell
        // rebinds, so all check numbers are worked out again.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void linkDelete(Item item) {
        // Unpicks the item as if its check had been tapped here, then redraws and reports false to
        // the check listener.
        mSelectionProvider.provideSelectedItemCollection().remove(item);
        refreshMediaGrid();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate(item, false);
        }
    }

    @Override
    public void linkMove() {
        // A reorder changes each item's place, for example a drag that makes the third pick first,
        // so every number on the checks is redrawn.
        refreshMediaGrid();
    }

    /**
     * The host activity must implement this, since onAttach casts to it.
     */
    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
