/*
 * Shows one item full screen, with a check in the top corner and an apply button at the bottom,
 * and works on its own SelectedItemCollection. The selection arrives in a Bundle from the caller
 * and is changed by toggle. The whole selection goes back in the result. Back and apply both
 * return RESULT_OK, so the caller learns whether to finish the pick only from the apply flag.
 * Every change runs update, so the check and the button always match the selection.
 */
package com.ralrafen.internal.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.model.SelectedItemCollection;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.base.R;

/**
 * Shows one picture of the picker large, where it can be picked or unpicked. Back hands the
 * selection back to the picker; apply hands it back and finishes the pick.
 */
public class AlbumPreviewActivity extends AppCompactBaseActivity {

    public static final String EXTRA_ITEM = "extra_item";
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";

    /**
     * Built with the activity as its context, which the collection uses only to turn items into
     * file paths.
     */
    private final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    private TextView mCheck;
    private TextView mApply;
    private Item mItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state wins over the intent's bundle, so picks made here survive recreation
        // instead of being reset to what the caller sent.
        mSelectedCollection.onCreate(savedInstanceState != null ? savedInstanceState
                : getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE));
        mItem = getIntent().getParcelableExtra(EXTRA_ITEM);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 16 dp in pixels; at a density of 3 this is 48.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mCheck = new TextView(this);
        mCheck.setTextColor(Color.WHITE);
        mCheck.setPadding(padding, padding, padding, padding);
        root.addView(mCheck, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mApply = new TextView(this);
        mApply.setId(R.id.button_apply);
        mApply.setTextColor(Color.WHITE);
        mApply.setPadding(padding, padding, padding, padding);
        root.addView(mApply, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);

        if (mItem != null) {
            Glide.with(this).load(mItem.getContentUri()).into(image);
        }
        mCheck.setOnClickListener(v -> toggle());
        mApply.setOnClickListener(v -> sendBack(true));
        update();
    }

    private void toggle() {
        // Unpicking is always allowed. A new pick is refused with a toast naming the cap once the
        // cap is reached.
        if (mSelectedCollection.isSelected(mItem)) {
            mSelectedCollection.remove(mItem);
        } else if (mSelectedCollection.maxSelectableReached()) {
            Toast.makeText(this, getString(R.string.matisse_error_over_count,
                    SelectionSpec.getInstance().maxSelectable), Toast.LENGTH_SHORT).show();
        } else {
            mSelectedCollection.add(mItem);
        }
        update();
    }

    private void update() {
        int checkedNum = mSelectedCollection.checkedNumOf(mItem);
        // The check shows the item's place, such as ✓ 2 for the second pick, or an empty circle
        // when the item is not picked.
        mCheck.setText(checkedNum > 0 ? "✓ " + checkedNum : "○");
        int count = mSelectedCollection.count();
        // Apply works only with at least one pick, and its text then carries the count.
        mApply.setEnabled(count > 0);
        mApply.setText(count > 0 ? getString(R.string.button_apply, count) : getString(R.string.button_apply_default));
    }

    private void sendBack(boolean apply) {
        Intent data = new Intent();
        // The whole selection goes back, order and type included, so the caller can replace its
        // own selection with it.
        data.putExtra(EXTRA_RESULT_BUNDLE, mSelectedCollection.getDataWithBundle());
        data.putExtra(EXTRA_RESULT_APPLY, apply);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK with the selection, only with apply false, so picks made
        // here are not lost.
        sendBack(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the selection under the same keys that onCreate reads first on recreation.
        mSelectedCollection.onSaveInstanceState(outState);
    }
}
