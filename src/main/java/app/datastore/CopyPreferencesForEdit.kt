/*
 * Copies the input's preferences map into a new MutablePreferences, runs the transform on that
 * copy and returns it.
 */
package app.datastore

import java.util.Collections
import java.util.LinkedHashMap

suspend fun CopyPreferencesForEdit(input: Preferences, transform: suspend (MutablePreferences) -> Any?): MutablePreferences {
  val map = Collections.unmodifiableMap((input as MutablePreferences).preferencesMap)
  val copy = MutablePreferences(LinkedHashMap(map), false)
  transform(copy)
  return copy
}
