package app.common.middleware.ui.dialog.image;

import co.evterix.middleware.widget.dailog.run.RecordDetailShareDialog;
import rx.Observable;
import rx.functions.Func1;

/**
 * The share dialog's short picture: the one already saved, else the one the given observable saves.
 */
public class ShortImageFunction implements Func1<Integer, Observable<String>> {
    private final RecordDetailShareDialog dialog;
    private final Observable<String> saveImage;

    public ShortImageFunction(RecordDetailShareDialog dialog, Observable<String> saveImage) {
        this.dialog = dialog;
        this.saveImage = saveImage;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<String> call(Integer flag) {
        return dialog.getShortImage(saveImage, flag);
    }
}
