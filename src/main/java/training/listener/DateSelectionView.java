/*
 * Single callback that delivers selected dates as strings together with a list of Long tags.
 */
package training.listener;

import java.util.List;

public interface DateSelectionView {

    void onDatesSelected(String[] dates, List<Long> tags);
}
