/*
 * Opens the Unicorn customer-service screen from any context, passing the app's service string
 * resource.
 */
package co.evterix.chatsupport;

import android.content.Context;

import co.evterix.im.R;

import app.util2.ResourceUtils;

import com.qiyukf.unicorn.api.Unicorn;

/** Opens the customer-service chat. */
public class QiyukfHelper {

    public static void startConsultation(Context context) {
        Unicorn.openServiceActivity(context, ResourceUtils.getString(R.string.priradex_service));
    }
}
