package app.media.detail;

import androidx.viewpager.widget.ViewPager;

import com.bogdwellers.pinchtozoom.view.ImageViewPager;

import files.ContextFileHelper;

import kotlinx.coroutines.Dispatchers;

import permissions.AppPermissionUtils;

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
	public final void c(int position) {
		MediaActivity activity = this.activity;
		Status status = activity.getCurrentStatus();

		if (status != null) {
			AppPermissionUtils.launch(
					ContextFileHelper.scopeOf(activity),
					Dispatchers.b,
					new CurrentStatusSaveCoroutine(activity, status, pager, null),
					2
			);
		}
	}
}
