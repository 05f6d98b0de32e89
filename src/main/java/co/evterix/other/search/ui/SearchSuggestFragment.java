/*
 * Shows keyword suggestions in a vertical list and starts a search in the host activity when one
 * is tapped. updateSuggestions replaces the adapter's list and keyword. The adapter then shows
 * each suggestion and colours the first occurrence of the keyword within it. The adapter exists
 * only after onViewCreated has run initView, so earlier updates are dropped.
 */
package co.evterix.other.search.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.ui.BaseFragment;
import co.evterix.other.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestFragment extends BaseFragment {

  private SuggestAdapter adapter;

  public static SearchSuggestFragment newInstance() {
    Bundle args = new Bundle();
    SearchSuggestFragment fragment = new SearchSuggestFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The RecyclerView is looked up in the activity rather than in this fragment's view, so it must
   * be reachable from the activity once this fragment's view is created.
   */
  private void initView() {
    adapter = new SuggestAdapter(new ArrayList<>());

    adapter.setItemClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        if (v != null) {
          // The listener is attached to each row's title TextView, so the clicked view is that
          // TextView and its text is the suggestion.
          TextView textView = (TextView) v;
          if (textView.getText() != null && getActivity() != null) {
            ((SearchActivity) getActivity()).searchByKeyword(textView.getText().toString(), "推荐词列表");
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    RecyclerView recyclerView = getActivity().findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  /**
   * Does nothing before initView has created the adapter.
   */
  public void updateSuggestions(List<String> suggestions, String keyword) {
    if (adapter != null) {
      adapter.updateData(suggestions, keyword);
      adapter.notifyDataSetChanged();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_search_suggest, container, false);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
  }

  public static class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder> {
    public List<String> items;
    public String keyword;
    public View.OnClickListener itemClickListener;

    public SuggestAdapter(List<String> items) {
      this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestViewHolder holder, int position) {
      // An index past the list's end is skipped, leaving the row unbound.
      if (items == null || items.size() <= position) {
        return;
      }
      if (itemClickListener != null) {
        holder.getTitleView().setOnClickListener(itemClickListener);
      }
      SpannableString spannableString = new SpannableString(items.get(position));
      // This do/while(false) block acts as a breakable block: any failed check leaves the text
      // unstyled.
      do {
        if (TextUtils.isEmpty(items.get(position)) || TextUtils.isEmpty(keyword)) {
          break;
        }
        // Example: for the item "running shoes" and the keyword "shoe", index is 8 and last is 12,
        // so characters 8 to 11 are coloured; only the first occurrence is marked.
        int index = items.get(position).indexOf(keyword);
        int last = index + keyword.length();
        if (index < 0 || index >= last || last > items.get(position).length()) {
          break;
        }
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.TextSecondary)),
          index, last,
          Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      } while (false);
      holder.getTitleView().setText(spannableString);
    }

    @Override
    public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public SuggestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // The platform's simple_list_item_1 layout supplies the android.R.id.text1 view that the
      // holder looks up.
      View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
      SuggestViewHolder holder = new SuggestViewHolder(view);
      return holder;
    }

    /**
     * A null list becomes an empty one, so getItemCount reports 0 rows.
     */
    public void updateData(List<String> items, String keyword) {
      if (items == null) {
        items = new ArrayList<>();
      }
      this.keyword = keyword;
      this.items = items;
      notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
    }

    public class SuggestViewHolder extends RecyclerView.ViewHolder {
      private TextView titleView;

      public SuggestViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(android.R.id.text1);
      }

      public TextView getTitleView() {
        return titleView;
      }
    }
  }
}
