/*
 * A thread that lowers itself to the lowest priority and then waits on its own monitor until
 * interrupted, doing no other work.
 */
package app.module;

import android.os.Process;

public final class IdleThread extends Thread {
  public IdleThread(ThreadGroup group, String name) {
    super(group, name);
  }

  @Override
  public final void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
    // wait() needs this thread's monitor, hence the lock; the loop re-waits after any spurious
    // wakeup.
    synchronized (this) {
      // Parks the thread until it is interrupted.
      try {
        while (true) {
          wait();
        }
      } catch (InterruptedException e) {
      }
    }
  }
}
