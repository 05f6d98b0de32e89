package com.ralrafen.listener;

import com.ralrafen.internal.entity.Item;

/** Told when an item is taken out of, or moved in, the picker's strip of picked items. */
public interface OnLinkInteractionListener {

    void linkDelete(Item item);

    void linkMove();
}
