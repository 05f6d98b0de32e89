// Stand-in for RongCloud IMKit's RichContentMessageItemProvider
// (io.rong.imkit.conversation.messgelist.provider), which no registry serves: the kit's rich message
// row, with no view of its own here.
package io.rong.imkit.conversation.messgelist.provider;

public class RichContentMessageItemProvider {
}
