package app.lib.feed.filter;

import co.evterix.feed.R;
import co.evterix.feed.bean.ImageFilterBean;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The photo filters: type 0 is the picture as it is; each other type is one GPUImage filter, of a
 * class of its own (the editors change the filter only when its class changes).
 */
public class FilterFactory {

    public static List<ImageFilterBean> getFilters() {
        List<ImageFilterBean> filters = new ArrayList<>();
        filters.add(new ImageFilterBean(0, ResourceUtils.getString(R.string.feed_filter_original), R.drawable.feed_filter_original));
        filters.add(new ImageFilterBean(1, ResourceUtils.getString(R.string.feed_filter_mono), R.drawable.feed_filter_mono));
        filters.add(new ImageFilterBean(2, ResourceUtils.getString(R.string.feed_filter_sepia), R.drawable.feed_filter_sepia));
        filters.add(new ImageFilterBean(3, ResourceUtils.getString(R.string.feed_filter_vivid), R.drawable.feed_filter_vivid));
        filters.add(new ImageFilterBean(4, ResourceUtils.getString(R.string.feed_filter_vignette), R.drawable.feed_filter_vignette));
        return filters;
    }

    /** The filter of a type; an unknown type leaves the picture as it is. */
    public static GPUImageFilter createFilter(int type) {
        switch (type) {
            case 1:
                return new GPUImageGrayscaleFilter();
            case 2:
                return new GPUImageSepiaToneFilter();
            case 3:
                return new GPUImageSaturationFilter(1.6f);
            case 4:
                return new GPUImageVignetteFilter();
            default:
                return new GPUImageFilter();
        }
    }
}
