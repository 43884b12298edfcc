package activity.contract;

import android.content.Intent;

import androidx.activity.q_2;

import internal.Checks;

import synchronous.SyncResult;

/**
 * Contract definition for launching an activity for result and parsing the result into an object of desired type.
 */
public abstract class ActivityResultContract {
	/**
	 * Create an intent for the given input.
	 */
	public abstract Intent createIntent( q_2 context, Object input );

	/**
	 * Turns the returned intent and result code into this contract's output; intent may be null.
	 */
	public abstract Object parseResult( Intent intent, int resultCode );

	/**
	 * Optional method to provide a result without launching an activity.
	 *
	 * <p>The base implementation always returns <code>null</code>.</p>
	 */
	public SyncResult getSynchronousResult( q_2 context, Object input ) {
		// context is checked even though it is unused, so a null context fails here.
		Checks.checkParameterNotNull( context, "context" );
		return null;
	}
}
