// Stand-in for RongCloud IMKit's PrivateConversationProvider (io.rong.imkit.conversationlist.provider),
// which no registry serves: the kit's conversation list row, with no view of its own here.
package io.rong.imkit.conversationlist.provider;

public class PrivateConversationProvider {
}
