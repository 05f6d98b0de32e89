package lib.shared.rundomain.track;

import co.evterix.solnolio.bean.NearSmartTrack;

/**
 * The run's smart track: the one found near the start, and the name of its domain, kept for the
 * run's record.
 */
public class CleanerRegistry {

    public static class ResourceCleaner {
        public static final ResourceCleaner INSTANCE = new ResourceCleaner();
        private static NearSmartTrack track;
        private static String domainName;

        public static void addTrack(NearSmartTrack nearSmartTrack) {
            track = nearSmartTrack;
        }

        public static void setDomainName(String name) {
            domainName = name;
        }

        /** Drops the run's smart track once its record page closes. */
        public void release() {
            track = null;
            domainName = null;
        }
    }
}
