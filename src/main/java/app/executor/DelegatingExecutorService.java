/*
 * Wraps a ThreadPoolExecutor and forwards every ExecutorService call, including toString, to it
 * unchanged. No call adds checks, counting or timeouts of its own. Shutdown, termination and the
 * futures returned all come straight from the wrapped pool. The two static fields are shared by
 * every instance and are not read by any method in this class.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
  public static volatile int workerCount;
  /**
   * Ten seconds expressed in milliseconds, so the value is 10000.
   */
  public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10L);

  /**
   * Each override reads this field, so lifecycle state such as isShutdown belongs entirely to the
   * wrapped pool.
   */
  public final ExecutorService delegate;

  /**
   * The pool is not checked for null; a null argument makes every later forwarded call throw
   * NullPointerException.
   */
  public DelegatingExecutorService(ThreadPoolExecutor threadPool) {
    delegate = threadPool;
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public final void execute(Runnable command) {
    delegate.execute(command);
  }

  @Override
  public final List invokeAll(Collection tasks) throws InterruptedException {
    return delegate.invokeAll(tasks);
  }

  @Override
  public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
    return delegate.invokeAny(tasks);
  }

  @Override
  public final boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public final boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public final void shutdown() {
    delegate.shutdown();
  }

  @Override
  public final List shutdownNow() {
    return delegate.shutdownNow();
  }

  @Override
  public final Future submit(Runnable task) {
    return delegate.submit(task);
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }

  @Override
  public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.invokeAll(tasks, timeout, unit);
  }

  @Override
  public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.invokeAny(tasks, timeout, unit);
  }

  @Override
  public final Future submit(Runnable task, Object result) {
    return delegate.submit(task, result);
  }

  @Override
  public final Future submit(Callable task) {
    return delegate.submit(task);
  }
}
