package app.social.ui;

import co.evterix.user.bean.Level;

import java.util.List;

/**
 * Levels are passed as int numbers in some methods and as String codes in others, such as "T" and
 * "E".
 */
public interface LevelPresenter {
    /**
     * 获取跑者等级列表
     *
     * @param level
     */
    List<Level> getLevelList(int level);

    /**
     * 获取跑者等级
     */
    void loadLevels();

    /**
     * 获取本地存储的跑者等级名次
     *
     * @param level
     * @return
     */
    int getLevelOrder(String level);

    /**
     * 是否在经典全马期间
     *
     * @param level
     * @param userCurrentLevel
     * @return
     */
    boolean isMarathonTransition(String level, String userCurrentLevel);

    /**
     * 领取等级详细数据
     */
    void loadLevelDetail(int level);

    /**
     * 判断某跑者是否可以对应的解锁级别
     *
     * @param level
     * @return
     */
    boolean isLevelUnlocked(String level);

    /**
     * 跑者等级时间轴
     */
    void loadLevelTimeline();

    /**
     * 获取某等级下的跑者等级数
     *
     * @param uid
     * @return
     */
    int getLevelCount(int uid);



    /**
     * 小提示
     *
     * @param level
     * @return
     */
    List<Integer> getLevelHints(String level, String userCurrentLevel, int averageLevelCount);

}
