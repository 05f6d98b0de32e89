/*
 * Shows a list of image paths as thumbnails, loading a resized version of each path. Tapping an
 * item opens the image viewer screen through the router, passing the tapped path and the whole
 * list as JSON.
 */
package co.evterix.solnolio.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.solnolio.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.UrlParamsBuilder;

import java.util.List;

public class SolnoLioImgAdapter extends RecyclerView.Adapter<SolnoLioImgAdapter.ImageViewHolder> {
	private List<String> imagePaths;

	private Context context;

	/**
	 * The list is kept by reference, not copied. It must be non-null, because getItemCount reads
	 * its size.
	 */
	public SolnoLioImgAdapter(Context context, List<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
	}

	@Override
	public int getItemCount() {
		return imagePaths.size();
	}

	@Override
	public void onBindViewHolder(final ImageViewHolder holder, int position) {
		// The thumbnail spec is appended only for loading here. The click handler below still
		// passes the unmodified paths.
		ImageLoader.loadImage(
				ImageUrlUtils.appendThumbVersion(imagePaths.get(position), "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90"),
				holder.image);

		// Only the last item shows the margin view. The else branch is needed because recycled
		// holders keep the visibility set for an earlier position.
		if (position == imagePaths.size() - 1) {
			holder.marginView.setVisibility(View.VISIBLE);
		} else {
			holder.marginView.setVisibility(View.GONE);
		}

		// A new listener is set on every bind. It reads getAdapterPosition at click time, so it
		// opens the item's current position rather than the one it was bound at.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Open the image viewer on the tapped image with the full list
				UrlParamsBuilder params = new UrlParamsBuilder()
						.put("current_path", imagePaths.get(holder.getAdapterPosition()))
						.put("image_paths", new Gson().toJson(imagePaths));

				GRouter.getInstance().startActivity(context,
						"exampleapp://images_v2?" + params.build());
				// Reports the click to the analytics helper after the viewer screen is started.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_solnolio_img, parent, false);
		return new ImageViewHolder(view);
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder {
		public SimpleDraweeView image;
		public View marginView;

		public ImageViewHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView.findViewById(R.id.iv_domain_img);
			marginView = itemView.findViewById(R.id.v_domain_img_margin);
		}
	}
}
