package app.util2;

import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The screens' option menus: the items in the overflow list show their icons beside their titles.
 */
public class MenuHelper {

    public static void initMenu(Menu menu) {
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
    }

    public static void decorateMenu(Menu menu) {
        initMenu(menu);
    }

    public static void applyMenuStyle(Menu menu) {
        initMenu(menu);
    }
}
