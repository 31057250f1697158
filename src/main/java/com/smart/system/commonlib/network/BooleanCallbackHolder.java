/*
 * Turns a boolean listener callback into a blocking call whose result defaults to false.
 */
package com.smart.system.commonlib.network;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.util.ResultHolder;

import java.util.concurrent.CountDownLatch;

public class BooleanCallbackHolder {

    public void setListener(ArgRunnable<Boolean> listener) {
        throw null;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Blocking form of setListener: waits for the listener's answer (false if interrupted).
     * Call it off the main thread.
     */
    public boolean refreshConfigSync() {
        final CountDownLatch latch = new CountDownLatch(1);
        // Starts at false, so an interrupted wait returns false.
        final ResultHolder<Boolean> result = new ResultHolder<>(false);
        setListener(new ArgRunnable<Boolean>() {
            @Override
            public void call(Boolean success) {
                // A null answer counts as false; the count-down comes after set, so the waiting
                // thread reads the stored value.
                result.set(success != null && success);
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the caught exception cleared, so callers can still
            // see it.
            Thread.currentThread().interrupt();
        }
        return result.get();
    }
}
