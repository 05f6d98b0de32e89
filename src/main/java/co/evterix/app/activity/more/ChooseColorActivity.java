/*
 * Lets the user pick a background color for home icons and preview it on three sample views. The
 * chosen color is held in selectedColor and is written to the home_icon_background preference only
 * when the save menu item is used, while the show-color switch writes home_color_is_show at once.
 * onCreate must load the stored color before building the views, and must bind the listeners only
 * after the views exist.
 */
package co.evterix.app.activity.more;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.ColorPickerWidget.ColorPicker;
import co.evterix.app.widget.ColorPickerWidget.OpacityBar;
import co.evterix.app.widget.ColorPickerWidget.SVBar;

import com.zcw.togglebutton.ToggleButton;

import app.util2.PreferenceStore;

/**
 * 背景颜色选择
 */
public class ChooseColorActivity extends AppCompactBaseActivity {

    private ColorPicker colorPicker;
    private OpacityBar opacityBar;
    private SVBar svBar;
    private View badgeView;
    private View shoeView;
    private View marathonView;
    private ToggleButton colorSwitch;
    /**
     * Zero means no color has been chosen, both when the preference is missing on load and when
     * saving.
     */
    private int selectedColor = 0;
    private TextView tipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_color);
        setTitle(R.string.choose_color_title);
        loadColorSetting();
        initViews();
        bindListeners();
    }

    private void loadColorSetting() {
        selectedColor = PreferenceStore.getInstance().getInt("home_icon_background", 0);
    }

    private void bindListeners() {
        colorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // Every picker change repaints the previews and replaces selectedColor, but
                // nothing is stored until save is chosen.
                applyBackground(color);
                selectedColor = color;
            }
        });
        colorSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The tip text follows the switch state; the same preference key is written in
                // both states.
                tipView.setText(on ? R.string.choose_color_tips_on : R.string.choose_color_tips_off);
                if (on) {
                    PreferenceStore.getInstance().putBoolean("home_color_is_show", on);
                } else {
                    PreferenceStore.getInstance().putBoolean("home_color_is_show", on);
                }
            }
        });
    }

    private void initViews() {
        colorPicker = (ColorPicker) findViewById(R.id.picker);
        svBar = (SVBar) findViewById(R.id.svbar);
        opacityBar = (OpacityBar) findViewById(R.id.opacitybar);
        badgeView = findViewById(R.id.tv_badge_choose_color);
        shoeView = findViewById(R.id.tv_shoe_choose_color);
        marathonView = findViewById(R.id.tv_marathon_choose_color);
        tipView = (TextView) findViewById(R.id.tv_choose_color_tip);
        colorSwitch = (ToggleButton) findViewById(R.id.tb_choose_color_switch);

        boolean isShow = PreferenceStore.getInstance().getBoolean("home_color_is_show", false);
        colorSwitch.setChecked(isShow);
        tipView.setText(isShow ? R.string.choose_color_tips_on : R.string.choose_color_tips_off);
        // A stored 0 leaves the picker at its own default and the preview backgrounds as the
        // layout set them.
        if (selectedColor != 0) {
            colorPicker.setColor(selectedColor);
            applyBackground(selectedColor);
        }
        colorPicker.setSVBar(svBar);
        colorPicker.setOpacityBar(opacityBar);
    }

    private void applyBackground(int color) {
        badgeView.setBackgroundColor(color);
        shoeView.setBackgroundColor(color);
        marathonView.setBackgroundColor(color);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item has no id, so onOptionsItemSelected matches it by its title text.
        menu.add(R.string.save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals(getString(R.string.save))) {
            // A color whose int value is 0, which is fully transparent black, cannot be saved
            // because it equals the no-choice marker. In that case save_failed is shown and the
            // screen stays open.
            if (selectedColor == 0) {
                showToast(R.string.save_failed);
            } else {
                PreferenceStore.getInstance().putInt("home_icon_background", selectedColor);
                showToast(R.string.submit_success);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

}
