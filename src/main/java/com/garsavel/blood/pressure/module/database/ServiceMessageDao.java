/*
 * Maps ServiceMessage objects to rows of an 11-column SQLite table for greenDAO, which calls the
 * bind and read methods when writing and loading. The key is a Long stored in an INTEGER PRIMARY
 * KEY column named _id. SQLite assigns it when the entity has none, and updateKeyAfterInsert
 * copies it back onto the object. Booleans are stored as INTEGER 1 or 0, and any non-zero value
 * reads back as true. The Properties ordinals, the CREATE TABLE order, and the bind and cursor
 * positions must stay in step.
 */
package com.garsavel.blood.pressure.module.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsavel.blood.pressure.module.database.entity.ServiceMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SERVICE_MESSAGE". A message with no id gets the SQLite row id on insert.
 */
public class ServiceMessageDao extends AbstractDao<ServiceMessage, Long> {

    public static final String TABLENAME = "SERVICE_MESSAGE";

    /**
     * Properties of entity ServiceMessage, for QueryBuilder and for naming columns.
     */
    public static class Properties {
        /**
         * The Java field message_id is stored in the column named _id.
         */
        public final static Property Message_id = new Property(0, Long.class, "message_id", true, "_id");
        public final static Property SendFrom = new Property(1, String.class, "sendFrom", false, "SEND_FROM");
        public final static Property T_email = new Property(2, String.class, "t_email", false, "T_EMAIL");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property SendTime = new Property(5, long.class, "sendTime", false, "SEND_TIME");
        public final static Property Msg_body = new Property(6, String.class, "msg_body", false, "MSG_BODY");
        public final static Property Msg_type = new Property(7, int.class, "msg_type", false, "MSG_TYPE");
        public final static Property IsAdmin = new Property(8, boolean.class, "isAdmin", false, "IS_ADMIN");
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
        public final static Property Blong = new Property(10, String.class, "blong", false, "BLONG");
    }

    public ServiceMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY without NOT NULL makes _id an alias for the SQLite rowid. Inserting
        // NULL there gets a fresh row id, for example 1 in an empty table.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: message_id
                "\"SEND_FROM\" TEXT," + // 1: sendFrom
                "\"T_EMAIL\" TEXT," + // 2: t_email
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"USERNAME\" TEXT," + // 4: username
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 5: sendTime
                "\"MSG_BODY\" TEXT," + // 6: msg_body
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 7: msg_type
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 8: isAdmin
                "\"IS_READ\" INTEGER NOT NULL ," + // 9: isRead
                "\"BLONG\" TEXT);"); // 10: blong
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceMessage entity) {
        // clearBindings resets every parameter to NULL first. The statement is reused, so a
        // skipped null field would otherwise keep the previous entity's value.
        stmt.clearBindings();

        Long message_id = entity.getMessage_id();
        // A null id leaves position 1 unbound as NULL, which is what lets SQLite choose the key.
        if (message_id != null) {
            stmt.bindLong(1, message_id);
        }

        String sendFrom = entity.getSendFrom();
        if (sendFrom != null) {
            stmt.bindString(2, sendFrom);
        }

        String t_email = entity.getT_email();
        if (t_email != null) {
            stmt.bindString(3, t_email);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
        // sendTime is a primitive long, so it is always bound, matching its NOT NULL column.
        stmt.bindLong(6, entity.getSendTime());

        String msg_body = entity.getMsg_body();
        if (msg_body != null) {
            stmt.bindString(7, msg_body);
        }
        stmt.bindLong(8, entity.getMsg_type());
        // The booleans are bound as 1 or 0. For example, isAdmin false and isRead true bind 0 at
        // position 9 and 1 at position 10.
        stmt.bindLong(9, entity.getIsAdmin() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsRead() ? 1L : 0L);

        String blong = entity.getBlong();
        if (blong != null) {
            stmt.bindString(11, blong);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceMessage entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, where this table's columns start in the cursor. A
        // NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ServiceMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+10. A NULL text cell becomes
        // null. getShort(...) != 0 turns the stored 1 or 0 back into a boolean.
        ServiceMessage entity = new ServiceMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // message_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sendFrom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // t_email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
            cursor.getLong(offset + 5), // sendTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msg_body
            cursor.getInt(offset + 7), // msg_type
            cursor.getShort(offset + 8) != 0, // isAdmin
            cursor.getShort(offset + 9) != 0, // isRead
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // blong
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ServiceMessage entity, int offset) {
        // Refills an existing entity in place. The field order must match the constructor call
        // above.
        entity.setMessage_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendFrom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setT_email(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendTime(cursor.getLong(offset + 5));
        entity.setMsg_body(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsg_type(cursor.getInt(offset + 7));
        entity.setIsAdmin(cursor.getShort(offset + 8) != 0);
        entity.setIsRead(cursor.getShort(offset + 9) != 0);
        entity.setBlong(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * Writes the row id that SQLite chose back onto the entity, so the object and the table hold
     * the same key. For example, a rowId of 42 sets message_id to 42. When an id was already
     * given, the row id equals that id.
     */
    @Override
    protected final Long updateKeyAfterInsert(ServiceMessage entity, long rowId) {
        entity.setMessage_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ServiceMessage entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getMessage_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceMessage entity) {
        // Unlike getKey, this throws on a null entity. A null message_id means the row has not
        // been inserted yet.
        return entity.getMessage_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows, matched by _id.
        return true;
    }

}
