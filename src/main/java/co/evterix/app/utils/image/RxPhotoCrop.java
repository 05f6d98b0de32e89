/*
 * Runs a uCrop crop screen and delivers the cropped file's path as an Observable<String>.
 * cropImage builds the stream through RxCropSubscriber and keeps both subscription and delivery on
 * the main thread. runCrop attaches the emitter to a helper fragment and starts the crop intent
 * from it with UCrop.REQUEST_CROP. The fragment's parseResult then turns the crop result into a
 * path or an error.
 */
package co.evterix.app.utils.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import co.evterix.app.rx.RxAdapter;

import com.yalantis.ucrop.UCrop;

import g.b.b.x0.ninepatch.RxCropSubscriber;

import io.reactivex.ObservableEmitter;
import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;

public class RxPhotoCrop extends RxAdapter<RxPhotoCrop.PhotoCropFragment, String> {

    public RxPhotoCrop(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public PhotoCropFragment createFragment() {
        return new PhotoCropFragment();
    }

    public static class PhotoCropFragment extends RxAdapterFragment<String> {
        public UCrop crop;

        @Override
        public String parseResult(int req, int res, Intent data) {
            // Both the uCrop request code and RESULT_OK are required, and a missing output Uri
            // also fails, so a cancel or a crop error ends in "裁剪出问题了".
            if (req == UCrop.REQUEST_CROP && res == Activity.RESULT_OK) {
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    return resultUri.getPath();
                }
            }
            throw new RuntimeException("裁剪出问题了");
        }

        public void setCrop(UCrop mCrop) {
            crop = mCrop;
        }
    }

    public Observable<String> cropImage(final UCrop crop) {
        return Observable.create(new RxCropSubscriber(this, crop))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void startCrop(UCrop crop, ObservableEmitter emitter) {
        PhotoCropFragment fragment = attachEmitter(emitter);
        // Launched from the fragment so the crop result returns to the fragment that holds the
        // emitter.
        fragment.startActivityForResult(crop.getIntent(getActivity()), UCrop.REQUEST_CROP);
    }

    /**
     * Public entry that only delegates to startCrop.
     */
    public void runCrop(UCrop crop, ObservableEmitter emitter) {
        startCrop(crop, emitter);
    }

    /**
     * 此接口请勿调用，请使用cropImage
     */
    @Deprecated
    @Override
    public Observable<String> startForResult(String url, int requestCode) {
        return super.startForResult(url, requestCode);
    }
}
