/*
 * Declares connecting to and disconnecting from a messaging service, sending image, custom and
 * text messages, joining rooms and opening conversations, reached through
 * ProviderRegistry.getRong(). Results come back through the LoadCallback, SaveCallback and
 * StatusCallback objects passed in.
 */
package app.middleware.provider;

import android.content.Context;
import android.net.Uri;

import app.callback.event.LoadCallback;
import app.callback.event.SaveCallback;
import app.callback.event.StatusCallback;

public interface RongService {
    /**
     * connectRong and getRongToken both report through a LoadCallback for the given userId.
     */
    void connectRong(String userId, LoadCallback callback);

    void getRongToken(String userId, LoadCallback callback);

    void initRong(Context context);

    void disconnectRong(Context context);

    void updateRongStatus(int sid, String userId, boolean isConnected);

    boolean isRongConnected(Context context);

    void clearRongCache();

    void joinRoom(String roomId, StatusCallback callback);

    void sendImageMessage(String targetId, String extra, Uri imageUri);

    void sendCustomMessage(int messageType, String jsonContent, SaveCallback callback);

    void sendTextMessage(int messageType, String jsonContent);

    void startConversation(Context context, String targetId, String title);
}
