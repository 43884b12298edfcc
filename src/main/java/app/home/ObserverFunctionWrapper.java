package app.home;

import androidx.lifecycle.Observer;

/**
 * Adapts a function to a lifecycle observer; the kind changes nothing in behaviour.
 */
public final class ObserverFunctionWrapper implements Observer, w9.g_2 {
    public final int kind;
    public final v9.l_2 function;

    public ObserverFunctionWrapper(int kind, v9.l_2 function) {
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
    public final v9.l_2 a() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        v9.l_2 function1 = this.function;
        switch (kind) {
            case 0:
                function1.k(obj);
                return;
            case 1:
                function1.k(obj);
                return;
            default:
                function1.k(obj);
                return;
        }
    }

    /**
     * Two wrappers are equal when they wrap the same function, so the same function is not added
     * twice as an observer.
     */
    @Override
    public final boolean equals(Object obj) {
        int kind = this.kind;
        v9.l_2 function1 = this.function;
        boolean equal = false;
        switch (kind) {
            case 0:
                if ((obj instanceof Observer) && (obj instanceof w9.g_2)) {
                    equal = m6.a_2.b(function1, ((w9.g_2) obj).a());
                }
                break;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof w9.g_2)) {
                    equal = m6.a_2.b(function1, ((w9.g_2) obj).a());
                }
                break;
            default:
                if ((obj instanceof Observer) && (obj instanceof w9.g_2)) {
                    equal = m6.a_2.b(function1, ((w9.g_2) obj).a());
                }
                break;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int kind = this.kind;
        v9.l_2 function1 = this.function;
        switch (kind) {
            case 0:
                return function1.hashCode();
            case 1:
                return function1.hashCode();
            default:
                return function1.hashCode();
        }
    }
}
