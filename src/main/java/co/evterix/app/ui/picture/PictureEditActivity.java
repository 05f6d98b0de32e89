/*
 * Hosts one editing page per picture in a ViewPager2 and sends every menu action (tag, theme,
 * filter, sticker, delete) to whichever page is current. The pictures arrive as JSON in the
 * intent. images and pageIds are kept parallel, index for index, and pageIds gives each page a
 * stable id so the FragmentStateAdapter keeps the right fragments when one is removed. Pages
 * report back through onThemeApplied, and the tag search reports back through onActivityResult.
 * "Next" subscribes on the io scheduler to an Observable made from PictureEditEmitterConsumer, and
 * on the first list it gets, it returns that list and finishes.
 */
package co.evterix.app.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.feed.bean.feed.Paster;
import co.evterix.feed.viewmodel.RecordDataViewModel;

import com.alibaba.fastjson.JSON;
import com.grouter.GActivityCenter;

import app.api.misc.ApiFactory;
import app.feed.tags.PictureEditEmitterConsumer;
import app.lib.feed.filter.FilterFactory;
import app.net.api.remote.BrandApi;
import app.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Written host (no file held it): the picture editor that the picker opens (route
 * "PictureEditActivity", extras "imageJson", the picked FeedEditImages as JSON, and
 * "isWatermark"). One PictureEditFragment a picture in a pager; "next" hands the edited pictures
 * back as "image_list", as the post screen and the record page read it. Its menus
 * (PictureEditActivity_ViewBinding) act on the page shown: the tag search, the run theme, the
 * filter, the server's stickers (paster/getPasterList) and taking the picture out.
 */
public class PictureEditActivity extends AppCompactBaseActivity {
    /**
     * Request code for the tag search; onActivityResult only acts on results carrying it.
     */
    private static final int REQUEST_TAG = 1;
    private List<FeedEditImage> images = new ArrayList<>();
    /**
     * Page ids parallel to images. They are assigned 0 to n-1 in onCreate and only ever removed,
     * never reused.
     */
    private final List<Long> pageIds = new ArrayList<>();
    private boolean watermark;
    public TextView tv_title;
    public FrameLayout fl_picture;
    public ViewPager2 view_pager;
    public View v_sticker_new;
    public PictureEditThemeView theme_view;
    public TextView tv_pic_next;
    public LinearLayout ll_pic_tag;
    public CoordinatorLayout activity_view;
    public ImageButton btn_delete;
    public LinearLayout ll_bottom_menu;

    /**
     * The picture list is serialised to JSON for the imageJson extra, and onCreate parses it back.
     */
    public static void launch(Activity activity, List<FeedEditImage> images, boolean watermark, int requestCode, boolean isEdit) {
        GActivityCenter.PictureEditActivity()
                .imageJson(JSON.toJSONString(images))
                .isWatermark(watermark)
                .startForResult(activity, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_edit);
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra("imageJson");
        if (json != null) {
            // Without the extra, images stays empty and the pager has no pages.
            images = JSON.parseArray(json, FeedEditImage.class);
        }
        watermark = getIntent().getBooleanExtra("isWatermark", false);
        // Example: three pictures get ids 0, 1 and 2. Deleting the middle one leaves ids 0 and 2
        // at positions 0 and 1.
        for (long id = 0; id < images.size(); id++) {
            pageIds.add(id);
        }
        theme_view.setThemeListener(new ThemeListener());

        // Keeps every page alive so getPage can find each page's fragment when results are built.
        // Math.max covers an empty list, because ViewPager2 rejects a limit of 0.
        view_pager.setOffscreenPageLimit(Math.max(1, images.size()));
        view_pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets its picture and the shared watermark flag.
                return PictureEditFragment.newInstance(images.get(position), watermark).withItemId(position);
            }

            // A page keeps its id when one before it is taken out, so it keeps its fragment.
            @Override
            public long getItemId(int position) {
                return pageIds.get(position);
            }

            @Override
            public boolean containsItem(long itemId) {
                // Must agree with getItemId, so that the fragment state of a removed page is
                // dropped rather than reattached.
                return pageIds.contains(itemId);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    /** The page of the picture at position, once the pager has made it. */
    public PictureEditFragment getPage(int position) {
        // FragmentStateAdapter tags its fragments "f" plus the item id, so the lookup goes through
        // pageIds, not the position. The result is null until the pager has created that page.
        return (PictureEditFragment) getSupportFragmentManager().findFragmentByTag("f" + pageIds.get(position));
    }

    private PictureEditFragment currentPage() {
        return getPage(view_pager.getCurrentItem());
    }

    /**
     * The title's parent bar and the bottom menu are shown together. hideToolbar also closes the
     * theme picker, and showToolbar does not reopen it.
     */
    public void showToolbar() {
        ((View) tv_title.getParent()).setVisibility(View.VISIBLE);
        ll_bottom_menu.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        ((View) tv_title.getParent()).setVisibility(View.GONE);
        ll_bottom_menu.setVisibility(View.GONE);
        theme_view.setVisibility(View.GONE);
    }

    /** A page has put its run theme on its picture (or failed to): the theme menu marks it. */
    public void onThemeApplied() {
        // Null when the pager has not created the current page; the picker then keeps its old
        // marks.
        PictureEditFragment page = currentPage();
        if (page != null) {
            theme_view.select(page.getThemeType(), page.getThemeProgress());
        }
    }

    void onTagClick() {
        // The tag search ends with RESULT_OK and the extras tag_id, tag_name and tag_type (see
        // FeedTagAdapter.chooseTag), which onActivityResult reads.
        SearchFeedTagActivity.start(this, REQUEST_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PictureEditFragment page = currentPage();
        // The tag goes to the page that is current when the result arrives. A cancelled search or
        // a page not yet made adds nothing.
        if (requestCode == REQUEST_TAG && resultCode == RESULT_OK && data != null && page != null) {
            page.addTagFromData(data.getStringExtra("tag_id"), data.getStringExtra("tag_name"), data.getStringExtra("tag_type"));
        }
    }

    void onThemeClick() {
        // Toggles the picker, then syncs it to the current page's theme and value whether it
        // opened or closed.
        boolean shown = theme_view.getVisibility() == View.VISIBLE;
        theme_view.setVisibility(shown ? View.GONE : View.VISIBLE);
        onThemeApplied();
    }

    private class ThemeListener implements PictureEditThemeView.ThemeListener {
        @Override
        public void onRecordClick() {
            // Picking a run closes the dialog and gives that run to the current page.
            PictureEditRecordDialog dialog = new PictureEditRecordDialog(PictureEditActivity.this, new RecordDataViewModel());
            dialog.setOnItemClickListener(position -> {
                dialog.dismiss();
                currentPage().setRunRecord(dialog.getRecord(position));
            });
            dialog.show();
        }

        @Override
        public void onProgressChanged(int progress) {
            // Only user drags arrive here (see PictureEditThemeView), so setProgress in select
            // does not echo back into the page.
            currentPage().setThemeProgress(progress);
        }

        @Override
        public void onThemeClick(int themeType) {
            currentPage().applyThemeType(themeType);
        }
    }

    void onFilterClick() {
        // The chosen filter type is turned into a filter and set on the page that is current at
        // tap time.
        PictureEditFilterDialog dialog = new PictureEditFilterDialog(this, FilterFactory.getFilters());
        dialog.setOnItemClickListener(type -> currentPage().setFilter(FilterFactory.createFilter(type)));
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    void onStickerClick() {
        // v_sticker_new is hidden as soon as the sticker menu is tapped, before the list loads.
        v_sticker_new.setVisibility(View.GONE);
        // Fetches the sticker list on io and shows it on the main thread as a list of names. The
        // picked sticker's URL, id and name go to the current page.
        ApiFactory.create(BrandApi.class).fetchPasters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Paster>>() {
                    @Override
                    public void onNext(List<Paster> pasters) {
                        // names is indexed like pasters, so the dialog's which selects the
                        // matching sticker.
                        String[] names = new String[pasters.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = pasters.get(i).getPasterName();
                        }
                        new AlertDialog.Builder(PictureEditActivity.this).setItems(names, (d, which) -> {
                            Paster paster = pasters.get(which);
                            currentPage().addStickerByUrl(paster.getPasterImgUlr(), paster.getPasterid(), paster.getPasterName());
                        }).show();
                    }
                });
    }

    /** Takes the shown picture out; with none left, the editor closes as if backed out. */
    void onDeleteClick() {
        int position = view_pager.getCurrentItem();
        // Guards against a position past the end, for example when no pictures are left.
        if (position >= images.size()) {
            return;
        }
        // images and pageIds are removed at the same index so they stay parallel before the
        // adapter is told.
        images.remove(position);
        pageIds.remove(position);
        // A single removal notice lets the other pages keep their fragments and their edits.
        view_pager.getAdapter().notifyItemRemoved(position);
        if (images.isEmpty()) {
            finish();
        }
    }

    /** Each page's picture with its edits drawn in; a picture whose page was never made, as it came. */
    public void buildEditImages(Emitter<List<FeedEditImage>> emitter) {
        List<FeedEditImage> edited = new ArrayList<>();
        // Example: with three pictures where page 1 was never made, the result is [edit of 0,
        // original 1, edit of 2]. A page whose buildEditImage gives null also falls back to its
        // original picture.
        for (int i = 0; i < images.size(); i++) {
            PictureEditFragment page = getPage(i);
            FeedEditImage image = page == null ? null : page.buildEditImage();
            edited.add(image == null ? images.get(i) : image);
        }
        emitter.onNext(edited);
    }

    @SuppressWarnings("unchecked")
    void onNextClick() {
        showProgressDialog();
        // BUFFER holds emitted lists until the main-thread subscriber takes them. Building runs on
        // io, and the result is handled on the main thread.
        Observable.<List<FeedEditImage>>create(new PictureEditEmitterConsumer(this), Emitter.BackpressureMode.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<FeedEditImage>>() {
                    @Override
                    public void onNext(List<FeedEditImage> edited) {
                        dismissProgressDialog();
                        // The edited pictures go back as JSON, the same encoding launch uses for
                        // imageJson.
                        setResult(RESULT_OK, new Intent().putExtra("image_list", JSON.toJSONString(edited)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The progress dialog is closed on failure too, and the editor stays open
                        // so "next" can be tried again.
                        showToast("图片生成失败");
                    }
                });
    }
}
