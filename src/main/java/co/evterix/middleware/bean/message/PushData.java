package co.evterix.middleware.bean.message;

import java.util.List;

/**
 * A page of system notifications from the server: the senders and their messages.
 */
public class PushData {
    public List<Push> pushs;
    public List<PushMessage> messages;
}
