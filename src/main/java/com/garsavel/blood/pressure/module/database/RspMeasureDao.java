/*
 * Maps RspMeasure objects to rows of a 13-column SQLite table and back for greenDAO's AbstractDao,
 * which calls these methods when inserting, loading and updating. Column order is fixed in three
 * places that must agree: the Properties ordinals, the CREATE TABLE list, and the bind and cursor
 * positions. The bind position is the ordinal plus 1, and the cursor index is the offset plus the
 * ordinal. The key is the string _id that the caller sets, not a row id generated by SQLite.
 */
package com.garsavel.blood.pressure.module.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsavel.blood.pressure.module.database.entity.RspMeasure;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RSP_MEASURE", keyed by the server's _id.
 */
public class RspMeasureDao extends AbstractDao<RspMeasure, String> {

    public static final String TABLENAME = "RSP_MEASURE";

    /**
     * Properties of entity RspMeasure, for QueryBuilder and for naming columns.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, whether it is the primary
         * key, and column name. The ordinal is the column's position in the cursor reads below.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property Ctime = new Property(3, String.class, "ctime", false, "CTIME");
        /**
         * The four int properties map to NOT NULL INTEGER columns. A Java int is never null, so a
         * value is always written.
         */
        public final static Property Date = new Property(4, int.class, "date", false, "DATE");
        public final static Property Sbp = new Property(5, int.class, "sbp", false, "SBP");
        public final static Property Dbp = new Property(6, int.class, "dbp", false, "DBP");
        public final static Property Bpm = new Property(7, int.class, "bpm", false, "BPM");
        public final static Property Tag1 = new Property(8, String.class, "tag1", false, "TAG1");
        public final static Property Tag2 = new Property(9, String.class, "tag2", false, "TAG2");
        public final static Property Tag3 = new Property(10, String.class, "tag3", false, "TAG3");
        public final static Property Tag4 = new Property(11, String.class, "tag4", false, "TAG4");
        public final static Property Tag5 = new Property(12, String.class, "tag5", false, "TAG5");
    }

    public RspMeasureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "RSP_MEASURE"
        // (...). Calling it on an existing table then does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RSP_MEASURE\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"USERID\" TEXT," + // 1: userid
                "\"MID\" TEXT," + // 2: mid
                "\"CTIME\" TEXT," + // 3: ctime
                "\"DATE\" INTEGER NOT NULL ," + // 4: date
                "\"SBP\" INTEGER NOT NULL ," + // 5: sbp
                "\"DBP\" INTEGER NOT NULL ," + // 6: dbp
                "\"BPM\" INTEGER NOT NULL ," + // 7: bpm
                "\"TAG1\" TEXT," + // 8: tag1
                "\"TAG2\" TEXT," + // 9: tag2
                "\"TAG3\" TEXT," + // 10: tag3
                "\"TAG4\" TEXT," + // 11: tag4
                "\"TAG5\" TEXT);"); // 12: tag5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RSP_MEASURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RspMeasure entity) {
        // clearBindings first resets every parameter to NULL. The statement is reused, so a null
        // field skipped below would otherwise keep the previous entity's value.
        stmt.clearBindings();

        // Bind positions start at 1, so _id at ordinal 0 binds at position 1. A null string is
        // left unbound and stored as NULL.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }

        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(4, ctime);
        }
        // The ints are widened to long for bindLong. For example, an sbp of 120 binds as 120 at
        // position 6.
        stmt.bindLong(5, entity.getDate());
        stmt.bindLong(6, entity.getSbp());
        stmt.bindLong(7, entity.getDbp());
        stmt.bindLong(8, entity.getBpm());

        String tag1 = entity.getTag1();
        if (tag1 != null) {
            stmt.bindString(9, tag1);
        }

        String tag2 = entity.getTag2();
        if (tag2 != null) {
            stmt.bindString(10, tag2);
        }

        String tag3 = entity.getTag3();
        if (tag3 != null) {
            stmt.bindString(11, tag3);
        }

        String tag4 = entity.getTag4();
        if (tag4 != null) {
            stmt.bindString(12, tag4);
        }

        String tag5 = entity.getTag5();
        if (tag5 != null) {
            stmt.bindString(13, tag5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RspMeasure entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, which is where this table's columns start in the
        // cursor. The offset is 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RspMeasure readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+12. A NULL text cell becomes
        // null. The int columns are NOT NULL, so they are read without a null check.
        RspMeasure entity = new RspMeasure( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ctime
            cursor.getInt(offset + 4), // date
            cursor.getInt(offset + 5), // sbp
            cursor.getInt(offset + 6), // dbp
            cursor.getInt(offset + 7), // bpm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tag1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tag2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tag3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tag4
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // tag5
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RspMeasure entity, int offset) {
        // Refills an existing entity in place instead of creating one. The field order must match
        // the constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.getInt(offset + 4));
        entity.setSbp(cursor.getInt(offset + 5));
        entity.setDbp(cursor.getInt(offset + 6));
        entity.setBpm(cursor.getInt(offset + 7));
        entity.setTag1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTag2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTag3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTag4(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTag5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /**
     * rowId is ignored, because the caller-supplied _id is the key.
     */
    @Override
    protected final String updateKeyAfterInsert(RspMeasure entity, long rowId) {
        // The key is the server's id, not the SQLite row id.
        return entity.get_id();
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public String getKey(RspMeasure entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this throws on a null entity. An entity with a null _id counts as having no
     * key.
     */
    @Override
    public boolean hasKey(RspMeasure entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets greenDAO update existing rows, matched by _id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
