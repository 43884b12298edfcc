/*
 * A mutable holder for a single Cursor that callers set and read directly.
 */
package app.module;

import android.database.Cursor;

public final class CursorHolder {
  public Cursor cursor;
}
