/*
 * Carries one SkuDetailCache, null until set. Not a BaseEvent, so it has no toJSON.
 */
package vip.weixiang.bean.event;

import vip.weixiang.bean.vo.SkuDetailCache;

public final class PurchaseSuccessEvent {
    private SkuDetailCache skuDetailCache;

    public final SkuDetailCache getSkuDetailCache() {
        return this.skuDetailCache;
    }

    public final void setSkuDetailCache(SkuDetailCache skuDetailCache) {
        this.skuDetailCache = skuDetailCache;
    }
}
