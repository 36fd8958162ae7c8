/*
 * Creates, for one database and one identity-scope type, a DAO for each of the two entity tables.
 * It registers each DAO so the base session can route entity operations to it.
 * DaoMaster.newSession supplies the config map, and callers then take the DAOs through the two
 * getters.
 */
package com.garsavel.blood.pressure.module.database;

import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.database.entity.ServiceMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table, each on its own copy of the master's config with the session's
 * identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig rspMeasureDaoConfig;
    private final DaoConfig serviceMessageDaoConfig;

    private final RspMeasureDao rspMeasureDao;
    private final ServiceMessageDao serviceMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master's config is cloned so that this session's identity scope leaves the master's
        // map and other sessions untouched. The map must hold an entry for each DAO class;
        // otherwise get returns null and clone throws.
        rspMeasureDaoConfig = daoConfigMap.get(RspMeasureDao.class).clone();
        rspMeasureDaoConfig.initIdentityScope(type);

        serviceMessageDaoConfig = daoConfigMap.get(ServiceMessageDao.class).clone();
        serviceMessageDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope, so each DAO starts
        // with its cache in place.
        rspMeasureDao = new RspMeasureDao(rspMeasureDaoConfig, this);
        serviceMessageDao = new ServiceMessageDao(serviceMessageDaoConfig, this);

        // registerDao maps each entity class to its DAO, so generic session calls such as
        // insert(entity) reach the right table.
        registerDao(RspMeasure.class, rspMeasureDao);
        registerDao(ServiceMessage.class, serviceMessageDao);
    }

    public RspMeasureDao getRspMeasureDao() {
        return rspMeasureDao;
    }

    public ServiceMessageDao getServiceMessageDao() {
        return serviceMessageDao;
    }

}
