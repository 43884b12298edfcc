/*
 * Contract for deciding between a module's local and remote versions.
 */
package app.module;

import android.content.Context;

import loading.ModuleQueryResult;

public interface ModuleResolver {
  ModuleQueryResult resolveModule(Context ctx, String name, ModuleVersionSource vSource);
}
