/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer: onChanged passes each new value
 * straight to the function. The function is also exposed through FunctionAdapter, and equality and
 * hashing follow the wrapped function only, so collections that compare observers by equals treat
 * two wrappers of the same function as one. kind selects a branch in each method, but every branch
 * does the same thing.
 */
package app.home;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverFunctionWrapper implements Observer, FunctionAdapter {
    public final int kind;
    public final Function1 function;

    public ObserverFunctionWrapper(int kind, Function1 function) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.function = function;
                return;
            } else {
                this.function = function;
                return;
            }
        }
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 function1 = this.function;
        switch (kind) {
            case 0:
                // A null value is passed to the function unchanged.
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        int kind = this.kind;
        Function1 function1 = this.function;
        boolean equal = false;
        switch (kind) {
            case 0:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    // Any object that is both an Observer and a FunctionAdapter matches when its
                    // delegate equals this function, even if it is another class. For example, a
                    // wrapper of the same function with a different kind is equal to this one.
                    equal = Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
                }
                break;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    equal = Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
                }
                break;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    equal = Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
                }
                break;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int kind = this.kind;
        Function1 function1 = this.function;
        switch (kind) {
            case 0:
                // Hashes only the function, so wrappers that are equal by the rule above share a
                // hash code.
                return function1.hashCode();
            case 1:
                return function1.hashCode();
            default:
                return function1.hashCode();
        }
    }
}
