package app.datastore

/**
 * The transform's result must be a MutablePreferences, or the cast throws ClassCastException.
 */
suspend fun PreferencesEditTransform(
  transform: suspend (Preferences) -> Preferences,
  value: Preferences
): Preferences {
  val result = transform(value)
  // the transformed preferences must not be modified any more
  (result as MutablePreferences).frozen.set(true)
  return result
}
