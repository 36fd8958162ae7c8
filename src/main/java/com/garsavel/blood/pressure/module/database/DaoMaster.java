package com.garsavel.blood.pressure.module.database;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the schema: knows every DAO class and creates or drops all tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this runs onUpgrade on existing databases. With DevOpenHelper that drops every table
     * along with its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO must be added here, in dropAllTables and in the constructor's registerDaoClass
        // calls. Otherwise its table or its config is missing.
        RspMeasureDao.createTable(db, ifNotExists);
        ServiceMessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        RspMeasureDao.dropTable(db, ifExists);
        ServiceMessageDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RspMeasureDao.class);
        registerDaoClass(ServiceMessageDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session the same key loads the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here, since a new file has no tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * For development: drops all tables on a schema upgrade and creates them again, so the
     * cached rows are lost.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
