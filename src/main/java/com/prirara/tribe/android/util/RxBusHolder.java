package com.prirara.tribe.android.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's one event bus (rxbus), which also remembers who is registered so callers can ask
 * before unregistering. Events may be posted from any thread.
 */
public class RxBusHolder extends Bus {

    private static final RxBusHolder BUS = new RxBusHolder();

    /**
     * Weak keys never keep a subscriber alive. The set is synchronized because ANY allows
     * registration from any thread. Membership uses equals and hashCode.
     */
    private final Set<Object> registered = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private RxBusHolder() {
        // ThreadEnforcer.ANY lets register, unregister and post run on any thread.
        super(ThreadEnforcer.ANY);
    }

    public static RxBusHolder getBus() {
        return BUS;
    }

    public static RxBusHolder getInstance() {
        return BUS;
    }

    @Override
    public void register(Object object) {
        super.register(object);
        // The object is recorded only after super.register returns, so a failed registration is
        // not remembered.
        registered.add(object);
    }

    @Override
    public void unregister(Object object) {
        // The object is removed before super.unregister, so isRegistered turns false even if
        // super.unregister throws.
        registered.remove(object);
        super.unregister(object);
    }

    public boolean isRegistered(Object object) {
        return registered.contains(object);
    }

    public boolean hasRegistered(Object object) {
        return isRegistered(object);
    }
}
