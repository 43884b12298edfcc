/*
 * Uses reflection, once at class load, to find the public Throwable method named addSuppressed
 * that takes a single Throwable parameter. It stores the method in addSuppressedMethod, or null
 * when the runtime has none, so callers must check for null before invoking it.
 */
package throwables;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableMethods {

    public static final Method addSuppressedMethod;

    static {
        // getMethods returns only public methods, including inherited ones, which is where
        // addSuppressed is declared.
        Method[] throwableMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
        int length = throwableMethods.length;
        int i = 0;
        Method method = null;
        int index = 0;
        while (true) {
            Object parameterType = null;
            if (index >= length) {
                break;
            }
            Method candidate = throwableMethods[index];
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = candidate.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // For any other parameter count parameterType stays null, so the Throwable
                // comparison below fails and the candidate is skipped.
                if (parameterTypes.length == 1) {
                    parameterType = parameterTypes[0];
                }
                if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                    method = candidate;
                    // The scan stops at the first matching method.
                    break;
                }
            }
            index++;
        }
        // This stays null when the loop ran to the end without a match.
        addSuppressedMethod = method;
        int count = throwableMethods.length;
        // Scans for getSuppressed as well; the match is not kept.
        while (i < count && !Intrinsics.areEqual(throwableMethods[i].getName(), "getSuppressed")) {
            i++;
        }
    }
}
