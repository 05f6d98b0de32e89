/*
 * Keeps search tag history as a string list under the ShoeSearchTag key of a PreferenceStore,
 * which is the store named tag by default.
 */
package app.shoe.search;

import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class SearchTagHistory {

	private PreferenceStore prefs;

	public SearchTagHistory(PreferenceStore sp) {
		super();
		this.prefs = sp;
	}

	public SearchTagHistory() {
		this(PreferenceStore.getInstance("tag"));
	}
	
	public void clear(){
		prefs.remove("ShoeSearchTag");
	}

	public List<String> getTags() {
		return prefs.<String> getList("ShoeSearchTag", String.class);
	}

	public void addTag(String tag) {
		// A tag longer than 15 chars keeps its first 15 and gains "...", so a 20-char tag is
		// stored as 18 chars. Long tags that share a 15-char prefix then count as duplicates.
		if (tag.length() > 15) {
			tag = tag.substring(0, 15) + "...";
		}
		// Earlier copies are filtered out before the append, so a repeated tag moves to the end.
		// The list has no size cap.
		List<String> tags = new ArrayList<>();
		for (String string : getTags()) {
			if (!string.equals(tag)) {
				tags.add(string);
			}
		}
		tags.add(tag);
		prefs.putList("ShoeSearchTag", tags);
	}

}
