package co.evterix.app.lisenter;

import android.text.TextUtils;
import android.view.View;

import com.grouter.GRouter;

/**
 * Opens its URL (a route such as priradex://..., or a web page) through the router when its view
 * is clicked; an empty URL does nothing.
 */
public class URLOnClickListener implements View.OnClickListener {
    private final String url;

    public URLOnClickListener(String url) {
        this.url = url;
    }

    /** id: the badge, article or item that the link belongs to. */
    public URLOnClickListener(String url, int id) {
        this(url);
    }

    public URLOnClickListener(String url, boolean share, String title, String from) {
        this(url);
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(url)) {
            GRouter.getInstance().startActivity(v.getContext(), url);
        }
    }
}
