/*
 * Runs shoe recognition on a picture and sends feedback on a recognition. recognizeShoes feeds the
 * image path through ShoeAiQueryFunction on an IO thread and marks each result by whether a
 * starting-shoe record exists locally. It then delivers the list on the main thread to
 * recognizeResult via RecognizeSubscriber. submitAiEval posts feedback and reports success through
 * evalResult.
 */
package co.evterix.shoe.viewmodel;

import android.content.Context;

import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.shoe.bean.RecognizeShoe;

import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.lib.core.upload.FileUploader;
import app.util2.AppConfig;
import app.shoe.api.ShoeApi;
import app.shoe.dao.StartingShoeTracker;
import app.shoe.rx.ShoeAiQueryFunction;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import app.base.core.util2.ImageCompressor;

public class ShoeAiViewModel extends RxViewModel {

    private ShoeApi shoeApi = ApiFactory.create(ShoeApi.class);
    public RxLiveData<List<RecognizeShoe>> recognizeResult = new RxLiveData<>();
    public RxLiveData<Boolean> evalResult = new RxLiveData<>();

    private Subscription subscription;

    private StartingShoeTracker shoeRecordStore = new StartingShoeTracker();


    /**
     * Compresses into the cache directory; a file that can't be read as a picture is uploaded
     * uncompressed. The upload completes on the calling thread before the
     * Observable is returned.
     */
    private Observable uploadImageForRecognition(String imgPath, Context context, String from) {
        File imgFile = new File(imgPath);
        imgFile = ImageCompressor.with(context).compress(imgFile);
        // The object path joins the user id and the current time in milliseconds, e.g. uid 7 at
        // time 1000 ends in _7_1000. The upload blocks, so callers should be on a worker thread.
        String ossurl = FileUploader.getInstance().upload(imgFile, "/linked-runner-file/ai/image//android" + "_" + LoginUserHolder.getInstance().getUid() + "_" + System.currentTimeMillis());
        return shoeApi.recognizeShoe(ossurl);
    }

    public Observable uploadImage(String imgPath, Context context, String from) {
        return uploadImageForRecognition(imgPath, context, from);
    }


    /**
     * Sets firstPublic to 1 when the local tracker holds a starting-shoe entry for the shoe's id,
     * otherwise 0. It changes the list items in place.
     */
    private void markFirstPublic(List<RecognizeShoe> recognizeShoes) {
        for (RecognizeShoe shoe : recognizeShoes) {
            //首次发布
            if (shoeRecordStore.getStartingShoe(shoe.getShoeId()) != null){
                shoe.setFirstPublic(1);
            }else{
                shoe.setFirstPublic(0);
            }
        }

    }

    public void recognizeShoes(String imgPath, final Context context) {
        // Overwrites any earlier subscription, so release cancels only the most recent recognition
        // request.
        subscription = Observable.just(imgPath)
                .flatMap(new ShoeAiQueryFunction(ShoeAiViewModel.this,imgPath,context))
                .doOnNext(shoeList->{
                    // Marking happens before the switch to the main thread, so subscribers receive
                    // already-marked items.
                    markFirstPublic(shoeList);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecognizeSubscriber(ShoeAiViewModel.this,progressToast));
    }


    public void submitAiEval(int feedBackType, long recognizeId) {
        // Not stored, so release does not cancel a pending feedback request.
        shoeApi.aiEval(feedBackType, recognizeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AiEvalSubscriber(ShoeAiViewModel.this));
    }


    @Override
    public void release() {
        // Null until recognizeShoes has been called at least once.
        if (subscription!=null){
            subscription.unsubscribe();
        }
    }
}
