/*
 * Reads one value from the activity's Intent extras, chosen by kind. Kind 0 parses the JSON string
 * in "status_list_key" with Gson into a new ArrayList and returns an empty list on any failure.
 * Any other kind returns the int in "position_key", defaulting to 0.
 */
package app.media.detail;

import kotlin.jvm.functions.Function0;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.media.MediaActivity;

/**
 * Лямбда чтения данных из Intent: kind=0 — список статусов, иначе — позиция.
 */
public final class StatusListLoader extends kotlin.jvm.internal.Lambda implements Function0 {
	public final int kind; public final MediaActivity activity;

	public StatusListLoader(MediaActivity activity, int kind) { super(0); this.kind = kind; this.activity = activity; }

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				Object result;
				try {
					// With no extra, Gson's fromJson(null) returns null and the ArrayList
					// constructor throws NullPointerException; the catch turns that into a
					// failure, which then yields an empty list.
					result = new java.util.ArrayList<>(
							(java.util.Collection<?>) new com.google.gson.Gson()
									.fromJson(activity.getIntent().getStringExtra("status_list_key"), new StatusListType().getType())
					);
				} catch (Throwable e) {
					result = kotlin.ResultKt.createFailure(e);
				}
				java.util.ArrayList list = (java.util.ArrayList) (result instanceof kotlin.Result.Failure ? null : result);
				return list != null ? list : new java.util.ArrayList<>();
			// The int is returned boxed as an Integer, since invoke returns Object.
			default: return activity.getIntent().getIntExtra("position_key", 0);
		}
	}
}
