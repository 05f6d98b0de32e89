package co.evterix.app.running.onlinehorse.groupphoto;

import androidx.lifecycle.ViewModel;

/**
 * The running screen's group-photo state; the screen holds it and calls nothing on it yet.
 */
public class GroupPhotoViewModel extends ViewModel {
}
