/*
 * Holds the picker's selection as an ordered, duplicate-free list of items plus a collection type.
 * Screens share one instance and read an item's 1-based place through checkedNumOf. Whole
 * selections move between screens as a Bundle: onSaveInstanceState writes it and onCreate reads it
 * back. The cap on picks comes from the SelectionSpec singleton.
 */
package com.ralrafen.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

/** The picked items, in the order they were picked (or dragged into). */
public class SelectedItemCollection {

    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    public static final int COLLECTION_UNDEFINED = 0;

    private final Context mContext;
    private ArrayList<Item> mItems = new ArrayList<>();
    private int mCollectionType = COLLECTION_UNDEFINED;

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    /**
     * With no bundle, or a bundle without a saved list, the current selection and type stay as
     * they are. A missing type key falls back to undefined.
     */
    public void onCreate(Bundle bundle) {
        if (bundle != null && bundle.getParcelableArrayList(STATE_SELECTION) != null) {
            mItems = bundle.getParcelableArrayList(STATE_SELECTION);
            mCollectionType = bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, mItems);
        outState.putInt(STATE_COLLECTION_TYPE, mCollectionType);
    }

    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        onSaveInstanceState(bundle);
        return bundle;
    }

    public boolean add(Item item) {
        // The contains check keeps each item at most once. Adding an item that is already picked
        // returns false and leaves its place unchanged.
        return !mItems.contains(item) && mItems.add(item);
    }

    public boolean remove(Item item) {
        return mItems.remove(item);
    }

    public void overwrite(ArrayList<Item> items, int collectionType) {
        // Copies the given list, so later changes to the caller's list do not touch the selection.
        // Null gives an empty selection.
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        mCollectionType = collectionType;
    }

    public List<Item> asList() {
        // Returns the live list, so any change made through it changes the selection.
        return mItems;
    }

    public List<Uri> asListOfUri() {
        List<Uri> uris = new ArrayList<>();
        for (Item item : mItems) {
            uris.add(item.getContentUri());
        }
        return uris;
    }

    public List<String> asListOfString() {
        List<String> paths = new ArrayList<>();
        for (Item item : mItems) {
            paths.add(PathUtils.getPath(mContext, item.getContentUri()));
        }
        return paths;
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public boolean isSelected(Item item) {
        return mItems.contains(item);
    }

    public boolean maxSelectableReached() {
        // With a cap of 9, this turns true at the ninth pick, and the callers then refuse a tenth.
        return mItems.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    public int count() {
        return mItems.size();
    }

    /** 1-based place of item in the selection, or 0 when it is not picked. */
    public int checkedNumOf(Item item) {
        return mItems.indexOf(item) + 1;
    }
}
