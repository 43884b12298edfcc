/*
 * Creates Android DelegateLastClassLoader instances, which search their own path before the parent
 * loader.
 */
package app.module;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderUtils {
  public static void warmUp() {}

  public static DelegateLastClassLoader createLoader(String path, ClassLoader parent) {
    return new DelegateLastClassLoader(path, parent);
  }
}
