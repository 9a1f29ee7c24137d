/*
 * Keeps the signed-in User cached in memory and stored in the user table, and answers id, region,
 * VIP and review-mode questions from it. getUser loads the first stored user on demand. saveUser
 * and updateDetail write through to storage, and clear empties both the cache and the table.
 * Config-based answers come from the shared ConfigManager.
 */
package app.billing;

import android.net.Uri;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import vip.weixiang.bean.repo.ConfigStrategy;
import vip.weixiang.bean.repo.User;
import vip.weixiang.bean.repo.UserDetail;

public final class UserManager {

    /**
     * Set only by updateDetail and not stored, so it stays null until updateDetail runs.
     */
    public String vipExpiryTime;
    public User user;

    public final void clear() {
        this.user = null;
        DataModule.Holder.INSTANCE.getDataService().userReader.deleteAll();
    }

    public final User getUser(){
        // An empty table leaves user null, so the query runs again on later calls until a user is
        // saved.
        if (user == null) {
            List<User> users = DataModule.Holder.INSTANCE.getDataService().userReader.loadAll();
            if (users.size() > 0) {
                user = users.get(0);
            }
        }
        return user;
    }

    public final void saveUser(User user) {
        this.user = user;
        DataModule.Holder.INSTANCE.getDataService().userReader.insertOrReplace(user);
    }

    public final String getUserId2() {
        User user = getUser();
        // Unlike getUserId, this returns the string "-1" when nobody is signed in.
        return user != null? user.getUserId() : "-1";
    }

    /** The signed-in user's id, or null when nobody is signed in. */
    public final String getUserId() {
        User user = getUser();
        return user != null ? user.getUserId() : null;
    }

    public final boolean isReviewMode() {
        return ConfigManager.Holder.INSTANCE.isReviewPackage();
    }

    public final ConfigStrategy getConfigStrategy() {
        return ConfigManager.Holder.INSTANCE.getStrategy();
    }

    /** Top official ids plus the service account id. */
    public final ArrayList<String> getOfficialUserIds() {
        ArrayList<String> ids = ConfigManager.Holder.INSTANCE.getTopOfficialUserIds2();
        // The service account id is appended even if it already appears among the top official
        // ids.
        ids.add(ConfigManager.Holder.INSTANCE.getServiceAccountId());
        return ids;
    }

    public final boolean isIndianUser() {
        User user = getUser();
        if (user == null) {
            return false;
        }
        String currentRegion = user.getRegisterCountry();
        // The match ignores case, so "in" also counts.
        return currentRegion != null  && currentRegion.equalsIgnoreCase("IN");
    }

    public final boolean isVip() {
        User user = getUser();
        if (user == null) {
            return false;
        }
        Boolean vip = user.getIsVip();
        return vip != null?  vip.booleanValue() : false;
    }

    /**
     * Reads the cached field directly rather than calling getUser, so a user must already be
     * loaded or saved, or this throws NullPointerException.
     */
    public final void refreshImUserInfo() {
        // A user without an avatar (a new one) has no portrait.
        UserInfo userInfo = new UserInfo(String.valueOf(user.getUserId()), user.getNickname(),
                user.getAvatarUrl() == null ? null : Uri.parse(user.getAvatarUrl()));
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public final void updateDetail(UserDetail userDetail) {
        // Needs a stored user; if getUser returns null, the first setter throws.
        User user = getUser();
        user.setLevel(userDetail.getLevel());
        user.setIsVip(userDetail.isVip());
        user.setIsRecharge(userDetail.isRecharge());
        user.setIsSwitchNotDisturbCall(userDetail.isSwitchNotDisturbCall());
        user.setIsSwitchNotDisturbIm(userDetail.isSwitchNotDisturbIm());
        user.setRegisterCountry(userDetail.getRegisterCountry());
        // Only the fields set above are copied; the other fields of the stored user keep their
        // values.
        saveUser(user);
        this.vipExpiryTime = userDetail.getVipExpiryTime();

    }

    public UserManager() {
        super();
    }

    public static final class Holder {

        public static final UserManager INSTANCE = new UserManager();

    }
}
