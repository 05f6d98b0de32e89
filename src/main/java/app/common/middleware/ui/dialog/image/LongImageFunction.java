package app.common.middleware.ui.dialog.image;

import co.evterix.middleware.widget.dailog.run.RecordDetailShareDialog;
import rx.Observable;
import rx.functions.Func1;

/**
 * The share dialog's long picture: the one already saved, else the one the given observable saves.
 */
public class LongImageFunction implements Func1<Integer, Observable<String>> {
    private final RecordDetailShareDialog dialog;
    private final Observable<String> saveImage;

    public LongImageFunction(RecordDetailShareDialog dialog, Observable<String> saveImage) {
        this.dialog = dialog;
        this.saveImage = saveImage;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<String> call(Integer flag) {
        return dialog.getLongImage(saveImage, flag);
    }
}
