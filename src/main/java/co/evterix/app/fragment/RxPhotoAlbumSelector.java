/*
 * Opens a media picker from the host activity and turns its result into a list of MediaItem.
 * selectAlbumItems wraps an AlbumPhotoObservable built from the selection options. tryRequestAlbum
 * starts a selection by showing the storage permission dialog. That dialog's result code decides
 * in checkPermissionAndOpenAlbum whether the picker opens at once, opens after recording the
 * grant, or waits on a further per-function permission dialog. The picker is launched from a
 * PhotoAlbumFragment obtained through attachEmitter, and its parseResult converts the returned
 * Intent into picture or video items. getSelectedPath narrows all this to one non-GIF image mapped
 * to a path.
 */
package co.evterix.app.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import co.evterix.app.rx.RxAdapter;
import co.evterix.app.utils.media.MediaItem;
import co.evterix.app.utils.media.PicItem;
import co.evterix.app.utils.media.VideoItem;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;

import com.ralrafen.Matisse;
import com.ralrafen.MimeType;

import app.core.base.album.AlbumPermissionCallback;
import app.photo.AlbumPhotoObservable;
import app.rx.media.PicPathFunction;

import io.reactivex.ObservableEmitter;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.Observable;

public class RxPhotoAlbumSelector extends RxAdapter<RxPhotoAlbumSelector.PhotoAlbumFragment, List<MediaItem>> {


    public RxPhotoAlbumSelector(FragmentActivity act) {
        super(act);
    }

    /**
     * 选择视频或图片
     *
     * @param maxSelectable 图片数量
     * @param isEnableVideo 是否支持视频选择(传false只有图片)
     * @param isEnableGif gif是否选择
     */
    public Observable<List<MediaItem>> selectAlbumItems(final int maxSelectable, final boolean isEnableVideo, final boolean isVideoVisible, final boolean isEnableGif, String funcType) {


        return Observable.create(new AlbumPhotoObservable(this, funcType, isEnableGif, isEnableVideo, maxSelectable));
    }

    /**
     * 选择一张图
     */
    public Observable<String> getSelectedPath() {

        // Asks for one item with no video or GIF under the func_other type. PicPathFunction maps
        // the list to a path string, and the result is observed on the main thread.
        return selectAlbumItems(1,false, false, false, "func_other")
                .map(new PicPathFunction())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 处理权限
     */
    public void tryRequestAlbum( String funcType,
                                                boolean isEnableGif,
                                                boolean isEnableVideo,
                                                int maxSelectable, ObservableEmitter emitter) {
        // Any Throwable from the checked-exception method below is rethrown unchanged rather than
        // wrapped.
        try {
            this.requestAlbumPermission(funcType, isEnableGif, isEnableVideo, maxSelectable, emitter);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常地重新抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * 请求授权
     */
    private void requestAlbumPermission(String funcType,
                                                       boolean isEnableGif,
                                                       boolean isEnableVideo,
                                                       int maxSelectable, ObservableEmitter emitter) throws Exception{
        // The dialog helper hands an Integer code to the callback. The callback forwards it with
        // the selection options to checkPermissionAndOpenAlbum.
        PriradexExtention.checkShowStoragePermissionDialog(this.activity, (it) -> checkPermissionAndOpenAlbum(emitter, funcType, isEnableGif, isEnableVideo, maxSelectable, it));


    }

    /**
     * 根据授权结果打开相册或请求权限
     */
    private Unit checkPermissionAndOpenAlbum( ObservableEmitter emitter,
                                                     String funcType,
                                                     boolean isEnableGif,
                                                     boolean isEnableVideo,
                                                     int maxSelectable, Integer it) {
        // The fragment is attached before the switch, so it exists for every code, including one
        // that opens nothing.
        PhotoAlbumFragment fragment = attachEmitter(emitter);
        // Switching on the boxed Integer unboxes it, so a null code throws NullPointerException.
        // Code 0 opens the picker only if a grant is stored for funcType, code 1 stores the grant
        // and opens it, and any other code does nothing.
        switch(it) {
            case 0:
                if (FuncPermissionHelper.isStorageGranted(funcType)) {
                    // GIFs are included only when isEnableGif is set, and editing and capture are
                    // off. The result is requested under REQUEST_CODE_ALBUM, the code parseResult
                    // checks.
                    Matisse.from(fragment)
                            .choose(isEnableGif ? MimeType.ofImage() : MimeType.ofImageNotContainGif())
                            .isEdit(false)
                            .funcType(funcType)
                            .isEnableVideo(isEnableVideo)
                            .capture(false)
                            .maxSelectable(maxSelectable)
                            .forResult(PhotoAlbumFragment.REQUEST_CODE_ALBUM);
                } else {
                    // Without a stored grant, a per-function storage dialog is shown. Its
                    // AlbumPermissionCallback carries the same fragment and options.
                    FuncPermissionHelper.showFuncPermissionDialog(activity,
                            funcType,
                            "_storage",
                            new AlbumPermissionCallback(funcType,
                                    fragment,
                                    isEnableGif,
                                    isEnableVideo,
                                    maxSelectable));
                }
                break;

            case 1:
                FuncPermissionHelper.setStorageGranted(funcType, true);
                Matisse.from(fragment)
                        .choose(isEnableGif ? MimeType.ofImage() : MimeType.ofImageNotContainGif())
                        .isEdit(false)
                        .isEnableVideo(isEnableVideo)
                        .capture(false)
                        .funcType(funcType)
                        .maxSelectable(maxSelectable)
                        .forResult(PhotoAlbumFragment.REQUEST_CODE_ALBUM);

        }

        // The callback is typed to return Kotlin's Unit.
        return Unit.INSTANCE;
    }

    /**
     * 授权结果为 true 时记录授权并打开相册
     */
    public static Unit openAlbumIfGranted(String funcType,
                                        PhotoAlbumFragment fragment,
                                        boolean isEnableGif,
                                        boolean isEnableVideo,
                                        int maxSelectable, Boolean granted) {
        // granted is unboxed, so it must be non-null; false opens nothing. The grant is stored
        // before the picker opens.
        if (granted) {
            FuncPermissionHelper.setStorageGranted(funcType, true);
            Matisse.from(fragment)
                    .choose(isEnableGif ? MimeType.ofImage() : MimeType.ofImageNotContainGif())
                    .isEdit(false)
                    .funcType(funcType)
                    .isEnableVideo(isEnableVideo)
                    .capture(false)
                    .maxSelectable(maxSelectable)
                    .forResult(PhotoAlbumFragment.REQUEST_CODE_ALBUM);
        }
        return null;
    }

    /**
     * 创建用于接收选择结果的 fragment
     */
    @Override
    public PhotoAlbumFragment createFragment() {
        return new PhotoAlbumFragment();
    }

    public static class PhotoAlbumFragment extends RxAdapter.RxAdapterFragment<List<MediaItem>> {
        public static final int REQUEST_CODE_ALBUM = 0x01;
        @Override
        public List<MediaItem> parseResult(int requestCode, int resultCode, Intent data) {
            // Any other request code, or a result that is not RESULT_OK, throws a RuntimeException
            // instead of returning a list.
            if (requestCode == REQUEST_CODE_ALBUM && resultCode == Activity.RESULT_OK) {
                List<MediaItem> mediaItems = new ArrayList<>();

                // Image paths take precedence, and a video is read only when no path list is
                // returned. With neither, the list is empty.
                if (Matisse.obtainPathResult(data) != null) {
                    for (String pathPicItem : Matisse.obtainPathResult(data)) {
                        mediaItems.add(PicItem.valueOf(pathPicItem));
                    }
                } else if (data.hasExtra("video_path")) {
                    String videoPath = data.getStringExtra("video_path");
                    String thumbPath = data.getStringExtra("video_thumb_path");
                    VideoItem videoItem = new VideoItem(videoPath, thumbPath);

                    mediaItems.add(videoItem);
                }

                return mediaItems;

            } else {
                throw new RuntimeException("取消选择图片");
            }
        }
    }

}
