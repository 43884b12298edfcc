package app.media.detail;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;

public abstract class ZoomTargetBase {
	// Подключает к ImageView обработчик жестов масштабирования.
	public final void setupZoom(Object obj) {
		Drawable drawable = (Drawable) obj;
		ImageZoomTarget imageZoomTarget = (ImageZoomTarget) this;
		Context applicationContext = imageZoomTarget.context.getApplicationContext();
		// The handler replaces any earlier touch listener on the view.
		ImageMatrixTouchHandler touchHandler = new ImageMatrixTouchHandler(applicationContext);
		imageZoomTarget.view.setOnTouchListener(touchHandler);
	}
}
