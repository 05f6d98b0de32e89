/*
 * Shows a live panel for a run on a virtual track: the track name, lap count, lap time, the
 * runner's and the fastest user's progress, and, in marathon mode, distance, time and pace.
 * setTrackData loads the track record, avatars, cover image and start point once. setData is then
 * called on every update and reads distance and time from RunRecordFacade. It works out the lap,
 * moves both markers and seek bars, and on each new lap compares the finished lap time with the
 * fastest user's time to pick a voice event. marathonTrackId, isIndoor and isExpand decide which
 * rows are shown and which palette updateTheme applies.
 */
package co.evterix.app.running.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import co.evterix.app.R
import co.evterix.app.running.widget.TrackRouteImageView
import co.evterix.crew.widget.ExpandableLinearLayout
import co.evterix.track.bean.VirtualTrackData
import co.evterix.track.dao.VirtualTrackDataDao
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import pl.droidsonroids.gif.GifDrawable
import app.core.LoginUserHolder
import app.rx.SimpleSubscriber
import app.upload.ImageUrlUtils
import app.core.common.util.BitmapUtils
import app.util2.DistanceFormatter
import app.util2.DistanceUtils
import app.util2.ImageLoader
import app.util2.ScreenUtils
import app.util2.SpanBuilder
import app.util2.TimeFormatter
import app.util2.TrackMath
import running.service.RunRecordFacade
import java.util.ArrayList

class RunningDataTrackView : LinearLayout {

    private var mContext = context
    /**
     * Route points; the first point's first two values become the start point. While this list is
     * empty, setData does nothing.
     */
    private var mTracks: List<DoubleArray> = ArrayList()
    private var trackId = 0
    /**
     * Lowest lap value seen so far, taken from the record manager's nodes; 0 means none yet.
     * findMinNodeHeight reads and overwrites it.
     */
    private var fastSpeed = 0
    /**
     * Fastest user's lap value from the track record; 0 means no champion, which turns off the
     * ghost runner in setData.
     */
    private var championFastSpeed = 0
    /**
     * Uid of the fastest user, compared with the logged-in uid to choose between the surpass-self
     * and fastest-run events.
     */
    private var fastSpeedUid = 0
    private var mVirtualTrackData: VirtualTrackData? = null

    /**
     * Lap length in meters, taken from trackLength. It starts at 1 so that the divisions in
     * setData never divide by zero before track data arrives.
     */
    private var realDistance = 1
    /**
     * Lap count at the last lap-change check. setData re-runs the node and voice work only when
     * currentKm differs from it.
     */
    private var lastNum = 0
    private var currentKm = 0
    /**
     * Node value at the start of the current lap; setData subtracts it from the elapsed seconds to
     * get the current lap time.
     */
    private var preTotalTime = 0
    /**
     * Cached route length from TrackMath, computed on the first marker update. A result of 0 is
     * computed again on the next call.
     */
    private var lineLength = 0f
    private var isIndoor = false
    private var isExpand = false
    @BindView(R.id.ll_running_data_track_top)
    lateinit var llRunningDataTrackTop: LinearLayout
    @BindView(R.id.iv_arrow)
    lateinit var ivArrow: ImageView
    @BindView(R.id.tv_track_name)
    lateinit var tvTrackName: TextView
    @BindView(R.id.tv_track_challenge)
    lateinit var tvTrackChallenge: TextView
    @BindView(R.id.tv_running_data_distance)
    lateinit var tvRunningDataDistance: TextView
    @BindView(R.id.tv_running_data_second)
    lateinit var tvRunningDataSecond: TextView
    @BindView(R.id.tv_running_data_pace)
    lateinit var tvRunningDataPace: TextView
    @BindView(R.id.iv_running_num)
    lateinit var ivRunningNum: ImageView
    @BindView(R.id.tv_running_num)
    lateinit var tvRunningNum: TextView
    @BindView(R.id.tv_running_km)
    lateinit var tvRunningKm: TextView
    @BindView(R.id.tv_running_time)
    lateinit var tvRunningTime: TextView
    @BindView(R.id.ll_track_data)
    lateinit var llTrackData: LinearLayout

    @BindView(R.id.ll_track_marathon_data)
    lateinit var llTrackMarathonData: LinearLayout

    @BindView(R.id.layout_bg1)
    lateinit var layoutBg1: LinearLayout

    @BindView(R.id.layout_bg2)
    lateinit var layoutBg2: RelativeLayout

    @BindView(R.id.layout_bg3)
    lateinit var layoutBg3: RelativeLayout

    @BindView(R.id.ell_more_info)
    lateinit var ellMoreInfo: ExpandableLinearLayout
    lateinit var viewHolder: ViewHolder

    @BindView(R.id.tv_top_myself)
    lateinit var tvTopMyself: TextView

    @BindView(R.id.tv_km_champion)
    lateinit var tvKmChampion: TextView

    @BindView(R.id.tv_km_unit_champion)
    lateinit var tvKmUnitChampion: TextView

    @BindView(R.id.tv_km_champion_not)
    lateinit var tvKmChampionNot: TextView

    @BindView(R.id.tv_top_title)
    lateinit var tvTopTitle: TextView

    @BindView(R.id.tv_km_contestant)
    lateinit var tvKmContestant: TextView

    @BindView(R.id.tv_km_unit_contestant)
    lateinit var tvKmUnitContestant: TextView

    @BindView(R.id.tv_bottom_myself)
    lateinit var tvBottomMyself: TextView

    @BindView(R.id.tv_bottom_title)
    lateinit var tvBottomTitle: TextView

    /**
     * Source of the record manager whose getKmNodes result feeds the lap times.
     */
    private val runningService = RunRecordFacade.getInstance().getAudioController()
    /**
     * 0 means normal challenge mode. Any other value switches to the marathon rows, a group title
     * and no voice prompts.
     */
    private var marathonTrackId: Long = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Inflate and bind before initMoreInfoView, because it and the theme code use the bound
        // views and set viewHolder.
        this.mContext = context
        LayoutInflater.from(context).inflate(R.layout.view_track_map_indoor, this)
        ButterKnife.bind(this)
        marathonTrackId = RunRecordFacade.getInstance().getMarathonTrackId()
        initMoreInfoView()
    }

    /**
     * Called from the expandable layout's state listener. The arrow turns 0 to 180 degrees on
     * expand and -180 to 0 on collapse. The theme is applied again because the outdoor top
     * background depends on the expanded state.
     */
    private fun setExpanded(expanded: Boolean) {
        isExpand = expanded
        if (expanded) {
            ObjectAnimator.ofFloat(ivArrow, "rotation", 0f, 180f).start()
        } else {
            ObjectAnimator.ofFloat(ivArrow, "rotation", -180f, 0f).start()
        }
        updateTheme(isIndoor, isExpand)
    }

    /**
     * Maps exact distances in meters to fixed titles; for example 21097 gives the half_marathon
     * string. Any other value, such as 8000, falls back to the formatted kilometers plus a suffix.
     */
    private fun getTrackTitle(context: Context, distance: Int): String {
        val title: String
        title = when (distance) {
            3000 -> "三公里健康跑"
            5000 -> "五公里健康跑"
            10000 -> "十公里健康跑"
            21097 -> context.resources.getString(R.string.half_marathon)
            42195 -> context.resources.getString(R.string.full_marathon)
            else -> DistanceFormatter.formatKm(distance) + "公里跑步"
        }
        return title
    }

    /**
     * 计算最低节点数值
     *
     * @param nodes 节点数据
     */
    private fun findMinNodeHeight(nodes: Array<IntArray>): Int {
        // Checks each completed lap boundary, offset = realDistance * (m + 1). With realDistance
        // 400 and currentKm 2 it checks 400 and 800. Every consecutive node pair whose meter span
        // contains the offset gives next[1] - 3, and the smallest value is kept. At 400, with
        // nodes [[0,0],[400,120],[800,250]], the pairs give 117 and 247, so 117 is kept.
        for (m in 0 until currentKm) {
            val offset = realDistance * (m + 1)
            val size = nodes.size - 1
            for (i in 0 until size) {
                val cur = nodes[i]
                val next = nodes[i + 1]
                if (cur[0] <= offset && next[0] >= offset) {
                    val height = next[1] - 3
                    // 0 is the "nothing yet" value, so the first match is always taken. The
                    // minimum builds up across calls because the field is not reset.
                    if (fastSpeed == 0) {
                        fastSpeed = height
                    } else {
                        if (fastSpeed > height) {
                            fastSpeed = height
                        }
                    }
                }
            }
        }
        return fastSpeed
    }

    /**
     * Returns next[1] - 3 for the last node pair whose span contains meter, or 0 if none does
     * (including when there are fewer than two nodes). setData treats the result as seconds, since
     * it is subtracted from the elapsed second count.
     */
    private fun nodeHeightAt(nodes: Array<IntArray>, meter: Int): Int {
        var result = 0
        val size = nodes.size - 1
        for (i in 0 until size) {
            val cur = nodes[i]
            val next = nodes[i + 1]
            if (cur[0] <= meter && next[0] >= meter) {
                result = next[1] - 3
            }
        }
        return result
    }

    /**
     * im is a meter offset within one lap. TrackMath turns it into a point on the drawn route,
     * scaled by realDistance against the route's total line length.
     */
    private fun updateChampionPoint(im: Int, tracks: List<DoubleArray>) {
        if (lineLength == 0f) {
            lineLength = TrackMath.getLineLength(tracks)
        }
        val devicePoint = TrackMath.getPointOfMeter(im, realDistance, tracks, lineLength)
        viewHolder.runningTrackView.setChampionData(devicePoint)
    }

    private fun initMoreInfoView() {
        // Clears first so repeated calls never stack route views. viewHolder always refers to the
        // view that was added last.
        ellMoreInfo.removeAllViews()
        val moreView = View.inflate(mContext, R.layout.view_route_indoor, null)
        viewHolder = ViewHolder(moreView)
        ellMoreInfo.addItem(moreView)
        // Every open or close of the panel goes through setExpanded, which keeps isExpand, the
        // arrow and the theme in step.
        ellMoreInfo.setOnStateChangeListener(object : ExpandableLinearLayout.OnStateChangeListener() {
            override fun onStateChange(isExpand: Boolean) {
                setExpanded(isExpand)
            }

        })
        // isExpand is still false here, so the panel is toggled once when the view is built.
        if (!isExpand) {
            ellMoreInfo.toggle()
        }
    }

    /**
     * Same mapping as updateChampionPoint, but it moves the runner's own marker.
     */
    private fun updateUserPoint(meter: Int, tracks: List<DoubleArray>) {
        if (lineLength == 0f) {
            lineLength = TrackMath.getLineLength(tracks)
        }
        val devicePoint = TrackMath.getPointOfMeter(meter, realDistance, tracks, lineLength)
        viewHolder.runningTrackView.setUserData(devicePoint)
    }

    private fun updateTheme(isIndoor: Boolean, isExpand: Boolean) {
        // Marathon mode replaces the challenge label and normal data row with the marathon data
        // row.
        if (marathonTrackId == 0L) {
            tvTrackChallenge.visibility = VISIBLE
            llTrackData.visibility = VISIBLE
            llTrackMarathonData.visibility = GONE
        } else {
            tvTrackChallenge.visibility = GONE
            llTrackData.visibility = GONE
            llTrackMarathonData.visibility = VISIBLE

        }
        // Indoor uses one fixed palette and arrow icon, whatever the expanded state.
        if (isIndoor) {
            llRunningDataTrackTop.setBackgroundResource(R.drawable.bg_secondary_selected_corner_8_top)
            tvTrackName.setTextColor(ContextCompat.getColor(context, R.color.TextPrimary))
            tvRunningDataDistance.setTextColor(ContextCompat.getColor(context, R.color.TextPrimary))
            tvRunningDataSecond.setTextColor(ContextCompat.getColor(context, R.color.TextPrimary))
            tvRunningDataPace.setTextColor(ContextCompat.getColor(context, R.color.TextPrimary))
            tvTrackChallenge.setTextColor(ContextCompat.getColor(context, R.color.TextPrimary))
            tvRunningNum.setTextColor(ContextCompat.getColor(context, R.color.TextSecondary))
            tvRunningKm.setTextColor(ContextCompat.getColor(context, R.color.TextSecondary))
            tvRunningTime.setTextColor(ContextCompat.getColor(context, R.color.TextPrimary))
            tvKmChampionNot.setTextColor(ContextCompat.getColor(context, R.color.ButtonDisableTextColor))
            ivArrow.setImageResource(R.drawable.icon_track_close_running)
            viewHolder.viewTrackBg.setBackgroundResource(R.drawable.bg_secondary_selected_corner_8_bottom)

            llTrackMarathonData.setBackgroundColor(Color.parseColor("#34383E"))
            layoutBg1.setBackgroundColor(Color.parseColor("#34383E"))
            layoutBg2.setBackgroundColor(Color.parseColor("#34383E"))
            layoutBg3.setBackgroundColor(Color.parseColor("#34383E"))


        } else {
            // Outdoors, the top strip's background drawable depends on whether the route panel
            // below it is open.
            if (isExpand) {
                llRunningDataTrackTop.setBackgroundResource(R.drawable.bg_white_corner_8_top)
            } else {
                llRunningDataTrackTop.setBackgroundResource(R.drawable.bg_white_corner_8)
            }
            tvTrackName.setTextColor(ContextCompat.getColor(context, R.color.TextTertiary))
            tvRunningDataDistance.setTextColor(ContextCompat.getColor(context, R.color.TextTertiary))
            tvRunningDataSecond.setTextColor(ContextCompat.getColor(context, R.color.TextTertiary))
            tvRunningDataPace.setTextColor(ContextCompat.getColor(context, R.color.TextTertiary))
            tvTrackChallenge.setTextColor(ContextCompat.getColor(context, R.color.TextTertiary))
            tvRunningNum.setTextColor(ContextCompat.getColor(context, R.color.TextSecondary))
            tvRunningKm.setTextColor(ContextCompat.getColor(context, R.color.TextSecondary))
            tvRunningTime.setTextColor(ContextCompat.getColor(context, R.color.TextTertiary))
            tvKmChampionNot.setTextColor(ContextCompat.getColor(context, R.color.TextPrimary))
            ivArrow.setImageResource(R.drawable.icon_arrow_down_black)
            viewHolder.viewTrackBg.setBackgroundResource(R.drawable.bg_white_corner_8_bottom)

            llTrackMarathonData.setBackgroundColor(Color.parseColor("#F7F8FA"))
            layoutBg1.setBackgroundColor(Color.parseColor("#F7F8FA"))
            layoutBg2.setBackgroundColor(Color.parseColor("#F7F8FA"))
            layoutBg3.setBackgroundColor(Color.parseColor("#F7F8FA"))



        }
    }

    /**
     * Stores the track before the empty check, so with an empty list setData returns early. The
     * elvis return exits before the assignment when no record exists, so any earlier
     * mVirtualTrackData is kept.
     */
    fun setTrackData(trackId: Int, tracks: List<DoubleArray>) {
        mTracks = tracks
        this.trackId = trackId
        if (tracks.isEmpty()) {
            return
        }
        mVirtualTrackData = VirtualTrackDataDao.getInstance().getTrackData(trackId) ?: return
        tvTrackName.text = RunRecordFacade.getInstance().trackName
        // A stored fast speed seeds fastSpeed, so findMinNodeHeight compares new laps against it.
        val fastSpeed2 = mVirtualTrackData!!.fastSpeed
        if (fastSpeed2 != null) {
            fastSpeed = fastSpeed2.toInt()
            viewHolder.runningTrackView.setUserFastSpeed(fastSpeed)
        }
        // Both seek bars are turned off for touch; only setData changes their progress.
        viewHolder.seekBarChampion.isClickable = false
        viewHolder.seekBarChampion.isEnabled = false
        viewHolder.seekBarChampion.isFocusable = false
        viewHolder.seekBarContestant.isClickable = false
        viewHolder.seekBarContestant.isEnabled = false
        viewHolder.seekBarContestant.isFocusable = false
        // Without a trackLength, realDistance keeps its previous value, which starts at 1.
        val trackLength = mVirtualTrackData!!.trackLength
        if (trackLength != null) {
            realDistance = trackLength.toInt()
        }
        // A 24 dp square size, used for the default champion icon and the scaled avatar thumbs.
        val thumb = ScreenUtils.dpToPx(24F)
        viewHolder.seekBarChampion.thumb = BitmapUtils.getScaledDrawable(context, R.drawable.icon_avatar_champion, thumb, thumb)
        // The champion's speed and uid are set only when fastSpeed is present; the avatar is
        // loaded only when faceUrl is present.
        mVirtualTrackData!!.fastestUser?.let { fastestUser ->
            fastestUser.fastSpeed?.let {
                championFastSpeed = it.toInt()
                fastSpeedUid = fastestUser.uid
                viewHolder.runningTrackView.setChampionFastSpeed(championFastSpeed)
            }
            fastestUser.faceUrl?.let { faceUrl ->
                val url = ImageUrlUtils.appendThumbVersion(faceUrl, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90")
                val imageUrl = ImageUrlUtils.avatarUrlOrDefault(url, fastestUser.gender)
                // Loads the champion avatar asynchronously. When the bitmap arrives it is cropped
                // to a circle with a 4 dp blue ring, scaled to the thumb size, and replaces the
                // default champion icon.
                ImageLoader.loadBitmap(imageUrl)
                        .subscribe(object : SimpleSubscriber<Bitmap>() {
                            override fun onNext(bitmap: Bitmap) {
                                val circleBitmap = BitmapUtils.getCircleBitmap(bitmap,
                                        ScreenUtils.dpToPx(4F),
                                        ContextCompat.getColor(context, R.color.ThemePrimaryBlue))
                                val scaledBitmap = Bitmap.createScaledBitmap(circleBitmap, thumb, thumb, true)
                                viewHolder.seekBarChampion.thumb = BitmapDrawable(context.resources, scaledBitmap)
                            }
                        })
                viewHolder.runningTrackView.setChampionFaceUrl(fastestUser)
            }
        }
        // 用户头像
        val faceurl = ImageUrlUtils.avatarUrlOrDefault(
                ImageUrlUtils.appendThumbVersion(LoginUserHolder.getInstance().faceurl, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"),
                LoginUserHolder.getInstance().gender)
        // The logged-in user's avatar gets the same treatment with the ButtonPrimary ring and
        // becomes the contestant thumb.
        ImageLoader.loadBitmap(faceurl)
                .subscribe(object : SimpleSubscriber<Bitmap>() {
                    override fun onNext(bitmap: Bitmap) {
                        val circleBitmap = BitmapUtils.getCircleBitmap(bitmap,
                                ScreenUtils.dpToPx(4F),
                                ContextCompat.getColor(context, R.color.ButtonPrimary))
                        val scaledBitmap = Bitmap.createScaledBitmap(circleBitmap, thumb, thumb, true)
                        viewHolder.seekBarContestant.thumb = BitmapDrawable(context.resources, scaledBitmap)
                    }
                })
        // 跑道封面
        val coverImgUrl = mVirtualTrackData!!.coverImg
        // The static cover is shown only for a non-empty URL.
        if (!TextUtils.isEmpty(coverImgUrl)) {
            val builder: RequestBuilder<Drawable> = Glide.with(context)
                    .load(ImageUrlUtils.appendThumbVersion(coverImgUrl, "!/compress/true/rotate/auto/format/webp/quality/90"))
            builder.into(viewHolder.ivTrackRoute)
            viewHolder.ivTrackRoute.visibility = View.VISIBLE
        }
        // 跑道封面gif
        val coverImgUrlGif = mVirtualTrackData!!.coverImgGif
        // Only URLs ending in .gif are loaded as animation. Once the gif is ready, the static
        // cover becomes INVISIBLE, so it keeps its layout space under the gif.
        if (!TextUtils.isEmpty(coverImgUrlGif) && coverImgUrlGif!!.endsWith(".gif")) {
            ImageLoader.loadGif(coverImgUrlGif)
                    .subscribe(object : SimpleSubscriber<GifDrawable>() {
                        override fun onNext(gifDrawable: GifDrawable) {
                            viewHolder.ivTrackRouteGif.setImageDrawable(gifDrawable)
                            gifDrawable.start()
                            viewHolder.ivTrackRoute.visibility = View.INVISIBLE
                        }
                    })
        }
        // tracks is non-empty here because of the early return above.
        viewHolder.runningTrackView.setStartPoint(doubleArrayOf(tracks[0][0], tracks[0][1]))
    }

    @OnClick(R.id.iv_arrow)
    fun onArrowClick() {
        // Indoors the arrow hides the whole panel; outdoors it opens or closes the route section.
        if (isIndoor) {
            visibility = GONE
        } else {
            ellMoreInfo.toggle()
        }
    }

    @OnClick(R.id.ll_running_data_track_top)
    fun onMoreBottomEvent() {
        // Tapping the header toggles only outdoors; indoors it does nothing.
        if (!isIndoor) {
            ellMoreInfo.toggle()
        }
    }

    /**
     * @param isIndoor 是否室内
     */
    fun setData(isIndoor: Boolean) {
        // Needs setTrackData to have supplied points first, since the marker and start point logic
        // indexes into mTracks.
        if (mTracks.isEmpty()) {
            return
        }
        this.isIndoor = isIndoor
        // Indoors the route section is forced open each time.
        if (isIndoor) {
            if (!isExpand) {
                // 默认展开态
                ellMoreInfo.toggle()
            }
        }
        updateTheme(isIndoor, isExpand)
        val meter5 = RunRecordFacade.getInstance().getMeter()
        // Takes 5 m off readings above 5. For example, 405 becomes 400, so with realDistance 400
        // it counts as one lap, while 3 stays 3.
        val roundedMeter = if (meter5 > 5) meter5 - 5 else meter5
        // Whole laps done, e.g. 805 becomes 800, and 800 / 400 = 2.
        currentKm = roundedMeter / realDistance
        // On the first lap an icon shows in place of the "challenge N" text, where N = currentKm +
        // 1. In marathon mode neither view is made visible.
        if (currentKm == 0) {
            if (marathonTrackId == 0L) ivRunningNum.visibility = View.VISIBLE
            tvRunningNum.visibility = View.GONE
        } else {
            ivRunningNum.visibility = View.GONE
            if (marathonTrackId == 0L) tvRunningNum.visibility = View.VISIBLE
            val cs = SpanBuilder.with("第 ").append((currentKm + 1).toString())
                    .color(ContextCompat.getColor(context, R.color.ButtonPrimary)).append(" 次挑战").build()
            tvRunningNum.text = cs
        }
        if (marathonTrackId == 0L) {
            tvRunningKm.text = "跑道全长：" + DistanceFormatter.formatKm(realDistance) + "km"
        } else {
            tvRunningKm.text = "参赛组别：" + getTrackTitle(context, RunRecordFacade.getInstance().getMarathonApplyMeter())
        }
        // Distance into the current lap. Only values above realDistance are reduced, so exactly
        // 400 on a 400 m lap stays 400 (full bar), while 800 becomes 0.
        var meter = roundedMeter
        if (meter > realDistance) {
            meter %= realDistance
        }
        // Integer percent for the seek bar, e.g. 150 * 100 / 400 = 37.
        val pos = meter * 100 / realDistance
        viewHolder.seekBarContestant.progress = pos
        // Either way the runner's marker moves to meter on the route.
        if (fastSpeed > 0) {
            updateUserPoint(meter, mTracks)
        } else {
            updateUserPoint(meter, mTracks)
        }
        // Runs once per lap change; lastNum starts at 0, so nothing runs during the first lap.
        if (lastNum != currentKm) {
            val nodes = runningService.getRecordManager().getKmNodes()
            fastSpeed = findMinNodeHeight(nodes)
            val nodes1 = runningService.getRecordManager().getKmNodes()
            // Node value at the current lap's start. It is the base for the lap time shown and for
            // the finished lap's duration below.
            preTotalTime = nodeHeightAt(nodes1, realDistance * currentKm)
            viewHolder.runningTrackView.setUserFastSpeed(fastSpeed)
            var userTotalTime = 0
            // Finished lap time = node value at this lap's start minus the value at the previous
            // lap's start. For example, values of 250 and 130 give 120.
            if (currentKm > 0) {
                val nodes2 = runningService.getRecordManager().getKmNodes()
                userTotalTime = preTotalTime - nodeHeightAt(nodes2, realDistance * (currentKm - 1))
            }
            // Voice events need a nonzero lap time, normal mode, and no tnfVoicePath on the record
            // info.
            if (userTotalTime != 0
                    // 马拉松模式下不提醒
                    && marathonTrackId == 0L
                    && RunRecordFacade.getInstance().recordManager.info.tnfVoicePath == null) {
                // A lap faster than the champion's counts as surpassing yourself if you hold the
                // record, and as a fastest run if someone else does. Slower laps announce a repeat
                // challenge, except when the first lap has just finished (currentKm 1).
                if (userTotalTime < championFastSpeed && LoginUserHolder.getInstance().uid == fastSpeedUid) {
                    RunRecordFacade.getInstance().onSurpassSelf(currentKm)
                } else if (userTotalTime < championFastSpeed) {
                    RunRecordFacade.getInstance().onFastestRunFinished(currentKm)
                } else if (currentKm != 1) {
                    RunRecordFacade.getInstance().onRepeatChallengeFinished(currentKm)
                }
            }
            lastNum = currentKm
        }
        // Current lap time: total elapsed seconds minus the value at the current lap's start.
        val useTotalTime = RunRecordFacade.getInstance().second - preTotalTime
        tvRunningTime.text = TimeFormatter.formatSecond(useTotalTime.toLong(), "")

        if (marathonTrackId != 0L) {
            val meter1 = RunRecordFacade.getInstance().getMeter()
            var km = DistanceUtils.formatDistance(meter1.toDouble())
            val goalMeter = RunRecordFacade.getInstance().getGoalMeter()
            // Readings up to 40 m past a positive goal show the goal distance; for example, goal
            // 21097 and meter 21120 display 21097.
            if (1 <= goalMeter && meter1 > goalMeter && meter1 - goalMeter < 40) {
                km = DistanceUtils.formatDistance(goalMeter.toDouble())
            }
            val second1 = RunRecordFacade.getInstance().second
            // Pace is shown as 0 until at least 10 m have been covered.
            val pace2 = if (meter1 >= 10) {
                RunRecordFacade.getInstance().currentPace
            } else {
                0
            }
            val pace = TimeFormatter.formatPace(pace2.toLong())
            tvRunningDataDistance.text = km
            tvRunningDataSecond.text = TimeFormatter.formatSecond(second1.toLong(), "")
            tvRunningDataPace.text = pace
        }
        var hadChampion = false
        if (championFastSpeed > 0) {
            val runTotalTime = RunRecordFacade.getInstance().second - preTotalTime
            // Distance the champion would cover in the current lap time at their lap pace. For
            // example, a 100 s lap on 400 m, with 30 s elapsed, gives 30 * 400 / 100 = 120 m. The
            // result is capped at the lap length.
            var km = runTotalTime * realDistance / championFastSpeed
            if (km > realDistance) km = realDistance
            if (km > 0) {
                hadChampion = true
                tvKmChampion.visibility = VISIBLE
                tvKmUnitChampion.visibility = VISIBLE
                tvKmChampionNot.visibility = GONE
                // The runner who is further along takes the top row and the blue/red colours swap
                // with them. The tvTopMyself and tvBottomMyself tags follow the runner.
                if (km > meter) {
                    tvKmChampion.text = DistanceFormatter.formatKm(km)
                    tvKmChampion.setTextColor(ContextCompat.getColor(context, R.color.ThemePrimaryBlue))
                    tvKmUnitChampion.setTextColor(ContextCompat.getColor(context, R.color.ThemePrimaryBlue))
                    tvTopMyself.visibility = View.GONE
                    tvTopTitle.text = "目标已跑"

                    tvKmContestant.text = DistanceFormatter.formatKm(meter)
                    tvKmContestant.setTextColor(ContextCompat.getColor(context, R.color.ThemePrimaryRed))
                    tvKmUnitContestant.setTextColor(ContextCompat.getColor(context, R.color.ThemePrimaryRed))
                    tvBottomMyself.visibility = View.VISIBLE
                    tvBottomTitle.text = "本次已跑"
                } else {
                    tvKmChampion.text = DistanceFormatter.formatKm(meter)
                    tvKmChampion.setTextColor(ContextCompat.getColor(context, R.color.ThemePrimaryRed))
                    tvKmUnitChampion.setTextColor(ContextCompat.getColor(context, R.color.ThemePrimaryRed))
                    tvTopMyself.visibility = View.VISIBLE
                    tvTopTitle.text = "本次已跑"

                    tvKmContestant.text = DistanceFormatter.formatKm(km)
                    tvKmContestant.setTextColor(ContextCompat.getColor(context, R.color.ThemePrimaryBlue))
                    tvKmUnitContestant.setTextColor(ContextCompat.getColor(context, R.color.ThemePrimaryBlue))
                    tvBottomMyself.visibility = View.GONE
                    tvBottomTitle.text = "目标已跑"
                }
                val pos1 = km * 100 / realDistance
                viewHolder.seekBarChampion.progress = pos1
                // The champion bar is hidden while the runner's percent is ahead of it.
                if (pos > pos1) {
                    viewHolder.seekBarChampion.visibility = View.INVISIBLE
                } else {
                    viewHolder.seekBarChampion.visibility = View.VISIBLE
                }
                var pos2 = km
                // At a full lap the champion marker is placed 10 m short, e.g. 390 on a 400 m lap,
                // before mapping to the route.
                if (pos2 == realDistance) {
                    pos2 = realDistance - 10
                }
                // In marathon mode the seek bar area is hidden and the champion marker is not
                // moved.
                if (marathonTrackId == 0L) {
                    updateChampionPoint(pos2, mTracks)
                } else {
                    viewHolder.rlSeekbar.visibility = View.INVISIBLE
                }

            }
        }
        // With no champion, or a champion distance of 0, the bottom figure still shows the
        // runner's lap distance.
        if (!hadChampion) {
            tvKmContestant.text = DistanceFormatter.formatKm(meter)
        }
    }

    /**
     * Binds the children of the inflated route layout. initMoreInfoView replaces the instance each
     * time it runs.
     */
    class ViewHolder(view: View) {
        @BindView(R.id.iv_track_route)
        lateinit var ivTrackRoute: TrackRouteImageView
        @BindView(R.id.iv_track_route_gif)
        lateinit var ivTrackRouteGif: TrackRouteImageView
        @BindView(R.id.rl_seekbar)
        lateinit var rlSeekbar: RelativeLayout
        @BindView(R.id.seek_bar_champion)
        lateinit var seekBarChampion: SeekBar
        @BindView(R.id.seek_bar_contestant)
        lateinit var seekBarContestant: SeekBar
        @BindView(R.id.view_track_bg)
        lateinit var viewTrackBg: View
        @BindView(R.id.running_track_view)
        lateinit var runningTrackView: RunningTrackView

        init {
            ButterKnife.bind(this, view)
        }
    }
}
