// Stand-in for the host's serial number source.
package kd.ebg.egf.common.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class Sequence {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String gen8Sequence() {
        return String.format("%08d", COUNTER.incrementAndGet() % 100000000);
    }
}
