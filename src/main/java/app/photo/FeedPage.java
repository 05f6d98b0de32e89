package app.photo;

import app.progress.DialogMessenger;
import co.evterix.feed.viewmodel.FeedViewModelV2;

/**
 * A page that shows feed rows: the rows like and unlike through its view model, report clicks
 * under its title and show progress in its messenger.
 */
public interface FeedPage {

    DialogMessenger getProgressToastView();

    FeedViewModelV2 getFeedViewModel();

    String getPageTitle();
}
