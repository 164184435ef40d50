// Stand-in for Umeng push: a push service that registers nothing and sends nothing anywhere.
// It keeps the aliases it is given, so adding and removing one behave as calls on a service would.
package com.umeng.message;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class PushAgent {

    private static PushAgent instance;
    private final Set<String> aliases = new HashSet<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void enable() {
    }

    public void onAppStart() {
    }

    public void setDebugMode(boolean debug) {
    }

    public synchronized boolean addExclusiveAlias(String alias, String type) throws Exception {
        return aliases.add(type + ":" + alias);
    }

    public synchronized boolean removeAlias(String alias, String type) throws Exception {
        return aliases.remove(type + ":" + alias);
    }
}
