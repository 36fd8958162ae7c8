/*
 * Keeps one lazily created instance through the holder idiom, and that instance owns the single
 * DaoSession. init must be called before getDaoSession, which returns null until then.
 */
package com.garsavel.blood.pressure.module.database;

import android.content.Context;

/**
 * Opens the app's one database ("pressure.db") once, from the Application, and hands out its
 * session.
 */
public class DbHelper {

    private static final String DB_NAME = "pressure.db";

    private DaoSession mDaoSession;

    private DbHelper() {
    }

    public static DbHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        // DevOpenHelper drops and recreates every table when the schema version changes, so local
        // rows are lost on upgrade. Calling init again opens a new session that replaces the old
        // one.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private static class SingletonHolder {
        private static final DbHelper instance = new DbHelper();
    }
}
