package app.im.bridge;

import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;

/** The app's row for private conversations in the IM conversation list. */
public class ConversationListProvider extends PrivateConversationProvider {
}
