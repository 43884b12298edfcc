package activity.contract;

import android.content.Intent;

import androidx.activity.q_2;

import internal.Checks;

import launch.LaunchResult;

/**
 * Proxy contract to start an {@code activity} for which we expect a result back.
 */
public final class StartActivityForResult extends ActivityResultContract {
	@Override
	public final Intent createIntent( q_2 context, Object input ) {
		// The input intent is returned unchanged and launched as given.
		Intent intent = (Intent) input;
		Checks.checkParameterNotNull( context, "context" );
		Checks.checkParameterNotNull( intent, "input" );
		return intent;
	}

	@Override
	public final Object parseResult( Intent intent, int resultCode ) {
		// Wraps the intent and result code as they are. RESULT_OK is not checked, so cancelled
		// results are returned too.
		return new LaunchResult( intent, resultCode );
	}
}
