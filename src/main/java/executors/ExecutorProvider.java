/*
 * Builds an ExecutorScheduler around an Executor fetched from a ComponentContainer, with the
 * integer kind choosing which qualifier the lookup uses. create hands off to createScheduler in
 * every branch, and createScheduler does the lookup. Kind 0 maps to Background, 1 to Lightweight,
 * 2 to Blocking, and any other value to Unconfined. The four static instances cover kinds 0 to 3,
 * so one factory object stands for each qualifier.
 */
package executors;

import dispatchers.ExecutorScheduler;

import java.util.concurrent.Executor;

import di.ComponentContainer;

import qualifiers.Background;
import qualifiers.Blocking;
import qualifiers.Lightweight;
import qualifiers.Unconfined;

import components.ComponentFactory;
import components.Qualified;

import intrinsics.Intrinsics;

public final class ExecutorProvider implements ComponentFactory {

    public static final ExecutorProvider BACKGROUND = new ExecutorProvider(0);

    public static final ExecutorProvider LIGHTWEIGHT = new ExecutorProvider(1);

    public static final ExecutorProvider BLOCKING = new ExecutorProvider(2);

    public static final ExecutorProvider UNCONFINED = new ExecutorProvider(3);

    /**
     * Selects the qualifier in createScheduler; values outside 0 to 2, negatives included, fall to
     * the Unconfined branch.
     */
    public final int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Every branch makes the same call, so kind has no effect here; only createScheduler reads
        // it.
        switch (kind) {
            case 0:
                return createScheduler(componentContainer);
            case 1:
                return createScheduler(componentContainer);
            case 2:
                return createScheduler(componentContainer);
            default:
                return createScheduler(componentContainer);
        }
    }

    public final ExecutorScheduler createScheduler(ComponentContainer componentContainer) {
        switch (kind) {
            case 0: {
                // The key pairs a qualifier annotation with Executor, so each kind can resolve a
                // different Executor binding from the same container.
                Object e = componentContainer.get(new Qualified(Background.class, Executor.class));
                // The lookup result is checked against null before the cast, so a missing binding
                // does not become a scheduler holding a null Executor.
                Intrinsics.checkNotNullExpressionValue(e, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) e;
                return new ExecutorScheduler(executor);
            }
            case 1: {
                Object e = componentContainer.get(new Qualified(Lightweight.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(e, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) e;
                return new ExecutorScheduler(executor);
            }
            case 2: {
                Object e = componentContainer.get(new Qualified(Blocking.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(e, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) e;
                return new ExecutorScheduler(executor);
            }
            // Any kind not matched above resolves the Unconfined executor, e.g. new
            // ExecutorProvider(7) behaves like UNCONFINED.
            default: {
                Object e = componentContainer.get(new Qualified(Unconfined.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(e, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) e;
                return new ExecutorScheduler(executor);
            }
        }
    }
}
