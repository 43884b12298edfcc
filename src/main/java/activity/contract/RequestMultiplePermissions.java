package activity.contract;

import compat.ContextPermissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.q_2;

import common.UiState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils;
import collections.EmptyMaps;
import collections.MapConversions;

import internal.Checks;

import sizing.MapSizing;

import synchronous.SyncResult;

/**
 * Simple proxy contract to request desired permissions.
 */
public final class RequestMultiplePermissions extends ActivityResultContract {
	@Override
	public final Intent createIntent( q_2 context, Object input ) {
		// input must be a String[]; any other type throws ClassCastException before the null
		// checks.
		String[] permissions = (String[]) input;
		Checks.checkParameterNotNull( context, "context" );
		Checks.checkParameterNotNull( permissions, "input" );
		// parseResult reads the permission names back under this same extra key.
		Intent intent = new Intent( "androidx.activity.result.contract.action.REQUEST_PERMISSIONS" ).putExtra( "androidx.activity.result.contract.extra.PERMISSIONS", permissions );
		Checks.checkExpressionNotNull( intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)" );
		return intent;
	}

	@Override
	public final SyncResult getSynchronousResult( q_2 context, Object input ) {
		String[] permissions = (String[]) input;
		Checks.checkParameterNotNull( context, "context" );
		Checks.checkParameterNotNull( permissions, "input" );
		// Empty input gives an empty map at once, and no request is launched.
		if ( permissions.length == 0 ) {
			return new SyncResult( EmptyMaps.EMPTY, 1 );
		}

		for ( String permission : permissions ) {
			// One ungranted permission is enough to return null, so the whole array goes through
			// the launched request.
			if ( ContextPermissions.checkSelfPermission( context, permission ) != PackageManager.PERMISSION_GRANTED ) {
				// permissions were not granted yet, request them
				return null;
			}
		}

			/* Input is not empty, but all permissions are already granted so just return
			 * a result signaling that all permissions were granted in advance.
			 *
			 * Notice that in a case where input was empty we logically cannot check if
			 * all permissions have been granted, thus we return empty result */
		int capacity = MapSizing.mapCapacity( permissions.length );
		// LinkedHashMap keeps input order, and duplicate names collapse into one entry. Capacity
		// is never below 16.
		Map<String, Boolean> map = new LinkedHashMap<>( capacity < 16 ? 16 : capacity );
		for ( String permission : permissions ) {
			map.put( permission, true );
		}
		return new SyncResult( map, 1 );
	}

	@Override
	public final Object parseResult( Intent intent, int resultCode ) {
		Map<String, Boolean> resultMap = EmptyMaps.EMPTY;
		// A result other than RESULT_OK, a missing intent or a missing array gives an empty map,
		// never null.
		if ( resultCode != Activity.RESULT_OK ) {
			return resultMap;
		}
		if ( intent == null ) {
			return resultMap;
		}
		String[] permissions = intent.getStringArrayExtra( "androidx.activity.result.contract.extra.PERMISSIONS" );
		int[] grantResults = intent.getIntArrayExtra( "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS" );
		if ( grantResults == null || permissions == null ) {
			return resultMap;
		}

		ArrayList<Boolean> result = new ArrayList<>( grantResults.length );
		for ( int grantResult : grantResults ) {
			result.add( grantResult == PackageManager.PERMISSION_GRANTED );
		}

		// Null names are dropped but their results are not, so pairing is purely positional over
		// the names that remain.
		List<String> nonNullPermissions = new ArrayList<>();
		for ( String permission : permissions ) {
			if ( permission != null ) {
				nonNullPermissions.add( permission );
			}
		}

		// Be tolerant if somehow OS returns not-matching arrays of permissions and results
		Iterator<String> permissionsIterator = nonNullPermissions.iterator();
		Iterator<Boolean> resultIterator = result.iterator();
		List<UiState> pairs = new ArrayList<>( Math.min( CollectionUtils.sizeOrDefault( nonNullPermissions ), CollectionUtils.sizeOrDefault( result ) ) );
		// Pairs only up to the shorter list; extra names or extra results are ignored.
		while ( permissionsIterator.hasNext() && resultIterator.hasNext() ) {
			pairs.add( new UiState( permissionsIterator.next(), resultIterator.next() ) );
		}
		return MapConversions.toMap( pairs );
	}
}
