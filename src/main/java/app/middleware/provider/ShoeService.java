/*
 * Declares shoe size reads as an int, an rx Observable and a listener, plus a LiveData of a
 * RecyclerView adapter for a run type, reached through ProviderRegistry.getShoe().
 */
package app.middleware.provider;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

public interface ShoeService {
    void setShoeListener(ShoeSizeListener shoeSizeListener);

    Observable<Integer> observeShoeSize();

    void refreshShoes();

    int getShoeSize();

    LiveData<RecyclerView.Adapter> observeShoeAdapter(LifecycleOwner onwer, int runType);

    /**
     * A class, not an interface, with an empty onShoeSizeChanged, so a subclass overrides only
     * what it needs.
     */
    class ShoeSizeListener {
        public void onShoeSizeChanged(int pubShoesSize) {
        }
    }
}
