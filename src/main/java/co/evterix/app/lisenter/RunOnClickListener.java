package co.evterix.app.lisenter;

import android.view.View;

import com.grouter.GRouter;

/**
 * Starts a run when its view is clicked (the run screen, "StartRunningActivity"), with a distance
 * or a duration goal when a subclass asks for one.
 */
public class RunOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        GRouter.getInstance().startActivity(v.getContext(), "priradex://StartRunningActivity");
    }

    public void startRunWithMeter(View v, int meter) {
        GRouter.getInstance().startActivity(v.getContext(), "priradex://StartRunningActivity?goalDistance=" + meter);
    }

    public void startRunWithSeconds(View v, int seconds) {
        GRouter.getInstance().startActivity(v.getContext(), "priradex://StartRunningActivity?goalSecond=" + seconds);
    }
}
