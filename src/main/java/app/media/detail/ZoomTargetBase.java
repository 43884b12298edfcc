package app.media.detail;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.GestureDetector;

import java.util.ArrayList;

public abstract class ZoomTargetBase {
	// Подключает к ImageView обработчик жестов масштабирования.
	public final void setupZoom(Object obj) {
		Drawable drawable = (Drawable) obj;
		ImageZoomTarget imageZoomTarget = (ImageZoomTarget) this;
		Context applicationContext = imageZoomTarget.context.getApplicationContext();
		k3.d_2 corrector = new k3.d_2();
		corrector.a = null;
		corrector.b = new float[9];
		corrector.f = 4.0F;
		k3.c_2 touchHandler = new k3.c_2();
		touchHandler.m = new ArrayList(40);
		touchHandler.n = new SparseArray();
		touchHandler.o = corrector;
		touchHandler.p = new Matrix();
		touchHandler.q = 0;
		touchHandler.r = new PointF();
		touchHandler.s = new PointF();
		touchHandler.t = 1.0F;
		touchHandler.v = true;
		touchHandler.w = true;
		touchHandler.x = true;
		touchHandler.B = 100L;
		touchHandler.y = 200L;
		touchHandler.z = 200L;
		touchHandler.A = 200L;
		touchHandler.F = 1.337F;
		touchHandler.E = 0.1337F;
		touchHandler.C = 2.5F;
		touchHandler.D = 1.4F;
		k3.b_2 gestureListener = new k3.b_2(touchHandler);
		GestureDetector gestureDetector = new GestureDetector(applicationContext, gestureListener);
		// One listener handles both gestures and double taps. Setting the touch handler replaces
		// any earlier touch listener on the view.
		touchHandler.G = gestureDetector;
		gestureDetector.setOnDoubleTapListener(gestureListener);
		imageZoomTarget.view.setOnTouchListener(touchHandler);
	}
}
