/*
 * Shows the device's photos and videos in a four-column grid with a folder picker, lets the user
 * pick up to maxCount items, and returns the chosen image paths or a previewed video to the caller
 * through the activity result. Router fields are injected and views bound in onCreate before the
 * adapters read them. Media is then loaded off the main thread into a shared MediaHelper, and the
 * grid is filled once loading finishes. Tapping a picture, Preview or a video opens a router
 * screen for a result, and onActivityResult either finishes with that outcome or resyncs the grid
 * with the shared MediaSelectManager. The Next button's label and enabled state follow the
 * manager's selected items.
 */
package co.evterix.app.activity.tools.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.tools.media.adapter.MediaCatalogAdapter;
import co.evterix.app.activity.tools.media.adapter.MediaGridAdapter;
import co.evterix.app.base.R;
import co.evterix.app.base.R2;
import co.evterix.app.eventbus.media.PhotoEditEvent;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.utils.media.MediaHelper;
import co.evterix.app.utils.media.MediaItem;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.rx.SimpleSubscriber;
import app.core.base.module.media.select.MediaSelectManager;
import app.middleware.provider.FeedService;
import app.middleware.provider.ProviderRegistry;
import app.core.base.util.view.ScrollUtils;
import app.util2.UrlParamsBuilder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

/**
 * 相册
 */
@RouterActivity("photo_album")
public class PhotoAlbumActivity extends AppCompactBaseActivity implements MediaGridAdapter.OnMediaSelectListener, MediaCatalogAdapter.OnCatalogSelectListener {

    /**
     * Request codes that let onActivityResult tell a returning image pager from a returning video
     * preview.
     */
    private static final int REQUEST_IMAGE_PAGER = 1;
    private static final int REQUEST_VIDEO_PREVIEW = 2;

    /**
     * Router-injected values; the defaults apply when the caller passes nothing, and they must be
     * set before onCreate builds the grid adapter.
     */
    @RouterField("max_count")
    public int maxCount = 9;

    @RouterField("enable_video")
    public boolean isEnableVideo = true;

    @RouterField("enable_gif")
    public boolean isEnableGif;

    @RouterField("is_video_visible")
    public boolean isVideoVisible = true;

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R2.id.rv_category)
    public RecyclerView rv_category;

    @BindView(R2.id.tv_preview)
    public View tv_preview;

    @BindView(R2.id.btn_next)
    public Button btn_next;

    @BindView(R2.id.btn_catalog)
    public Button btn_catalog;

    @BindView(R2.id.layout_category)
    public ViewGroup layout_category;

    public MediaGridAdapter gridAdapter;
    public MediaCatalogAdapter catalogAdapter;
    public MediaSelectManager selectionManager;
    public MediaHelper mediaHelper;

    /**
     * Snapshot of the manager's selected paths, taken on the IO thread during loading and handed
     * back to the manager on back press.
     */
    public List<String> selectedPaths = new ArrayList<>();

    private Subscription loadSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_select);
        // Injection must run before the adapter is built, because maxCount and isEnableVideo are
        // read right after.
        GRouter.inject(this);
        ButterKnife.bind(this);

        // Registration is paired with the unregister in onDestroy so edit events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);

        selectionManager = MediaSelectManager.getInstance();
        gridAdapter = new MediaGridAdapter(selectionManager, maxCount);
        gridAdapter.setEnableVideo(isEnableVideo);
        gridAdapter.setOnMediaSelectListener(this);

        // Lets the pool keep up to 100 spare views of view type 0, so fast grid scrolling reuses
        // rows instead of inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 100);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(gridAdapter);
        ScrollUtils.disableOverScroll(recyclerView);

        catalogAdapter = new MediaCatalogAdapter();
        catalogAdapter.setOnCatalogSelectListener(this);

        // Scales a height of 206 against a 375-wide screen, e.g. a 750 px wide screen gives a 412
        // px tall folder list.
        rv_category.getLayoutParams().height = (int) (getScreenWidth() / 375f * 206);
        rv_category.setLayoutManager(new LinearLayoutManager(this));
        rv_category.setAdapter(catalogAdapter);

        mediaHelper = new MediaHelper();
        // The helper is attached before the load below, which calls selectionManager.loadMedias().
        selectionManager.attach(mediaHelper);

        // Loading runs on the IO scheduler and the result is delivered on the main thread; the
        // Subscription is kept so onDestroy can cancel a load still running.
        loadSubscription = Observable.just(mediaHelper)
                .subscribeOn(Schedulers.io())
                .map((MediaHelper mediaHelper) -> {
                    try {
                        FeedService feedService = ProviderRegistry.getFeed();
                        int feedCount = feedService == null ? 0 : feedService.getFeedCount();
                        // Videos are listed only when isVideoVisible is set and the feed service
                        // exists with a count above zero; a null service counts as 0.
                        mediaHelper.updateItems(isVideoVisible && feedCount > 0, isEnableGif);
                    } catch (Exception e) {
                        // A failure here is reported, but loading still goes on, so the grid can
                        // open even if updateItems threw.
                        RxJavaPluginUtils.handleException(e);
                    }
                    selectionManager.loadMedias();
                    selectedPaths = selectionManager.getSelectedPaths();
                    return mediaHelper;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MediaHelper>() {
                    @Override
                    public void onNext(MediaHelper mediaHelper) {
                        Map<String, List<MediaItem>> catalogMap = mediaHelper.getCatalogMap();
                        // The folder list is built from the catalog map's keys, and the adapter's
                        // current catalog then picks which folder fills the grid and labels the
                        // button.
                        catalogAdapter.setCatalogs(catalogMap.keySet());

                        // 默认选择某个相册
                        String currentCatalog = catalogAdapter.getCurrentCatalog();
                        gridAdapter.setMedias(mediaHelper.getMediasByCatalog(currentCatalog));
                        btn_catalog.setText(currentCatalog);
                    }
                });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling stops onNext from touching views after the activity is gone.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R2.id.btn_next)
    public void onNext() {
        // Reads the live selection from the manager rather than the loading snapshot, and returns
        // it as a String array under "image_paths".
        List<String> selectedPaths = selectionManager.getSelectedPaths();
        Intent intent = new Intent();
        intent.putExtra("image_paths", selectedPaths.toArray(new String[]{}));
        setResult(RESULT_OK, intent);
        finish();

        // 清除选中状态
        MediaSelectManager.clear();
    }

    @OnClick(R2.id.tv_preview)
    public void onPreview() {
        // The pager opens from here on the selected items; with none selected the tap does nothing.
        if (gridAdapter.getSelectedCount() > 0) {
            // Only max_count is sent, so the pager gets no catalog or start path.
            UrlParamsBuilder params = new UrlParamsBuilder()
                    .put("max_count", maxCount);
            GRouter.getInstance().startActivityForResult(this,
                    "priradex://image_pager" + "?" + params.build(),
                    REQUEST_IMAGE_PAGER);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEditEvent(PhotoEditEvent event) {
        // Runs on the main thread, so the grid can refresh the edited item directly.
        gridAdapter.updateItem(event.getEditPhotoItem());
    }

    @OnClick(R2.id.btn_catalog)
    public void onCatalogClick() {
        // Toggles the folder list; the arrow points up while it is shown and down while it is
        // hidden.
        boolean isVisible = layout_category.getVisibility() == View.VISIBLE;
        layout_category.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        btn_catalog.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                isVisible ? R.drawable.ico_base_arror_down : R.drawable.ico_base_arror_up,
                0);
    }

    @OnClick(R2.id.layout_category)
    public void onCategoryEmptyClick() {
        // Taps on the folder list's container close it.
        layout_category.setVisibility(View.GONE);
    }

    @Override
    public void onPictureClick(int position) {
        String currentCatalog = catalogAdapter.getCurrentCatalog();
        // Opens the pager on the tapped item inside the current folder, passing the same max_count
        // limit as the grid.
        UrlParamsBuilder params = new UrlParamsBuilder()
                .put("catalog", currentCatalog)
                .put("max_count", maxCount)
                .put("current_path", gridAdapter.getItem(position).getPath());
        GRouter.getInstance().startActivityForResult(this,
                "priradex://image_pager" + "?" + params.build(),
                REQUEST_IMAGE_PAGER);
    }

    @Override
    public void onCatalogSelected(String catalog) {
        // Switches the grid to the chosen folder, redraws the list to move its highlight, then
        // closes it and resets the label and arrow.
        gridAdapter.setMedias(mediaHelper.getMediasByCatalog(catalog));
        catalogAdapter.notifyDataSetChanged();
        layout_category.setVisibility(View.GONE);
        btn_catalog.setText(catalog);
        btn_catalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_base_arror_down, 0);
    }

    @Override
    public void onSelectionChanged(int position, boolean isSelected) {
        // Every selection toggle in the grid refreshes the Next and Preview state.
        refreshSelectionState();
    }

    @Override
    public void onVideoClick(String videoPath, int adapterPosition) {
        UrlParamsBuilder builder = new UrlParamsBuilder()
                .put("video_path", videoPath)
                .put("max_trim_sec", ProviderRegistry.getFeed().getFeedCount());

        GRouter.getInstance().startActivityForResult(this,
                "priradex://video_preview" + "?" + builder.build(),
                REQUEST_VIDEO_PREVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE_PAGER) {
            // RESULT_OK from the pager means the user confirmed, so the selection is returned the
            // same way as the Next button.
            if (resultCode == RESULT_OK) {
                // 浏览图片完成
                onNext();
            } else {
                // 用户在浏览界面修改了选中状态，需要刷新图片列表的状态
                gridAdapter.notifyDataSetChanged();
                // Any other result means the selection may have changed in the pager, so the grid
                // is redrawn, its own selection cleared and the button state recomputed from the
                // manager.
                gridAdapter.clearSelected();
                refreshSelectionState();
            }
        } else if (requestCode == REQUEST_VIDEO_PREVIEW) {
            // A preview closed without a video path leaves the album open.
            if (data != null && data.hasExtra("video_path")) {
                Intent intent = new Intent();
                intent.putExtra("video_path", data.getStringExtra("video_path"));
                intent.putExtra("video_thumb_path", data.getStringExtra("video_thumb_path"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed(), handing the loading-time snapshot back to the manager.
        selectionManager.saveSelected(selectedPaths);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed so the snapshot is saved there too;
        // the tracking call runs on both paths before returning.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    private void refreshSelectionState() {
        List<MediaItem> selectedList = selectionManager.getSelectedItems();

        // With nothing selected both buttons are disabled; with 3 selected the label becomes the
        // "next step" string followed by "(3)".
        boolean isEnable = selectedList.size() > 0;
        tv_preview.setEnabled(isEnable);
        btn_next.setEnabled(isEnable);

        String next = getString(R.string.base_next_step);
        if (isEnable) {
            next += "(" + selectedList.size() + ")";
        }
        btn_next.setText(next);
    }

}
