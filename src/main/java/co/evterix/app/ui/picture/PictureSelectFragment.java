/*
 * Lets the user pick pictures from the device gallery in a four-column grid, preview the current
 * one in a square area, set an aspect ratio for each picture, and continue either by returning the
 * selection as JSON or by saving each selected preview to a file and opening the picture editor.
 * Setup in onViewCreated creates a MediaHelper, attaches it to the shared MediaSelectManager
 * singleton and builds the views. It then loads media on an io thread and shows the first catalog
 * on the main thread. Check state lives in MediaSelectManager, and the fragment keeps a snapshot
 * of it in selectedItems. Two path-keyed maps, one of preview views and one of chosen scale types,
 * are read by showMediaItem, the scale methods and buildEditImages. The folder popup gets its data
 * from a separate MediaStore image query in loadCatalogs.
 */
package co.evterix.app.ui.picture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.tools.CameraActivityV2;
import co.evterix.app.activity.tools.media.adapter.MediaGridAdapter;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.bean.feed.FeedTheme;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.media.MediaHelper;
import co.evterix.app.utils.media.MediaItem;
import co.evterix.app.widget.AlbumListPopupWindow;
import co.evterix.app.widget.GuidanceIndicatorView;
import co.evterix.app.widget.picture.AlbumNestedLinearLayout;
import co.evterix.app.widget.picture.AlbumNestedRecyclerView;
import co.evterix.app.widget.picture.PictureEditPhotoView;
import co.evterix.feed.bean.PictureScale;

import com.alibaba.fastjson.JSON;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.base.module.media.select.MediaSelectManager;
import app.middleware.provider.FeedService;
import app.middleware.provider.ProviderRegistry;
import app.rx.SimpleSubscriber;
import app.util2.UrlParamsBuilder;
import app.util2.ScreenUtils;
import app.util2.PreferenceStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Emitter;
import rx.Observable;

public class PictureSelectFragment extends BaseFragment {

    /**
     * Request code given to GRouter when onVideoClick opens the video preview screen.
     */
    public static final int REQUEST_VIDEO_PREVIEW = 233;

    /**
     * Packs the arguments under the keys read back later: "maxCount", "isEnableVideo" and "isEdit"
     * in initViews, and "runRecord" and "fourceScaleType" in onViewCreated.
     */
    public static PictureSelectFragment newInstance(int maxSize, int fourceScaleType, boolean enableVideo, RunRecord runRecord, boolean isEdit) {
        PictureSelectFragment ui = new PictureSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("maxCount", maxSize);
        bundle.putInt("fourceScaleType", fourceScaleType);
        bundle.putBoolean("isEnableVideo", enableVideo);
        bundle.putSerializable("runRecord", runRecord);
        bundle.putBoolean("isEdit", isEdit);
        ui.setArguments(bundle);
        return ui;
    }

    @BindView(R.id.tv_pic_next)
    public TextView tv_pic_next;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;

    @BindView(R.id.ll_nested)
    public AlbumNestedLinearLayout ll_nested;

    @BindView(R.id.fl_container)
    public FrameLayout fl_container;

    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    @BindView(R.id.v_cover)
    public View v_cover;

    /**
     * Forced PictureScale from the arguments. PictureScale.NONE lets the user toggle through
     * iv_scale; any other value hides that button and becomes the default for each newly shown
     * preview.
     */
    private int fourceScaleType;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(co.evterix.im.R.id.recycler_view)
    public AlbumNestedRecyclerView recycler_view;
    private MediaGridAdapter mediaAdapter;
    private AlbumListPopupWindow catalogPopup;
    /**
     * Holds "全部" at index 0, then each folder name in the order it is first met in loadCatalogs;
     * onCatalogSelected indexes into this list.
     */
    private List<String> catalogNames;
    /**
     * Maps folder name to its pictures for the popup. It has no entry for "全部".
     */
    private Map<String, List<AlbumListPopupWindow.PicItem>> catalogMap;
    private GridLayoutManager layoutManager;

    private MediaHelper mediaHelper;
    private MediaSelectManager selectManager;
    /**
     * Snapshot of selectManager.getSelectedItems(). It is refreshed on resume, on grid clicks and
     * on selection changes, and buildEditImages walks it in order.
     */
    private List<MediaItem> selectedItems = new ArrayList<>();

    /**
     * Set and read only by onNextClick.
     */
    private MediaItem currentItem;

    private String currentCatalog;
    /**
     * Last item passed to showMediaItem. updateScaleButton compares it by reference with the first
     * selected item.
     */
    private MediaItem currentMediaItem;
    private PictureEditPhotoView currentPhotoView;
    /**
     * Placeholder preview that is never in photoViewByPath. It starts as the pathless view built
     * in initViews and is later replaced by a view whose item was unchecked while on screen.
     * showMediaItem hides and resets it each time, so it must never be null.
     */
    private PictureEditPhotoView sparePhotoView;

    @BindView(R.id.split_line_view)
    public View split_line_view;

    @BindView(R.id.fl_photo_container)
    public FrameLayout fl_photo_container;

    @BindView(R.id.fl_photo)
    public FrameLayout fl_photo;

    @BindView(R.id.iv_scale)
    public ImageView iv_scale;

    /**
     * Time of the last accepted "next" tap, used for the 2-second debounce.
     */
    private long lastClickTime;

    private boolean enableVideo = true;
    /**
     * Passed to MediaHelper.updateItems; nothing shown here sets it to true.
     */
    private boolean scanAllMedia = false;
    private boolean isEdit;

    /**
     * Maps path to its chosen PictureScale and is written only by applyScaleToView. Entries stay
     * after an item is unchecked.
     */
    private Map<String, Integer> scaleTypeByPath = new LinkedHashMap<>();

    /**
     * One preview view per shown path. Every view in this map is also a child of
     * fl_photo_container until onSelectionChanged removes it.
     */
    private Map<String, PictureEditPhotoView> photoViewByPath = new HashMap<>();

    private RunRecord runRecord;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_pic, container, false);

        // The views bound here are used by onViewCreated and everything it calls, so binding must
        // happen before it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // PicItemCache.items is static and would outlive the fragment. Clearing mediaAdapter makes
        // a late loadDefaultCatalog result return early.
        PicItemCache.items = null;
        mediaAdapter = null;
        super.onDestroy();
    }

    @OnClick(R.id.tv_pic_next)
    public void onNextClick() {
        long nowTime = System.currentTimeMillis();
        // Example: taps at 10000 ms and 11500 ms differ by 1500, which is under 2000, so the
        // second is ignored. lastClickTime only moves on accepted taps, so a tap at 12100 ms goes
        // through.
        if (nowTime - lastClickTime < 2000) {
            // 点击过快，不进行操作
            return;
        }
        lastClickTime = nowTime;

        // 未勾选图片时，默认使用当前预览图片
        if (selectedItems.isEmpty()) {
            // With nothing checked, the item under the adapter's current position is checked in
            // the manager and shown. Showing it creates its preview view, and the refresh puts it
            // into selectedItems, so buildEditImages has something to render.
            currentItem = mediaAdapter.getItem(mediaAdapter.getCurrentPosition());
            if (currentItem == null) {
                return;
            }

            // 如果当前预览图片未勾选，则默认添加
            if (!selectManager.getSelectedPaths().contains(currentItem.getPath())) {
                selectManager.select(currentItem.getPath());
            }

            showMediaItem(currentItem, false);
            List<MediaItem> tempSelected = selectManager.getSelectedItems();
            selectedItems = tempSelected;
        }

        // Reached only if the selection is still empty after the fallback above; the activity then
        // finishes with RESULT_OK and no data.
        if (selectedItems.size() == 0 && getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            return;
        }

        // 非编辑模式直接返回
        if (!isEdit) {
            // Outside edit mode no bitmaps are rendered. The selected MediaItems are serialized by
            // fastjson under "image_list".
            Intent intent = new Intent();
            intent.putExtra("image_list", JSON.toJSONString(selectedItems));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return;
        }

        showProgressDialog();
        // Saving bitmaps runs on the io scheduler. The resulting list comes back on the main
        // thread, where the progress dialog is dismissed on success or failure.
        Observable.create((Emitter<List<FeedEditImage>> emitter) -> buildEditImages(emitter), Emitter.BackpressureMode.BUFFER)
                .subscribeOn(Schedulers.io())//将耗时动作放在io线程中
                .observeOn(AndroidSchedulers.mainThread())//将Subscriber中方法运行在主线程
                .subscribe(new SimpleSubscriber<List<FeedEditImage>>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast("图片生成失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<FeedEditImage> feedEditImages) {
                        dismissProgressDialog();
                        if (getActivity() != null) {
                            PictureEditActivity.launch(getActivity(), feedEditImages, runRecord != null, 66, isEdit);
                        }
                    }
                });
        // The analytics event is sent as soon as the work is started, before any images are
        // produced.
        AnalyticsManager.appClick("发布动态-选择图片-下一步", "", "", 0, "");
    }

    // 将选中图片按当前比例保存，生成编辑列表
    public void buildEditImages(Emitter<List<FeedEditImage>> emitter) {
        List<FeedEditImage> images = new ArrayList<>();
        // For each selected item, in selection order, the view whose map key equals the item's
        // path is rendered, saved and paired with its scale type from scaleTypeByPath. Items with
        // no preview view are skipped. A failed save returns a null path and drops that image from
        // the list. With a runRecord, each image also carries a FeedTheme built from it. Exactly
        // one list is emitted.
        for (MediaItem item : selectedItems) {
            for (Map.Entry<String, PictureEditPhotoView> entry : photoViewByPath.entrySet()) {
                if (item.getPath().equals(entry.getKey())) {
                    PictureEditPhotoView photoView = entry.getValue();
                    Bitmap bitmap = photoView.getBitmap();
                    String savedPath = ImageUtilsV2.saveToPicturesDir(bitmap);
                    int scaleType = scaleTypeByPath.get(photoView.getImgPath()).intValue();
                    if (savedPath != null) {
                        if (runRecord != null) {
                            images.add(new FeedEditImage(savedPath, scaleType, true, new FeedTheme(0, 50, runRecord, null)));
                        } else {
                            images.add(new FeedEditImage(savedPath, scaleType, true));
                        }
                    }
                    // The bitmap is recycled whether or not saving succeeded.
                    bitmap.recycle();
                }
            }
        }
        emitter.onNext(images);
    }

    private void applyScaleToView(@NonNull PictureEditPhotoView photoView, String path, int scaleType) {
        // The scale is recorded before sizing, so getScaleTypeForPath and onScaleClick see it even
        // for unknown scale types, which leave the size untouched.
        scaleTypeByPath.put(path, scaleType);

        // 计算View的宽高
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) photoView.getLayoutParams();
        flp.gravity = Gravity.CENTER;
        // All sizes derive from screen width, which initViews also uses as the square container
        // size. Example with width 1080: ONEONE gives 1080x1080. W9H16 on a 3000x4000 image gives
        // width max(607, 810) = 810 and height 1080. W16H9 on a 4000x3000 image gives 1080x810. A
        // 1000x4000 image at W9H16 is clamped to a width of 607.
        if (scaleType == PictureScale.ONEONE) {
            flp.width = screenWidth;
            flp.height = screenWidth;
            iv_scale.setImageResource(R.drawable.icon_camera_scale_smaller);
        } else if (scaleType == PictureScale.W9H16) {
            flp.width = Math.max(screenWidth * 9 / 16, screenWidth * photoView.getImgIntrinsicWidth() / photoView.getImgIntrinsicHeight());
            flp.height = screenWidth;
            iv_scale.setImageResource(R.drawable.icon_camera_scale_bigger);
        } else if (scaleType == PictureScale.W16H9) {
            flp.width = screenWidth;
            flp.height = Math.max(screenWidth * 9 / 16, screenWidth * photoView.getImgIntrinsicHeight() / photoView.getImgIntrinsicWidth());
            iv_scale.setImageResource(R.drawable.icon_camera_scale_bigger);
        }

        // The icon changes in the branches above, so the tint is set again on the new drawable
        // each time.
        DrawableCompat.setTint(iv_scale.getDrawable(), Color.BLACK);

        // 应用并切换至图片
        photoView.setLayoutParams(flp);
        // The split line overlay gets the same params, so it matches the photo's bounds.
        split_line_view.setLayoutParams(flp);
        photoView.resize(flp.width, flp.height);
    }

    private void applyScaleToCurrent(int scaleType) {
        if (currentPhotoView != null) {
            applyScaleToView(currentPhotoView, currentPhotoView.getImgPath(), scaleType);
        }
    }

    private void applyScaleToAll(int scaleType) {
        // Only selected items that already have a preview view change here. Others get a scale
        // when showMediaItem first displays them.
        for (MediaItem item : selectedItems) {
            applyScaleByPath(item.getPath(), scaleType);
        }
    }

    private void applyScaleByPath(String path, int scaleType) {
        // The match is made on the view's own image path, not on the map key.
        PictureEditPhotoView photoView = findPhotoView(path);
        if (photoView != null) {
            applyScaleToView(photoView, path, scaleType);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaSelectManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shared manager so the snapshot and grid check marks match it. Both fields
        // are set in onViewCreated, which runs before any resume.
        List<MediaItem> items = selectManager.getSelectedItems();

        selectedItems = items;
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick(R.id.ll_title)
    public void onTitleClick(View view) {
        toggleCatalogPopup(view, true, (s, show) -> updateCatalogTitle(s, show));
    }

    public void toggleCatalogPopup(View view, boolean load, final CameraActivityV2.WindowChangeListener windowChange) {
        // The popup is created once. Its item and dismiss listeners stay bound to the windowChange
        // passed on that first call, while its data is reset on every call.
        if (null == catalogPopup) {
            catalogPopup = new AlbumListPopupWindow(view, getContext(), R.color.BackgroundPrimary);
            catalogPopup.setOnItemClickListener(index -> onCatalogSelected(windowChange, index));
            catalogPopup.setOnDismissListener(() -> onPopupDismissed(windowChange));
        }
        catalogPopup.setData(catalogNames, catalogMap);

        if (load) {
            catalogPopup.showPopup();
            windowChange.onWindowChange(currentCatalog, true);
        } else {
            catalogPopup.hidePopup();
        }
    }

    private void onPopupDismissed(CameraActivityV2.WindowChangeListener windowChangeListener) {
        windowChangeListener.onWindowChange(currentCatalog, false);
    }

    private void onCatalogSelected(CameraActivityV2.WindowChangeListener windowChangeListener, int index) {
        // Index 0 is "全部", and the rest are folder names from loadCatalogs. The name is then
        // resolved by mediaHelper.getMediasByCatalog against the helper's own catalogs.
        currentCatalog = catalogNames.get(index);
        windowChangeListener.onWindowChange(currentCatalog, false);

        catalogPopup.hidePopup();
        List<MediaItem> list = mediaHelper.getMediasByCatalog(currentCatalog);
        mediaAdapter.setMedias(list);
        // The first item of the new catalog becomes the preview, and the grid jumps back to the
        // top.
        MediaItem item = mediaAdapter.getItem(0);
        showMediaItem(item, false);
        recycler_view.scrollToPosition(0);
    }

    private void updateCatalogTitle(String name, boolean show) {
        if (TextUtils.isEmpty(name))
            name = "全部";
        tv_title.setText(name);
        // The arrow turns to -90 degrees while the popup is open and to 90 degrees when it closes.
        iv_arrow.setRotation(show ? -90f : 90f);
    }

    private void showPhotoGuidance() {
        new GuidanceIndicatorView.GuidanceBuilder()
                .setDirection(5)
                .setImageResource(R.drawable.ico_select_picture_guidance)
                .setTargetView(fl_container)
                .setContainerView(fl_container)
                .show(getContext());
    }

    private void showScaleGuidance() {
        new GuidanceIndicatorView.GuidanceBuilder()
                .setDirection(3)
                .setText("点击切换图片比例")
                .setMode(1)
                .setTargetView(iv_scale)
                .setContainerView(fl_container)
                .show(getContext());
    }

    private void initViews() {
        // 获取图片分类列表
        try {
            // A failed gallery query is reported to the handler instead of thrown, so the rest of
            // the screen is still built.
            loadCatalogs();
        } catch (Exception e) {
            RxJavaPluginUtils.handleException(e);
        }

        toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        // 初始化容器宽高
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The preview container is made square with the screen width on both sides.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) fl_container.getLayoutParams();
        llp.width = screenWidth;
        llp.height = screenWidth;
        fl_container.setLayoutParams(llp);

        int maxCount = 9;
        Bundle args = getArguments();
        if (null != args) {
            maxCount = args.getInt("maxCount", 9);
        }

        // 初始化照片墙
        layoutManager = new GridLayoutManager(getContext(), 4);
        recycler_view.setLayoutManager(layoutManager);

        // 构造适配器
        mediaAdapter = new MediaGridAdapter(MediaSelectManager.getInstance(), maxCount);
        Bundle bundle = getArguments();
        boolean videoEnabled = true;
        if (bundle != null) {
            videoEnabled = getArguments().getBoolean("isEnableVideo", true);
            // With no arguments, isEdit keeps its field default of false; with arguments but no
            // key, it defaults to true.
            isEdit = getArguments().getBoolean("isEdit", true);
        }
        mediaAdapter.setEnableVideo(videoEnabled);
        enableVideo = videoEnabled;
        mediaAdapter.setOnMediaSelectListener(new MediaSelectCallback());
        recycler_view.setAdapter(mediaAdapter);

        // Nested scroll offsets drive the cover's fade; see updateCoverAlpha.
        recycler_view.setOnNestedScrollListener(scrollY -> updateCoverAlpha(scrollY));

        v_cover.setOnClickListener(v -> onCoverClick(v));

        // This first view has no image path and doubles as the spare, so showMediaItem can always
        // hide and reset sparePhotoView.
        currentPhotoView = new PictureEditPhotoView(getContext(), fl_photo_container.getWidth(), fl_photo_container.getHeight());
        sparePhotoView = currentPhotoView;
        fl_photo_container.addView(currentPhotoView);
    }

    public class MediaSelectCallback implements MediaGridAdapter.OnMediaSelectListener {

        @Override
        public void onPictureClick(int position) {
            // Negative positions come with no item and are ignored.
            if (position < 0) {
                return;
            }

            selectedItems = selectManager.getSelectedItems();
            MediaItem item = mediaAdapter.getItem(position);
            // 相同的项，无需修改状态
            if (item.getPath().equals(currentPhotoView.getImgPath())) {
                return;
            }

            showMediaItem(item, true);

            // A nonzero scrollY means the nested layout has scrolled, so the clicked item's row is
            // moved to the top of the grid.
            if (ll_nested.getScrollY() != 0) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }

        @Override
        public void onVideoClick(String filePath, int position) {
            // 跳转视频预览页
            UrlParamsBuilder params = new UrlParamsBuilder()
                    .put("video_path", filePath)
                    .put("max_trim_sec", ProviderRegistry.getFeed().getFeedCount());
            GRouter.getInstance()
                    .startActivityForResult(
                            PictureSelectFragment.this,
                            "priradex://video_preview?" + params.build(),
                            REQUEST_VIDEO_PREVIEW);
        }

        @Override
        public void onSelectionChanged(int position, boolean isChecked) {
            if (position < 0) {
                return;
            }

            MediaItem item = mediaAdapter.getItem(position);
            // 同步缓存Set与Adapter中的Data
            selectedItems = selectManager.getSelectedItems();

            // 取消勾选图片，同时移除该图片对应的PhotoView
            if (!isChecked) {
                // Unchecking the current preview keeps its view as the new spare and removes the
                // old spare from the container unless they are the same object. Unchecking any
                // other item just removes its view.
                if (photoViewByPath.containsKey(item.getPath())) {
                    PictureEditPhotoView photoView = photoViewByPath.remove(item.getPath());

                    // 如果是当前预览图
                    if (photoView == currentPhotoView) {
                        if (sparePhotoView != photoView) {
                            fl_photo_container.removeView(sparePhotoView);
                        }
                        sparePhotoView = photoView;
                    } else {
                        fl_photo_container.removeView(photoView);
                    }
                }

                // Unchecking may change which item is first selected, so the scale guidance check
                // runs again.
                updateScaleButton();
            }

            // 勾选后，对当前接口进行显示
            showMediaItem(mediaAdapter.getItem(position), false);
            // Runs after the selection snapshot was refreshed, so the enabled state matches the
            // new count.
            updateNextButton();
        }
    }

    private void showMediaItem(MediaItem mediaItem, boolean doRefresh) {
        if (mediaItem == null) {
            return;
        }
        // A null item leaves all state unchanged.
        currentMediaItem = mediaItem;

        String path = mediaItem.getPath();
        boolean selected = selectedItems.contains(mediaItem);

        // 预览中的图片，切换为当前的PhotoView
        boolean isNewPhoto = false;
        // Existing views are reused by path. A new view is created at the container's current
        // size, added to the container and map, and tagged with its path.
        PictureEditPhotoView existView = photoViewByPath.get(path);
        if (existView != null) {
            currentPhotoView = existView;
        } else {
            // 创建新的PhotoView
            currentPhotoView = new PictureEditPhotoView(getContext(), fl_photo_container.getWidth(), fl_photo_container.getHeight());
            isNewPhoto = true;
            fl_photo_container.addView(currentPhotoView);
            photoViewByPath.put(path, currentPhotoView);

            currentPhotoView.setImgPath(path);
        }

        // 隐藏所有PhotoView并重置
        for (PictureEditPhotoView photoView : photoViewByPath.values()) {
            // Every tracked view is hidden and reset before the current one is shown again, so
            // only one preview is visible at a time.
            photoView.setVisibility(View.INVISIBLE);
            photoView.reset();
        }

        sparePhotoView.setVisibility(View.INVISIBLE);
        sparePhotoView.reset();

        // 显示当前预览图
        {
            currentPhotoView.setVisibility(View.VISIBLE);

            // 使用上次已有的比例设置
            int scaleType = getScaleTypeForPath(currentPhotoView, path);
            // A new view always gets the default, which is fourceScaleType if set and otherwise
            // ONEONE. An existing view keeps a stored scale such as W16H9, because
            // getScaleTypeForPath returns it and isNewPhoto is false.
            if (scaleType == PictureScale.NONE || isNewPhoto) {
                // 该图片还未设置比例，需要默认设置为1:1
                applyScaleToView(currentPhotoView, path, fourceScaleType != PictureScale.NONE ? fourceScaleType : PictureScale.ONEONE);
            }
        }

        updateScaleButton();
    }

    private int getScaleTypeForPath(PictureEditPhotoView photoView, String path) {
        // Besides the lookup, a stored scale copies the view's layout params to the split line so
        // the overlay matches its recorded size.
        if (scaleTypeByPath.containsKey(path)) {
            int scaleType = scaleTypeByPath.get(path);
            split_line_view.setLayoutParams(photoView.getLayoutParams());
            return scaleType;
        }

        return PictureScale.NONE;
    }

    private PictureEditPhotoView findPhotoView(String path) {
        for (Map.Entry<String, PictureEditPhotoView> entry : photoViewByPath.entrySet()) {
            PictureEditPhotoView value = entry.getValue();
            if (value.getImgPath().equals(path)) {
                return value;
            }
        }

        return null;
    }

    private void updateScaleButton() {
        if (fourceScaleType != PictureScale.NONE) {
            // 如果通过传参制定了强制的图片比例，则取消切换比例的入口
            iv_scale.setVisibility(View.GONE);
        } else {
            iv_scale.setVisibility(View.VISIBLE);
            // 当前预览图为第一张选中图片时，尝试显示比例切换指引
            if (selectedItems.size() > 0 && currentMediaItem == selectedItems.get(0)) {
                if (currentPhotoView != null && !currentPhotoView.isModified()) {
                    showScaleGuidanceOnce();
                }
            }
        }
    }

    private void showScaleGuidanceOnce() {
        // The flag is written before the guidance is posted, so the guidance is attempted only
        // once even if the posted call never shows.
        String name = PictureSelectFragment.class.getSimpleName() + "iv_scale";
        boolean firstEnter = !PreferenceStore.getInstance().getBoolean(name, false);
        if (firstEnter) {
            PreferenceStore.getInstance().putBoolean(name, true);
            iv_scale.post(() -> showScaleGuidance());
        }
    }

    private void updateNextButton() {
        // Without a runRecord the button stays enabled, since onNextClick falls back to the
        // current preview. With one, at least one selected item is needed.
        if (runRecord == null) {
            tv_pic_next.setEnabled(true);
            return;
        }

        tv_pic_next.setEnabled(selectedItems.size() > 0);
    }

    @OnClick(R.id.iv_scale)
    public void onScaleClick() {
        String path = currentPhotoView.getImgPath();
        // A path with no stored scale counts as 0 and takes the else branch to ONEONE.
        int prevScaleType = 0;
        if (scaleTypeByPath.containsKey(path)) {
            prevScaleType = scaleTypeByPath.get(path);
        }

        // ONEONE toggles to the ratio matching the image's orientation; for example, 4000x3000
        // goes to W16H9. Any other stored value goes back to ONEONE.
        if (prevScaleType == PictureScale.ONEONE) {
            // 切换为非1:1
            if (currentPhotoView.getImgIntrinsicWidth() > currentPhotoView.getImgIntrinsicHeight()) {
                applyScaleByPath(path, PictureScale.W16H9); // 宽度大于高度
            } else {
                applyScaleByPath(path, PictureScale.W9H16); // 宽度小于等于高度
            }
        } else {
            // 切换为1:1
            applyScaleByPath(path, PictureScale.ONEONE);
        }
    }

    private void loadDefaultCatalog() {
        Observable.just(mediaHelper)
                .subscribeOn(Schedulers.io())
                .map(helper -> refreshMediaItems(helper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MediaHelper>() {
                    @Override
                    public void onNext(MediaHelper mediaHelper) {
                        // mediaAdapter is cleared in onDestroy, so a result arriving after that is
                        // dropped.
                        if (mediaAdapter == null) {
                            return;
                        }
                        // 加载默认列表
                        Map<String, List<MediaItem>> map = mediaHelper.getCatalogMap();
                        // The first key of getCatalogMap() is the default catalog. An empty map or
                        // an empty first catalog switches to the empty view.
                        List<String> catalogs = new ArrayList<>(map.keySet());
                        if (catalogs.size() == 0) {
                            showEmptyView();
                            return;
                        }

                        String defaultCatalog = catalogs.get(0);
                        List<MediaItem> mediaItems = mediaHelper.getMediasByCatalog(defaultCatalog);
                        if (mediaItems.size() == 0) {
                            showEmptyView();
                            return;
                        }

                        mediaAdapter.setMedias(mediaItems);

                        // The preview shows the item at the adapter's current position once the
                        // list is set.
                        MediaItem item = mediaAdapter.getItem(mediaAdapter.getCurrentPosition());
                        showMediaItem(item, false);
                    }
                });
    }

    // 在io线程中刷新媒体列表，并同步选中状态
    public MediaHelper refreshMediaItems(MediaHelper helper) {
        try {
            FeedService feedService = ProviderRegistry.getFeed();
            // Videos are listed only when video is enabled and the feed service reports a count
            // above 0; a missing service counts as 0.
            int maxTrimSec = feedService == null ? 0 : feedService.getFeedCount();
            helper.updateItems(enableVideo && maxTrimSec > 0, scanAllMedia);
        } catch (Exception e) {
            RxJavaPluginUtils.handleException(e);
        }
        // Update failures are reported and swallowed, and the manager still reloads its media, so
        // selection state is restored even after a failed scan.
        selectManager.loadMedias();
        return helper;
    }

    private void showEmptyView() {
        fl_container.setVisibility(View.GONE);
        recycler_view.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
    }

    private void loadCatalogs() {
        // Only the file path (column 0) is read, and rows come newest first by date taken.
        String[] STORE_IMAGES = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        ContentResolver contentResolver = getActivity().getContentResolver();
        final Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        catalogNames = new ArrayList<>();
        catalogNames.add("全部");
        catalogMap = new HashMap<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            AlbumListPopupWindow.PicItem pic;
            do {
                pic = new AlbumListPopupWindow.PicItem();
                pic.uri = cursor.getString(0);
                // GIFs are skipped by a case-sensitive ".gif" suffix.
                if (null != pic.uri && !pic.uri.endsWith(".gif")) {
                    String folderName;
                    // The folder name is the path segment before the file name. For example,
                    // "/sdcard/DCIM/Camera/a.jpg" gives "Camera", and a file at the root such as
                    // "/a.jpg" gives "/".
                    int start = pic.uri.lastIndexOf("/");
                    if (start == 0)
                        folderName = "/";
                    else {
                        int prev = pic.uri.lastIndexOf("/", start - 1);
                        folderName = pic.uri.substring(prev + 1, start);
                    }
                    if (catalogMap.containsKey(folderName)) {
                        catalogMap.get(folderName).add(pic);
                    } else {
                        ArrayList<AlbumListPopupWindow.PicItem> items = new ArrayList<AlbumListPopupWindow.PicItem>();
                        items.add(pic);
                        catalogMap.put(folderName, items);
                        // A folder name joins catalogNames only when it is first seen, so the list
                        // follows the query order.
                        catalogNames.add(folderName);
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCoverClick(View view) {
        recycler_view.resetScroll();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateCoverAlpha(int scrollY) {
        if (scrollY > 0) {
            // The alpha grows with scroll relative to the container height; for example, 270 px of
            // a 1080 px container gives 0.25. At scroll 0 the cover is hidden.
            float alpha = (float) scrollY / fl_container.getMeasuredHeight();
            v_cover.setAlpha(alpha);
            v_cover.setVisibility(View.VISIBLE);
        } else {
            v_cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar is padded down by the status bar height, and its height grows by the same
        // amount, so its content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int status = ScreenUtils.getStatusBarHeight();
            toolbar.setPadding(0, status, 0, 0);
            toolbar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.topbar_height) + status;
        }

        // 构造MediaHelper
        mediaHelper = new MediaHelper();
        selectManager = MediaSelectManager.getInstance();
        // The helper is attached before initViews, so the adapter and refreshMediaItems work on
        // the same media data.
        selectManager.attach(mediaHelper);
        selectedItems = selectManager.getSelectedItems();

        // 初始化view
        initViews();
        // 加载默认图册相册
        loadDefaultCatalog();

        // The media load posts its result to the main thread and finishes after this method
        // returns, so the first showMediaItem already sees runRecord and fourceScaleType.
        if (getArguments() != null) {
            runRecord = (RunRecord) getArguments().getSerializable("runRecord");
            fourceScaleType = getArguments().getInt("fourceScaleType", PictureScale.NONE);
            if (fourceScaleType != PictureScale.NONE) {
                applyScaleToAll(fourceScaleType);
            }
        }

        updateNextButton();

        // 以下相关指引添加再fl_container Post操作里，保证fl_container布局初始化完成后显示指引
        // 检查不再显示指引
        String prefKey = PictureSelectFragment.class.getSimpleName() + "image";
        boolean firstEnter = !PreferenceStore.getInstance().getBoolean(prefKey, false);
        if (firstEnter) {
            PreferenceStore.getInstance().putBoolean(prefKey, true);
            fl_container.post(() -> showPhotoGuidance());
        }
    }

    /**
     * Static holder for popup items; this class only clears it, in onDestroy.
     */
    public static class PicItemCache {
        public static ArrayList<AlbumListPopupWindow.PicItem> items;
    }
}
