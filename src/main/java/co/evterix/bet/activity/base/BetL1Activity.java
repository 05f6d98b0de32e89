/*
 * Activity base that, after the parent onCreate, calls ProviderRegistry.getBet() and discards
 * whatever it returns.
 */
package co.evterix.bet.activity.base;

import android.os.Bundle;

import app.middleware.provider.ProviderRegistry;

public class BetL1Activity extends BetUserBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProviderRegistry.getBet();
    }
}
