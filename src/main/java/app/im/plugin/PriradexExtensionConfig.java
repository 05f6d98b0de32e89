/*
 * Customises the chat input extension menu. It takes the default plugin list for a conversation
 * and strips the stock file, location and image plugins. It then appends custom image and location
 * plugins, followed by the run-history and visiting-card plugins. The last two are single
 * instances per config, so each conversation that asks for plugins gets the same objects.
 */
package app.im.plugin;

import co.evterix.app.rong.extension.PriradexImagePlugin;
import co.evterix.app.rong.extension.PriradexLocationPlugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imkit.feature.location.plugin.CombineLocationPlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class PriradexExtensionConfig extends DefaultExtensionConfig {

    private final RecordHistoryPlugin recordHistoryPlugin = new RecordHistoryPlugin();
    private final VisitingCardPlugin visitingCardPlugin = new VisitingCardPlugin();

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
        // A ListIterator lets entries be removed while walking the list. Calling remove on
        // pluginModules inside the loop would throw ConcurrentModificationException.
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        while (iterator.hasNext()) {
            IPluginModule module = iterator.next();
            if (module instanceof FilePlugin) {// 文件发送
                iterator.remove();
            }
            if (module instanceof CombineLocationPlugin) {// 定位
                iterator.remove();
            }
            if (module instanceof ImagePlugin) {// 图片
                iterator.remove();
            }
        }
        // Appended after the removal loop, so these four entries always come after whatever
        // defaults survive. The image and location plugins are created anew on each call.
        pluginModules.add(new PriradexImagePlugin());// 图片
        pluginModules.add(new PriradexLocationPlugin());// 定位
        // Shared instance: it keeps its own worker thread and whichever RongExtension last clicked
        // it.
        pluginModules.add(recordHistoryPlugin);// 自定义跑步历史
        pluginModules.add(visitingCardPlugin);// 自定义个人名片
        return pluginModules;
    }
}
