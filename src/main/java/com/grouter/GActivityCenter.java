/*
 * Holds the route table, the interceptor list and one builder type per startable screen.
 * ACTIVITIES pairs route strings with fully qualified activity class names, and INTERCEPTORS names
 * interceptor classes; both are static final and package-private. Each static factory returns a
 * new BuilderSet helper. The helper's constructor hands ActivityBuilder one fixed route string,
 * and its setters feed key–value pairs into the inherited put. No state is shared between
 * builders, so the usual flow is factory, any setters, then the inherited ActivityBuilder methods.
 */
package com.grouter;

/**
 * What the router's annotation processor makes from this program's @RouterActivity and @RouterField
 * annotations (src/main/java): each screen's route name and class name, which GRouter loads with
 * Class.forName, the @RouterInterceptor classes, and a builder for each screen that the code starts.
 * A builder whose screen no file holds asks the router for it by the screen's name, and the router's
 * fallback, the "not_found" screen, answers.
 */
public class GActivityCenter {
    /**
     * Each row is {route, class name}. The first cell may join several routes with commas, as the
     * home row does with five. One class can also sit in several rows, such as
     * StartRunningActivity under "StartRunningActivity" and "startrun", or ProfileEditActivity
     * under "ProfileEditActivity" and "profile_edit". Both cells are plain strings, so the
     * compiler never checks them. Renaming or moving an activity means editing its row by hand,
     * and a builder's route only lines up with a row when the strings agree character for
     * character.
     */
    static final String[][] ACTIVITIES = {
            {"health_report", "co.evterix.app.account.ui.HealthReportActivity"},
            {"login", "co.evterix.app.account.ui.RegisterLoginActivity"},
            {"select_follow", "co.evterix.app.account.ui.SelectFollowActivity"},
            {"sport_preference", "co.evterix.app.account.ui.SportPreferenceActivity"},
            {"tick_package", "co.evterix.app.account.ui.TickPackageActivity"},
            {"select_weight", "co.evterix.app.account.ui.SelectWeightActivity"},
            {"priradex_debug", "co.evterix.app.activity.DebugActivity"},
            {"not_found", "co.evterix.app.activity.NotFoundActivity"},
            {"share_image", "co.evterix.app.activity.base.WebViewShareImageActivity"},
            {"about_me", "co.evterix.app.activity.more.AboutUsActivity"},
            {"messgae_setting", "co.evterix.app.activity.more.MessageSettingActivity"},
            {"record", "co.evterix.app.activity.record.RecordDataActivity"},
            {"record_replay", "co.evterix.app.activity.record.replay.RecordReplayActivity"},
            {"ShortChainTransferActivity", "co.evterix.app.activity.tools.ShortChainTransferActivity"},
            {"switch_to_test_server", "co.evterix.app.activity.tools.SwitchToTestServerActivity"},
            {"system_component", "co.evterix.app.activity.tools.SystemRouterActivity"},
            {"web", "co.evterix.app.activity.tools.WebViewActivity"},
            {"photo_album", "co.evterix.app.activity.tools.media.PhotoAlbumActivity"},
            {"image_pager", "co.evterix.app.activity.tools.media.ImagePagerActivity"},
            {"brand_detail", "co.evterix.app.brand.ui.BrandDetailActivityV5"},
            {"brand_list_type", "co.evterix.app.brand.ui.BrandListActivity"},
            {"brand_list", "co.evterix.app.brand.ui.BrandPrefectureActivity"},
            {"home,feed_main,timeline_recommend,timeline_follow,topic_main", "co.evterix.app.home_v4.activity.HomeActivityV5"},
            {"MineRouteActivity", "co.evterix.app.activity.route.MineRouteActivity"},
            {"MineRouteDetailActivity", "co.evterix.app.activity.route.MineRouteDetailActivity"},
            {"running_data", "co.evterix.app.running.activity.RunningDataActivity"},
            {"StartRunningActivity", "co.evterix.app.running.activity.StartRunningActivity"},
            {"startrun", "co.evterix.app.running.activity.StartRunningActivity"},
            {"challenge_run", "co.evterix.app.ui.challenge.ChallengeRunActivity"},
            {"challenge", "co.evterix.challenge.activity.ChallengeDetailActivity"},
            {"ChallengeDetailActivity", "co.evterix.challenge.activity.ChallengeDetailActivity"},
            {"marathon_comment_list", "co.evterix.app.ui.marathon.activity.MarathonCommentListActivity"},
            {"event_calendar", "co.evterix.app.ui.marathon.activity.MarathonRaceListActivity"},
            {"review_card", "co.evterix.app.ui.marathon.activity.ReviewCardActivity"},
            {"setting", "co.evterix.app.ui.more.setting.SettingActivity"},
            {"record_history", "co.evterix.app.ui.record.RecordHistoryActivity"},
            {"RecordStatisticsActivity", "co.evterix.app.ui.record.RecordStatisticsActivity"},
            {"record_share", "co.evterix.app.ui.record.RecordShareActivity"},
            {"run_settings", "co.evterix.app.ui.record.RunSettingsActivity"},
            {"qrcode", "co.evterix.app.ui.tool.QRCodeActivity"},
            {"nearby_crew_event", "co.evterix.app.view.event.ui.NearbyCrewEventActivity"},
            {"offline_event", "co.evterix.app.view.event.ui.RaceActivity"},
            {"match_live_list", "co.evterix.app.view.event.ui.MatchLiveListActivity"},
            {"sign_up_event", "co.evterix.app.view.event.ui.RaceSignUpActivity"},
            {"running_event", "co.evterix.app.view.event.ui.RunningEventActivity"},
            {"RunningEventActivityV2", "co.evterix.app.view.event.ui.RunningEventActivity"},
            {"my_activities", "co.evterix.app.view.my_event.ui.MyEventActivity"},
            {"DeviceBindActivity", "co.evterix.app.watch.ui.DeviceBindActivity"},
            {"watch_list", "co.evterix.app.watch.ui.WatchListActivity"},
            {"appeal_detail", "co.evterix.appeal.view.AppealDetailActivity"},
            {"appealed", "co.evterix.appeal.view.AppealedActivity"},
            {"appeal_list", "co.evterix.appeal.view.AppealedListActivity"},
            {"badge_wall", "co.evterix.badge.activity.BadgeActivityV2"},
            {"badge_second_type_share", "co.evterix.badge.activity.BadgeSecondTypeShareActivity"},
            {"badge_share", "co.evterix.badge.activity.BadgeShareActivity"},
            {"badge_second_type", "co.evterix.badge.activity.SecondTypeShareActivity"},
            {"bet_class_detail", "co.evterix.bet.activity.BetClassDetailL1Activity"},
            {"bet_class_detail_L2", "co.evterix.bet.activity.BetClassDetailL2Activity"},
            {"BetClassDetailV2Activity", "co.evterix.bet.activity.BetClassDetailV2Activity"},
            {"bet_run_index", "co.evterix.bet.activity.BetRunIndexActivity"},
            {"bet_class_list", "co.evterix.bet.activity.BetClassListL1Activity"},
            {"bet_partin", "co.evterix.bet.activity.BetClassPartinActivity"},
            {"BetClockInRemind", "co.evterix.bet.activity.BetClockInRemindActivity"},
            {"bet_create_class", "co.evterix.bet.activity.BetCreateClassL1Activity"},
            {"bet_create_class_l2", "co.evterix.bet.activity.BetCreateClassL2Activity"},
            {"bet_debug", "co.evterix.bet.activity.BetDebugActivity"},
            {"bet_main", "co.evterix.bet.activity.BetMainActivity"},
            {"bet_pay", "co.evterix.bet.activity.BetPayActivity"},
            {"bet_sponsor_class", "co.evterix.bet.activity.sponsor.BetSponsorClassActivity"},
            {"bet_sponsor_list", "co.evterix.bet.activity.sponsor.BetSponsorListActivity"},
            {"bet_sponsor_pay", "co.evterix.bet.activity.sponsor.BetSponsorPayActivity"},
            {"crew_event_apply_v2", "co.evterix.crew.activity.CrewAppEventApplyActivity"},
            {"crew_event_detail", "co.evterix.crew.activity.CrewAppEventDetailActivity"},
            {"crew_cities", "co.evterix.crew.activity.CrewCitiesActivity"},
            {"crew_create", "co.evterix.crew.activity.CrewCreateActivity"},
            {"crew_in_review", "co.evterix.crew.activity.CrewCreateInReviewActivity"},
            {"crew_event_list", "co.evterix.crew.activity.CrewEventListActivity"},
            {"crew_member_search", "co.evterix.crew.activity.CrewMemberSearchActivity"},
            {"discover_crew", "co.evterix.crew.activity.DiscoverCrewActivity"},
            {"discover_crew_main", "co.evterix.crew.activity.DiscoverCrewMainActivity"},
            {"crew_single_manager", "co.evterix.crew.activity.SingleManagerActivity"},
            {"crew_tier_manager", "co.evterix.crew.activity.multi.TierManageActivity"},
            {"crew_announce_list", "co.evterix.crew.activity.announce.CrewAnnounceListActivity"},
            {"crew_layer", "co.evterix.app.ui.crew.event.CrewLayerSelectActivity"},
            {"my_contribution_detail", "co.evterix.crew.ui.crew.contribution.MyContributionDetailActivity"},
            {"crew_invite", "co.evterix.crew.ui.invite.CrewInviteActivity"},
            {"dissolve_crew", "co.evterix.crew.ui.main.DissolveCrewActivity"},
            {"mycrew", "co.evterix.crew.ui.main.MyCrewActivity"},
            {"brand", "co.evterix.feed.activity.brand.BrandDetailActivity"},
            {"brands", "co.evterix.feed.activity.brand.DiscoverBrandsActivity"},
            {"FeedDetailActivity,feed_item", "co.evterix.feed.activity.FeedDetailActivity"},
            {"photo_edit", "co.evterix.feed.activity.media.PhotoEditActivity"},
            {"PictureEditActivity", "co.evterix.app.ui.picture.PictureEditActivity"},
            {"feed_photo_wall", "co.evterix.feed.activity.photo.PhotoWallActivity"},
            {"feed_post_v2,feed_editor", "co.evterix.feed.activity.post.PostFeedActivityV2"},
            {"post_feed_private_setting", "co.evterix.feed.activity.post.PostPrivateSettingActivity"},
            {"ChooseFeedLocationActivityV2", "co.evterix.feed.activity.post.ChooseFeedLocationActivityV2"},
            {"record_share_v3", "co.evterix.feed.activity.post.RecordShareActivityV3"},
            {"share_rich_media", "co.evterix.feed.activity.post.ShareRichMediaActivity"},
            {"video_preview", "co.evterix.feed.activity.trim.PreViewActivity"},
            {"WarePhoneTipsActivity", "co.evterix.map.activity.WarePhoneTipsActivity"},
            {"address_search", "co.evterix.map.activity.tools.AddressSearchActivity"},
            {"map_poi", "co.evterix.map.activity.tools.MapPOIActivity"},
            {"member_center", "co.evterix.member.mvvm.view.activity.MemberCenterActivity"},
            {"PayOrSendSuccessActivity", "co.evterix.member.mvvm.view.activity.PayOrSendSuccessActivity"},
            {"PriradexCalendarActivity", "co.evterix.middleware.activity.calendar.PriradexCalendarActivity"},
            {"MissionCenterActivity", "co.evterix.middleware.activity.mission.MissionCenterActivity"},
            {"birthday_share", "co.evterix.advert.ui.BirthdayShareActivity"},
            {"SelectPayActivity", "co.evterix.member.mvvm.view.activity.SelectPayActivity"},
            {"SendVipActivity", "co.evterix.member.mvvm.view.activity.SendVipActivity"},
            {"registration_form", "co.evterix.middleware.activity.account.OneKeyInfoActivity"},
            {"ProfileEditActivity", "co.evterix.middleware.activity.account.ProfileEditActivity"},
            {"profile_edit", "co.evterix.middleware.activity.account.ProfileEditActivity"},
            {"DraftsActivity", "co.evterix.middleware.activity.draft.DraftsActivity"},
            {"conflict_record_list", "co.evterix.middleware.activity.run.ConflictRecordListActivity"},
            {"daily,priradex_daily", "co.evterix.middleware.activity.run.EditDailyCardViewActivity"},
            {"edit_record_card", "co.evterix.middleware.activity.run.EditRecordCardActivity"},
            {"record_history_trail", "co.evterix.middleware.activity.run.RecordHistoryTrailActivity"},
            {"run_finish_share", "co.evterix.middleware.activity.run.RunFinishActivity"},
            {"user", "co.evterix.middleware.activity.user.UserActivityV2"},
            {"SearchActivity", "co.evterix.other.search.ui.SearchActivity"},
            {"PPScaleAddMemberActivity", "co.evterix.ppscale.activity.PPScaleAddMemberActivity"},
            {"ppscale_set_goal", "co.evterix.ppscale.activity.PPScaleSetGoalActivity"},
            {"scan_shoe,shoe_ai_reco", "co.evterix.shoe.activity.ScanShoeActivity"},
            {"shoe_user_define", "co.evterix.shoe.activity.ShoeActivity"},
            {"ShoeArticleListActivityV2", "co.evterix.shoe.activity.ShoeArticleListActivityV2"},
            {"ShoeDetailActivityV2", "co.evterix.shoe.activity.ShoeDetailActivityV2"},
            {"shoe", "co.evterix.shoe.activity.ShoeDetailActivityV2"},
            {"shoe_brand", "co.evterix.shoe.activity.ShoeBrandActivity"},
            {"shoe_brand_list", "co.evterix.shoe.activity.ShoeBrandListActivity"},
            {"EquipmentShoeActivity", "co.evterix.shoe.activity.EquipmentShoeActivity"},
            {"ShoeCommentActivityV2", "co.evterix.shoe.activity.ShoeCommentActivityV2"},
            {"ShoeCommentDetailActivity", "co.evterix.shoe.activity.ShoeCommentDetailActivity"},
            {"shoe_myshoe", "co.evterix.shoe.activity.UserShoeDetailActivity"},
            {"shoe_search", "co.evterix.shoe.activity.ShoeSearchActivity"},
            {"choice_user_shoe", "co.evterix.shoe.activity.UserShoeListChoiceListActivity"},
            {"UserShoeSelectSize", "co.evterix.shoe.activity.UserShoeSelectSizeActivity"},
            {"nxo_success_activity", "co.evterix.shoe.trial.activity.ExchangeSuccessActivity"},
            {"send_back_product", "co.evterix.shoe.trial.activity.SendbackProductActivity"},
            {"buyproduct", "co.evterix.shoe.trial.activity.TrialBuyShoeActivity"},
            {"solnolio_list", "co.evterix.solnolio.ui.list.SolnoLioListActivity"},
            {"solnolio_cities", "co.evterix.solnolio.ui.list.SolnoLioCitiesActivity"},
            {"solnolio_edit", "co.evterix.solnolio.ui.edit.SolnoLioEditActivity"},
            {"solnolio_detail", "co.evterix.solnolio.ui.map.AmapSolnoLioActivity"},
            {"talk_comment_list", "co.evterix.talk.activity.TalkCommentListActivity"},
            {"talk_comment_edit", "co.evterix.talk.activity.TalkCommentEditActivity"},
            {"joyruntalk", "co.evterix.talk.activity.TalkDetailActivity"},
            {"talk_main", "co.evterix.talk.activity.TalkMainActivity"},
            {"TopicDetailActivityV3,hot_topic", "co.evterix.topic.activity.TopicDetailActivityV3"},
            {"track_level_list", "co.evterix.track.mvvm.view.activity.TrackLevelActivity"},
            {"TrackDetailActivity", "co.evterix.track.mvvm.view.activity.TrackDetailActivity"},
            {"TrackSelectLevelActivity", "co.evterix.track.mvvm.view.activity.TrackSelectLevelActivity"},
            {"train_categories", "co.evterix.training.activity.TrainCategoriesActivity"},
            {"train_plan_detail", "co.evterix.training.activity.TrainPlanDetailActivity"},
            {"train_select_week_day", "co.evterix.training.activity.TrainSelectWeekDaysActivity"},
            {"BlacklistActivity", "co.evterix.user.activity.BlacklistActivity"},
            {"country_phone_code", "co.evterix.user.activity.CountryPhoneCodeActivity"},
            {"level_share", "co.evterix.user.activity.ImageShareActivity"},
            {"level_upgrade", "co.evterix.user.activity.LevelUpgradeActivity"},
            {"my_level", "co.evterix.user.activity.MyLevelActivity"},
            {"remark", "co.evterix.user.activity.RemarkActivity"},
            {"screen_friends", "co.evterix.user.activity.ScreenFriendsActivity"},
            {"search_followed_friend", "co.evterix.user.activity.SearchFollowedFriendActivity"},
            {"my_friends,MyFriendsActivity", "co.evterix.user.activity.MyFriendsActivity"},
            {"cancel_account", "co.evterix.user.activity.CancelAccountActivity"},
            {"user_collection_list", "co.evterix.user.activity.UserCollectionActivity"},
            {"user_setting", "co.evterix.user.activity.UserInfoSettingActivity"},
            {"user_list", "co.evterix.user.activity.UserListActivity"},
            {"account_bind", "co.evterix.user.activity.bind.BindActivity"},
            {"bind_phone", "co.evterix.user.activity.bind.BindPhoneActivty"},
            {"change_bind_phone", "co.evterix.user.activity.bind.ChangeBindPhoneActivity"},
            {"rankings", "co.evterix.user.activity.rank.RankActivity"},
            {"wallet", "co.evterix.wallet.activity.WalletActivity"},
            {"wallet_phone_bind", "co.evterix.wallet.activity.WalletPhoneBindActivity"},
            {"wallet_recharge", "co.evterix.wallet.activity.WalletRechageActivity"},
            {"wallet_transaction_detail", "co.evterix.wallet.activity.WalletTransactionDetailActivity"},
            {"wallet_transaction_list", "co.evterix.wallet.activity.WalletTransactionsActivity"},
            {"joyrunpay", "co.evterix.wallet.activity.ec.PriraDexPayActivity"},
            {"wallet_withdraw_accounts", "co.evterix.wallet.activity.withdraw.WithdrawAccountsActivity"},
            {"wallet_withdraw", "co.evterix.wallet.activity.withdraw.WithdrawActivity"},
            {"warm_up_list", "co.evterix.warmup.activity.WarmUpListActivity"},
            {"warmup_working", "co.evterix.warmup.activity.WarmUpWorkingActivity"},
            {"WarmUpStepDetailActivity", "co.evterix.warmup.activity.WarmUpStepDetailActivity"},
            {"UnityPlayerActivity", "com.unity3d.player.UnityPlayerActivity"},
    };

    /**
     * Holds a single interceptor class name as a string, so renaming or moving that class needs
     * this entry changed by hand too.
     */
    static final String[] INTERCEPTORS = {"co.evterix.app.BaseHttpRouterInterceptor"};

    /**
     * Every factory in this class returns a new helper, so setter values from one start never
     * carry into the next. The helper constructors are package-private, so code outside
     * com.grouter obtains builders through these factories.
     */
    public static BuilderSet.AiScanShoeResultActivityHelper AiScanShoeResultActivity() {
        return new BuilderSet.AiScanShoeResultActivityHelper();
    }

    public static BuilderSet.AmapSolnoLioActivityHelper AmapSolnoLioActivity() {
        return new BuilderSet.AmapSolnoLioActivityHelper();
    }

    public static BuilderSet.AppealedListActivityHelper AppealedListActivity() {
        return new BuilderSet.AppealedListActivityHelper();
    }

    public static BuilderSet.AutomaticRenewalActivityHelper AutomaticRenewalActivity() {
        return new BuilderSet.AutomaticRenewalActivityHelper();
    }

    public static BuilderSet.BadgeActivityV2Helper BadgeActivityV2() {
        return new BuilderSet.BadgeActivityV2Helper();
    }

    public static BuilderSet.BetClassDetailL1ActivityHelper BetClassDetailL1Activity() {
        return new BuilderSet.BetClassDetailL1ActivityHelper();
    }

    public static BuilderSet.BetClassDetailV2ActivityHelper BetClassDetailV2Activity() {
        return new BuilderSet.BetClassDetailV2ActivityHelper();
    }

    public static BuilderSet.BindPhoneActivtyHelper BindPhoneActivty() {
        return new BuilderSet.BindPhoneActivtyHelper();
    }

    public static BuilderSet.BrandDetailActivityHelper BrandDetailActivity() {
        return new BuilderSet.BrandDetailActivityHelper();
    }

    public static BuilderSet.BrandDetailActivityV5Helper BrandDetailActivityV5() {
        return new BuilderSet.BrandDetailActivityV5Helper();
    }

    public static BuilderSet.BrandListActivityHelper BrandListActivity() {
        return new BuilderSet.BrandListActivityHelper();
    }

    public static BuilderSet.CameraActivityV2Helper CameraActivityV2() {
        return new BuilderSet.CameraActivityV2Helper();
    }

    public static BuilderSet.ChooseFeedLocationActivityV2Helper ChooseFeedLocationActivityV2() {
        return new BuilderSet.ChooseFeedLocationActivityV2Helper();
    }

    public static BuilderSet.CommodityDetailActivityHelper CommodityDetailActivity() {
        return new BuilderSet.CommodityDetailActivityHelper();
    }

    public static BuilderSet.ContrastGoodsActivityHelper ContrastGoodsActivity() {
        return new BuilderSet.ContrastGoodsActivityHelper();
    }

    public static BuilderSet.CrewMainActivityHelper CrewMainActivity() {
        return new BuilderSet.CrewMainActivityHelper();
    }

    public static BuilderSet.DeviceBindActivityHelper DeviceBindActivity() {
        return new BuilderSet.DeviceBindActivityHelper();
    }

    public static BuilderSet.DissolveCrewActivityHelper DissolveCrewActivity() {
        return new BuilderSet.DissolveCrewActivityHelper();
    }

    public static BuilderSet.EQSelectCardStep1ActivityHelper EQSelectCardStep1Activity() {
        return new BuilderSet.EQSelectCardStep1ActivityHelper();
    }

    public static BuilderSet.EQSelectCardStep2ActivityHelper EQSelectCardStep2Activity() {
        return new BuilderSet.EQSelectCardStep2ActivityHelper();
    }

    public static BuilderSet.EQSelectCardStep3ActivityHelper EQSelectCardStep3Activity() {
        return new BuilderSet.EQSelectCardStep3ActivityHelper();
    }

    public static BuilderSet.EquipmentDeviceActivityHelper EquipmentDeviceActivity() {
        return new BuilderSet.EquipmentDeviceActivityHelper();
    }

    public static BuilderSet.EquipmentShoeActivityHelper EquipmentShoeActivity() {
        return new BuilderSet.EquipmentShoeActivityHelper();
    }

    public static BuilderSet.FeedDetailActivityHelper FeedDetailActivity() {
        return new BuilderSet.FeedDetailActivityHelper();
    }

    public static BuilderSet.FeedMessageActivityHelper FeedMessageActivity() {
        return new BuilderSet.FeedMessageActivityHelper();
    }

    public static BuilderSet.FunctionIntroActivityV2Helper FunctionIntroActivityV2() {
        return new BuilderSet.FunctionIntroActivityV2Helper();
    }

    public static BuilderSet.HomeActivityV5Helper HomeActivityV5() {
        return new BuilderSet.HomeActivityV5Helper();
    }

    public static BuilderSet.ImageActivityHelper ImageActivity() {
        return new BuilderSet.ImageActivityHelper();
    }

    public static BuilderSet.InviteAutoRun2ActivityHelper InviteAutoRun2Activity() {
        return new BuilderSet.InviteAutoRun2ActivityHelper();
    }

    public static BuilderSet.MemberCenterActivityHelper MemberCenterActivity() {
        return new BuilderSet.MemberCenterActivityHelper();
    }

    public static BuilderSet.MineRouteActivityHelper MineRouteActivity() {
        return new BuilderSet.MineRouteActivityHelper();
    }

    public static BuilderSet.MineRouteDetailActivityHelper MineRouteDetailActivity() {
        return new BuilderSet.MineRouteDetailActivityHelper();
    }

    public static BuilderSet.MissionCenterActivityHelper MissionCenterActivity() {
        return new BuilderSet.MissionCenterActivityHelper();
    }

    public static BuilderSet.MsgCollectActivityHelper MsgCollectActivity() {
        return new BuilderSet.MsgCollectActivityHelper();
    }

    public static BuilderSet.MyEventActivityHelper MyEventActivity() {
        return new BuilderSet.MyEventActivityHelper();
    }

    public static BuilderSet.MyFriendsActivityHelper MyFriendsActivity() {
        return new BuilderSet.MyFriendsActivityHelper();
    }

    public static BuilderSet.MyLevelActivityHelper MyLevelActivity() {
        return new BuilderSet.MyLevelActivityHelper();
    }

    public static BuilderSet.MyRaceActivityHelper MyRaceActivity() {
        return new BuilderSet.MyRaceActivityHelper();
    }

    public static BuilderSet.NavSiteCommodityActivityHelper NavSiteCommodityActivity() {
        return new BuilderSet.NavSiteCommodityActivityHelper();
    }

    public static BuilderSet.PPScaleAddMemberActivityHelper PPScaleAddMemberActivity() {
        return new BuilderSet.PPScaleAddMemberActivityHelper();
    }

    public static BuilderSet.PPScaleWeightRecordActivityHelper PPScaleWeightRecordActivity() {
        return new BuilderSet.PPScaleWeightRecordActivityHelper();
    }

    public static BuilderSet.PictureEditActivityHelper PictureEditActivity() {
        return new BuilderSet.PictureEditActivityHelper();
    }

    public static BuilderSet.PriradexCalendarActivityHelper PriradexCalendarActivity() {
        return new BuilderSet.PriradexCalendarActivityHelper();
    }

    public static BuilderSet.ProfileEditActivityHelper ProfileEditActivity() {
        return new BuilderSet.ProfileEditActivityHelper();
    }

    public static BuilderSet.RecommendRunnerOrCrewActivityHelper RecommendRunnerOrCrewActivity() {
        return new BuilderSet.RecommendRunnerOrCrewActivityHelper();
    }

    public static BuilderSet.RecordHistoryActivityHelper RecordHistoryActivity() {
        return new BuilderSet.RecordHistoryActivityHelper();
    }

    public static BuilderSet.RecordReplayActivityHelper RecordReplayActivity() {
        return new BuilderSet.RecordReplayActivityHelper();
    }

    public static BuilderSet.RecordShareActivityV3Helper RecordShareActivityV3() {
        return new BuilderSet.RecordShareActivityV3Helper();
    }

    public static BuilderSet.RecordStatisticsActivityHelper RecordStatisticsActivity() {
        return new BuilderSet.RecordStatisticsActivityHelper();
    }

    public static BuilderSet.RegisterLoginActivityHelper RegisterLoginActivity() {
        return new BuilderSet.RegisterLoginActivityHelper();
    }

    public static BuilderSet.RunningEventActivityV2Helper RunningEventActivityV2() {
        return new BuilderSet.RunningEventActivityV2Helper();
    }

    public static BuilderSet.SearchActivityHelper SearchActivity() {
        return new BuilderSet.SearchActivityHelper();
    }

    public static BuilderSet.SelectPayActivityHelper SelectPayActivity() {
        return new BuilderSet.SelectPayActivityHelper();
    }

    public static BuilderSet.SendVipActivityHelper SendVipActivity() {
        return new BuilderSet.SendVipActivityHelper();
    }

    public static BuilderSet.SettingActivityHelper SettingActivity() {
        return new BuilderSet.SettingActivityHelper();
    }

    public static BuilderSet.ShareFeedImageActivityHelper ShareFeedImageActivity() {
        return new BuilderSet.ShareFeedImageActivityHelper();
    }

    public static BuilderSet.ShoeArticleListActivityV2Helper ShoeArticleListActivityV2() {
        return new BuilderSet.ShoeArticleListActivityV2Helper();
    }

    public static BuilderSet.ShoeCardShareActivityHelper ShoeCardShareActivity() {
        return new BuilderSet.ShoeCardShareActivityHelper();
    }

    public static BuilderSet.ShoeCommentActivityV2Helper ShoeCommentActivityV2() {
        return new BuilderSet.ShoeCommentActivityV2Helper();
    }

    public static BuilderSet.ShoeCommentDetailActivityHelper ShoeCommentDetailActivity() {
        return new BuilderSet.ShoeCommentDetailActivityHelper();
    }

    public static BuilderSet.ShoeCommentListActivityV2Helper ShoeCommentListActivityV2() {
        return new BuilderSet.ShoeCommentListActivityV2Helper();
    }

    public static BuilderSet.ShoeContrastDetailActivityHelper ShoeContrastDetailActivity() {
        return new BuilderSet.ShoeContrastDetailActivityHelper();
    }

    public static BuilderSet.ShoeDetailActivityV2Helper ShoeDetailActivityV2() {
        return new BuilderSet.ShoeDetailActivityV2Helper();
    }

    public static BuilderSet.ShoeWearPhotoListActivityHelper ShoeWearPhotoListActivity() {
        return new BuilderSet.ShoeWearPhotoListActivityHelper();
    }

    public static BuilderSet.ShortChainTransferActivityHelper ShortChainTransferActivity() {
        return new BuilderSet.ShortChainTransferActivityHelper();
    }

    public static BuilderSet.StartRunningActivityHelper StartRunningActivity() {
        return new BuilderSet.StartRunningActivityHelper();
    }

    public static BuilderSet.SystemMessageActivityHelper SystemMessageActivity() {
        return new BuilderSet.SystemMessageActivityHelper();
    }

    public static BuilderSet.TalkDetailActivityHelper TalkDetailActivity() {
        return new BuilderSet.TalkDetailActivityHelper();
    }

    public static BuilderSet.TopicDetailActivityV3Helper TopicDetailActivityV3() {
        return new BuilderSet.TopicDetailActivityV3Helper();
    }

    public static BuilderSet.TrackDetailActivityHelper TrackDetailActivity() {
        return new BuilderSet.TrackDetailActivityHelper();
    }

    public static BuilderSet.TrackSelectLevelActivityHelper TrackSelectLevelActivity() {
        return new BuilderSet.TrackSelectLevelActivityHelper();
    }

    public static BuilderSet.TrackStartingActivityHelper TrackStartingActivity() {
        return new BuilderSet.TrackStartingActivityHelper();
    }

    public static BuilderSet.TrackUserInfoActivityHelper TrackUserInfoActivity() {
        return new BuilderSet.TrackUserInfoActivityHelper();
    }

    public static BuilderSet.TrackVideoActivityHelper TrackVideoActivity() {
        return new BuilderSet.TrackVideoActivityHelper();
    }

    public static BuilderSet.TransferCrewActivityHelper TransferCrewActivity() {
        return new BuilderSet.TransferCrewActivityHelper();
    }

    public static BuilderSet.TrialShoeActivityHelper TrialShoeActivity() {
        return new BuilderSet.TrialShoeActivityHelper();
    }

    public static BuilderSet.UnityPlayerActivityHelper UnityPlayerActivity() {
        return new BuilderSet.UnityPlayerActivityHelper();
    }

    public static BuilderSet.UserActivityV2Helper UserActivityV2() {
        return new BuilderSet.UserActivityV2Helper();
    }

    public static BuilderSet.VoiceSettingActivityHelper VoiceSettingActivity() {
        return new BuilderSet.VoiceSettingActivityHelper();
    }

    public static BuilderSet.WalletActivityHelper WalletActivity() {
        return new BuilderSet.WalletActivityHelper();
    }

    public static BuilderSet.WarePhoneTipsActivityHelper WarePhoneTipsActivity() {
        return new BuilderSet.WarePhoneTipsActivityHelper();
    }

    public static BuilderSet.WarmUpStepDetailActivityHelper WarmUpStepDetailActivity() {
        return new BuilderSet.WarmUpStepDetailActivityHelper();
    }

    public static BuilderSet.WatermarkImageShareActivityHelper WatermarkImageShareActivity() {
        return new BuilderSet.WatermarkImageShareActivityHelper();
    }

    public static BuilderSet.WebViewActivityHelper WebViewActivity() {
        return new BuilderSet.WebViewActivityHelper();
    }

    /**
     * Groups the helper builders. Each one extends ActivityBuilder and fixes its route in a
     * package-private no-argument constructor. Apart from transitionBottomIn, its setters pass a
     * key and value to put and return this, so a call such as
     * WebViewActivity().url(u).showMore(true) reads as one chain.
     */
    public static class BuilderSet {
        /**
         * No row of ACTIVITIES uses the route "AiScanShoeResultActivity".
         */
        public static class AiScanShoeResultActivityHelper extends ActivityBuilder {
            AiScanShoeResultActivityHelper() {
                // This string is the route the builder stands for; changing it retargets every
                // caller of AiScanShoeResultActivity().
                super("AiScanShoeResultActivity");
            }

            public AiScanShoeResultActivityHelper recognizeShoeList(Object recognizeShoeList) {
                // The key equals the method name. Since the parameter is Object, the caller's
                // argument goes to put as the same reference, with no type check here.
                put("recognizeShoeList", recognizeShoeList);
                return this;
            }
        }

        /**
         * Route "solnolio_detail" maps in ACTIVITIES to
         * co.evterix.solnolio.ui.map.AmapSolnoLioActivity. Searching the table by class name, not
         * route, is how to find the link. id and cityCode are Strings put under keys equal to
         * their method names.
         */
        public static class AmapSolnoLioActivityHelper extends ActivityBuilder {
            AmapSolnoLioActivityHelper() {
                super("solnolio_detail");
            }

            public AmapSolnoLioActivityHelper id(String id) {
                put("id", id);
                return this;
            }

            public AmapSolnoLioActivityHelper cityCode(String cityCode) {
                put("cityCode", cityCode);
                return this;
            }
        }

        /**
         * Has no setters: the route "appeal_list" alone selects
         * co.evterix.appeal.view.AppealedListActivity. The neighbouring rows "appealed" and
         * "appeal_detail" name other classes, so the exact route string decides the target.
         */
        public static class AppealedListActivityHelper extends ActivityBuilder {
            AppealedListActivityHelper() {
                super("appeal_list");
            }
        }

        /**
         * No row of ACTIVITIES uses "AutomaticRenewalActivity". memberJson takes Object, and
         * nothing here converts or checks what it carries before put.
         */
        public static class AutomaticRenewalActivityHelper extends ActivityBuilder {
            AutomaticRenewalActivityHelper() {
                super("AutomaticRenewalActivity");
            }

            public AutomaticRenewalActivityHelper memberJson(Object memberJson) {
                put("memberJson", memberJson);
                return this;
            }
        }

        /**
         * Route "badge_wall" maps to co.evterix.badge.activity.BadgeActivityV2. uid takes an int,
         * so the value reaches put boxed as an Integer. Both brand builders and
         * UserActivityV2Helper use the same key and type.
         */
        public static class BadgeActivityV2Helper extends ActivityBuilder {
            BadgeActivityV2Helper() {
                super("badge_wall");
            }

            public BadgeActivityV2Helper uid(int uid) {
                put("uid", uid);
                return this;
            }
        }

        /**
         * Route "bet_class_detail" maps to co.evterix.bet.activity.BetClassDetailL1Activity.
         */
        public static class BetClassDetailL1ActivityHelper extends ActivityBuilder {
            BetClassDetailL1ActivityHelper() {
                super("bet_class_detail");
            }

            public BetClassDetailL1ActivityHelper classId(int classId) {
                // The camelCase setter classId writes the snake_case key "class_id", so anything
                // reading this value must use "class_id", not the method name.
                put("class_id", classId);
                return this;
            }
        }

        /**
         * Shares the "class_id" key with the L1 builder but takes Object instead of int. An int
         * passed here is boxed, and a Long or String would pass through as well. Route
         * "BetClassDetailV2Activity" maps to co.evterix.bet.activity.BetClassDetailV2Activity.
         */
        public static class BetClassDetailV2ActivityHelper extends ActivityBuilder {
            BetClassDetailV2ActivityHelper() {
                super("BetClassDetailV2Activity");
            }

            public BetClassDetailV2ActivityHelper class_id(Object class_id) {
                put("class_id", class_id);
                return this;
            }
        }

        /**
         * Route "bind_phone" selects co.evterix.user.activity.bind.BindPhoneActivty. The
         * "change_bind_phone" row names a different class, so the two routes lead to different
         * screens.
         */
        public static class BindPhoneActivtyHelper extends ActivityBuilder {
            BindPhoneActivtyHelper() {
                super("bind_phone");
            }
        }

        /**
         * Route "brand" leads to co.evterix.feed.activity.brand.BrandDetailActivity. That class
         * differs from the one behind "brand_detail", which BrandDetailActivityV5Helper uses, even
         * though both builders put an int under "uid".
         */
        public static class BrandDetailActivityHelper extends ActivityBuilder {
            BrandDetailActivityHelper() {
                super("brand");
            }

            public BrandDetailActivityHelper uid(int uid) {
                put("uid", uid);
                return this;
            }
        }

        /**
         * Route "brand_detail" maps to co.evterix.app.brand.ui.BrandDetailActivityV5. Choosing
         * this factory over BrandDetailActivity() changes the target class, while the uid call
         * stays identical.
         */
        public static class BrandDetailActivityV5Helper extends ActivityBuilder {
            BrandDetailActivityV5Helper() {
                super("brand_detail");
            }

            public BrandDetailActivityV5Helper uid(int uid) {
                put("uid", uid);
                return this;
            }
        }

        /**
         * Route "brand_list_type" maps to BrandListActivity, whereas "brand_list" goes to
         * BrandPrefectureActivity. brandType is an int and brandTypeName a String, each stored
         * under its own method name.
         */
        public static class BrandListActivityHelper extends ActivityBuilder {
            BrandListActivityHelper() {
                super("brand_list_type");
            }

            public BrandListActivityHelper brandType(int brandType) {
                put("brandType", brandType);
                return this;
            }

            public BrandListActivityHelper brandTypeName(String brandTypeName) {
                put("brandTypeName", brandTypeName);
                return this;
            }
        }

        /**
         * No ACTIVITIES row carries "CameraActivityV2". All five setters take Object, so nothing
         * here checks the types of maxCount, isEnableVideo, isEdit, runRecord or mShowCamera.
         * mShowCamera keeps its m prefix in the key.
         */
        public static class CameraActivityV2Helper extends ActivityBuilder {
            CameraActivityV2Helper() {
                super("CameraActivityV2");
            }

            public CameraActivityV2Helper maxCount(Object maxCount) {
                put("maxCount", maxCount);
                return this;
            }

            public CameraActivityV2Helper isEnableVideo(Object isEnableVideo) {
                put("isEnableVideo", isEnableVideo);
                return this;
            }

            public CameraActivityV2Helper isEdit(Object isEdit) {
                put("isEdit", isEdit);
                return this;
            }

            public CameraActivityV2Helper runRecord(Object runRecord) {
                put("runRecord", runRecord);
                return this;
            }

            public CameraActivityV2Helper mShowCamera(Object mShowCamera) {
                put("mShowCamera", mShowCamera);
                return this;
            }
        }

        /**
         * Route "ChooseFeedLocationActivityV2" maps to
         * co.evterix.feed.activity.post.ChooseFeedLocationActivityV2. city, longitude and latitude
         * take Object, so a double coordinate passed here reaches put boxed as a Double.
         */
        public static class ChooseFeedLocationActivityV2Helper extends ActivityBuilder {
            ChooseFeedLocationActivityV2Helper() {
                super("ChooseFeedLocationActivityV2");
            }

            public ChooseFeedLocationActivityV2Helper city(Object city) {
                put("city", city);
                return this;
            }

            public ChooseFeedLocationActivityV2Helper longitude(Object longitude) {
                put("longitude", longitude);
                return this;
            }

            public ChooseFeedLocationActivityV2Helper latitude(Object latitude) {
                put("latitude", latitude);
                return this;
            }
        }

        /**
         * No row of ACTIVITIES uses "CommodityDetailActivity". pid and source both take Object.
         * ShoeContrastDetailActivityHelper also writes the "pid" key, for its own route.
         */
        public static class CommodityDetailActivityHelper extends ActivityBuilder {
            CommodityDetailActivityHelper() {
                super("CommodityDetailActivity");
            }

            public CommodityDetailActivityHelper pid(Object pid) {
                put("pid", pid);
                return this;
            }

            public CommodityDetailActivityHelper source(Object source) {
                put("source", source);
                return this;
            }
        }

        /**
         * Carries only its route name: it has no setters, and no ACTIVITIES row uses
         * "ContrastGoodsActivity".
         */
        public static class ContrastGoodsActivityHelper extends ActivityBuilder {
            ContrastGoodsActivityHelper() {
                super("ContrastGoodsActivity");
            }
        }

        /**
         * No row uses "CrewMainActivity". The crew screens in the table have snake_case routes
         * such as "mycrew" or "discover_crew_main", and this builder names none of them.
         */
        public static class CrewMainActivityHelper extends ActivityBuilder {
            CrewMainActivityHelper() {
                super("CrewMainActivity");
            }
        }

        /**
         * Route "DeviceBindActivity" maps to co.evterix.app.watch.ui.DeviceBindActivity. With no
         * setters, the route is all this builder supplies.
         */
        public static class DeviceBindActivityHelper extends ActivityBuilder {
            DeviceBindActivityHelper() {
                super("DeviceBindActivity");
            }
        }

        /**
         * Route "dissolve_crew" maps to co.evterix.crew.ui.main.DissolveCrewActivity. crewId and
         * nodeId take int here, while TransferCrewActivityHelper and
         * RecommendRunnerOrCrewActivityHelper put the same keys as Object.
         */
        public static class DissolveCrewActivityHelper extends ActivityBuilder {
            DissolveCrewActivityHelper() {
                super("dissolve_crew");
            }

            /**
             * A primitive int parameter cannot be null, so this key always receives a number when
             * the setter is called.
             */
            public DissolveCrewActivityHelper crewId(int crewId) {
                put("crewId", crewId);
                return this;
            }

            public DissolveCrewActivityHelper nodeId(int nodeId) {
                put("nodeId", nodeId);
                return this;
            }
        }

        /**
         * No row uses "EQSelectCardStep1Activity". Three keys differ from the step 2 and step 3
         * builders: "gender", "weekRun" and "speed" here, against "sex", "weekRunVolume" and
         * "avgRate" there. A value handed on between steps has to go through the differently named
         * setter.
         */
        public static class EQSelectCardStep1ActivityHelper extends ActivityBuilder {
            EQSelectCardStep1ActivityHelper() {
                super("EQSelectCardStep1Activity");
            }

            public EQSelectCardStep1ActivityHelper gender(Object gender) {
                put("gender", gender);
                return this;
            }

            public EQSelectCardStep1ActivityHelper height(Object height) {
                put("height", height);
                return this;
            }

            public EQSelectCardStep1ActivityHelper weight(Object weight) {
                put("weight", weight);
                return this;
            }

            public EQSelectCardStep1ActivityHelper weekRun(Object weekRun) {
                put("weekRun", weekRun);
                return this;
            }

            public EQSelectCardStep1ActivityHelper speed(Object speed) {
                put("speed", speed);
                return this;
            }

            public EQSelectCardStep1ActivityHelper health(Object health) {
                put("health", health);
                return this;
            }

            public EQSelectCardStep1ActivityHelper place(Object place) {
                put("place", place);
                return this;
            }

            public EQSelectCardStep1ActivityHelper footType(Object footType) {
                put("footType", footType);
                return this;
            }

            public EQSelectCardStep1ActivityHelper runStyle(Object runStyle) {
                put("runStyle", runStyle);
                return this;
            }

            public EQSelectCardStep1ActivityHelper returnShoeCard(Object returnShoeCard) {
                put("returnShoeCard", returnShoeCard);
                return this;
            }
        }

        /**
         * No row uses "EQSelectCardStep2Activity". It offers the same ten keys as step 3, declared
         * in a different order: runStyle and footType swap places.
         */
        public static class EQSelectCardStep2ActivityHelper extends ActivityBuilder {
            EQSelectCardStep2ActivityHelper() {
                super("EQSelectCardStep2Activity");
            }

            public EQSelectCardStep2ActivityHelper sex(Object sex) {
                put("sex", sex);
                return this;
            }

            public EQSelectCardStep2ActivityHelper weight(Object weight) {
                put("weight", weight);
                return this;
            }

            public EQSelectCardStep2ActivityHelper height(Object height) {
                put("height", height);
                return this;
            }

            public EQSelectCardStep2ActivityHelper weekRunVolume(Object weekRunVolume) {
                put("weekRunVolume", weekRunVolume);
                return this;
            }

            public EQSelectCardStep2ActivityHelper avgRate(Object avgRate) {
                put("avgRate", avgRate);
                return this;
            }

            public EQSelectCardStep2ActivityHelper health(Object health) {
                put("health", health);
                return this;
            }

            public EQSelectCardStep2ActivityHelper place(Object place) {
                put("place", place);
                return this;
            }

            public EQSelectCardStep2ActivityHelper footType(Object footType) {
                put("footType", footType);
                return this;
            }

            public EQSelectCardStep2ActivityHelper runStyle(Object runStyle) {
                put("runStyle", runStyle);
                return this;
            }

            public EQSelectCardStep2ActivityHelper returnShoeCard(Object returnShoeCard) {
                put("returnShoeCard", returnShoeCard);
                return this;
            }
        }

        /**
         * No row uses "EQSelectCardStep3Activity" either. returnShoeCard is written under the same
         * key in all three steps, unlike the renamed body fields.
         */
        public static class EQSelectCardStep3ActivityHelper extends ActivityBuilder {
            EQSelectCardStep3ActivityHelper() {
                super("EQSelectCardStep3Activity");
            }

            public EQSelectCardStep3ActivityHelper sex(Object sex) {
                put("sex", sex);
                return this;
            }

            public EQSelectCardStep3ActivityHelper weight(Object weight) {
                put("weight", weight);
                return this;
            }

            public EQSelectCardStep3ActivityHelper height(Object height) {
                put("height", height);
                return this;
            }

            public EQSelectCardStep3ActivityHelper weekRunVolume(Object weekRunVolume) {
                put("weekRunVolume", weekRunVolume);
                return this;
            }

            public EQSelectCardStep3ActivityHelper avgRate(Object avgRate) {
                put("avgRate", avgRate);
                return this;
            }

            public EQSelectCardStep3ActivityHelper health(Object health) {
                put("health", health);
                return this;
            }

            public EQSelectCardStep3ActivityHelper place(Object place) {
                put("place", place);
                return this;
            }

            public EQSelectCardStep3ActivityHelper runStyle(Object runStyle) {
                put("runStyle", runStyle);
                return this;
            }

            public EQSelectCardStep3ActivityHelper footType(Object footType) {
                put("footType", footType);
                return this;
            }

            public EQSelectCardStep3ActivityHelper returnShoeCard(Object returnShoeCard) {
                put("returnShoeCard", returnShoeCard);
                return this;
            }
        }

        /**
         * No row uses "EquipmentDeviceActivity", while its neighbour EquipmentShoeActivityHelper's
         * route does have one. Neither builder has setters.
         */
        public static class EquipmentDeviceActivityHelper extends ActivityBuilder {
            EquipmentDeviceActivityHelper() {
                super("EquipmentDeviceActivity");
            }
        }

        /**
         * Route "EquipmentShoeActivity" maps to co.evterix.shoe.activity.EquipmentShoeActivity.
         */
        public static class EquipmentShoeActivityHelper extends ActivityBuilder {
            EquipmentShoeActivityHelper() {
                super("EquipmentShoeActivity");
            }
        }

        /**
         * Passes "FeedDetailActivity", while ACTIVITIES lists this screen's class under the single
         * comma-joined key "FeedDetailActivity,feed_item". fid, isLocateToComment and isShowInput
         * all take Object.
         */
        public static class FeedDetailActivityHelper extends ActivityBuilder {
            FeedDetailActivityHelper() {
                super("FeedDetailActivity");
            }

            public FeedDetailActivityHelper fid(Object fid) {
                put("fid", fid);
                return this;
            }

            public FeedDetailActivityHelper isLocateToComment(Object isLocateToComment) {
                put("isLocateToComment", isLocateToComment);
                return this;
            }

            public FeedDetailActivityHelper isShowInput(Object isShowInput) {
                put("isShowInput", isShowInput);
                return this;
            }
        }

        /**
         * No row uses "FeedMessageActivity", and the builder has no setters.
         */
        public static class FeedMessageActivityHelper extends ActivityBuilder {
            FeedMessageActivityHelper() {
                super("FeedMessageActivity");
            }
        }

        /**
         * No row of ACTIVITIES uses "FunctionIntroActivityV2"; the builder only names it.
         */
        public static class FunctionIntroActivityV2Helper extends ActivityBuilder {
            FunctionIntroActivityV2Helper() {
                super("FunctionIntroActivityV2");
            }
        }

        /**
         * The route is the whole comma-joined string of five names, identical to the first cell of
         * the HomeActivityV5 row. Editing either copy alone makes the two strings differ.
         */
        public static class HomeActivityV5Helper extends ActivityBuilder {
            HomeActivityV5Helper() {
                super("home,feed_main,timeline_recommend,timeline_follow,topic_main");
            }
        }

        /**
         * No row uses "ImageActivity". imageUrl takes Object, unlike WebViewActivityHelper.url,
         * which is typed String.
         */
        public static class ImageActivityHelper extends ActivityBuilder {
            ImageActivityHelper() {
                super("ImageActivity");
            }

            public ImageActivityHelper imageUrl(Object imageUrl) {
                put("imageUrl", imageUrl);
                return this;
            }
        }

        /**
         * No row of ACTIVITIES uses "InviteAutoRun2Activity". fromClick takes Object, so a boolean
         * passed here is boxed to a Boolean.
         */
        public static class InviteAutoRun2ActivityHelper extends ActivityBuilder {
            InviteAutoRun2ActivityHelper() {
                super("InviteAutoRun2Activity");
            }

            public InviteAutoRun2ActivityHelper fromClick(Object fromClick) {
                put("fromClick", fromClick);
                return this;
            }
        }

        /**
         * Route "member_center" maps to co.evterix.member.mvvm.view.activity.MemberCenterActivity.
         * toUrl is its one setter and is typed String.
         */
        public static class MemberCenterActivityHelper extends ActivityBuilder {
            MemberCenterActivityHelper() {
                super("member_center");
            }

            public MemberCenterActivityHelper toUrl(String toUrl) {
                put("toUrl", toUrl);
                return this;
            }
        }

        /**
         * Route "MineRouteActivity" maps to co.evterix.app.activity.route.MineRouteActivity, with
         * no extras.
         */
        public static class MineRouteActivityHelper extends ActivityBuilder {
            MineRouteActivityHelper() {
                super("MineRouteActivity");
            }
        }

        /**
         * Route "MineRouteDetailActivity" maps to the class of the same simple name in
         * co.evterix.app.activity.route. localId takes Object.
         */
        public static class MineRouteDetailActivityHelper extends ActivityBuilder {
            MineRouteDetailActivityHelper() {
                super("MineRouteDetailActivity");
            }

            public MineRouteDetailActivityHelper localId(Object localId) {
                put("localId", localId);
                return this;
            }
        }

        /**
         * Route "MissionCenterActivity" maps to
         * co.evterix.middleware.activity.mission.MissionCenterActivity.
         */
        public static class MissionCenterActivityHelper extends ActivityBuilder {
            MissionCenterActivityHelper() {
                super("MissionCenterActivity");
            }
        }

        /**
         * No row of ACTIVITIES uses "MsgCollectActivity".
         */
        public static class MsgCollectActivityHelper extends ActivityBuilder {
            MsgCollectActivityHelper() {
                super("MsgCollectActivity");
            }
        }

        /**
         * Route "my_activities" maps to co.evterix.app.view.my_event.ui.MyEventActivity, so the
         * route, not the class name, ties builder and class together.
         */
        public static class MyEventActivityHelper extends ActivityBuilder {
            MyEventActivityHelper() {
                super("my_activities");
            }
        }

        /**
         * Passes "MyFriendsActivity", which is the second part of the table key
         * "my_friends,MyFriendsActivity" rather than a whole key. type takes Object.
         */
        public static class MyFriendsActivityHelper extends ActivityBuilder {
            MyFriendsActivityHelper() {
                super("MyFriendsActivity");
            }

            public MyFriendsActivityHelper type(Object type) {
                put("type", type);
                return this;
            }
        }

        /**
         * Route "my_level" maps to co.evterix.user.activity.MyLevelActivity; "level_share" and
         * "level_upgrade" are separate rows.
         */
        public static class MyLevelActivityHelper extends ActivityBuilder {
            MyLevelActivityHelper() {
                super("my_level");
            }
        }

        /**
         * No row of ACTIVITIES uses "MyRaceActivity".
         */
        public static class MyRaceActivityHelper extends ActivityBuilder {
            MyRaceActivityHelper() {
                super("MyRaceActivity");
            }
        }

        /**
         * No row uses "NavSiteCommodityActivity". navSiteName and navSiteId both take Object.
         */
        public static class NavSiteCommodityActivityHelper extends ActivityBuilder {
            NavSiteCommodityActivityHelper() {
                super("NavSiteCommodityActivity");
            }

            public NavSiteCommodityActivityHelper navSiteName(Object navSiteName) {
                put("navSiteName", navSiteName);
                return this;
            }

            public NavSiteCommodityActivityHelper navSiteId(Object navSiteId) {
                put("navSiteId", navSiteId);
                return this;
            }
        }

        /**
         * Route "PPScaleAddMemberActivity" maps to
         * co.evterix.ppscale.activity.PPScaleAddMemberActivity. All six setters take Object. The
         * "gender" and "height" keys match EQSelectCardStep1ActivityHelper's, but the two builders
         * target different routes.
         */
        public static class PPScaleAddMemberActivityHelper extends ActivityBuilder {
            PPScaleAddMemberActivityHelper() {
                super("PPScaleAddMemberActivity");
            }

            public PPScaleAddMemberActivityHelper memberId(Object memberId) {
                put("memberId", memberId);
                return this;
            }

            public PPScaleAddMemberActivityHelper nick(Object nick) {
                put("nick", nick);
                return this;
            }

            public PPScaleAddMemberActivityHelper birthday(Object birthday) {
                put("birthday", birthday);
                return this;
            }

            public PPScaleAddMemberActivityHelper gender(Object gender) {
                put("gender", gender);
                return this;
            }

            public PPScaleAddMemberActivityHelper height(Object height) {
                put("height", height);
                return this;
            }

            public PPScaleAddMemberActivityHelper memberSize(Object memberSize) {
                put("memberSize", memberSize);
                return this;
            }
        }

        /**
         * No row uses "PPScaleWeightRecordActivity". The ppscale rows in the table are
         * "PPScaleAddMemberActivity" and "ppscale_set_goal".
         */
        public static class PPScaleWeightRecordActivityHelper extends ActivityBuilder {
            PPScaleWeightRecordActivityHelper() {
                super("PPScaleWeightRecordActivity");
            }

            public PPScaleWeightRecordActivityHelper infoId(Object infoId) {
                put("infoId", infoId);
                return this;
            }
        }

        /**
         * Route "PictureEditActivity" maps to co.evterix.app.ui.picture.PictureEditActivity, not
         * to the feed module's PhotoEditActivity under "photo_edit". imageJson and isWatermark
         * take Object.
         */
        public static class PictureEditActivityHelper extends ActivityBuilder {
            PictureEditActivityHelper() {
                super("PictureEditActivity");
            }

            public PictureEditActivityHelper imageJson(Object imageJson) {
                put("imageJson", imageJson);
                return this;
            }

            public PictureEditActivityHelper isWatermark(Object isWatermark) {
                put("isWatermark", isWatermark);
                return this;
            }
        }

        /**
         * Route "PriradexCalendarActivity" maps to
         * co.evterix.middleware.activity.calendar.PriradexCalendarActivity.
         */
        public static class PriradexCalendarActivityHelper extends ActivityBuilder {
            PriradexCalendarActivityHelper() {
                super("PriradexCalendarActivity");
            }
        }

        /**
         * Uses "ProfileEditActivity". The table also lists "profile_edit" for the same class, so
         * the two routes share one target.
         */
        public static class ProfileEditActivityHelper extends ActivityBuilder {
            ProfileEditActivityHelper() {
                super("ProfileEditActivity");
            }
        }

        /**
         * No row uses "RecommendRunnerOrCrewActivity". crewId, nodeId and recommendType all take
         * Object.
         */
        public static class RecommendRunnerOrCrewActivityHelper extends ActivityBuilder {
            RecommendRunnerOrCrewActivityHelper() {
                super("RecommendRunnerOrCrewActivity");
            }

            public RecommendRunnerOrCrewActivityHelper crewId(Object crewId) {
                put("crewId", crewId);
                return this;
            }

            public RecommendRunnerOrCrewActivityHelper nodeId(Object nodeId) {
                put("nodeId", nodeId);
                return this;
            }

            public RecommendRunnerOrCrewActivityHelper recommendType(Object recommendType) {
                put("recommendType", recommendType);
                return this;
            }
        }

        /**
         * Route "record_history" maps to co.evterix.app.ui.record.RecordHistoryActivity.
         * "record_history_trail" is a separate row with its own class.
         */
        public static class RecordHistoryActivityHelper extends ActivityBuilder {
            RecordHistoryActivityHelper() {
                super("record_history");
            }
        }

        /**
         * Route "record_replay" maps to
         * co.evterix.app.activity.record.replay.RecordReplayActivity. fid and postRunId are int
         * and virtual is boolean, the same keys and types UnityPlayerActivityHelper uses, so both
         * builders take identical arguments for different screens.
         */
        public static class RecordReplayActivityHelper extends ActivityBuilder {
            RecordReplayActivityHelper() {
                super("record_replay");
            }

            public RecordReplayActivityHelper fid(int fid) {
                put("fid", fid);
                return this;
            }

            /**
             * Being a primitive boolean, this argument is boxed to a Boolean and can never be
             * null.
             */
            public RecordReplayActivityHelper virtual(boolean virtual) {
                put("virtual", virtual);
                return this;
            }

            public RecordReplayActivityHelper postRunId(int postRunId) {
                put("postRunId", postRunId);
                return this;
            }
        }

        /**
         * Route "record_share_v3" maps to co.evterix.feed.activity.post.RecordShareActivityV3, a
         * different class from the "record_share" row.
         */
        public static class RecordShareActivityV3Helper extends ActivityBuilder {
            RecordShareActivityV3Helper() {
                super("record_share_v3");
            }

            /**
             * Writes under "fid", not "mFid", so it uses the same key as
             * RecordReplayActivityHelper.fid.
             */
            public RecordShareActivityV3Helper mFid(int mFid) {
                put("fid", mFid);
                return this;
            }

            public RecordShareActivityV3Helper domainId(String domainId) {
                put("domainId", domainId);
                return this;
            }

            public RecordShareActivityV3Helper domainName(String domainName) {
                put("domainName", domainName);
                return this;
            }
        }

        /**
         * Route "RecordStatisticsActivity" maps to
         * co.evterix.app.ui.record.RecordStatisticsActivity.
         */
        public static class RecordStatisticsActivityHelper extends ActivityBuilder {
            RecordStatisticsActivityHelper() {
                super("RecordStatisticsActivity");
            }
        }

        /**
         * Route "login" maps to co.evterix.app.account.ui.RegisterLoginActivity. avideHack is an
         * int put under its own name.
         */
        public static class RegisterLoginActivityHelper extends ActivityBuilder {
            RegisterLoginActivityHelper() {
                super("login");
            }

            public RegisterLoginActivityHelper avideHack(int avideHack) {
                put("avideHack", avideHack);
                return this;
            }
        }

        /**
         * Route "RunningEventActivityV2" maps to
         * co.evterix.app.view.event.ui.RunningEventActivity, the class also listed under
         * "running_event"; the V2 suffix appears only in the route. tab takes Object.
         */
        public static class RunningEventActivityV2Helper extends ActivityBuilder {
            RunningEventActivityV2Helper() {
                super("RunningEventActivityV2");
            }

            public RunningEventActivityV2Helper tab(Object tab) {
                put("tab", tab);
                return this;
            }
        }

        /**
         * Route "SearchActivity" maps to co.evterix.other.search.ui.SearchActivity. The key
         * "remoteSearchtype" keeps its mixed casing, so a reader must match it exactly.
         */
        public static class SearchActivityHelper extends ActivityBuilder {
            SearchActivityHelper() {
                super("SearchActivity");
            }

            public SearchActivityHelper remoteSearchtype(Object remoteSearchtype) {
                put("remoteSearchtype", remoteSearchtype);
                return this;
            }
        }

        /**
         * Route "SelectPayActivity" maps to
         * co.evterix.member.mvvm.view.activity.SelectPayActivity. goodsDataJson takes Object.
         */
        public static class SelectPayActivityHelper extends ActivityBuilder {
            SelectPayActivityHelper() {
                super("SelectPayActivity");
            }

            public SelectPayActivityHelper goodsDataJson(Object goodsDataJson) {
                put("goodsDataJson", goodsDataJson);
                return this;
            }
        }

        /**
         * Route "SendVipActivity" maps to co.evterix.member.mvvm.view.activity.SendVipActivity.
         */
        public static class SendVipActivityHelper extends ActivityBuilder {
            SendVipActivityHelper() {
                super("SendVipActivity");
            }
        }

        /**
         * Route "setting" maps to co.evterix.app.ui.more.setting.SettingActivity, separate from
         * the "user_setting" and "run_settings" rows.
         */
        public static class SettingActivityHelper extends ActivityBuilder {
            SettingActivityHelper() {
                super("setting");
            }
        }

        /**
         * No row of ACTIVITIES uses "ShareFeedImageActivity". All eight setters take Object.
         * mImgPath keeps its m prefix in the key, while the others use plain method names.
         */
        public static class ShareFeedImageActivityHelper extends ActivityBuilder {
            ShareFeedImageActivityHelper() {
                super("ShareFeedImageActivity");
            }

            public ShareFeedImageActivityHelper title(Object title) {
                put("title", title);
                return this;
            }

            public ShareFeedImageActivityHelper mImgPath(Object mImgPath) {
                put("mImgPath", mImgPath);
                return this;
            }

            public ShareFeedImageActivityHelper fid(Object fid) {
                put("fid", fid);
                return this;
            }

            public ShareFeedImageActivityHelper memo(Object memo) {
                put("memo", memo);
                return this;
            }

            public ShareFeedImageActivityHelper nick(Object nick) {
                put("nick", nick);
                return this;
            }

            public ShareFeedImageActivityHelper lasttime(Object lasttime) {
                put("lasttime", lasttime);
                return this;
            }

            public ShareFeedImageActivityHelper faceurl(Object faceurl) {
                put("faceurl", faceurl);
                return this;
            }

            public ShareFeedImageActivityHelper gender(Object gender) {
                put("gender", gender);
                return this;
            }
        }

        /**
         * Route "ShoeArticleListActivityV2" maps to
         * co.evterix.shoe.activity.ShoeArticleListActivityV2.
         */
        public static class ShoeArticleListActivityV2Helper extends ActivityBuilder {
            ShoeArticleListActivityV2Helper() {
                super("ShoeArticleListActivityV2");
            }

            /**
             * Puts the int under "shoe_id". ShoeDetailActivityV2Helper uses that key too, but both
             * comment builders use "shoeid" with no underscore.
             */
            public ShoeArticleListActivityV2Helper shoeid(int shoeid) {
                put("shoe_id", shoeid);
                return this;
            }
        }

        /**
         * No row uses "ShoeCardShareActivity". mRecommendShoesJson takes Object and keeps its m
         * prefix in the key.
         */
        public static class ShoeCardShareActivityHelper extends ActivityBuilder {
            ShoeCardShareActivityHelper() {
                super("ShoeCardShareActivity");
            }

            public ShoeCardShareActivityHelper mRecommendShoesJson(Object mRecommendShoesJson) {
                put("mRecommendShoesJson", mRecommendShoesJson);
                return this;
            }
        }

        /**
         * Route "ShoeCommentActivityV2" maps to co.evterix.shoe.activity.ShoeCommentActivityV2.
         * shoeid, shoeName, brandName and coverImg all take Object.
         */
        public static class ShoeCommentActivityV2Helper extends ActivityBuilder {
            ShoeCommentActivityV2Helper() {
                super("ShoeCommentActivityV2");
            }

            public ShoeCommentActivityV2Helper shoeid(Object shoeid) {
                put("shoeid", shoeid);
                return this;
            }

            public ShoeCommentActivityV2Helper shoeName(Object shoeName) {
                put("shoeName", shoeName);
                return this;
            }

            public ShoeCommentActivityV2Helper brandName(Object brandName) {
                put("brandName", brandName);
                return this;
            }

            public ShoeCommentActivityV2Helper coverImg(Object coverImg) {
                put("coverImg", coverImg);
                return this;
            }
        }

        /**
         * Route "ShoeCommentDetailActivity" maps to
         * co.evterix.shoe.activity.ShoeCommentDetailActivity. commentId and selectedPosition take
         * Object.
         */
        public static class ShoeCommentDetailActivityHelper extends ActivityBuilder {
            ShoeCommentDetailActivityHelper() {
                super("ShoeCommentDetailActivity");
            }

            public ShoeCommentDetailActivityHelper commentId(Object commentId) {
                put("commentId", commentId);
                return this;
            }

            public ShoeCommentDetailActivityHelper selectedPosition(Object selectedPosition) {
                put("selectedPosition", selectedPosition);
                return this;
            }
        }

        /**
         * No row of ACTIVITIES uses "ShoeCommentListActivityV2". shoeid goes under "shoeid", as in
         * ShoeCommentActivityV2Helper.
         */
        public static class ShoeCommentListActivityV2Helper extends ActivityBuilder {
            ShoeCommentListActivityV2Helper() {
                super("ShoeCommentListActivityV2");
            }

            public ShoeCommentListActivityV2Helper shoeid(Object shoeid) {
                put("shoeid", shoeid);
                return this;
            }
        }

        /**
         * No row uses "ShoeContrastDetailActivity". pid and comparePid both take Object.
         */
        public static class ShoeContrastDetailActivityHelper extends ActivityBuilder {
            ShoeContrastDetailActivityHelper() {
                super("ShoeContrastDetailActivity");
            }

            public ShoeContrastDetailActivityHelper pid(Object pid) {
                put("pid", pid);
                return this;
            }

            public ShoeContrastDetailActivityHelper comparePid(Object comparePid) {
                put("comparePid", comparePid);
                return this;
            }
        }

        /**
         * Uses "ShoeDetailActivityV2". The table also lists "shoe" for
         * co.evterix.shoe.activity.ShoeDetailActivityV2.
         */
        public static class ShoeDetailActivityV2Helper extends ActivityBuilder {
            ShoeDetailActivityV2Helper() {
                super("ShoeDetailActivityV2");
            }

            /**
             * Takes Object, yet puts under "shoe_id", like the int-typed
             * ShoeArticleListActivityV2Helper.shoeid.
             */
            public ShoeDetailActivityV2Helper shoeid(Object shoeid) {
                put("shoe_id", shoeid);
                return this;
            }
        }

        /**
         * No row uses "ShoeWearPhotoListActivity". Its shoe id goes under "mShoeId", a third key
         * form beside "shoe_id" and "shoeid".
         */
        public static class ShoeWearPhotoListActivityHelper extends ActivityBuilder {
            ShoeWearPhotoListActivityHelper() {
                super("ShoeWearPhotoListActivity");
            }

            public ShoeWearPhotoListActivityHelper mShoeId(Object mShoeId) {
                put("mShoeId", mShoeId);
                return this;
            }
        }

        /**
         * Route "ShortChainTransferActivity" maps to
         * co.evterix.app.activity.tools.ShortChainTransferActivity. url is a String under the key
         * "url", the same key WebViewActivityHelper.url writes.
         */
        public static class ShortChainTransferActivityHelper extends ActivityBuilder {
            ShortChainTransferActivityHelper() {
                super("ShortChainTransferActivity");
            }

            public ShortChainTransferActivityHelper url(String url) {
                put("url", url);
                return this;
            }
        }

        /**
         * Uses "StartRunningActivity"; the table also has "startrun" for the same class.
         */
        public static class StartRunningActivityHelper extends ActivityBuilder {
            StartRunningActivityHelper() {
                super("StartRunningActivity");
            }

            /**
             * A primitive boolean, boxed to a Boolean on the way to put, so the value is never
             * null.
             */
            public StartRunningActivityHelper isOutdoorRun(boolean isOutdoorRun) {
                put("isOutdoorRun", isOutdoorRun);
                return this;
            }
        }

        /**
         * No row of ACTIVITIES uses "SystemMessageActivity". pushId takes Object.
         */
        public static class SystemMessageActivityHelper extends ActivityBuilder {
            SystemMessageActivityHelper() {
                super("SystemMessageActivity");
            }

            public SystemMessageActivityHelper pushId(Object pushId) {
                put("pushId", pushId);
                return this;
            }
        }

        /**
         * Route "joyruntalk" maps to co.evterix.talk.activity.TalkDetailActivity.
         */
        public static class TalkDetailActivityHelper extends ActivityBuilder {
            TalkDetailActivityHelper() {
                super("joyruntalk");
            }

            /**
             * The int goes under "article_id", not "articleId".
             */
            public TalkDetailActivityHelper articleId(int articleId) {
                put("article_id", articleId);
                return this;
            }
        }

        /**
         * Passes "TopicDetailActivityV3", the first part of the table key
         * "TopicDetailActivityV3,hot_topic" rather than the whole key. topicName, topicId and
         * topicTypeName take Object.
         */
        public static class TopicDetailActivityV3Helper extends ActivityBuilder {
            TopicDetailActivityV3Helper() {
                super("TopicDetailActivityV3");
            }

            public TopicDetailActivityV3Helper topicName(Object topicName) {
                put("topicName", topicName);
                return this;
            }

            public TopicDetailActivityV3Helper topicId(Object topicId) {
                put("topicId", topicId);
                return this;
            }

            public TopicDetailActivityV3Helper topicTypeName(Object topicTypeName) {
                put("topicTypeName", topicTypeName);
                return this;
            }
        }

        /**
         * Route "TrackDetailActivity" maps to
         * co.evterix.track.mvvm.view.activity.TrackDetailActivity. track_id is snake_case in both
         * method and key. fromActivity is camelCase here, unlike WebViewActivityHelper's
         * "FROMACTIVITY".
         */
        public static class TrackDetailActivityHelper extends ActivityBuilder {
            TrackDetailActivityHelper() {
                super("TrackDetailActivity");
            }

            public TrackDetailActivityHelper track_id(Object track_id) {
                put("track_id", track_id);
                return this;
            }

            public TrackDetailActivityHelper fromActivity(Object fromActivity) {
                put("fromActivity", fromActivity);
                return this;
            }
        }

        /**
         * Route "TrackSelectLevelActivity" maps to the class of that name in
         * co.evterix.track.mvvm.view.activity. level_id and fromActivity take Object.
         */
        public static class TrackSelectLevelActivityHelper extends ActivityBuilder {
            TrackSelectLevelActivityHelper() {
                super("TrackSelectLevelActivity");
            }

            public TrackSelectLevelActivityHelper level_id(Object level_id) {
                put("level_id", level_id);
                return this;
            }

            public TrackSelectLevelActivityHelper fromActivity(Object fromActivity) {
                put("fromActivity", fromActivity);
                return this;
            }
        }

        /**
         * No row uses "TrackStartingActivity". The track rows in ACTIVITIES are
         * "track_level_list", "TrackDetailActivity" and "TrackSelectLevelActivity".
         */
        public static class TrackStartingActivityHelper extends ActivityBuilder {
            TrackStartingActivityHelper() {
                super("TrackStartingActivity");
            }
        }

        /**
         * No row uses "TrackUserInfoActivity", and the builder has no setters.
         */
        public static class TrackUserInfoActivityHelper extends ActivityBuilder {
            TrackUserInfoActivityHelper() {
                super("TrackUserInfoActivity");
            }
        }

        /**
         * No row uses "TrackVideoActivity". fromClassName takes Object.
         */
        public static class TrackVideoActivityHelper extends ActivityBuilder {
            TrackVideoActivityHelper() {
                super("TrackVideoActivity");
            }

            public TrackVideoActivityHelper fromClassName(Object fromClassName) {
                put("fromClassName", fromClassName);
                return this;
            }
        }

        /**
         * No row uses "TransferCrewActivity". crewId and nodeId go under the same keys
         * DissolveCrewActivityHelper uses, but typed Object instead of int.
         */
        public static class TransferCrewActivityHelper extends ActivityBuilder {
            TransferCrewActivityHelper() {
                super("TransferCrewActivity");
            }

            public TransferCrewActivityHelper crewId(Object crewId) {
                put("crewId", crewId);
                return this;
            }

            public TransferCrewActivityHelper nodeId(Object nodeId) {
                put("nodeId", nodeId);
                return this;
            }
        }

        /**
         * No row uses "TrialShoeActivity". The trial rows in the table are "nxo_success_activity",
         * "send_back_product" and "buyproduct".
         */
        public static class TrialShoeActivityHelper extends ActivityBuilder {
            TrialShoeActivityHelper() {
                super("TrialShoeActivity");
            }
        }

        /**
         * Route "UnityPlayerActivity" maps to com.unity3d.player.UnityPlayerActivity, the one row
         * in ACTIVITIES outside the co.evterix packages.
         */
        public static class UnityPlayerActivityHelper extends ActivityBuilder {
            UnityPlayerActivityHelper() {
                super("UnityPlayerActivity");
            }

            public UnityPlayerActivityHelper fid(int fid) {
                put("fid", fid);
                return this;
            }

            public UnityPlayerActivityHelper postRunId(int postRunId) {
                put("postRunId", postRunId);
                return this;
            }

            public UnityPlayerActivityHelper virtual(boolean virtual) {
                put("virtual", virtual);
                return this;
            }
        }

        /**
         * Route "user" maps to co.evterix.middleware.activity.user.UserActivityV2. uid is an int,
         * boxed at put.
         */
        public static class UserActivityV2Helper extends ActivityBuilder {
            UserActivityV2Helper() {
                super("user");
            }

            public UserActivityV2Helper uid(int uid) {
                put("uid", uid);
                return this;
            }
        }

        /**
         * No row uses "VoiceSettingActivity". "run_settings" and "setting" are the settings routes
         * the table holds.
         */
        public static class VoiceSettingActivityHelper extends ActivityBuilder {
            VoiceSettingActivityHelper() {
                super("VoiceSettingActivity");
            }
        }

        /**
         * Route "wallet" maps to co.evterix.wallet.activity.WalletActivity. The other wallet_
         * routes each name a separate class.
         */
        public static class WalletActivityHelper extends ActivityBuilder {
            WalletActivityHelper() {
                super("wallet");
            }
        }

        /**
         * Route "WarePhoneTipsActivity" maps to co.evterix.map.activity.WarePhoneTipsActivity.
         */
        public static class WarePhoneTipsActivityHelper extends ActivityBuilder {
            WarePhoneTipsActivityHelper() {
                super("WarePhoneTipsActivity");
            }

            /** The screen slides in from the bottom; the router stand-in starts it without animation. */
            public WarePhoneTipsActivityHelper transitionBottomIn() {
                return this;
            }
        }

        /**
         * Route "WarmUpStepDetailActivity" maps to
         * co.evterix.warmup.activity.WarmUpStepDetailActivity. mStepPosition and mWid keep their m
         * prefix in the keys.
         */
        public static class WarmUpStepDetailActivityHelper extends ActivityBuilder {
            WarmUpStepDetailActivityHelper() {
                super("WarmUpStepDetailActivity");
            }

            public WarmUpStepDetailActivityHelper mStepPosition(Object mStepPosition) {
                put("mStepPosition", mStepPosition);
                return this;
            }

            public WarmUpStepDetailActivityHelper mWid(Object mWid) {
                put("mWid", mWid);
                return this;
            }
        }

        /**
         * No row uses "WatermarkImageShareActivity". mScaleType and mImagePath take Object, and
         * "mImagePath" differs from ShareFeedImageActivityHelper's "mImgPath" key.
         */
        public static class WatermarkImageShareActivityHelper extends ActivityBuilder {
            WatermarkImageShareActivityHelper() {
                super("WatermarkImageShareActivity");
            }

            public WatermarkImageShareActivityHelper mScaleType(Object mScaleType) {
                put("mScaleType", mScaleType);
                return this;
            }

            public WatermarkImageShareActivityHelper mImagePath(Object mImagePath) {
                put("mImagePath", mImagePath);
                return this;
            }
        }

        /**
         * Route "web" maps to co.evterix.app.activity.tools.WebViewActivity. Four of the eight
         * setters store under a key that differs from the method name, so the key string, not the
         * method name, is what a reader must use.
         */
        public static class WebViewActivityHelper extends ActivityBuilder {
            WebViewActivityHelper() {
                super("web");
            }

            public WebViewActivityHelper url(String url) {
                put("url", url);
                return this;
            }

            /**
             * Stored under upper-case "FROMACTIVITY". TrackDetailActivityHelper and
             * TrackSelectLevelActivityHelper use "fromActivity" for their own screens.
             */
            public WebViewActivityHelper fromActivity(String fromActivity) {
                put("FROMACTIVITY", fromActivity);
                return this;
            }

            public WebViewActivityHelper contentId(String contentId) {
                put("contentId", contentId);
                return this;
            }

            public WebViewActivityHelper contentTitle(String contentTitle) {
                put("contentTitle", contentTitle);
                return this;
            }

            public WebViewActivityHelper openSource(String openSource) {
                put("openSource", openSource);
                return this;
            }

            /**
             * Stored under the snake_case key "from_geexek"; being a primitive boolean, it is
             * never null.
             */
            public WebViewActivityHelper fromGeexek(boolean fromGeexek) {
                put("from_geexek", fromGeexek);
                return this;
            }

            /**
             * Stored under "IS_SHOW_MORE".
             */
            public WebViewActivityHelper showMore(boolean showMore) {
                put("IS_SHOW_MORE", showMore);
                return this;
            }

            /**
             * Stored under "top_right_icon_res_id".
             */
            public WebViewActivityHelper topRightIconResId(int topRightIconResId) {
                put("top_right_icon_res_id", topRightIconResId);
                return this;
            }
        }
    }
}
