package app.shoe.rx;

import android.content.Context;

import co.evterix.shoe.bean.RecognizeShoe;
import co.evterix.shoe.viewmodel.ShoeAiViewModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the photo's path into the shoes recognised on it: the photo is uploaded and its URL sent
 * to the recognition.
 */
public class ShoeAiQueryFunction implements Func1<String, Observable<List<RecognizeShoe>>> {
    private final ShoeAiViewModel viewModel;
    private final String imgPath;
    private final Context context;

    public ShoeAiQueryFunction(ShoeAiViewModel viewModel, String imgPath, Context context) {
        this.viewModel = viewModel;
        this.imgPath = imgPath;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<List<RecognizeShoe>> call(String path) {
        return viewModel.uploadImage(imgPath, context, "scan");
    }
}
