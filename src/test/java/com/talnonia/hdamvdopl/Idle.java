/*
 * Polls the condition for up to 1000 rounds. Each round advances the main looper 10 ms and then
 * sleeps 10 ms of real time so that background threads can post their results. The test fails
 * after about 10 s of each.
 */
package com.talnonia.hdamvdopl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, while AsyncTasks and other threads finish. */
final class Idle {
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
