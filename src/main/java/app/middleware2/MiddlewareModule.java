/*
 * Provider registered under the key "middleware". init creates the GuidePrefs store, getSafeUi
 * builds a RunController for the app context, and openMiddleware shows the privacy agreement
 * dialog while flag 14 is unset. init must run before openMiddleware, because flagStore stays null
 * until then.
 */
package app.middleware2;

import android.app.Activity;

import app.core.base.middleware.BaseProvider;
import app.middleware.provider.MiddlewareService;
import app.run.status.RunController;
import app.util2.AppContext;
import app.cache.prefs.GuidePrefs;
import app.main.middleware.run.RunControllerFactory;
import app.popup.agreement.PrivacyAgreementDialog;

public class MiddlewareModule extends BaseProvider implements MiddlewareService {
    public GuidePrefs flagStore;

    @Override
    public String getProviderKey() {
        return "middleware";
    }

    @Override
    public void init() {
        flagStore = new GuidePrefs();
    }

    @Override
    public RunController getSafeUi() {
        return RunControllerFactory.create(AppContext.getContext());
    }

    @Override
    public void openMiddleware(Activity activity) {
        // The dialog is shown only once; flag 14 records that it was shown
        if (!flagStore.isGuided(14)) {
            PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
            dialog.show();
            // Set right after show rather than on dismissal, so the dialog stays hidden afterwards
            // even if it was closed without a choice.
            flagStore.setGuided(14, true);
        }
    }
}
