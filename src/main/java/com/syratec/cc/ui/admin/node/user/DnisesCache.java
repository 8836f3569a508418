/*
 * Caches DNIS entries fetched from a supplier and derives the subset that has neither a campaign
 * nor a user, refreshing both on a background thread. Readers call getAllDnises or
 * getUnassignedDnises. These start a refresh when the recorded time is at least
 * MIN_DNISES_REFRESH_TIME old, then return a read-only copy of what is cached at that moment, so
 * early calls can see empty maps. The refresh thread sleeps a random jitter, fetches, rebuilds
 * both maps through updateDNISes, records the time and notifies listeners, and an atomic flag
 * allows one such thread at a time.
 */
package com.syratec.cc.ui.admin.node.user;

import com.syratec.inf.interfaces.MasterBackupDNISValue;
import com.syratec.util.ListenersProxy;
import com.syratec.util.Logger;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Collectors;

public class DnisesCache {
    private static final Logger LOG = new Logger(DnisesCache.class);

    /**
     * The property is read in seconds and scaled to milliseconds, so the default 660 gives 660000
     * ms against dnisesTimestamp.
     */
    private static final long MIN_DNISES_REFRESH_TIME =
            1000L * Long.getLong("vcc.admin.dnis.cache.expire", 660L); //Refresh DNISes if not refreshed since MIN

    //add random delay for DNIS refresh event to avoid flood to core
    private static final int JITTER_DNISES_REFRESH_TIME =
            1000 * Integer.getInteger("vcc.admin.dnis.cache.jitter", 2);
    /**
     * Shared by all instances and used only to pick the pre-fetch sleep, 0 to 1999 ms with the
     * default jitter.
     */
    private static final Random rnd = new Random();

    private final Map<Long, MasterBackupDNISValue> allDnises = new HashMap<>();
    private final Map<Long, MasterBackupDNISValue> unassignedDnises = new HashMap<>();

    /**
     * Milliseconds of the last finished refresh, failed or not; starting at 0 makes the first age
     * check always pass.
     */
    private final AtomicLong dnisesTimestamp = new AtomicLong();
    private final AtomicBoolean executingRefresh = new AtomicBoolean(false);
    private final DnisesSupplier dnisesSupplier;
    private final ListenersProxy<DnisesCacheListener> listeners;

    public interface DnisesCacheListener {
        void onCacheUpdated();
    }

    @FunctionalInterface
    public interface DnisesSupplier {
        Collection<MasterBackupDNISValue> get() throws RemoteException;
    }

    public DnisesCache(DnisesSupplier dnisesSupplier) {
        listeners = ListenersProxy.createSwingProxy(DnisesCacheListener.class, LOG.getImpl());
        this.dnisesSupplier = dnisesSupplier;

        LOG.info("MIN_DNISES_REFRESH_TIME: " + MIN_DNISES_REFRESH_TIME);
        LOG.info("JITTER_DNISES_REFRESH_TIME: " + JITTER_DNISES_REFRESH_TIME);
    }

    /**
     * Returns map of DNIS to {@link MasterBackupDNISValue} which are not assigned to users or campaigns
     */
    public Map<Long, MasterBackupDNISValue> getUnassignedDnises() {
        refreshDnisesIfNeeded();

        synchronized (unassignedDnises) {
            // The result is a read-only copy, so a later refresh cannot change it while it is read.
            return Collections.unmodifiableMap(new HashMap<>(unassignedDnises));
        }
    }

    /**
     * Returns map of DNIS to {@link MasterBackupDNISValue}
     */
    public Map<Long, MasterBackupDNISValue> getAllDnises() {
        refreshDnisesIfNeeded();

        synchronized (allDnises) {
            return Collections.unmodifiableMap(new HashMap<>(allDnises));
        }
    }

    public void refreshDnisesIfNeeded() {
        if (System.currentTimeMillis() - dnisesTimestamp.get() >= MIN_DNISES_REFRESH_TIME) {
            refreshDNISesValues();
        }
    }

    public void refreshDNISesValues() {
        // compareAndSet lets concurrent callers start at most one thread; a call made while a
        // refresh runs is dropped, not queued.
        if (executingRefresh.compareAndSet(false, true)) {
            (new RefreshDNISesTask()).start();
        }
    }

    /**
     * Backdating by exactly MIN_DNISES_REFRESH_TIME makes the next age check pass, but no refresh
     * is started here.
     */
    public void invalidateDNISes() {
        // Invalidate existing DNISes data to force an update at the next opportunity
        dnisesTimestamp.set(System.currentTimeMillis() - MIN_DNISES_REFRESH_TIME);
    }

    private class RefreshDNISesTask extends Thread {
        @Override
        public void run() {
            try {
                sleep(rnd.nextInt(JITTER_DNISES_REFRESH_TIME));

                final Collection<MasterBackupDNISValue> masterBackupDNISs = dnisesSupplier.get();
                // Duplicate ids make Collectors.toMap throw IllegalStateException, which the catch
                // does not cover: the finally block still resets state, but listeners are not
                // notified.
                updateDNISes(masterBackupDNISs.stream().collect(Collectors.toMap(mbd -> mbd.getId(), Function.identity())));

                LOG.info("DNISes refreshed");
            } catch (RemoteException | InterruptedException e) {
                LOG.error("RefreshDNISesTask failed", e);
            } finally {
                // Set on failure too, so refreshDnisesIfNeeded retries a failed fetch only after
                // the full interval, while refreshDNISesValues can retry at once.
                dnisesTimestamp.set(System.currentTimeMillis());
                executingRefresh.set(false);
            }
            // Reached after a caught failure as well, so listeners hear of an update even when the
            // maps kept their old contents.
            listeners.proxy().onCacheUpdated();
        }
    }

    public void updateDNISes(Map<Long, MasterBackupDNISValue> dnises) {
        LOG.entering("updateDNISes", new Object[]{dnises});
        synchronized (allDnises) {
            allDnises.clear();
            allDnises.putAll(dnises);
        }
        synchronized (unassignedDnises) {
            unassignedDnises.clear();
            // The unassigned map is keyed by the master DNIS id, while allDnises keeps the keys
            // the caller passed in; the task uses getId().
            for (MasterBackupDNISValue masterBackupDNIS : allDnises.values()) {
                if (masterBackupDNIS.getCampaignId() == null
                        && masterBackupDNIS.getUserId() == null) {
                    unassignedDnises.put(masterBackupDNIS.getMasterDNIS().getId(), masterBackupDNIS);
                }
            }
        }
    }

    public void addListener(DnisesCacheListener listener) {
        listeners.addListener(listener);
    }

}
