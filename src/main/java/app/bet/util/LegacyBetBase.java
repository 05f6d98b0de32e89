/*
 * Deprecated empty subclass of BaseHelper that adds nothing to its parent.
 */
package app.bet.util;

import app.util2.BaseHelper;

@Deprecated
public class LegacyBetBase extends BaseHelper {
}
