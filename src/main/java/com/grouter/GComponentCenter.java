package com.grouter;

import app.cache.RunRecordDao;
import app.core.common.middleware.provider.DeviceBindProvider;
import app.common.service.record.EggServiceProtocol;
import app.lib.framework.service.SearchTopicService;
import running.service.MatchLiveServiceImpl;

/**
 * What the router's annotation processor makes from this program's @RouterComponent classes: one
 * method each, named after the class, that makes a new instance and hands it out as its protocol.
 * The class is loaded by name, so a component whose file is not in the build yet gives null.
 */
public class GComponentCenter {

    public static RunRecordDao RecordDataServiceImpl() {
        return (RunRecordDao) create("co.evterix.app.db.RecordDataServiceImpl");
    }

    public static EggServiceProtocol RunEggServiceImpl() {
        return (EggServiceProtocol) create("co.evterix.record.service.RunEggServiceImpl");
    }

    public static MatchLiveServiceImpl MatchLiveServiceImpl() {
        return (MatchLiveServiceImpl) create("running.service.MatchLiveServiceImpl");
    }

    public static DeviceBindProvider DeviceBindProvider() {
        return (DeviceBindProvider) create("co.evterix.app.watch.ui.BindViewModel");
    }

    public static SearchTopicService SearchTopicServiceImpl() {
        return (SearchTopicService) create("co.evterix.other.service.SearchTopicServiceImpl");
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
