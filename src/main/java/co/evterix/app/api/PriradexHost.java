package co.evterix.app.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.util2.ServerConfig;

/**
 * Names the server host of an API interface; ApiFactory builds its base URL from it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PriradexHost {
    Host value();

    enum Host {
        api, u, advert, bet, betclass, bodyscale, challenge, crew, crew_muilt, crewapp, ec, eq,
        equipment, follow, groupphoto, im, jiran, member, message, misc, mission, open, payment,
        points, post, racelive, rd, recommend, rundata, search, tiny, topic, topickol, track,
        training, treasure, trip, wallet, wear;

        /**
         * The production host; when the settings name an API server, that server instead.
         */
        public String getHost() {
            String server = ServerConfig.getInstance().getApiServer();
            if (server != null && !server.isEmpty()) {
                return server;
            }
            switch (this) {
                case api:
                case bodyscale:
                case ec:
                case open:
                    return "http://" + name() + ".fitness-app.example";
                default:
                    return "http://" + name().replace('_', '-') + ".api.fitness-app.example";
            }
        }
    }
}
