/*
 * Removal listener shared by a GroupService's caches: it releases the removed cache and takes it
 * off the service's serviceCaches list.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.cache.ServiceCache;
import com.yuntongxun.ecsdk.core.log.ECLogger;

final class ServiceCacheListener implements ServiceCache.Listener {

    final GroupService groupService;

    ServiceCacheListener(GroupService groupService) {
        this.groupService = groupService;
    }

    @Override
    public final void onCacheRemoved(ServiceCache cache) {
        if (cache != null) {
            cache.release();
        }
        // The debug log runs only when the cache was actually found and removed from the list.
        if (groupService.serviceCaches == null
                || !groupService.serviceCaches.remove(cache)) {
            return;
        }
        ECLogger.debug(GroupService.TAG, "remove group service cache . size %d ",
                groupService.serviceCaches.size());
    }
}
