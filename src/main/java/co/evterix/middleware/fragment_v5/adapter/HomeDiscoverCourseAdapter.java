/*
 * Shows courses as rows with a round coach photo, a difficulty name and icon, an optional places
 * badge, the name with its duration, and the coach nick with the course type. onBindViewHolder
 * does all the filling and attaches a fresh click listener on each bind. That listener runs a
 * visitor-login check, then a privacy check, before routing to the course by id, and records the
 * click for analytics on both paths. setCourses copies the given list into the adapter's own list.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.middleware.R;
import co.evterix.middleware.bean.jiran.Course;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HomeDiscoverCourseAdapter extends RecyclerView.Adapter<HomeDiscoverCourseAdapter.VH> {
    /**
     * Owned list: setCourses empties and refills it and never replaces the reference.
     */
    private List<Course> courses = new ArrayList<>();

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiran_course, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The course, its coach, difficulty and type are all dereferenced below without null
        // checks, so each must be present.
        Course course = courses.get(position);
        // Glide loads the coach face and crops it to a circle; targeting the holder's view means a
        // recycled row's pending load is replaced.
        Glide.with(holder.iv_advert.getContext())
                .load(course.getCoach().getFaceUrl())
                .transform(new CircleCrop())
                .into(holder.iv_advert);
        holder.tv_difficulty.setText(course.getDifficulty().getName());
        // Made visible first because a recycled row may have been hidden by the last branch.
        holder.tv_places.setVisibility(View.VISIBLE);
        // Exactly 100 gets the red badge, any other count above 6 gets the orange one, and 6 or
        // fewer hides it. For example, 7 shows orange, 100 shows red, and 101 shows orange.
        if (course.getApplyCount() == 100) {
            holder.tv_places.setText("已满员");
            holder.tv_places.setTextColor(Color.parseColor("#E12142"));
            holder.tv_places.setBackgroundColor(Color.parseColor("#19E12142"));
        } else if (course.getApplyCount() > 6) {
            holder.tv_places.setText("名额紧张");
            holder.tv_places.setTextColor(Color.parseColor("#FF9900"));
            holder.tv_places.setBackgroundColor(Color.parseColor("#19FF9900"));
        } else {
            holder.tv_places.setVisibility(View.GONE);
        }

        // Difficulty ids 32 and 33 pick the first two fire icons; every other id, including
        // unknown ones, gets the third.
        if (course.getDifficulty().getId() == 32) {
            holder.iv_difficulty.setImageResource(R.drawable.icon_fire_level_1);
        } else if (course.getDifficulty().getId() == 33) {
            holder.iv_difficulty.setImageResource(R.drawable.icon_fire_level_2);
        } else {
            holder.iv_difficulty.setImageResource(R.drawable.icon_fire_level_3);
        }

        // Duration comes first, then an apostrophe and a space, so 20 and a name give "20' "
        // followed by the name.
        holder.tv_course_name.setText(course.getDuration() + "' " + course.getCourseName());
        String nick = course.getCoach().getNick();
        // A nick longer than 10 chars is cut to its first 10 plus "... ". A 12-char nick shows 10
        // chars and the ellipsis; a 10-char nick is kept whole.
        nick = nick.length() > 10 ? nick.substring(0, 10) + "... " : nick;
        holder.tv_coach.setText(nick + "·" + course.getType().getName());
        // A new listener replaces the old one on each bind, so the captured course always matches
        // the data currently shown in the row.
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // When the visitor check returns true the click stops here, but it is still
                // tracked.
                if (VisitorCheckHelper.checkVisitorLogin(view.getContext())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // Navigation happens only when the privacy check returns true; the course id is
                // appended to the encoded deep link.
                if (FuncPrivacyHelper.checkFuncPrivacyDialog(view.getContext(), "func_other")) {
                    GRouter.getInstance()
                            .startActivity(view.getContext(), "priradex://www.sportsapp.example/onfirefit?extras=onfirefit%3a%2f%2fwww.fitclass.example%2fcourse%3fcourseId%3d" + course.getCourseId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_advert)
        public ImageView iv_advert;
        @BindView(R.id.tv_difficulty)
        public TextView tv_difficulty;
        @BindView(R.id.tv_places)
        public TextView tv_places;
        @BindView(R.id.tv_course_name)
        public TextView tv_course_name;
        @BindView(R.id.tv_coach)
        public TextView tv_coach;
        @BindView(R.id.item_view)
        public View item_view;
        @BindView(R.id.iv_difficulty)
        public ImageView iv_difficulty;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, this.itemView);
        }
    }

    /**
     * Copies the elements, so later edits to the caller's list don't affect the adapter; notifying
     * the RecyclerView is left to the caller.
     */
    public void setCourses(List<Course> list) {
        courses.clear();
        courses.addAll(list);
    }
}
