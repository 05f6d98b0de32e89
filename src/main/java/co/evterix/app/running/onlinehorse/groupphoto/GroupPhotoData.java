package co.evterix.app.running.onlinehorse.groupphoto;

/**
 * The group-photo node info that the group-photo API answers with; no caller reads a field yet.
 */
public class GroupPhotoData {
}
