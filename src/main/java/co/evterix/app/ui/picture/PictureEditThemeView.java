/*
 * Builds the theme picker in code from three parts: a record row, a SeekBar from 0 to 100, and a
 * horizontally scrolling row of numbered theme entries. Each tap and each user drag goes to the
 * single ThemeListener, so setThemeListener has to be called before the user can touch the view.
 * select is the way back in: the host calls it to mark the current page's theme and set the bar,
 * and this does not reach the listener.
 */
package co.evterix.app.ui.picture;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import co.evterix.app.R;

import app.util2.ScreenUtils;

/**
 * Written (no file held it): the editor's theme picker, bound as theme_view. The run whose figures
 * the themes show, the dynamic themes' value (0 to 100), and one entry a theme type that
 * PictureEditFragment.createThemeView draws (10 to 14 are the member themes: no file gates them,
 * so they are not offered).
 */
public class PictureEditThemeView extends LinearLayout {
    /**
     * Entries 0 to 9. An entry's index is the theme type sent to onThemeClick and compared in
     * select.
     */
    private static final int THEME_COUNT = 10;

    public interface ThemeListener {
        void onRecordClick();

        void onProgressChanged(int progress);

        void onThemeClick(int themeType);
    }

    private final LinearLayout themes;
    private final SeekBar seekBar;
    private ThemeListener listener;

    public PictureEditThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFF1E1E1E);
        int padding = ScreenUtils.dpToPx(12.0F);

        TextView record = item(context.getString(R.string.picture_edit_record), padding);
        record.setOnClickListener(v -> listener.onRecordClick());
        addView(record);

        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user moves are forwarded. setProgress from select arrives with fromUser
                // false and is ignored.
                if (fromUser) {
                    listener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar);

        themes = new LinearLayout(context);
        for (int type = 0; type < THEME_COUNT; type++) {
            // Copied for the lambda. The entry labelled n sends type n-1; for example, "3" sends
            // type 2.
            int themeType = type;
            TextView theme = item(context.getString(R.string.picture_edit_theme_n, type + 1), padding);
            theme.setOnClickListener(v -> listener.onThemeClick(themeType));
            themes.addView(theme);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(themes);
        addView(scroll);
    }

    private TextView item(String text, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setThemeListener(ThemeListener listener) {
        this.listener = listener;
    }

    /** Marks the page's theme (blue behind it) and shows its value. */
    public void select(int themeType, int progress) {
        // Only the entry whose index equals themeType is highlighted, so a type outside 0 to 9
        // clears every highlight.
        for (int i = 0; i < themes.getChildCount(); i++) {
            themes.getChildAt(i).setBackgroundColor(i == themeType ? 0xFF1E88E5 : Color.TRANSPARENT);
        }
        seekBar.setProgress(progress);
    }
}
