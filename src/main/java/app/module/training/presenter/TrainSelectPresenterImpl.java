package app.module.training.presenter;

import training.listener.DateSelectionView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hands the view the next seven days, today first, as labels with the start of each day in
 * milliseconds. The days are worked out here, so they are handed at once.
 */
public class TrainSelectPresenterImpl implements TrainSelectPresenter {
    private static final int DAYS = 7;

    private final DateSelectionView view;

    public TrainSelectPresenterImpl(DateSelectionView view) {
        this.view = view;
        loadDates();
    }

    /**
     * With auto-loading on, the days are handed again, from the current day; off, the view keeps
     * the days it was handed.
     */
    @Override
    public void setAutoLoad(boolean autoLoad) {
        if (autoLoad) {
            loadDates();
        }
    }

    private void loadDates() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd EEE");
        String[] labels = new String[DAYS];
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < DAYS; i++) {
            labels[i] = format.format(day.getTime());
            times.add(day.getTimeInMillis());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        view.onDatesSelected(labels, times);
    }
}
