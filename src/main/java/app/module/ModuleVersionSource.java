/*
 * Supplies local and remote version numbers for a named module.
 */
package app.module;

import android.content.Context;

public interface ModuleVersionSource {
  int getLocalVersion(Context ctx, String name);
  int getRemoteVersion(Context ctx, String name, boolean b);
}
