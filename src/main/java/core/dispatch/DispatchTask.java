/*
 * Runnable that hands its stored payload to its handler when run. The switch has only a default
 * branch, so kind never changes the outcome: every run calls handler.handle(payload) exactly once.
 */
package core.dispatch;

import handlers.PayloadHandler;

import payloads.Payload;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final PayloadHandler handler;
    public final Payload payload;

    public DispatchTask(PayloadHandler handler, Payload payload, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Payload payload = this.payload;
        PayloadHandler handler = this.handler;
        switch (kind) {
            default:
                handler.handle(payload);
                return;
        }
    }
}
