/*
 * Builds one Handler for the main looper when the companion is first used, preferring an
 * asynchronous Handler whose messages are not held back by synchronous barriers. createHandler
 * chooses by API level: the public createAsync factory from API 28, otherwise a reflected
 * constructor taking an async flag, and a plain Handler when that constructor is missing.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

abstract class MainThreadHandler {

    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        // 主线程调度器（创建失败时为 null）
        private val mainThreadDispatcher: MainThreadDispatcher? = try {
            // Any Throwable from reflection or the dispatcher leaves this null, so users must cope
            // with having no dispatcher.
            MainThreadDispatcher(createHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            null
        }

        // 为指定 Looper 创建 Handler（兼容不同 Android 版本）
        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun createHandler(looper: Looper): Handler {
            // Android 9+ 使用 async API
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            // 兼容旧版本
            return try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The true argument is the async flag.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper) // 回退到普通构造
            }
        }
    }
}
