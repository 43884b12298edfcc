package app.media.detail;

import android.content.Context;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;

public abstract class ZoomTargetBase {
	// Подключает к ImageView обработчик жестов масштабирования.
	public final void setupZoom(Object obj) {
		ImageZoomTarget imageZoomTarget = (ImageZoomTarget) this;
		Context applicationContext = imageZoomTarget.context.getApplicationContext();
		// The handler replaces any earlier touch listener on the view.
		ImageMatrixTouchHandler touchHandler = new ImageMatrixTouchHandler(applicationContext);
		imageZoomTarget.view.setOnTouchListener(touchHandler);
	}
}
