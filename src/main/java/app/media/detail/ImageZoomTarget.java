/*
 * Glide request listener that adds pinch-to-zoom to the ImageView once its image has loaded. Both
 * callbacks return false, so Glide still puts the drawable into the view itself.
 */
package app.media.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageZoomTarget extends ZoomTargetBase implements RequestListener<Drawable> {
	public final Context context;
	public final ImageView view;

	public ImageZoomTarget(ImageView imageView, Context context) {
		this.view = imageView;
		this.context = context;
	}

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		// A failed load adds no zoom handler and leaves the failure to Glide.
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		setupZoom(resource);
		return false;
	}
}
