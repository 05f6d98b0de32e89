/*
 * Holds only string constants naming training events, split between the nested SelectEvents class
 * and the outer class; nothing here sends or checks them. Of the 27 values, 18 start with train2_
 * and the 9 task_quit, task_more and task_download keys do not, so code matching on that prefix
 * would miss those.
 */
package training.config;

public class TrainStatEvents {
	/**
	 * Static nested class, so its keys are reached as TrainStatEvents.SelectEvents.NAME.
	 */
	public static final class SelectEvents {
		/**
		 * 选择类型
		 */
		public static final String SELECT_TYPE_EVENT = "train2_select_type";
		/**
		 * 选择计划
		 */
		public static final String SELECT_GRADE_EVENT = "train2_select_grade";
		/**
		 * 选择开始时间
		 */
		public static final String SELECT_STARTTIME_EVENT = "train2_select_starttime";
		/**
		 * 执行该训练
		 */
		public static final String SELECT_EXECUTE_EVENT = "train2_select_execute";

		/**
		 * 去跑步
		 */
		public static final String TASK_RUN_EVENT = "train2_task_run";
		/**
		 * 做力量
		 */
		public static final String TASK_STRENGTH_EVENT = "train2_task_strength";
		/**
		 * These quit keys lack the train2_ prefix used by the rest of this group; changing a
		 * string value alters the key everywhere it is used, while renaming the constant changes
		 * only source.
		 */
		public static final String TASK_QUIT_SELECT_EVENT = "task_quit_select";
		public static final String TASK_QUIT_REASON_EVENT = "task_quit_reason";
		public static final String CALENDAR_RUN_EVENT = "train2_calendar_run";
		public static final String CALENDAR_STRENGTH_EVENT = "train2_calendar_strength";
	}

	/**
	 * 回到今天任务
	 */
	public static final String BACK_TO_TODAY_EVENT = "train2_task_backtoday";
	/**
	 * 任务完成打卡
	 */
	public static final String TASK_COMPLETION_EVENT = "train2_task_completion";
	/**
	 * 打卡－我跑过了
	 */
	public static final String TASK_PLAY_EVENT = "train2_task_play";
	/**
	 * 完成日后分享
	 */
	public static final String COMPLETE_SHARE_EVENT = "train2_complete_share";
	/**
	 * The calendar dict key sits in the outer class, while the calendar run and strength keys sit
	 * in SelectEvents.
	 */
	public static final String CALENDAR_DICT_EVENT = "train2_calendar_dict";
	/**
	 * 初次选择完成训练
	 */
	public static final String SELECT_EVENT = "train2_select";
	/**
	 * The five task_more keys share one prefix and live in the outer class, unlike the task_quit
	 * keys inside SelectEvents.
	 */
	public static final String TASK_MORE_OVERVIEW_EVENT = "task_more_overview";
	public static final String TASK_MORE_DELAY_EVENT = "task_more_delay";
	public static final String TASK_MORE_CANCEL_EVENT = "task_more_cancel";
	public static final String TASK_MORE_DOWNLOAD_EVENT = "task_more_download";
	public static final String TASK_MORE_CALENDAR_EVENT = "task_more_calendar";
	public static final String TASK_DICT_EVENT = "train2_task_dict";
	public static final String TASK_QUIT_DICT_EVENT = "task_quit_dict";
	public static final String TASK_DOWNLOAD_CONFIRM_EVENT = "task_download_confirm";
	/**
	 * 历史页
	 */
	public static final String HISTORY_EVENT = "train2_history";
	/**
	 * 历史页分享
	 */
	public static final String HISTORY_SHARE_EVENT = "train2_history_share";
	/**
	 * Third history key, alongside HISTORY_EVENT and HISTORY_SHARE_EVENT.
	 */
	public static final String HISTORY_DELETE_EVENT = "train2_history_delete";
}
