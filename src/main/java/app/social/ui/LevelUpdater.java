package app.social.ui;

/**
 * 更新等级
 */

public interface LevelUpdater {

    /**
     * 更新对应等级跑者
     *
     * @param levelCode
     */
    void updateLevel(int levelCode);

}
