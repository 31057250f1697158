package com.smart.system.infostream.common.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/** The feed presenter's fetch queue: one pending job per key, the newest wins. */
public class WorkerPoolTest {

    @Test(timeout = 10000)
    public void aNewerJobReplacesAQueuedOneOfTheSameKeyAndTheKeyFreesWhenDone() throws Exception {
        // One thread only, so the busy job holds it and both refresh jobs must wait in the queue.
        WorkerPool pool = new WorkerPool(1);
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        pool.execute(new Worker("busy") {
            @Override
            protected void runTask() {
                started.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
                ran.add("busy");
            }
        });
        // The refresh jobs are queued only once busy has started; otherwise "first" could take the
        // thread and run before "second" replaces it.
        started.await();
        pool.execute(job("top_refresh", "first", ran));
        pool.execute(job("top_refresh", "second", ran));

        // while a refresh is pending the presenter finds it and drops another request
        assertNotNull(pool.getWorker("top_refresh"));
        release.countDown();
        // Polling, bounded by the test timeout; the key is freed only after its job has run.
        while (pool.getWorker("top_refresh") != null) {
            Thread.sleep(10);
        }
        // "first" never ran: "second", queued under the same key, replaced it.
        assertEquals(Arrays.asList("busy", "second"), ran);
    }

    static Worker job(String key, String name, List<String> ran) {
        return new Worker(key) {
            @Override
            protected void runTask() {
                ran.add(name);
            }
        };
    }
}
