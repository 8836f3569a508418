/*
 * Tests DnisesCache, which loads DNIS entries through the supplier it is given away from the
 * caller's thread and notifies listeners on the Swing event thread when a load ends. The supplier
 * counts its calls and blocks on a latch until the test releases it. Data is read again only after
 * invalidateDNISes.
 */
package com.syratec.cc.ui.admin.node.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.util.concurrent.Uninterruptibles;
import com.syratec.inf.interfaces.DNISValue;
import com.syratec.inf.interfaces.MasterBackupDNISValue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DnisesCacheTest {

    @Test
    void refreshesInBackgroundAndAgainOnlyAfterInvalidate() throws Exception {
        MasterBackupDNISValue free = new MasterBackupDNISValue(1L, new DNISValue(10L), null, null);
        MasterBackupDNISValue ofUser = new MasterBackupDNISValue(2L, new DNISValue(20L), 5L, null);
        // Of these three entries, only the one whose last two arguments are both null is expected
        // among the unassigned ones.
        MasterBackupDNISValue ofCampaign = new MasterBackupDNISValue(3L, new DNISValue(30L), null, 6L);
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger reads = new AtomicInteger();
        DnisesCache cache = new DnisesCache(() -> {
            reads.incrementAndGet();
            Uninterruptibles.awaitUninterruptibly(release, 5, TimeUnit.SECONDS);
            return List.of(free, ofUser, ofCampaign);
        });
        BlockingQueue<Boolean> onSwingThread = new LinkedBlockingQueue<>();
        cache.addListener(() -> onSwingThread.add(SwingUtilities.isEventDispatchThread()));

        // While the load is still blocked, the first call returns an empty map instead of waiting.
        assertTrue(cache.getAllDnises().isEmpty());
        release.countDown();
        // The listener runs once the load ends, and it runs on the event thread.
        assertEquals(true, onSwingThread.poll(10, TimeUnit.SECONDS));
        assertEquals(Map.of(1L, free, 2L, ofUser, 3L, ofCampaign), cache.getAllDnises());
        // Unassigned entries are keyed by their DNIS id, here 10, not by the entry id 1.
        assertEquals(Map.of(10L, free), cache.getUnassignedDnises());
        // Updating entries does not start a new load or notify listeners, so no event arrives
        // within 3 seconds and the supplier has still run only once.
        for (Long id : cache.getAllDnises().keySet()) {
            cache.updateDNISes(Map.of(id, free));
        }
        assertNull(onSwingThread.poll(3, TimeUnit.SECONDS));
        assertEquals(1, reads.get());

        // After invalidation, the next read starts a second load, which notifies the listener
        // again.
        cache.invalidateDNISes();
        cache.getAllDnises();
        assertEquals(true, onSwingThread.poll(10, TimeUnit.SECONDS));
        assertEquals(2, reads.get());
    }
}
