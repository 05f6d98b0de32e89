// Stand-in for RongCloud IMKit's CombineLocationPlugin (io.rong.imkit.feature.location.plugin), which
// no registry serves: the kit's default location plugin, here the same as DefaultLocationPlugin.
package io.rong.imkit.feature.location.plugin;

public class CombineLocationPlugin extends DefaultLocationPlugin {
}
