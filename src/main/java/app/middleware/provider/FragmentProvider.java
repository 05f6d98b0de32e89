/*
 * Supplies one Fragment; ProviderRegistry.getWatch() returns it under the key "watch".
 */
package app.middleware.provider;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    Fragment getFragment();
}
