/*
 * Shows a picker dialog and turns the chosen source into a list of media items delivered through
 * the inherited emitter. When defaults are shown, the first two rows start the camera and the
 * album selector, and later rows run the caller's MenuAction entries. Without defaults, every row
 * is a MenuAction. The actions list is used both to build the rows and to dispatch clicks, so
 * actions must be added before showDialog, and every dismissal clears them. A path posted on
 * EventBus as an ImagePathHolder is also emitted as a single item, which is why the fragment
 * registers in onCreate and unregisters in onDestroy.
 */
package co.evterix.app.utils.image;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import co.evterix.app.base.R;
import co.evterix.app.fragment.RxPhotoAlbumSelector;
import co.evterix.app.rx.RxAdapter;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.media.MediaItem;
import co.evterix.app.utils.media.PicItem;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import shared.base.core.rx.SimpleObserver;
import app.util2.ResourceUtils;
import g.b.b.x0.ninepatch.MenuAction;
import app.misc.ImagePathHolder;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1、单图、多图
 * 2、视频
 * 3、格式:GIF
 */
public class PhotoSelectFragmentV2 extends RxAdapter.RxAdapterFragment<List<MediaItem>> {
    /**
     * Passed to the album selector together with maxPhotoCount, videoVisible and enableGif; none
     * of these affect the camera row.
     */
    public boolean enableVideo = false;
    /**
     * Upper bound handed to the album selector; the default of 1 gives single-image selection.
     */
    public int maxPhotoCount = 1;
    public boolean videoVisible = false;
    public boolean enableGif = false;

    /**
     * Prefix for analytics click names; while it is empty, the camera and album rows skip logging.
     */
    public String clickElementName = "";
    /**
     * Tag passed to both the camera caller and the album selector.
     */
    public String funcType = "func_other";
    /**
     * Custom rows shown after the default ones, in list order; a clicked row's position is mapped
     * back into this list, so it must not change while the dialog is open.
     */
    public List<MenuAction> actions = new ArrayList<>();
    //选中的菜单项位置
    public RxLiveData<Integer> selectedIndex = new RxLiveData<>();

    private void clearActions() {
        actions.clear();
    }

    /**
     * Error hook for the camera branch: shows the exception message, then ends the pending stream.
     */
    private void showErrorToast(Activity context, Throwable throwable) {
        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        disposeEmitter();
    }

    private void onItemSelected(boolean showDefault, Activity context, MaterialDialog dialog,
                                View itemView, int position, CharSequence name) {
        // Posted before dispatch, so observers see the row index for every branch; with defaults
        // shown, custom actions are reported offset by two.
        selectedIndex.postValue(position);
        if (showDefault) {
            // Camera row: the captured path becomes a one-item list and completes the stream,
            // while errors show a toast and dispose the emitter.
            if (position == 0) {
                // 拍照
                new RxCameraCaller(getActivity())
                        .createCaptureObservable(funcType)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> showErrorToast(context, e))
                        .subscribe(new SimpleObserver<String>() {
                            @Override
                            public void onNext(String path) {
                                emitter.onNext(createMediaItems(Arrays.asList(path)));
                                emitter.onComplete();
                            }
                        });
                if(!TextUtils.isEmpty(clickElementName)){
                    AnalyticsManager.appClick(clickElementName+"拍照");
                }

            } else if (position == 1) {
                // The cast needs the dialog to have been opened from a FragmentActivity.
                new RxPhotoAlbumSelector((FragmentActivity) context).selectAlbumItems(
                        maxPhotoCount, enableVideo, videoVisible, enableGif, funcType
                ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<List<MediaItem>>() {
                            @Override
                            public void onNext(List<MediaItem> paths) {
                                // An empty selection fails the stream instead of emitting an empty
                                // list.
                                if (paths.size() > 0) {
                                    emitter.onNext(paths);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new RuntimeException("没选择图片"));
                                }
                            }
                        });
                if(!TextUtils.isEmpty(clickElementName)){
                    AnalyticsManager.appClick(clickElementName+"从相册中选择");
                }

            } else {
                // The offset of 2 skips the camera and album rows, e.g. row 3 runs actions.get(1);
                // it lines up only while the default array holds exactly two entries.
                actions.get(position - 2).execute();
            }
        } else {
            // Without defaults, rows map one-to-one onto actions.
            actions.get(position).execute();
        }
    }

    private void onDismissed(DialogInterface dialogInterface) {
        clearActions();
    }

    /**
     * Back press or outside tap: ends the pending stream and logs a cancel click.
     */
    private void onCancelled(DialogInterface dialog) {
        disposeEmitter();
        AnalyticsManager.appClick(clickElementName+"取消");
    }

    /**
     * Ends the stream like a cancel but logs nothing.
     */
    private void onPositiveClicked(MaterialDialog dialog, DialogAction which) {
        disposeEmitter();
    }

    private void onNegativeClicked(MaterialDialog dialog, DialogAction which) {
        // Ends the pending stream and logs the click. The analytics name is used even when empty.
        disposeEmitter();
        AnalyticsManager.appClick(clickElementName+"取消");
    }

    /**
     * Single-path entry used by the EventBus handler.
     */
    private void handleSelectedPath(String path) {
        List<String> paths = Arrays.asList(path);
        emitPaths(paths);
    }

    /**
     * Emits the paths as items and completes; an empty list fails with "图片选择失败." instead.
     */
    private void emitPaths(List<String> paths) {
        if (paths.size() > 0) {
            List<MediaItem> items = createMediaItems(paths);
            emitter.onNext(items);
            emitter.onComplete();
        } else {
            emitter.onError(new RuntimeException("图片选择失败."));
        }
    }

    /**
     * Maps each path through PicItem.valueOf, keeping the input order.
     */
    private List<MediaItem> createMediaItems(List<String> paths) {
        List<MediaItem> items = new ArrayList<>();
        for (String s : paths) {
            items.add(PicItem.valueOf(s));
        }
        return items;
    }

    /**
     * Disposes the emitter when it supports that; otherwise completes it, so the subscriber still
     * receives a terminal signal.
     */
    private void disposeEmitter() {
        if (emitter instanceof Disposable) {
            ((Disposable) emitter).dispose();
        } else {
            emitter.onComplete();
        }
    }

    /**
     * Replaces rather than duplicates: the same object and any action with an equal title are
     * removed, then the new one goes to the end. E.g. [A "Share", B "Save"] plus C "Share" gives
     * [B, C].
     */
    public void addAction(MenuAction action) {
        actions.remove(action);
        Iterator<MenuAction> iterator = actions.iterator();
        while (iterator.hasNext()) {
            MenuAction a = iterator.next();
            if (a.getTitle().equals(action.getTitle())) {
                iterator.remove();
            }
        }
        actions.add(action);
    }

    /**
     * Applies addAction in array order, so a later entry with a repeated title wins.
     */
    public void addActions(MenuAction[] actions) {
        for (MenuAction c : actions) {
            addAction(c);
        }
    }

    /**
     * Always throws "图片选择有误"; every selection in this class is delivered through the emitter
     * instead of an activity result.
     */
    @Override
    public List<MediaItem> parseResult(int requestCode, int resultCode, Intent data) {
        throw new RuntimeException("图片选择有误");
    }


    public void setClickElementName(String click_element_name) {
        this.clickElementName = click_element_name;
    }

    public void setEnableGif(boolean enableGif) {
        this.enableGif = enableGif;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onFilterFinishEvent; must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread: emits the event's path as one item, completes, then calls
     * disposeEmitter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterFinishEvent(ImagePathHolder event) {
        handleSelectedPath(event.getImagePath());
        disposeEmitter();
    }

    public void setMaxPhotoCount(int maxPhotoCount) {
        this.maxPhotoCount = maxPhotoCount;
    }

    public void setVideoVisible(boolean videoVisible) {
        this.videoVisible = videoVisible;
    }

    /**
     * Shorthand that always includes the default camera and album rows.
     */
    public void showDialog(String title) {
        showDialogWithDefault(title, true);
    }

    /**
     * Rows are built at call time from the default array, when requested, followed by each
     * action's title, so actions added after this call are not shown.
     */
    public void showDialogWithDefault(String title, boolean showDefault) {
        List<String> arrayList;
        if (showDefault) {
            arrayList = new ArrayList<>(Arrays.asList(ResourceUtils.getStringArray(R.array.img_from)));
        } else {
            arrayList = new ArrayList<>();
        }

        for (MenuAction a : actions) {
            arrayList.add(a.getTitle());
        }

        Activity activity = getActivity();
        // The item callback captures showDefault and activity so that click mapping matches how
        // the rows were built.
        new MyMaterialDialog.Builder(activity)
                .title(TextUtils.isEmpty(title) ? null : title)
                .items(arrayList.toArray(new String[0]))
                .itemsCallback((dialog, itemView, position, name) ->
                        onItemSelected(showDefault, activity, dialog, itemView, position, name))
                .negativeText(android.R.string.cancel)
                .dismissListener((dialogInterface) -> onDismissed(dialogInterface))
                .cancelListener(dialog -> onCancelled(dialog))
                .onPositive((dialog, which) -> onPositiveClicked(dialog, which))
                .onNegative((dialog, which) -> onNegativeClicked(dialog, which))
                .show();
    }
}
