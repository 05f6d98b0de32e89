/*
 * Hosts a topic feed for one bet class as a child fragment in frame_content. The class id and kind
 * travel from newInstance through the arguments to the child's own bundle. A TopicListener can be
 * set before or after the child exists, because it is stored here and forwarded whenever either
 * side appears.
 */
package co.evterix.bet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evterix.bet.R;

public class BetTopicFragment extends BetClassDetailFragment {

  public int classId;
  public int classKind;
  public BetTopicFeedFragmentV2 feedFragment;
  public TopicListener listener;

  public static BetTopicFragment newInstance(int classId, int classKind) {
    Bundle args = new Bundle();
    args.putInt("classId", classId);
    args.putInt("classKind", classKind);

    BetTopicFragment fragment = new BetTopicFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View getScrollableView() {
    // Returns null until onViewCreated has created or found the child feed and that feed has a
    // list view.
    if (feedFragment != null && feedFragment.getListView() != null) {
      return feedFragment.getListView();
    }
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      classId = getArguments().getInt("classId");
      classKind = getArguments().getInt("classKind");
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_bet_topic, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // After recreation the child manager may already hold the feed. Reusing it and reattaching the
    // listener avoids adding a second feed to the same container.
    if (getChildFragmentManager().findFragmentById(R.id.frame_content) instanceof BetTopicFeedFragmentV2) {
      feedFragment = (BetTopicFeedFragmentV2) getChildFragmentManager().findFragmentById(R.id.frame_content);
      feedFragment.setTopicListener(listener);
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putInt("classId", classId);
    bundle.putInt("classKind", classKind);
    feedFragment = BetTopicFeedFragmentV2.newInstance(classId);
    // This bundle carries both classId and classKind for the child.
    feedFragment.setArguments(bundle);
    feedFragment.setTopicListener(listener);
    getChildFragmentManager().beginTransaction()
      .add(R.id.frame_content, feedFragment)
      .commitAllowingStateLoss();
  }

  /**
   * Stores the listener for a child created later, and forwards it right away if the child already
   * exists.
   */
  public void setListener(TopicListener listener) {
    this.listener = listener;
    if (feedFragment != null) {
      feedFragment.setTopicListener(listener);
    }
  }

  public interface TopicListener {
    void onTopicChanged();
  }

}
