// Stand-in for RongCloud IMLib's MessageContent (io.rong.imlib.model), which no registry serves.
package io.rong.imlib.model;

public abstract class MessageContent {
}
