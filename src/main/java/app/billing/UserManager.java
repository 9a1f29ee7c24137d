package app.billing;

import android.database.Cursor;
import android.net.Uri;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.greenrobot.greendao.database.Database;

import vip.weixiang.bean.repo.User;
import vip.weixiang.bean.repo.UserDetail;

import dao.DataService;
import dbaccess.EntityReader;
import dbcache.EntityCache;
import dbstatements.SqlUtils;
import dbstatements.TableQuery;

/**
 * Keeps the signed-in user in memory, backed by the first row of the user table.
 */
public final class UserManager {

    public String vipExpiryTime;
    public User user;

    /**
     * Drops the in-memory user and deletes every stored user row. The entity cache is cleared
     * afterwards so later reads cannot return deleted users.
     */
    public final void clear() {
        this.user = null;
        DataService dataService = DataModule.Holder.INSTANCE.getDataService();
        EntityReader<User> entityReader = dataService.userReader;
        {
            StringBuilder sb = new StringBuilder();
            String query = sb.append("DELETE FROM '")
                    .append(entityReader.tableConfig.tableName)
                    .append("'").toString();
            entityReader.database.execSQL(query);
        }
        EntityCache cache = entityReader.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Loads the first stored row on first use. With an empty table it returns null and queries
     * again on the next call.
     */
    public final User getUser(){
        if (user == null) {
            EntityReader<User> entityReader = DataModule.Holder.INSTANCE.getDataService().userReader;
            Database database = entityReader.database;
            TableQuery table = entityReader.query;
            // The select statement is built once and reused.
            String selectSql = table.selectSql;
            if (selectSql == null) {
                String tableName = table.tableName;
                String[] columns = table.columns;
                selectSql = SqlUtils.buildSelect(tableName, columns);
                table.selectSql = selectSql;
            }
            Cursor cursor = database.rawQuery(selectSql, null);
            ArrayList<User> users;
            try {
                users = entityReader.readList(cursor);
            } finally {
                cursor.close();
            }
            if (users.size() > 0) {
                user = users.get(0);
            }
        }
        return user;
    }

    /**
     * Replaces the in-memory user and writes it to the table.
     */
    public final void saveUser(User user) {
        this.user = user;
        DataService dataService = DataModule.Holder.INSTANCE.getDataService();
        EntityReader<User> entityReader = dataService.userReader;
        entityReader.save(user);
    }

    public final String getUserId2() {
        User user = getUser();
        // "-1" stands for no signed-in user.
        return user != null? user.getUserId() : "-1";
    }

    public final boolean isIndianUser() {
        User user = getUser();
        if (user == null) {
            return false;
        }
        String currentRegion = user.getRegisterCountry();
        // The region code is matched case-insensitively.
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
     * Reads the field directly, so getUser() or saveUser() must have set it first.
     */
    public final void refreshImUserInfo() {
        UserInfo userInfo = new UserInfo(String.valueOf(user.getUserId()), user.getNickname(),
                Uri.parse(user.getAvatarUrl()));
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * Requires a stored user. vipExpiryTime is kept only in memory and is not saved with the user.
     */
    public final void updateDetail(UserDetail userDetail) {
        User user = getUser();
        user.setLevel(userDetail.getLevel());
        user.setIsVip(userDetail.isVip());
        user.setIsRecharge(userDetail.isRecharge());
        user.setIsSwitchNotDisturbCall(userDetail.isSwitchNotDisturbCall());
        user.setIsSwitchNotDisturbIm(userDetail.isSwitchNotDisturbIm());
        user.setRegisterCountry(userDetail.getRegisterCountry());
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
