/*
 * Contract for a page to hand its TopBar widget to callers.
 */
package app.ui.topbar;

import co.evterix.app.widget.TopBar;

/**
 * 提供页面的TopBar
 */
public interface TopBarProvider {
    TopBar getTopBar();
}
