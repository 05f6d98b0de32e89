/*
 * Binds seven text views of the count_time_layout resource beneath a root the caller provides:
 * values for day, hour, minute and second, plus suffixes for the first three. inflate adds the
 * layout's views straight into parent and then binds parent itself, so getRoot returns that parent
 * rather than a new view. bind checks the seven ids in a fixed order. It either returns a fully
 * populated instance or throws naming the first id it could not find.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

import java.util.Objects;

public final class CountTimeLayoutBinding implements ViewBinding {
  /**
   * Typed as View because the root here is whatever parent the caller passed, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTimeDay;

  @NonNull
  public final TextView tvTimeDaySuffix;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeHourSuffix;

  @NonNull
  public final TextView tvTimeMinute;

  @NonNull
  public final TextView tvTimeMinuteSuffix;

  @NonNull
  public final TextView tvTimeSecond;

  private CountTimeLayoutBinding(@NonNull View rootView, @NonNull TextView tvTimeDay,
      @NonNull TextView tvTimeDaySuffix, @NonNull TextView tvTimeHour,
      @NonNull TextView tvTimeHourSuffix, @NonNull TextView tvTimeMinute,
      @NonNull TextView tvTimeMinuteSuffix, @NonNull TextView tvTimeSecond) {
    this.rootView = rootView;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeDaySuffix = tvTimeDaySuffix;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeHourSuffix = tvTimeHourSuffix;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeMinuteSuffix = tvTimeMinuteSuffix;
    this.tvTimeSecond = tvTimeSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CountTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are placed into it. A null parent fails here
    // with the message "parent" rather than later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.count_time_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CountTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_time_minute is missing, id holds R.id.tv_time_minute when the block
    // breaks. The two later lookups never run, and the message names that id.
    missingId: {
      id = R.id.tv_time_day;
      TextView tvTimeDay = rootView.findViewById(id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = R.id.tv_time_day_suffix;
      TextView tvTimeDaySuffix = rootView.findViewById(id);
      if (tvTimeDaySuffix == null) {
        break missingId;
      }

      id = R.id.tv_time_hour;
      TextView tvTimeHour = rootView.findViewById(id);
      if (tvTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_time_hour_suffix;
      TextView tvTimeHourSuffix = rootView.findViewById(id);
      if (tvTimeHourSuffix == null) {
        break missingId;
      }

      id = R.id.tv_time_minute;
      TextView tvTimeMinute = rootView.findViewById(id);
      if (tvTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_time_minute_suffix;
      TextView tvTimeMinuteSuffix = rootView.findViewById(id);
      if (tvTimeMinuteSuffix == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      TextView tvTimeSecond = rootView.findViewById(id);
      if (tvTimeSecond == null) {
        break missingId;
      }

      return new CountTimeLayoutBinding(rootView, tvTimeDay, tvTimeDaySuffix, tvTimeHour,
          tvTimeHourSuffix, tvTimeMinute, tvTimeMinuteSuffix, tvTimeSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
