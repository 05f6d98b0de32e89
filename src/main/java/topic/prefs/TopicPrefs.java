/*
 * Wraps a PreferenceStore holding topic read state: the saved topic name list, a first-request
 * marker, one boolean per topic name, and a flag for the topic tab hint. Each topic name serves as
 * its own key in the same store as these fixed keys.
 */
package topic.prefs;

import app.util2.PreferenceStore;

import java.util.List;

public class TopicPrefs {

    public PreferenceStore sharedPrefs;

    public TopicPrefs(PreferenceStore sp) {
        sharedPrefs = sp;
    }

    public TopicPrefs() {
        // With no argument, the store named topic_new_3.1 is used.
        this(PreferenceStore.get("topic_new_3.1"));
    }

    public List<String> getTopicList() {
        return sharedPrefs.getList("topicList", String.class);
    }

    public boolean isFirstRequest() {
        // Only the key's presence counts; markFirstRequestDone stores false, yet that alone makes
        // this return false.
        return !sharedPrefs.contains("first_request");
    }

    /**
     * 当前话题是否新增了内容
     *
     * @param topic 话题名称
     */
    public boolean isTopicNew(String topic) {
        // A topic never marked read defaults to true, so unknown topics count as new.
        return sharedPrefs.getBoolean(topic, true);
    }

    /**
     * 话题Tab是否有新提示
     */
    public boolean isTopicTabNew() {
        return sharedPrefs.getBoolean("topic_tab_new_3.1", false);
    }

    /**
     * 将某些话题置为已读
     */
    public void markTopicsRead(List<String> topics) {
        // Marks each name in turn; an empty list changes nothing.
        for (String s : topics) {
            markTopicRead(s);
        }
    }

    public void markFirstRequestDone() {
        sharedPrefs.putBoolean("first_request", false);
    }

    public void markTopicRead(String topic) {
        // 标记为已读
        sharedPrefs.putBoolean(topic, false);
    }

    public void clearAll() {
        // Wipes every key, including first_request, so isFirstRequest returns true again
        // afterwards.
        sharedPrefs.clear();
    }

    /**
     * 保存话题列表数据
     */
    public void saveTopicList(List<String> topics) {
        sharedPrefs.putList("topicList", topics);
    }

    /**
     * 设置话题tab是否有新提示
     */
    public void setTopicTabNew(boolean isNew) {
        sharedPrefs.putBoolean("topic_tab_new_3.1", isNew);
    }
}
