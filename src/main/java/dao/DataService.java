/*
 * Builds one greenDAO DAO each for users, config strategies and call logs on the given database.
 * Each DAO is registered under its entity class so that the session's entity-typed calls reach the
 * right one.
 */
package dao;

import cache.greendao.CallLogDao;
import cache.greendao.ConfigStrategyDao;
import cache.greendao.UserDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import vip.weixiang.bean.repo.CallLog;
import vip.weixiang.bean.repo.ConfigStrategy;
import vip.weixiang.bean.repo.User;

/**
 * The app's greenDAO session: one DAO per table.
 */
public class DataService extends AbstractDaoSession {
    public final UserDao userReader;
    public final ConfigStrategyDao configStrategyReader;
    public final CallLogDao callLogDao;

    public DataService(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        userReader = new UserDao(config(daoConfigMap, UserDao.class, type));
        configStrategyReader = new ConfigStrategyDao(config(daoConfigMap, ConfigStrategyDao.class, type));
        callLogDao = new CallLogDao(config(daoConfigMap, CallLogDao.class, type));
        // Registration is how the session's methods that take only an entity find the DAO, from
        // the entity's class.
        registerDao(User.class, userReader);
        registerDao(ConfigStrategy.class, configStrategyReader);
        registerDao(CallLog.class, callLogDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The identity scope is set on this session's own clone, so the shared entries in
        // daoConfigMap stay untouched. daoConfigMap must hold an entry for every DAO class; a
        // missing entry makes get return null and clone throw NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }
}
