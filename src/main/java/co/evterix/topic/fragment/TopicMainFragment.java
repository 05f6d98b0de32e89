package co.evterix.topic.fragment;

import androidx.fragment.app.Fragment;

/**
 * The topics' main page; a feed row shown inside it knows it is in the topics.
 */
public class TopicMainFragment extends Fragment {
}
