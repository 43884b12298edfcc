/*
 * Page listener for the media pager that refreshes the save state for the newly selected page. On
 * each selection it launches CurrentStatusSaveCoroutine in the activity's lifecycle scope on the
 * IO dispatcher. That keeps the file check off the main thread and cancels the job when the
 * activity's lifecycle ends.
 */
package app.media.detail;

import androidx.viewpager.widget.ViewPager;

import com.bogdwellers.pinchtozoom.view.ImageViewPager;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity;

/**
 * Слушатель страниц ImageViewPager в MediaActivity.
 *
 * Для текущего статуса запускает {@link CurrentStatusSaveCoroutine},
 * обновляющую кнопку сохранения.
 */
public final class MediaPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public final MediaActivity activity;
	public final ImageViewPager pager;

	public MediaPageChangeListener(MediaActivity activity, ImageViewPager pager) {
		this.activity = activity;
		this.pager = pager;
	}

	@Override
	public final void onPageSelected(int position) {
		MediaActivity activity = this.activity;
		// The status comes from the activity, not from the position argument; when it is null, no
		// coroutine is launched.
		Status status = activity.getCurrentStatus();

		if (status != null) {
			// The null completion is only a template; launch calls create with the real
			// continuation and scope.
			BuildersKt.launch(
					LifecycleOwnerKt.getLifecycleScope(activity),
					Dispatchers.getIO(), CoroutineStart.DEFAULT,
					new CurrentStatusSaveCoroutine(activity, status, pager, null)
			);
		}
	}
}
