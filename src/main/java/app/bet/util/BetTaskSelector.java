/*
 * Picks one task from a list, skipping status 51. The first task that has not ended and is not
 * fully complete is returned at once. Failing that, the result is the last unended task with
 * advanceGraduate 0 that is not a new class in status 3, or null if none qualify.
 */
package app.bet.util;

import co.evterix.app.bean.bet.BetTask;

import java.util.List;

/**
 * 对挑战的判断工具
 */

public class BetTaskSelector {

    /**
     * The list must be non-null, and an empty list yields null. endRunTime is multiplied by 1000
     * so it can be compared with currentTimeMillis.
     */
    public static BetTask selectActiveTask(List<BetTask> betTasks) {

        BetTask selectedTask = null;
        for (BetTask task : betTasks) {

            // 状态为51的挑战跳过
            if (task.getClassStatus() == 51 && task.getClassStatus() != 1) {
                continue;
            }

            // 未结束且未全部完成的挑战优先返回
            if (task.getEndRunTime() * 1000L > System.currentTimeMillis()
                    && task.getFullComplete() == 0
               ) {
                selectedTask = task;
                break;
            } else if (task.getEndRunTime() * 1000L > System.currentTimeMillis()
                    && task.getAdvanceGraduate() == 0
                    && !(task.isNewBetClass() == 1 && task.getClassStatus() == 3)
                    ) {
                // There is no break here, so a later qualifying task replaces this one; e.g. if
                // tasks B and C both match only this branch, C is returned.
                selectedTask = task;
            }
        }

        return selectedTask;
    }

}
