/*
 * Caches the single stored ConfigStrategy row and derives id lists and flags from it. getStrategy
 * loads the first row from the config DAO and keeps it in memory. setStrategy replaces both the
 * cache and the stored row, then passes the remaining free call count to PurchaseState. The list
 * and flag getters read through getStrategy, so with nothing stored they return empty lists or
 * defaults.
 */
package app.billing;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vip.weixiang.bean.repo.ConfigStrategy;
import vip.weixiang.bean.repo.VallaRiaDataConfig;

import cache.greendao.ConfigStrategyDao;

public final class ConfigManager {

    public ConfigStrategy strategy;


    public final ConfigStrategy getStrategy(){
        // Only a null cache triggers a query. If the table is empty the result stays null and the
        // query runs again on the next call.
        if (strategy == null) {
            ConfigStrategyDao entityReader = DataModule.Holder.INSTANCE.getDataService().configStrategyReader;
            ConfigStrategy load = entityReader.queryBuilder().limit(1).unique();
            strategy = load;
        }
        return strategy;
    }

    public final void setStrategy(ConfigStrategy configStrategy) {
        this.strategy = configStrategy;

        ConfigStrategyDao entityReader = DataModule.Holder.INSTANCE.getDataService().configStrategyReader;
        // Reuse the stored row's id so saving replaces it.
        if (entityReader.count() > 0L) {
            Long id = entityReader.queryBuilder().limit(1).unique().getId();
            this.strategy.setId(id);
        }
        // With the reused id this overwrites the existing row instead of adding a second one, so
        // limit(1) reads keep returning the latest strategy.
        entityReader.insertOrReplace(this.strategy);

        VallaRiaDataConfig vallaRiaDataConfig = configStrategy.getVallaRiaConfig();
        if (vallaRiaDataConfig != null) {
            Integer residueFreeCallTimes = vallaRiaDataConfig.getResidueFreeCallTimes();
            // PurchaseState is updated only when a count is present; a missing vallaRia config or
            // count leaves it unchanged.
            if (residueFreeCallTimes != null) {
                PurchaseState.getInstance().setStatus(residueFreeCallTimes);
            }
        }
    }

    /**
     * Joins official blacklist ids, review blacklist ids and top official ids in that order. A
     * null list counts as empty, and ids that appear in several lists are kept twice.
     */
    public final ArrayList<String> getBlockedUserIds() {
        ArrayList<String> blockedUserIds = new ArrayList<>();
        ConfigStrategy strategy = this.getStrategy();
        if (strategy != null) {
            List<String> officialBlacklistUserIds = strategy.getOfficialBlacklistUserIds();
            List<String> topOfficialUserIds = strategy.getTopOfficialUserIds();
            List<String> reviewOfficialBlacklistUserIds = strategy.getReviewOfficialBlacklistUserIds();
            if (officialBlacklistUserIds == null) {
                officialBlacklistUserIds = new ArrayList<>();
            }
            blockedUserIds.addAll(officialBlacklistUserIds);
            if (reviewOfficialBlacklistUserIds == null) {
                reviewOfficialBlacklistUserIds = new ArrayList<>();
            }
            blockedUserIds.addAll(reviewOfficialBlacklistUserIds);

            if (topOfficialUserIds == null) {
                topOfficialUserIds = new ArrayList<>();
            }
            blockedUserIds.addAll(topOfficialUserIds);
        }
        return blockedUserIds;
    }

    public final ArrayList<String> getTopOfficialUserIds2() {
        ArrayList<String> userIds = new ArrayList<>();
        ConfigStrategy strategy = getStrategy();
        List<String> topOfficialUserIds = strategy == null ? null : strategy.getTopOfficialUserIds();
        if (topOfficialUserIds != null) {
            userIds.addAll(topOfficialUserIds);
        }
        return userIds;
    }

    public final String getServiceAccountId() {
        ConfigStrategy strategy = getStrategy();
        String userServiceAccountId = strategy == null ? null : strategy.getUserServiceAccountId();
        // A null or empty id falls back to a fixed built-in id.
        if (TextUtils.isEmpty(userServiceAccountId)) {
            userServiceAccountId = "1295279702818291712";
        }
        return userServiceAccountId;
    }

    public final boolean isReviewPackage() {
        ConfigStrategy strategy = this.getStrategy();
        if (strategy == null) {
            return false;
        }
        // A null isReviewPkg counts as false.
        return Boolean.TRUE.equals(strategy.getIsReviewPkg());
    }

    public static final class Holder {
        public static final ConfigManager INSTANCE = new ConfigManager();
    }
}
