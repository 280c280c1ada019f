/*
 * Room data access for the mercury_event table: the constructor builds one insert adapter and one
 * shared delete statement over the given RoomDatabase, and the methods run them against that
 * database. Inserts bind five columns of a MercuryEvent, and reads map every row of SELECT * back
 * into MercuryEvent objects, keeping null columns as null. Each write pairs beginTransaction with
 * endTransaction in a finally block, so if an exception skips setTransactionSuccessful the
 * transaction's changes are not committed.
 */
package app.mercury.db;

import android.database.Cursor;

import com.obleno.mercury.plugin.internal.db.MercuryEvent;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class MercuryEventDao implements EventDao {

    /**
     * Database that every statement, query and transaction in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Binds a MercuryEvent's properties to positions 1 to 5 of the insert; used by
     * insertAndReturnIds.
     */
    private final EntityInsertionAdapter<MercuryEvent> __insertionAdapterOfMercuryEvent;

    /**
     * One compiled delete reused across calls; each acquire must be matched by a release so the
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

    public MercuryEventDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMercuryEvent = new EntityInsertionAdapter<MercuryEvent>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an event with id 0 gets a key
                // assigned by SQLite, while OR REPLACE makes a conflicting row be replaced instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `mercury_event` (`id`,`uuid`,`type`,`event`,`client_fields`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MercuryEvent value) {
                // The id is bound on every insert with no null branch; the value 0 is handled by
                // nullif in the SQL above.
                statement.bindLong(1, value.getId());
                // Each nullable column binds SQL NULL when its property is null instead of passing
                // null to bindString or bindBlob.
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                if (value.getEvent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, value.getEvent());
                }
                if (value.getClientFields() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, value.getClientFields());
                }
            }
        };
        this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM mercury_event where uuid=?";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed: the columns are read and bound as ints, strings and byte
     * arrays directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int deleteByUuid(final String uuid) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUuid.acquire();
        int _argIndex = 1;
        // A null uuid binds NULL, and uuid=NULL is never true in SQL, so deleteByUuid(null)
        // deletes nothing and returns 0.
        if (uuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uuid);
        }
        this.__db.beginTransaction();
        try {
            // Number of rows deleted, 0 when no event has that uuid.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends so the next call can acquire the shared
            // statement again.
            this.__preparedStmtOfDeleteByUuid.release(_stmt);
        }
    }

    @Override
    public int insertAll(final Collection<MercuryEvent> events) {
        // The inserts done by EventDao.Helper run inside this one transaction, so they commit
        // together or not at all.
        this.__db.beginTransaction();
        try {
            int _result = EventDao.Helper.insertAll(this,events);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAndReturnIds(final MercuryEvent... events) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one row id per event, in argument order.
            List<Long> _result = this.__insertionAdapterOfMercuryEvent.insertAndReturnIdsList(events);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<MercuryEvent> getAll() {
        final String _sql = "SELECT * FROM mercury_event";
        // Zero bind arguments because the query has no placeholders; the acquired query is
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is not copied into memory and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before the loop; a missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfClientFields = CursorUtil.getColumnIndexOrThrow(_cursor, "client_fields");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<MercuryEvent> _result = new ArrayList<MercuryEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MercuryEvent _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final byte[] _tmpEvent;
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmpEvent = null;
                } else {
                    _tmpEvent = _cursor.getBlob(_cursorIndexOfEvent);
                }
                final byte[] _tmpClientFields;
                if (_cursor.isNull(_cursorIndexOfClientFields)) {
                    _tmpClientFields = null;
                } else {
                    _tmpClientFields = _cursor.getBlob(_cursorIndexOfClientFields);
                }
                // Argument order must match the constructor: id, uuid, type, event, client_fields.
                _item = new MercuryEvent(_tmpId,_tmpUuid,_tmpType,_tmpEvent,_tmpClientFields);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
