package co.evterix.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import java.util.List;

import app.middleware.provider.AdvertService;
import app.middleware.provider.ProviderRegistry;
import app.util2.ImageLoader;
import co.evterix.app.bean.PublicAdvert;
import com.grouter.GRouter;

/**
 * The advert shown when a run is finished: the first pop-up advert the advert service holds, its
 * picture opening its link; nothing when there is none.
 */
public class AdvertRunFinishDialog extends Dialog {
    private final Activity activity;

    public AdvertRunFinishDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void show() {
        AdvertService adverts = ProviderRegistry.getAdvert();
        List<PublicAdvert> popups = adverts == null ? null : adverts.getPopupAdverts();
        if (popups == null || popups.isEmpty()) {
            return;
        }
        PublicAdvert advert = popups.get(0);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        ImageLoader.display(advert.imgUrl, image);
        image.setOnClickListener(v -> {
            dismiss();
            GRouter.getInstance().startActivity(activity, advert.jumpUrl);
        });
        setContentView(image);
        super.show();
    }
}
