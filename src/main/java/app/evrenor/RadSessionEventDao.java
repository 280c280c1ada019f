/*
 * Stores podcast listening sessions and tracking events in two SQLite tables through Room, and
 * implements RadSessionEventStore. The constructor builds an insertion, a deletion and an update
 * adapter for each entity, plus five shared statements for bulk deletes and unlocking. Write
 * methods bind into these, and read methods map cursor rows back into SessionModel or EventModel.
 * Sessions are matched by podcastUrl and events by id. An event's lockedTimestamp of 0 means
 * unlocked: getTrackingUrls and getUnlockedEvents see only such rows, and unlockEvents resets
 * every positive lock back to 0.
 */
package app.evrenor;

import android.database.Cursor;

import com.obleno.core.podcast.internal.rad.db.EventModel;
import com.obleno.core.podcast.internal.rad.db.SessionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Store implementation over RoomDatabase: each write runs inside its own begin, mark successful, end block,
 * and reads release their statement in finally.
 */
public final class RadSessionEventDao implements RadSessionEventStore {
    /**
     * The single database that all adapters, shared statements and queries in this class are built
     * on and run against.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SessionModel> __insertionAdapterOfSessionModel;
    public final EntityInsertionAdapter<EventModel> __insertionAdapterOfEventModel;
    public final EntityDeletionOrUpdateAdapter<SessionModel> __deletionAdapterOfSessionModel;
    public final EntityDeletionOrUpdateAdapter<EventModel> __deletionAdapterOfEventModel;
    public final EntityDeletionOrUpdateAdapter<SessionModel> __updateAdapterOfSessionModel;
    public final EntityDeletionOrUpdateAdapter<EventModel> __updateAdapterOfEventModel;
    /**
     * Each shared statement compiles its SQL once and is reused, so every acquire() below must be
     * paired with release() in a finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOldSessions;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllSessions;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;
    public final SharedSQLiteStatement __preparedStmtOfUnlockEvents;
    public final SharedSQLiteStatement __preparedStmtOfDeleteOldEvents;

    public RadSessionEventDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSessionModel = new EntityInsertionAdapter<SessionModel>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with a unique or primary key on an
                // existing row overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `sessions` (`podcastUrl`,`sessionId`,`timestamp`,`lastread`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionModel value) {
                if (value.getPodcastUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPodcastUrl());
                }
                if (value.getSessionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSessionId());
                }
                // The timestamp column takes the start timestamp and lastread takes the last
                // update timestamp; getSession reads them back in the same order.
                statement.bindLong(3, value.getStartTimestamp());
                statement.bindLong(4, value.getLastUpdateTimestamp());
            }
        };
        this.__insertionAdapterOfEventModel = new EntityInsertionAdapter<EventModel>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a new event built with id 0 does not
                // insert a literal id 0; OR IGNORE silently drops an insert that conflicts with an
                // existing row instead of throwing.
                return "INSERT OR IGNORE INTO `events` (`id`,`sessionId`,`trackingUrl`,`eventTime`,`triggerTimestamp`,`topLevelParams`,`customParams`,`lockedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventModel value) {
                // The id is always bound as a long, and the value 0 is handled by the nullif in
                // the SQL above.
                statement.bindLong(1, value.getId());
                if (value.getSessionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSessionId());
                }
                if (value.getTrackingUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTrackingUrl());
                }
                if (value.getEventTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getEventTime());
                }
                statement.bindLong(5, value.getTriggerTimestamp());
                if (value.getTopParams() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTopParams());
                }
                if (value.getParams() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getParams());
                }
                // A lock timestamp of 0 marks the event as unlocked, and the read queries and
                // unlockEvents rely on that value.
                statement.bindLong(8, value.getLockTimestamp());
            }
        };
        this.__deletionAdapterOfSessionModel = new EntityDeletionOrUpdateAdapter<SessionModel>(__db) {
            @Override
            public String createQuery() {
                // Only podcastUrl identifies the row, so the model's other fields have no effect
                // on which session is deleted.
                return "DELETE FROM `sessions` WHERE `podcastUrl` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionModel value) {
                if (value.getPodcastUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPodcastUrl());
                }
            }
        };
        this.__deletionAdapterOfEventModel = new EntityDeletionOrUpdateAdapter<EventModel>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so any event model carrying the same id deletes that row.
                return "DELETE FROM `events` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventModel value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfSessionModel = new EntityDeletionOrUpdateAdapter<SessionModel>(__db) {
            @Override
            public String createQuery() {
                // The podcastUrl is bound twice: once as a new value and once in WHERE, so a model
                // matches the row with its own URL and cannot move a session to a different URL.
                return "UPDATE OR ABORT `sessions` SET `podcastUrl` = ?,`sessionId` = ?,`timestamp` = ?,`lastread` = ? WHERE `podcastUrl` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionModel value) {
                if (value.getPodcastUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPodcastUrl());
                }
                if (value.getSessionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSessionId());
                }
                statement.bindLong(3, value.getStartTimestamp());
                statement.bindLong(4, value.getLastUpdateTimestamp());
                // Placeholder 5 repeats placeholder 1, so a model whose URL has no row updates
                // nothing, and a null URL never matches because NULL = NULL is not true in SQL.
                if (value.getPodcastUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPodcastUrl());
                }
            }
        };
        this.__updateAdapterOfEventModel = new EntityDeletionOrUpdateAdapter<EventModel>(__db) {
            @Override
            public String createQuery() {
                // As with sessions, the id is both set and used as the key, so updating an event
                // whose id has no row changes nothing.
                return "UPDATE OR ABORT `events` SET `id` = ?,`sessionId` = ?,`trackingUrl` = ?,`eventTime` = ?,`triggerTimestamp` = ?,`topLevelParams` = ?,`customParams` = ?,`lockedTimestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventModel value) {
                statement.bindLong(1, value.getId());
                if (value.getSessionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSessionId());
                }
                if (value.getTrackingUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTrackingUrl());
                }
                if (value.getEventTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getEventTime());
                }
                statement.bindLong(5, value.getTriggerTimestamp());
                if (value.getTopParams() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTopParams());
                }
                if (value.getParams() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getParams());
                }
                statement.bindLong(8, value.getLockTimestamp());
                // The same id as placeholder 1 selects the row being updated.
                statement.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteOldSessions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes sessions whose lastread plus the interval is still below the cutoff;
                // with interval 3600 and cutoff 10000, lastread 6000 gives 9600 and is deleted,
                // while lastread 7000 gives 10600 and is kept.
                return "DELETE FROM sessions WHERE lastread+? < ?";
            }
        };
        this.__preparedStmtOfDeleteAllSessions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // WHERE 1 is always true, so every session row is removed.
                return "DELETE FROM sessions WHERE 1";
            }
        };
        this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM events WHERE 1";
            }
        };
        this.__preparedStmtOfUnlockEvents = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with a positive lock change; rows already at 0, or holding a negative
                // value, are left as they are.
                return "UPDATE events SET lockedTimestamp=0 WHERE lockedTimestamp>0";
            }
        };
        this.__preparedStmtOfDeleteOldEvents = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same cutoff rule as for sessions, but measured from triggerTimestamp: a row goes
                // when triggerTimestamp + interval < criteria.
                return "DELETE FROM events WHERE triggerTimestamp+? < ?";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void updateEvent(EventModel eventModel) {
        // __db.assertNotSuspendingTransaction() is called before any work in every method here, including reads.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle() binds the model into the update statement and executes it, and the count of
            // affected rows is discarded.
            this.__updateAdapterOfEventModel.handle(eventModel);
            // Marks the transaction successful; if the adapter throws, this is skipped and endTransaction() in
            // finally ends it without committing.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertEvent(EventModel eventModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // With OR IGNORE in the SQL, a conflicting event is skipped without an exception, so
            // this can return normally even when no row was added.
            this.__insertionAdapterOfEventModel.insert(eventModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<String> getTrackingUrls() {
        // GROUP BY returns each distinct tracking URL among unlocked events once; all NULL URLs
        // fall into a single group, which comes back as one null element.
        String _sql = "SELECT trackingUrl FROM events WHERE lockedTimestamp=0 GROUP BY trackingUrl";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The false argument asks for no cancellation-aware cursor, and the null means no
        // cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The row count presizes the list, so the result holds exactly one entry per distinct
            // URL.
            ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item;
                // Column 0 is the only selected column; a NULL URL is kept as a null element
                // rather than skipped.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertSession(SessionModel sessionModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSessionModel.insert(sessionModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void unlockEvents() {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared prepared statement, and the finally block hands it back with release() even
        // when execution fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUnlockEvents.acquire();
        this.__db.beginTransaction();
        try {
            // The number of rows unlocked is discarded, so callers cannot tell whether any event
            // was locked.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUnlockEvents.release(_stmt);
        }
    }

    @Override
    public void deleteEvents(List<Integer> list) {
        this.__db.assertNotSuspendingTransaction();
        // Builds one placeholder per list element, for example ids [3, 7, 9] give "DELETE FROM
        // events WHERE id IN (?,?,?)".
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM events WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, list.size());
        _stringBuilder.append(")");
        // The statement is compiled on each call instead of taken from a shared one, because the
        // number of placeholders changes with the list size.
        SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Integer _item : list) {
            // A null element is bound as NULL, which the IN test never matches, so it deletes
            // nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // All ids are bound before the transaction starts, and only execution runs inside it.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllSessions() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllSessions.acquire();
        this.__db.beginTransaction();
        try {
            // The shared statement takes no arguments, so it executes as acquired.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllSessions.release(_stmt);
        }
    }

    @Override
    public List<EventModel> getUnlockedEvents(String trackingUrl, int count) {
        // Only unlocked events for one tracking URL are returned, capped at count rows; a count of
        // 0 gives an empty list, and a null URL matches no row because trackingUrl=NULL is never
        // true.
        String _sql = "SELECT * FROM events WHERE lockedTimestamp=0 and trackingUrl=? LIMIT ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (trackingUrl == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, trackingUrl);
        }
        _statement.bindLong(2, count);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails with an exception if the table lacks a column, so a
            // schema mismatch surfaces here and not as wrong values.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingUrl");
            int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
            int _cursorIndexOfTriggerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTimestamp");
            int _cursorIndexOfTopLevelParams = CursorUtil.getColumnIndexOrThrow(_cursor, "topLevelParams");
            int _cursorIndexOfCustomParams = CursorUtil.getColumnIndexOrThrow(_cursor, "customParams");
            int _cursorIndexOfLockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedTimestamp");
            ArrayList<EventModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The id is read with getInt and both timestamps with getLong; each text column
                // becomes null when its cell is NULL.
                EventModel _item = new EventModel(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId), _cursor.isNull(_cursorIndexOfTrackingUrl) ? null : _cursor.getString(_cursorIndexOfTrackingUrl), _cursor.isNull(_cursorIndexOfEventTime) ? null : _cursor.getString(_cursorIndexOfEventTime), _cursor.getLong(_cursorIndexOfTriggerTimestamp), _cursor.isNull(_cursorIndexOfTopLevelParams) ? null : _cursor.getString(_cursorIndexOfTopLevelParams), _cursor.isNull(_cursorIndexOfCustomParams) ? null : _cursor.getString(_cursorIndexOfCustomParams), _cursor.getLong(_cursorIndexOfLockedTimestamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SessionModel getSession(String streamUrl) {
        // A null streamUrl is bound as NULL, which podcastUrl=? never matches, so that call
        // returns null.
        String _sql = "SELECT * FROM sessions WHERE podcastUrl=?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (streamUrl == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, streamUrl);
        }
        this.__db.assertNotSuspendingTransaction();
        SessionModel _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfPodcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrl");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLastread = CursorUtil.getColumnIndexOrThrow(_cursor, "lastread");
            // Only the first row is mapped; when no session has this URL the method returns null
            // rather than throwing.
            if (_cursor.moveToFirst()) {
                String _tmpPodcastUrl;
                if (_cursor.isNull(_cursorIndexOfPodcastUrl)) {
                    _tmpPodcastUrl = null;
                } else {
                    _tmpPodcastUrl = _cursor.getString(_cursorIndexOfPodcastUrl);
                }
                String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                // The timestamp and lastread columns fill the start and last update values, in the
                // same order the insertion adapter binds them.
                _result = new SessionModel(_tmpPodcastUrl, _tmpSessionId, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getLong(_cursorIndexOfLastread));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteEventsOlderThan(long timeInterval, long criteria) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOldEvents.acquire();
        // Placeholder 1 is the interval added to triggerTimestamp and placeholder 2 is the cutoff
        // it is compared against.
        _stmt.bindLong(1, timeInterval);
        _stmt.bindLong(2, criteria);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOldEvents.release(_stmt);
        }
    }

    @Override
    public void deleteAllEvents() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllEvents.acquire();
        this.__db.beginTransaction();
        try {
            // The same always-true WHERE clause as for sessions removes every event row, locked
            // ones included.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllEvents.release(_stmt);
        }
    }

    @Override
    public void updateSession(SessionModel sessionModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Uses the update adapter keyed on the model's own podcastUrl, so this never creates a
            // session; insertSession must add it first.
            this.__updateAdapterOfSessionModel.handle(sessionModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteSessionsOlderThan(long timeInterval, long criteria) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOldSessions.acquire();
        // Placeholder 1 is the interval added to lastread and placeholder 2 is the cutoff,
        // matching the session statement's SQL.
        _stmt.bindLong(1, timeInterval);
        _stmt.bindLong(2, criteria);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOldSessions.release(_stmt);
        }
    }
}
