package co.evterix.app.activity.tools;

import android.os.Bundle;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import com.grouter.GRouter;

/**
 * The watermark camera (a run's figures over a photo). The camera screen is not in this source:
 * like any screen the router cannot find, it answers with the "not_found" screen.
 */
public class CameraActivityV2 extends AppCompactBaseActivity {

    /** Told when the album list opens or closes, with the album shown. */
    public interface WindowChangeListener {
        void onWindowChange(String catalog, boolean open);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GRouter.getInstance().startActivity(this, "priradex://not_found");
        finish();
    }
}
