package co.evterix.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import co.evterix.app.activity.tools.ShortChainTransferActivity;
import co.evterix.app.activity.tools.WebViewActivity;

import com.grouter.ActivityRequest;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.GRouterInterceptor;
import com.grouter.RouterInterceptor;

@RouterInterceptor(priority = 10)
public class BaseHttpRouterInterceptor extends GRouterInterceptor {

    private boolean isShortChainUrl(final String url) {
        return ShortChainTransferActivity.isDirectUrl(url);
    }

    @Override
    public boolean process(@NonNull ActivityRequest request) {
        if (request.getData() != null && request.getActivityClass() == null) {
            Uri data = request.getData();
            // With no scheme none of the checks below apply, so the request goes straight to the
            // base interceptor.
            if (data.getScheme() == null) {
                return super.process(request);
            }

            // "http" as a prefix matches both http and https.
            if (data.getScheme().startsWith("http")) {
                String priradexUrl = data.getQueryParameter("priradex_extra");
                if (priradexUrl == null || !priradexUrl.startsWith("priradex")) {
                    // ShortChainTransferActivity.isDirectUrl decides which links are short-chain
                    // links.
                    if (isShortChainUrl(data.toString())) {
                        request.onContinue(GActivityCenter.ShortChainTransferActivity()
                                .url(data.toString()));
                        return true;
                    } else {
                        if (isBlockedUrl(data.toString())) {
                            return true;
                        }
                        request.onContinue(GActivityCenter.WebViewActivity().url(data.toString()));
                        return true;
                    }
                } else {
                    // Parsing the embedded value lets the priradex checks below handle a web link
                    // that carries an in-app target.
                    data = Uri.parse(priradexUrl);
                }
            }

            if ("priradex".equals(data.getScheme())
                    && data.getHost() != null
                    && data.getHost().length() > 0
                    && (data.getPath() == null || data.getPath().length() == 0)) {
                data = data.buildUpon()
                        .authority("activity")
                        .path(data.getHost())
                        .build();
                request.setData(data);
                request.onContinue(GRouter.getInstance().activityBuilder(data));
            }

            // This check uses the possibly replaced data, so a weixin link found in priradex_extra
            // is opened here as well.
            if (data.getScheme().startsWith("weixin")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                request.getContext().startActivity(intent);
                return true;
            }
        } else if (request.isActivity(WebViewActivity.class)) {
            Bundle bundle = request.getExtras();
            String url = bundle.getString("url");

            // The "NOT_CHECK_SHORT_URL" extra skips the short-chain redirect for this request.
            if (!bundle.getBoolean("NOT_CHECK_SHORT_URL", false)
                    && url != null
                    && isShortChainUrl(url)) {
                request.onContinue(ShortChainTransferActivity.class);
                return true;
            }
            if (url != null) {
                isBlockedUrl(url);
            }
        }
        return super.process(request);
    }

    public static boolean isBlockedUrl(String url) {
        return false;
    }
}
