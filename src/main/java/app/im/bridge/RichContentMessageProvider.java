package app.im.bridge;

import io.rong.imkit.conversation.messgelist.provider.RichContentMessageItemProvider;

/** The app's row for rich content messages (visiting cards, run records) in a conversation. */
public class RichContentMessageProvider extends RichContentMessageItemProvider {
}
