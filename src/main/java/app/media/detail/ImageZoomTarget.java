package app.media.detail;

import android.content.Context;
import android.widget.ImageView;

/**
 * Holds the image view and context that setupZoom attaches the zoom handler to.
 */
public final class ImageZoomTarget extends ZoomTargetBase {
	public final Context context;
	public final ImageView view;

	public ImageZoomTarget(ImageView imageView, Context context) {
		this.view = imageView;
		this.context = context;
	}
}
