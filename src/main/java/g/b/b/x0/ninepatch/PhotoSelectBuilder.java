/*
 * Configures and launches a media-selection fragment through an Rx adapter. Setters store options
 * in public fields and return this for chaining; the Observable from createMediaObservable reads
 * those fields only when subscribed, through MediaSelectSubscriber and startSelect, so changes
 * made after creating it but before subscribing still apply. The path variants force a single
 * photo with video hidden, map the selected list to a path and deliver it on the Android main
 * thread.
 */
package g.b.b.x0.ninepatch;

import androidx.fragment.app.FragmentActivity;

import co.evterix.app.rx.RxAdapter;
import co.evterix.app.utils.image.PhotoSelectFragmentV2;
import co.evterix.app.utils.media.MediaItem;
import co.evterix.app.viewmodel.RxLiveData;

import io.reactivex.ObservableEmitter;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import rx.Observable;

import app.rx.media.PicPathFunction;

/**
 * Rx模式统一照片选择器
 */
public class PhotoSelectBuilder extends RxAdapter<PhotoSelectFragmentV2, List<MediaItem>> {

    public boolean enableVideo = false;
    public int maxCount = 1;
    public boolean videoVisible = false;//视频税构建在选择dialog中是否可见
    public boolean enableGif = false;
    /**
     * The same instance is handed to every fragment this builder starts, as its selectedIndex.
     */
    public RxLiveData<Integer> liveData;
    public String clickElementName = "";
    public String funcType = "func_other";

    public PhotoSelectBuilder(FragmentActivity act) {
        super(act);
        this.liveData = new RxLiveData<>();
    }

    public PhotoSelectBuilder setEnableGif(boolean enableGif) {
        this.enableGif = enableGif;

        return this;
    }

    public PhotoSelectBuilder setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
        return this;
    }

    public PhotoSelectBuilder setFuncType(String funcType) {
        this.funcType = funcType;
        return this;
    }

    public PhotoSelectBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    @Override
    public PhotoSelectFragmentV2 createFragment() {
        return new PhotoSelectFragmentV2();
    }

    /**
     * 设定视频按钮是否可见
     * @param isVisible 默认为false，即不可见
     * @return PhotoSelectBuilder
     */
    public PhotoSelectBuilder setVideoVisible(boolean isVisible) {
        this.videoVisible = isVisible;
        return this;
    }

    /**
     * 创建媒体选择结果被观察的目标，通常用于选择多个图片或视频
     * @param title 选择器标题
     * @param showDefault 是否显示默认的选择项
     * @param actions 自定义的操作
     * @return 包含List<MediaItem>的Observable
     */
    public Observable<List<MediaItem>> createMediaObservable(String title, boolean showDefault, MenuAction... actions) {
        // Each subscription runs a new selection with the same title, actions and flag.
        return Observable.create(new MediaSelectSubscriber(this, actions, title, showDefault));
    }

    /**
     * 选择照片，展示对话框自定义标题
     * @param title 标题
     * @param actions 对话框选项
     * @return 包含List<MediaItem>的Observable
     */
    public Observable<List<MediaItem>> selectMedia(String title, MenuAction... actions) {
        return createMediaObservable(title, true, actions);
    }

    /**
     * 选择照片路径，默认标题
     * @return Path，终点线程自动转换为主线程
     */
    public Observable<String> selectPathDefault() {
        return selectPath(null);
    }


    /**
     * 选择照片路径，默认终点线程自动转换为主线程.
     * @param title 可空
     * @return Path
     */
    public Observable<String> selectPath(String title) {
        // These calls change the builder itself, so later selectMedia calls on it also get one
        // item and no video.
        setMaxCount(1);
        setVideoVisible(false);
        return selectMedia(title)
                .map(new PicPathFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> selectPathWithClick(String title, String click_element_name) {
        // Stored on the builder and passed to the fragment at subscription.
        this.clickElementName = click_element_name;
        setMaxCount(1);
        setVideoVisible(false);
        return selectMedia(title)
                .map(new PicPathFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void subscribeSelect(MenuAction[] actions, String title, boolean showDefault, ObservableEmitter emitter) throws Exception {
        // attachEmitter supplies the fragment bound to this emitter; every option is copied before
        // showDialogWithDefault so the dialog opens with them.
        PhotoSelectFragmentV2 fragment = attachEmitter(emitter);
        fragment.setEnableVideo(this.enableVideo);

        fragment.setMaxPhotoCount(this.maxCount);
        fragment.setVideoVisible(this.videoVisible);
        fragment.setFuncType(this.funcType);
        fragment.setEnableGif(this.enableGif);
        fragment.setClickElementName(this.clickElementName);
        fragment.selectedIndex = this.liveData;
        // A call with no actions gives an empty array, so no custom actions are added.
        if (actions != null && actions.length > 0) {
            fragment.addActions(actions);
        }
        fragment.showDialogWithDefault(title, showDefault);
    }

    /**
     * Rethrows any failure unchanged, checked ones included, so subscribe needs no throws clause.
     */
    public void startSelect(MenuAction[] actions, String title, boolean showDefault, ObservableEmitter emitter) {
        try {
            subscribeSelect(actions, title, showDefault, emitter);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original Throwable is thrown as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
