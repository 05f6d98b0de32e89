/*
 * Declares private string constants naming a class id, start and end times, a full-completion
 * count and a clock-in time.
 */
package app.bet.keys

private const val CLASS_ID = "classId"

// 开始时间、结束时间
private const val START_TIME = "startTime"
private const val END_TIME = "endTime"

private const val FULL_COMPLETE_NUM = "fullCompleteNum"
private const val CLOCK_IN_TIME = "clockInTime"
