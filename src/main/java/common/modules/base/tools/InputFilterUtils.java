package common.modules.base.tools;

import android.text.InputFilter;
import android.widget.TextView;

import java.util.Arrays;

/** Adds a filter to a text field's own, instead of replacing them. */
public class InputFilterUtils {

    public static void addFilter(TextView view, InputFilter filter) {
        InputFilter[] filters = view.getFilters();
        InputFilter[] more = Arrays.copyOf(filters, filters.length + 1);
        more[filters.length] = filter;
        view.setFilters(more);
    }
}
