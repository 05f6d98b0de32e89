package co.evterix.app.eventbus.media;

/** Posted when the photo editor has saved an edited copy of a picked picture. */
public class PhotoEditEvent {

    private final EditPhotoItem editPhotoItem;

    public PhotoEditEvent(String originPath, String editedPath) {
        editPhotoItem = new EditPhotoItem(originPath, editedPath);
    }

    public EditPhotoItem getEditPhotoItem() {
        return editPhotoItem;
    }

    /** The picture that was edited, and the file of its edited copy. */
    public static class EditPhotoItem {
        public final String originPath;
        public final String editedPath;

        public EditPhotoItem(String originPath, String editedPath) {
            this.originPath = originPath;
            this.editedPath = editedPath;
        }
    }
}
