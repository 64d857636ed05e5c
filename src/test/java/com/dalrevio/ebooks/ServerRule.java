package com.dalrevio.ebooks;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.concurrent.Callable;

import ebookserver.EbookApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in e-book server on a free loopback port and points the app at it.
 */
public class ServerRule extends ExternalResource {
    public EbookApiServer server;

    @Override
    protected void before() throws Exception {
        server = new EbookApiServer(new File("stubs/server"), 0);
        Ebooks.setServerAddress(server.address());
    }

    /** Lets what the test's taps posted run too (ButterKnife re-enables clicks for the next test that way). */
    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(10);
        }
    }
}
