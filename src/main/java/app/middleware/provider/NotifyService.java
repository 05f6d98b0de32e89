/*
 * Declares notification reads: an enabled flag, a token, a title and content, reached through
 * ProviderRegistry.getNotify().
 */
package app.middleware.provider;

public interface NotifyService {
    boolean isNotifyEnabled();

    String getNotifyToken();

    String getNotifyTitle();

    String getNotifyContent();
}
