/*
 * Runs a media picker screen: a slide-down album list, a grid of the chosen album's images and
 * videos, a bottom strip of selected items, and an apply button that returns the picks to the
 * caller. onCreate reads the shared SelectionSpec singleton, builds the views and asks for storage
 * permission before AlbumCollection loads albums. onAlbumLoad fills the album list and shows the
 * current album by swapping in a MediaSelectionFragment. The fragment shares mSelectedCollection
 * through provideSelectedItemCollection and reports back through onUpdate and onMediaClick. The
 * apply button runs nextStep, which either finishes with the paths or first opens an edit screen;
 * onActivityResult forwards results from the preview, camera, edit and video screens.
 */
package com.ralrafen;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.base.R;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.bean.feed.FeedTheme;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.media.MediaItem;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;

import com.alibaba.fastjson.JSON;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.model.AlbumCollection;
import com.ralrafen.internal.model.SelectedItemCollection;
import com.ralrafen.internal.ui.AlbumPreviewActivity;
import com.ralrafen.internal.ui.MediaSelectionFragment;
import com.ralrafen.internal.ui.adapter.AlbumMediaAdapter;
import com.ralrafen.internal.ui.adapter.AlbumsAdapter;
import com.ralrafen.internal.ui.adapter.BottomPreviewAdapter;
import com.ralrafen.internal.utils.ImageTouchHelperCallback;
import com.ralrafen.internal.utils.MediaStoreCompat;
import com.ralrafen.internal.utils.PathUtils;
import com.ralrafen.listener.OnLinkInteractionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.rx.SimpleSubscriber;
import app.middleware.provider.ProviderRegistry;
import app.util2.UrlParamsBuilder;
import app.util2.ScreenUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import rx.Emitter;
import rx.Observable;

/**
 * Main Activity to display albums and media content (images/videos) in each album
 * and also support media selecting operations.
 */
public class MatisseActivity extends AppCompactBaseActivity implements
        AlbumCollection.AlbumCallbacks, MediaSelectionFragment.SelectionProvider, View.OnClickListener,
        AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener, AlbumMediaAdapter.OnPhotoCapture {

    /**
     * Request codes that onActivityResult uses to tell the returning screen apart; edit and video
     * results are both passed straight through to the caller.
     */
    private static final int REQUEST_CODE_PREVIEW = 23;
    private static final int REQUEST_CODE_CAPTURE = 24;
    public static final int REQUEST_CODE_EDIT = 66;
    private static final int REQUEST_CODE_VIDEO = 233;
    /**
     * Result extra holding the selected paths as a JSON array of MediaItem objects, built in
     * nextStep.
     */
    public static final String EXTRA_RESULT_IMAGE_LIST = "image_list";//多个图片组成图片集合的字符串
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    public static final String CHECK_STATE = "checkState";

    private LinearLayout bottomToolbar;
    private TextView mButtonApply;
    private ImageView ivCommonArrowDown;//切换相册
    private FrameLayout flAlbum;
    private TextView tvSelectedAlbum; // 显示选择的相册
    private View mContainer;
    private View mEmptyView;
    private RecyclerView recycleViewAlbums;

    /**
     * Loads album folders and calls back into onAlbumLoad; it also keeps the current album
     * position across recreation.
     */
    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    private MediaStoreCompat mMediaStoreCompat;
    /**
     * Selection state shared with the grid fragment, the bottom strip and the preview screen; it
     * is saved and restored with the instance state.
     */
    private final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    private SelectionSpec mSpec;
    /**
     * True while the album list panel is slid down into view; openAlbum and closeAlbum flip it and
     * onBackPressed reads it.
     */
    private boolean isOpenAlbum;
    /**
     * True while the bottom strip is slid up into view, so showBottomPreview only animates when
     * the visible state has to change.
     */
    private boolean bottomPreviewStatus = false;

    private BottomPreviewAdapter bottomPreviewAdapter;
    private RecyclerView rvBottomPreview;
    private Album mAlbum;
    private OnLinkInteractionListener onLinkInteractionListener;
    /**
     * Guards the apply button against repeat taps while the edit images are being built; the edit
     * subscriber resets it.
     */
    private boolean isNextClick;



    /**
     * Hides the album panel by sliding it one screen height up and turning the arrow from 180 to
     * 360 degrees over 200 ms. If the panel is already closed it opens it instead, so both this
     * method and openAlbum act as toggles.
     */
    private void closeAlbum() {
        if (isOpenAlbum) {
            isOpenAlbum = false;
            ObjectAnimator.ofFloat(ivCommonArrowDown, "rotation", 180f, 360f)
                    .setDuration(200)
                    .start();
            ObjectAnimator.ofFloat(flAlbum, "translationY", 0, -ScreenUtils.getScreenHeight(this))
                    .setDuration(200)
                    .start();
        } else {
            openAlbum();
        }

    }

    /**
     * Turns the selected file paths into the result. An empty list finishes with RESULT_OK and no
     * data. Otherwise it returns the paths, the content URIs and a JSON list at once, or, in edit
     * mode, builds edit images off the main thread and opens the picture editor with the same
     * extras.
     */
    private void nextStep(final ArrayList<String> list) {
        if (list.size() == 0) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        final Intent intent = new Intent();
        ArrayList mediaItems = new ArrayList();
        // URIs come from the selection collection, while the paths come from the argument, so the
        // two lists follow the caller's order only if the argument was taken from the same
        // collection.
        ArrayList<Uri> selectedUris = (ArrayList<Uri>) mSelectedCollection.asListOfUri();
        MediaItem mediaItem;
        for (String s : list) {
            // Each path becomes a MediaItem with both numeric fields set to 0 before JSON
            // serialisation; for example, two paths give a JSON array of two objects.
            mediaItem = new MediaItem(s, 0, 0);
            mediaItems.add(mediaItem);
        }
        intent.putExtra(EXTRA_RESULT_IMAGE_LIST, JSON.toJSONString(mediaItems));
        intent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
        intent.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, list);
        // Without edit mode the screen finishes here, and isNextClick stays true until the
        // activity is gone.
        if (!mSpec.isEdit) {
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Builds the edit list on an io thread and delivers it on the main thread, so the
        // callbacks can touch views and start the editor.
        Observable.<List<FeedEditImage>>create(emitter -> onBuildEditImages(list, emitter), Emitter.BackpressureMode.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<FeedEditImage>>() {

                    @Override
                    public void onError(Throwable e) {
                        // On failure a toast is shown and isNextClick is cleared so the apply
                        // button can be tapped again.
                        dismissProgressDialog();
                        showToast("图片生成失败");
                        e.printStackTrace();
                        isNextClick = false;
                    }

                    @Override
                    public void onNext(List<FeedEditImage> files) {
                        // The editor gets the JSON edit list, a watermark flag that is set
                        // whenever a run record is present, and every extra of the result intent
                        // built above; its result comes back as REQUEST_CODE_EDIT.
                        GActivityCenter.PictureEditActivity()
                                .imageJson(JSON.toJSONString(files))
                                .isWatermark(mSpec.runRecord != null)
                                .putAll(intent.getExtras())
                                .startForResult(MatisseActivity.this, REQUEST_CODE_EDIT);
                        isNextClick = false;
                    }
                });
        // The analytics click is logged right after subscribing, before the edit images are built
        // and whether or not that later succeeds.
        AnalyticsManager.appClick("发布动态-选择图片-下一步", "", "", 0, "");

    }

    /**
     * Runs on the io scheduler. It skips null paths and wraps each remaining one in a
     * FeedEditImage with the spec's scale type; when a run record exists, a FeedTheme carrying
     * that record is attached as well.
     */
    private void onBuildEditImages(ArrayList<String> files, Emitter<List<FeedEditImage>> emitter) {
        List<FeedEditImage> editImages = new ArrayList<>();
        for (String filePath : files) {
            if (filePath != null) {
                if (mSpec.runRecord != null) {
                    editImages.add(new FeedEditImage(filePath, mSpec.scaleType, true, new FeedTheme(0,
                            50, mSpec.runRecord, null)));
                } else {
                    editImages.add(new FeedEditImage(filePath, mSpec.scaleType, true));
                }

            }

        }
        // The whole list is sent as one onNext; the subscriber in nextStep handles only that
        // single emission.
        emitter.onNext(editImages);
    }

    // 切换相册布局
    private void onAlbumSelected(Album album) {
        // 如果已经是当前相册直接返回，防止重复加载
        if (mAlbum == album) {
            return;
        }
        // An empty "all" album leaves mAlbum unchanged and only toggles the empty view, so
        // choosing it again later runs the same check again.
        if (album.isAll() && album.isEmpty()) {    // 如果是全部,没有图片与视频，显示空布局
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else { // 切换相册到当前位置，并加载相册内图片
            // Stored before the fragment swap so the identity check above skips reloading the same
            // Album object.
            mAlbum = album;
            tvSelectedAlbum.setText(album.getDisplayName());
            mContainer.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // The fragment is tagged with its class name so onActivityResult can find it again to
            // refresh the grid; commitAllowingStateLoss lets the swap run even when the call comes
            // late, for example from a posted or delayed runnable.
            Fragment fragment = MediaSelectionFragment.newInstance(album);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, MediaSelectionFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }

    }

    /**
     * Slides the album panel from its current offset down to 0 and turns the arrow from 0 to 180
     * degrees; if the panel is already open it delegates to closeAlbum.
     */
    private void openAlbum() {
        if (!isOpenAlbum) {
            isOpenAlbum = true;
            ObjectAnimator.ofFloat(ivCommonArrowDown, "rotation", 0f, 180f)
                    .setDuration(200)
                    .start();
            ObjectAnimator.ofFloat(flAlbum, "translationY", flAlbum.getTranslationY(), 0)
                    .setDuration(200)
                    .start();
        } else {
            closeAlbum();
        }

    }



    /**
     * Moves the bottom strip only when the selection and bottomPreviewStatus disagree. A first
     * pick slides it up to 0, and removing the last pick slides it down by 170 dp; in any other
     * case it does nothing.
     */
    private void showBottomPreview() {
        if (!mSelectedCollection.isEmpty() && !bottomPreviewStatus) {
            bottomPreviewStatus = true;
            ObjectAnimator.ofFloat(bottomToolbar, "translationY", bottomToolbar.getTranslationY(), 0).setDuration(200).start();
        } else if (mSelectedCollection.isEmpty() && bottomPreviewStatus){
            bottomPreviewStatus = false;
            ObjectAnimator.ofFloat(bottomToolbar, "translationY", 0, ScreenUtils.dpToPx(170f)).setDuration(200).start();
        }
    }

    /**
     * Sets the apply button from the selection count. Zero disables it with the default label; one
     * item in single-selection mode keeps the default label but enables it; any other count shows
     * the counted label, for example 3 gives button_apply formatted with 3.
     */
    private void updateBottomToolbar() {

        int selectedCount = mSelectedCollection.count();
        if (selectedCount == 0) {
            mButtonApply.setEnabled(false);
            mButtonApply.setText(getString(R.string.button_apply_default));
        } else if (selectedCount == 1 && mSpec.singleSelectionModeEnabled()) {
            mButtonApply.setText(R.string.button_apply_default);
            mButtonApply.setEnabled(true);
        } else {
            mButtonApply.setEnabled(true);
            mButtonApply.setText(getString(R.string.button_apply,
                    selectedCount));
        }


    }

    /**
     * Opens the camera screen for one photo, with video off and the spec's edit and run-record
     * settings, but only when onCreate created mMediaStoreCompat because the spec allows capture.
     */
    @Override
    public void capture() {
        if (mMediaStoreCompat != null) {

            PriradexExtention.checkShowCameraPermissionDialog(this, result -> {
                switch (result) {
                    // Result 0 launches at once only if the per-function camera flag is already
                    // set; otherwise it shows the function permission dialog and launches only
                    // when that dialog returns true, saving the flag first.
                    case 0:
                        if (FuncPermissionHelper.isCameraGranted(mSpec.funcType)) {
                            GActivityCenter.CameraActivityV2()
                                    .maxCount(1)
                                    .isEnableVideo(false)
                                    .isEdit(mSpec.isEdit)
                                    .runRecord(mSpec.runRecord)
                                    .mShowCamera(true)
                                    .startForResult(this,REQUEST_CODE_CAPTURE);
                        } else {
                            FuncPermissionHelper.showFuncPermissionDialog(this, mSpec.funcType, "_camera"
                                    , ok -> {
                                        if (ok) {
                                            FuncPermissionHelper.setCameraGranted(mSpec.funcType, true);
                                            GActivityCenter.CameraActivityV2()
                                                    .maxCount(1)
                                                    .isEnableVideo(false)
                                                    .isEdit(mSpec.isEdit)
                                                    .runRecord(mSpec.runRecord)
                                                    .mShowCamera(true)
                                                    .startForResult(this,REQUEST_CODE_CAPTURE);
                                        }
                                        return Unit.INSTANCE;
                                    });
                        }

                        break;
                    // Result 1 saves the camera flag and launches directly; any other result value
                    // does nothing.
                    case 1:
                        FuncPermissionHelper.setCameraGranted(mSpec.funcType, true);
                        GActivityCenter.CameraActivityV2()
                                .maxCount(1)
                                .isEnableVideo(false)
                                .isEdit(mSpec.isEdit)
                                .runRecord(mSpec.runRecord)
                                .mShowCamera(true)
                                .startForResult(this,REQUEST_CODE_CAPTURE);
                        break;
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Any result other than RESULT_OK is ignored and the picker stays open with its selection
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_PREVIEW) {
            // The preview screen returns its selection list and collection type inside a nested
            // bundle; when that bundle is missing, the whole result intent is forwarded to the
            // caller unchanged.
            Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
            if (resultBundle != null) {
                ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");

                int collectionType = resultBundle.getInt("state_collection_type", 0);
                boolean update = data.getBooleanExtra("extra_result_apply", false);
                // When the preview ended through its apply action, the result is built here from
                // the returned items, with content URIs and resolved file paths, and it carries no
                // JSON image list extra.
                if (update) {
                    // 从预览图片界面点击了下一步操作，直接进行下一步操作
                    Intent intent = new Intent();
                    ArrayList<Uri> selectedUris = new ArrayList<>();
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    if (selected != null) {
                        for (Item item : selected) {
                            selectedUris.add(item.getContentUri());
                            selectedPaths.add(PathUtils.getPath(this, item.getContentUri()));
                        }
                    }
                    intent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                    intent.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // 同步预览界面的选择结果
                    mSelectedCollection.overwrite(selected, collectionType);

                    // After overwriting the selection, the grid fragment is looked up by the tag
                    // set in onAlbumSelected so its check marks match the returned selection.
                    Fragment mediaSelectionFragment = getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
                    if (mediaSelectionFragment instanceof MediaSelectionFragment) {
                        ((MediaSelectionFragment) mediaSelectionFragment).refreshMediaGrid();
                    }
                    updateBottomToolbar();
                    showBottomPreview();
                    bottomPreviewAdapter.setNewData(selected);
                    // Scrolls to the last strip item; with 4 selected items it goes to position 3,
                    // and with an empty list it asks for position -1.
                    rvBottomPreview.scrollToPosition(bottomPreviewAdapter.getData().size() - 1);
                }
            } else {
                // 把返回值直接交给调用方处理
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {//相机返回的数据
            //拍照界面返回数据
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == REQUEST_CODE_EDIT || requestCode == REQUEST_CODE_VIDEO) {//编辑图片或视频预览返回的数据
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Reads every album row from the cursor into the panel's adapter, then on the main thread
     * selects the album at the collection's saved position, which is 0 on a fresh start unless
     * restored.
     */
    @Override
    public void onAlbumLoad(final Cursor cursor) {
        List<Album> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(Album.valueOf(cursor));
            } while (cursor.moveToNext());
        }
        if (!list.isEmpty()) {
            recycleViewAlbums.setLayoutManager(new LinearLayoutManager(this));
            AlbumsAdapter albumAdapter = new AlbumsAdapter(this, list);
            albumAdapter.setOnFolderSelectListener(album -> {
                // 切换相册并收起相册列表
                recycleViewAlbums.postDelayed(() -> onAlbumSelected(album), 200);
                // The album switch is delayed 200 ms, the same length as the close animation, so
                // the new grid loads after the panel has slid away.
                closeAlbum();
            });
            recycleViewAlbums.setAdapter(albumAdapter);
        }
        // Posting to the main looper moves the cursor read and the fragment swap onto the main
        // thread; the cursor is moved again because the loop above left it past the last row.
        new Handler(Looper.getMainLooper()).post(() -> {
            cursor.moveToPosition(mAlbumCollection.getCurrentSelection());
            Album album = Album.valueOf(cursor);
            // When capture is enabled, the "all" album gets one more count, which the grid
            // presumably uses as its camera entry.
            if (album.isAll() && SelectionSpec.getInstance().capture) {
                album.addCaptureCount();
            }
            onAlbumSelected(album);
        });

    }

    @Override
    public void onAlbumReset() {

    }

    @Override
    public void onBackPressed() {
        // The cancelled result is set before the panel check, so a back press that only closes the
        // album panel has already set RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        if (isOpenAlbum) {
            closeAlbum();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.button_apply) {
            // While an edit build is pending, further apply taps are only tracked for analytics
            // and do nothing else.
            if (isNextClick) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            isNextClick = true;
            nextStep((ArrayList<String>) mSelectedCollection.asListOfString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Setup order matters: the spec must be initialised before any views are built, the selection
     * is restored before the toolbar count is shown, and albums load only after storage permission
     * is granted.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSpec = SelectionSpec.getInstance();
        super.onCreate(savedInstanceState);
        // If the singleton spec was never set up, the screen finishes at once with
        // RESULT_CANCELED.
        if (!mSpec.hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_matisse);
        if (mSpec.capture) {
            mMediaStoreCompat = new MediaStoreCompat(this);
            // Capture requires a strategy; without one the activity throws during creation.
            if (mSpec.captureStrategy == null)
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            mMediaStoreCompat.setCaptureStrategy(mSpec.captureStrategy);
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        int maxVideoSec = ProviderRegistry.getFeed().getMaxVideoSecond();
        // Videos are offered only when the feed provider's max video length is above 0 and the
        // spec enables video; for example, a max of 0 gives images only even when video is
        // enabled.
        mSpec.mimeTypeSet = maxVideoSec > 0 && mSpec.enableVideo ? MimeType.ofAll() : MimeType.ofImage();
        mSpec.maxVideoSecond = maxVideoSec;

        mButtonApply = findViewById(R.id.button_apply);
        tvSelectedAlbum = findViewById(R.id.selected_album);
        rvBottomPreview = findViewById(R.id.rv_bottom_selected);
        bottomToolbar = findViewById(R.id.bottom_toolbar);
        LinearLayout llSelectedAlbum = findViewById(R.id.ll_selected_album);
        recycleViewAlbums = findViewById(R.id.rv_album);
        flAlbum = findViewById(R.id.fl_album);
        ivCommonArrowDown = findViewById(R.id.iv_common_arrow_down);

        // Horizontal strip of picked items with 4 dp on each side of every cell.
        rvBottomPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBottomPreview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = ScreenUtils.dpToPx(4f);
                outRect.right = ScreenUtils.dpToPx(4f);
            }
        });
        bottomPreviewAdapter = new BottomPreviewAdapter();
        rvBottomPreview.setAdapter(bottomPreviewAdapter);
        bottomPreviewAdapter.setOnDeleteListener(item -> {
            if (onLinkInteractionListener != null) {
                onLinkInteractionListener.linkDelete(item);
            }
        });
        // 底部预览支持拖动排序
        ImageTouchHelperCallback callback = new ImageTouchHelperCallback();
        // Dragging a strip item swaps it in the adapter and applies the same swap to the list
        // returned by mSelectedCollection.asList(), then notifies the link listener if one is set.
        callback.setOnItemSortListener((oldIndex, newIndex) -> {
            bottomPreviewAdapter.swapItemMoved(oldIndex, newIndex);
            Collections.swap(mSelectedCollection.asList(), oldIndex, newIndex);
            if (onLinkInteractionListener != null) {
                onLinkInteractionListener.linkMove();
            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvBottomPreview);


        bottomToolbar.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mButtonApply.setOnClickListener(this);
        mContainer = findViewById(R.id.container);
        mEmptyView = findViewById(R.id.empty_view);


        // Selection is restored from the saved state before the toolbar and album loading use it.
        mSelectedCollection.onCreate(savedInstanceState);
        updateBottomToolbar();
        mAlbumCollection.onCreate(this, this);
        // Restoring after onCreate puts back the saved album position that onAlbumLoad later moves
        // the cursor to.
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);

        // The empty view shows until onAlbumSelected picks an album that has content.
        mContainer.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);

        // Same 0 and 1 result handling as in capture, but using the storage permission flag and
        // ending in loadAlbums; until that runs, no albums appear.
        PriradexExtention.checkShowStoragePermissionDialog(this, result -> {
            switch (result) {
                case 0:
                    if (FuncPermissionHelper.isStorageGranted(mSpec.funcType)) {
                        mAlbumCollection.loadAlbums();
                    } else {
                        FuncPermissionHelper.showFuncPermissionDialog(this, mSpec.funcType, "_storage", ok -> {
                            if (ok) {
                                FuncPermissionHelper.setStorageGranted(mSpec.funcType, true);
                                mAlbumCollection.loadAlbums();
                            }
                            return Unit.INSTANCE;
                        });
                    }
                    break;
                case 1:
                    FuncPermissionHelper.setStorageGranted(mSpec.funcType, true);
                    mAlbumCollection.loadAlbums();
                    break;
            }
            return Unit.INSTANCE;
        });


        // The album panel starts one screen height above its resting place, which matches the
        // hidden offset used by closeAlbum.
        flAlbum.setTranslationY(-ScreenUtils.getScreenHeight(this));
        // 点击显示相册列表
        llSelectedAlbum.setOnClickListener(view -> {
            openAlbum();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAlbumCollection.onDestroy();
        // The selection listener lives on the shared singleton spec, so it is cleared here to keep
        // the spec from calling into a destroyed screen.
        mSpec.onSelectedListener = null;
    }

    /**
     * Videos open the video preview route after their file is checked, and images open
     * AlbumPreviewActivity with the album, the tapped item and the current selection bundle.
     */
    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        if (item.isVideo()) {
            String videoPath = PathUtils.getPath(this, item.getContentUri());
            // A video whose path cannot be resolved, or that resolves to an empty string, shows a
            // toast and nothing opens.
            if (videoPath == null || videoPath.length() <= 0) {
                showToast("视频文件损坏或已被删除");
                return;
            }
            File videoFile = new File(videoPath);
            // The path must point to a regular file with a size above 0; otherwise the same toast
            // is shown.
            if (!videoFile.isFile() || videoFile.length() <= 0) {
                showToast("视频文件损坏或已被删除");
                return;
            }
            UrlParamsBuilder builder = new UrlParamsBuilder();
            builder.put("video_path", videoPath)
                    .put("max_trim_sec", ProviderRegistry.getFeed().getMaxVideoSecond());
            // The router URL carries the video path and the feed's max trim seconds as query
            // parameters, and its result comes back as REQUEST_CODE_VIDEO.
            String url = "priradex://video_preview?" + builder.build();
            GRouter.getInstance().startActivityForResult(this, url, REQUEST_CODE_VIDEO);
        } else {
            Intent intent = new Intent(this, AlbumPreviewActivity.class);
            intent.putExtra("extra_album", album);
            intent.putExtra("extra_item", item);
            // The preview starts from the current selection and returns its edits through
            // REQUEST_CODE_PREVIEW.
            intent.putExtra("extra_default_bundle", mSelectedCollection.getDataWithBundle());
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * The toolbar home button goes through onBackPressed, so an open album panel closes before the
     * screen does.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean isConsume = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return isConsume;
    }

    /**
     * Saves the selection and album position so onCreate can restore both after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mSelectedCollection.onSaveInstanceState(outState);
        mAlbumCollection.onSaveInstanceState(outState);
    }

    /**
     * Called by the grid after a selection change: it refreshes the apply button, reports the URIs
     * and paths to the spec's listener, updates the strip and then slides the strip in or out.
     */
    @Override
    public void onUpdate(Item item, boolean isClick) {
        // 更新预览界面
        updateBottomToolbar();
        SelectionSpec spec = mSpec;
        if (spec.onSelectedListener != null) spec.onSelectedListener.onSelected(mSelectedCollection.asListOfUri(), mSelectedCollection.asListOfString());
        // 选中时增加item，取消时删除item
        if (isClick) {
            // A new pick is added to the end of the strip, which then scrolls to the last selected
            // position; with 2 items picked it scrolls to position 1.
            bottomPreviewAdapter.addData(item);
            rvBottomPreview.scrollToPosition(mSelectedCollection.count() - 1);
        } else {
            // A removal takes the item out of the strip; the strip hides through showBottomPreview
            // once the selection is empty.
            bottomPreviewAdapter.remove(item);
        }
        if (spec.onSelectedListener != null) spec.onSelectedListener.onSelected(mSelectedCollection.asListOfUri(), mSelectedCollection.asListOfString());
        showBottomPreview();
    }

    /**
     * Gives the grid fragment the same selection instance the activity reads, so both see each
     * change.
     */
    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }



    /**
     * The listener set here is told when an item is deleted from the strip and when strip items
     * are reordered; it may be null.
     */
    public void setOnLinkInteractionListener(OnLinkInteractionListener onLinkInteractionListener) {
        this.onLinkInteractionListener = onLinkInteractionListener;
    }
}
