/*
 * Abstract base for the bet class detail page fragments, each exposing a scrollable view.
 */
package co.evterix.bet.fragment;

import co.evterix.app.fragment.AbstractNewFragment;

import lib.base.common.ui.scroll.ScrollableHelper;

public abstract class BetClassDetailFragment extends AbstractNewFragment implements ScrollableHelper.ScrollableContainer {



}
