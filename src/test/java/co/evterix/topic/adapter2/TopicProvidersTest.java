/*
 * Binds two topic row providers straight to inflated views inside a Robolectric
 * FeedSearchTopicActivity, with no adapter and no server. The ranked-topic test checks the badge
 * spans in the title and the heat text. It also checks that the rank shows for ranking type 3 at
 * position 0 but hides for type 1, and that a tap starts an activity with the topic's id and name.
 * The vote test checks the shortened name, the fallback description and the vote count text.
 */
package co.evterix.topic.adapter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.feed.R;
import co.evterix.feed.activity.post.FeedSearchTopicActivity;
import co.evterix.topic.bean.SearchedTopic;
import co.evterix.topic.bean.TopicType;
import co.evterix.topic.bean.TopicVotes;

/**
 * A topic list's rows: the title carries the topic's marks as badges (prize, hot, new, each once),
 * the heat is counted in k and w, a ranking list numbers its rows, a tap opens the topic; a vote
 * topic's row shortens a long name and offers its prompt when it has no description.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicProvidersTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own screen, used both as the
     * inflating context and as the activity whose started intents are read.
     */
    private final FeedSearchTopicActivity screen = Robolectric.buildActivity(FeedSearchTopicActivity.class).setup().get();

    /**
     * Sets the provider's context to the screen, inflates the provider's layout, and runs convert
     * for the given position; the holder is returned for view lookups.
     */
    private BaseViewHolder bind(BaseItemProvider<SearchedTopic, BaseViewHolder> provider, SearchedTopic item, int position) {
        provider.mContext = screen;
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(screen).inflate(provider.layout(), null));
        provider.convert(holder, item, position);
        return holder;
    }

    private static String text(BaseViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }

    @Test
    public void aRankedTopicShowsItsBadgesHeatAndRankAndOpensOnATap() {
        SearchedTopic topic = new SearchedTopic();
        topic.setTopicId(7);
        topic.setTopicName("run");
        // The mark 1 appears twice but is expected to give one badge, so the title ends up with
        // two image spans, not three.
        topic.setTopicMark("2,1,1");
        // 25000 is expected as "2.50w": 25000 / 10000 = 2.5, shown with two decimals.
        topic.setShowHeat(25000);
        TopicType ranking = new TopicType();
        ranking.setTopicType(3);
        TopicBannerProvider provider = new TopicBannerProvider();
        provider.setTopicType(ranking);

        BaseViewHolder holder = bind(provider, topic, 0);

        CharSequence title = ((TextView) holder.getView(R.id.tv_topic_name)).getText();
        assertEquals("# run hot new ", title.toString());
        assertEquals(2, ((Spanned) title).getSpans(0, title.length(), ImageSpan.class).length);
        assertEquals("话题热度 2.50w", text(holder, R.id.tvTopicHeat));
        // Position 0 with ranking type 3 is expected to show rank "1".
        assertEquals("1", text(holder, R.id.tv_topic_rank));
        assertEquals(View.VISIBLE, holder.getView(R.id.tv_topic_rank).getVisibility());

        // The TopicType object the provider was given is changed in place, and the row is bound
        // again at position 4; with type 1 the rank is expected to be hidden.
        ranking.setTopicType(1);
        holder = bind(provider, topic, 4);
        assertEquals(View.GONE, holder.getView(R.id.tv_topic_rank).getVisibility());

        provider.onItemClick(holder, topic, 4);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The tap's intent carries topicId 7 and topicName "run" as extras.
        assertEquals(7, opened.getExtras().get("topicId"));
        assertEquals("run", opened.getExtras().get("topicName"));
    }

    @Test
    public void aVoteTopicShortensItsNameAndPromptsWithoutADescription() {
        SearchedTopic topic = new SearchedTopic();
        // A 20-character name; the expected title keeps the first 15, "abcdefghijklmno", followed
        // by "...".
        topic.setTopicName("abcdefghijklmnopqrst");
        TopicVotes votes = new TopicVotes();
        votes.setVotesNumber(12);
        topic.setTopicVotes(votes);

        BaseViewHolder holder = bind(new TopicVoteRecommendProvider(), topic, 0);

        assertTrue(text(holder, R.id.tv_topic_name).startsWith("# abcdefghijklmno... "));
        // No description is set, so the fixed prompt text is expected in its place.
        assertEquals("这是一个投票话题，赶快来发表你的观点吧~", text(holder, R.id.tv_topic_desc));
        // The vote count 12 is shown followed by a fixed suffix.
        assertEquals("12人参与投票", text(holder, R.id.tv_topic_vote_num));
    }
}
