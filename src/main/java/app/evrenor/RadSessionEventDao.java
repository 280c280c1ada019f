package app.evrenor;

import android.database.Cursor;

import com.obleno.core.podcast.internal.rad.db.EventModel;
import com.obleno.core.podcast.internal.rad.db.SessionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l1.d0_2;
import l1.h_2;
import l1.i_2;
import l1.u_2;
import l1.x_2;

import n1.d_2;

import p1.m_2;

/**
 * Store implementation over u_2: each write runs inside its own begin, mark successful, end block,
 * and reads release their statement in finally.
 */
public final class RadSessionEventDao implements RadSessionEventStore {
    public final u_2 __db;
    public final i_2<SessionModel> __insertionAdapterOfSessionModel;
    public final i_2<EventModel> __insertionAdapterOfEventModel;
    public final h_2<SessionModel> __deletionAdapterOfSessionModel;
    public final h_2<EventModel> __deletionAdapterOfEventModel;
    public final h_2<SessionModel> __updateAdapterOfSessionModel;
    public final h_2<EventModel> __updateAdapterOfEventModel;
    public final d0_2 __preparedStmtOfDeleteOldSessions;
    public final d0_2 __preparedStmtOfDeleteAllSessions;
    public final d0_2 __preparedStmtOfDeleteAllEvents;
    public final d0_2 __preparedStmtOfUnlockEvents;
    public final d0_2 __preparedStmtOfDeleteOldEvents;

    public RadSessionEventDao(u_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSessionModel = new i_2<SessionModel>(__db) {
            @Override
            public String e() {
                // INSERT OR REPLACE keyed on podcastUrl, so inserting a session for an existing
                // URL overwrites its row.
                return "INSERT OR REPLACE INTO `sessions` (`podcastUrl`,`sessionId`,`timestamp`,`lastread`) VALUES (?,?,?,?)";
            }

            @Override
            public void i(m_2 statement, SessionModel value) {
                // Bind indexes follow the column list: 1 podcastUrl, 2 sessionId, 3 timestamp, 4
                // lastread. Null strings are bound as SQL NULL.
                if (value.b() == null) {
                    statement.j1(1);
                } else {
                    statement.C0(1, value.b());
                }
                if (value.c() == null) {
                    statement.j1(2);
                } else {
                    statement.C0(2, value.c());
                }
                statement.R0(3, value.d());
                statement.R0(4, value.a());
            }
        };
        this.__insertionAdapterOfEventModel = new i_2<EventModel>(__db) {
            @Override
            public String e() {
                // nullif(?, 0) turns an id of 0 into NULL so the database assigns the id; OR
                // IGNORE silently drops a row that would conflict.
                return "INSERT OR IGNORE INTO `events` (`id`,`sessionId`,`trackingUrl`,`eventTime`,`triggerTimestamp`,`topLevelParams`,`customParams`,`lockedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void i(m_2 statement, EventModel value) {
                // Bind order must match the column list; reordering either side stores values in
                // the wrong columns.
                statement.R0(1, value.b());
                if (value.e() == null) {
                    statement.j1(2);
                } else {
                    statement.C0(2, value.e());
                }
                if (value.g() == null) {
                    statement.j1(3);
                } else {
                    statement.C0(3, value.g());
                }
                if (value.a() == null) {
                    statement.j1(4);
                } else {
                    statement.C0(4, value.a());
                }
                statement.R0(5, value.h());
                if (value.f() == null) {
                    statement.j1(6);
                } else {
                    statement.C0(6, value.f());
                }
                if (value.d() == null) {
                    statement.j1(7);
                } else {
                    statement.C0(7, value.d());
                }
                statement.R0(8, value.c());
            }
        };
        this.__deletionAdapterOfSessionModel = new h_2<SessionModel>(__db) {
            @Override
            public String e() {
                return "DELETE FROM `sessions` WHERE `podcastUrl` = ?";
            }

            @Override
            public void i(m_2 statement, SessionModel value) {
                if (value.b() == null) {
                    statement.j1(1);
                } else {
                    statement.C0(1, value.b());
                }
            }
        };
        this.__deletionAdapterOfEventModel = new h_2<EventModel>(__db) {
            @Override
            public String e() {
                return "DELETE FROM `events` WHERE `id` = ?";
            }

            @Override
            public void i(m_2 statement, EventModel value) {
                statement.R0(1, value.b());
            }
        };
        this.__updateAdapterOfSessionModel = new h_2<SessionModel>(__db) {
            @Override
            public String e() {
                // The podcastUrl is bound twice, as the new value at 1 and as the key at 5, so an
                // update never moves a row to another URL.
                return "UPDATE OR ABORT `sessions` SET `podcastUrl` = ?,`sessionId` = ?,`timestamp` = ?,`lastread` = ? WHERE `podcastUrl` = ?";
            }

            @Override
            public void i(m_2 statement, SessionModel value) {
                if (value.b() == null) {
                    statement.j1(1);
                } else {
                    statement.C0(1, value.b());
                }
                if (value.c() == null) {
                    statement.j1(2);
                } else {
                    statement.C0(2, value.c());
                }
                statement.R0(3, value.d());
                statement.R0(4, value.a());
                if (value.b() == null) {
                    statement.j1(5);
                } else {
                    statement.C0(5, value.b());
                }
            }
        };
        this.__updateAdapterOfEventModel = new h_2<EventModel>(__db) {
            @Override
            public String e() {
                // The id is bound at 1 and 9; OR ABORT makes a constraint conflict fail the
                // statement rather than skip it.
                return "UPDATE OR ABORT `events` SET `id` = ?,`sessionId` = ?,`trackingUrl` = ?,`eventTime` = ?,`triggerTimestamp` = ?,`topLevelParams` = ?,`customParams` = ?,`lockedTimestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void i(m_2 statement, EventModel value) {
                statement.R0(1, value.b());
                if (value.e() == null) {
                    statement.j1(2);
                } else {
                    statement.C0(2, value.e());
                }
                if (value.g() == null) {
                    statement.j1(3);
                } else {
                    statement.C0(3, value.g());
                }
                if (value.a() == null) {
                    statement.j1(4);
                } else {
                    statement.C0(4, value.a());
                }
                statement.R0(5, value.h());
                if (value.f() == null) {
                    statement.j1(6);
                } else {
                    statement.C0(6, value.f());
                }
                if (value.d() == null) {
                    statement.j1(7);
                } else {
                    statement.C0(7, value.d());
                }
                statement.R0(8, value.c());
                statement.R0(9, value.b());
            }
        };
        this.__preparedStmtOfDeleteOldSessions = new d0_2(__db) {
            @Override
            public String e() {
                // Example: lastread 1000, timeInterval 500, criteria 1600 gives 1500 < 1600, so
                // the row is deleted.
                return "DELETE FROM sessions WHERE lastread+? < ?";
            }
        };
        this.__preparedStmtOfDeleteAllSessions = new d0_2(__db) {
            @Override
            public String e() {
                return "DELETE FROM sessions WHERE 1";
            }
        };
        this.__preparedStmtOfDeleteAllEvents = new d0_2(__db) {
            @Override
            public String e() {
                return "DELETE FROM events WHERE 1";
            }
        };
        this.__preparedStmtOfUnlockEvents = new d0_2(__db) {
            @Override
            public String e() {
                // Sets every locked event back to 0, which makes it visible again to
                // getTrackingUrls and getUnlockedEvents.
                return "UPDATE events SET lockedTimestamp=0 WHERE lockedTimestamp>0";
            }
        };
        this.__preparedStmtOfDeleteOldEvents = new d0_2(__db) {
            @Override
            public String e() {
                // Age rule on triggerTimestamp; e.g. 2000 + 300 < 2400 deletes the event.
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
        // __db.d() is called before any work in every method here, including reads.
        this.__db.d();
        this.__db.e();
        try {
            this.__updateAdapterOfEventModel.j(eventModel);
            // Marks the transaction successful; if the adapter throws, this is skipped and j() in
            // finally ends it without committing.
            this.__db.D();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void insertEvent(EventModel eventModel) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfEventModel.j(eventModel);
            this.__db.D();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public List<String> getTrackingUrls() {
        // Only unlocked events count, and GROUP BY returns each tracking URL once; a NULL URL
        // shows up as a null item.
        String _sql = "SELECT trackingUrl FROM events WHERE lockedTimestamp=0 GROUP BY trackingUrl";
        x_2 _statement = x_2.d(_sql, 0);
        this.__db.d();
        Cursor _cursor = n1.b_2.b(this.__db, _statement, false, null);
        try {
            ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item;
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
            _statement.h();
        }
    }

    @Override
    public void insertSession(SessionModel sessionModel) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfSessionModel.j(sessionModel);
            this.__db.D();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void unlockEvents() {
        this.__db.d();
        // Takes the shared prepared statement, and the finally block hands it back with h() even
        // when execution fails.
        m_2 _stmt = this.__preparedStmtOfUnlockEvents.b();
        this.__db.e();
        try {
            _stmt.L();
            this.__db.D();
        } finally {
            this.__db.j();
            this.__preparedStmtOfUnlockEvents.h(_stmt);
        }
    }

    @Override
    public void deleteEvents(List<Integer> list) {
        this.__db.d();
        StringBuilder _stringBuilder = d_2.b();
        // One placeholder per list entry, e.g. three ids build "id IN (?,?,?)"; an empty list
        // yields "IN ()".
        _stringBuilder.append("DELETE FROM events WHERE id IN (");
        d_2.a(_stringBuilder, list.size());
        _stringBuilder.append(")");
        m_2 _stmt = this.__db.g(_stringBuilder.toString());
        int _argIndex = 1;
        for (Integer _item : list) {
            // A null id binds as NULL, which IN never matches, so that entry deletes nothing.
            if (_item == null) {
                _stmt.j1(_argIndex);
            } else {
                _stmt.R0(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // The statement is built and bound before the transaction opens and is not given back to
        // any pool afterwards.
        this.__db.e();
        try {
            _stmt.L();
            this.__db.D();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void deleteAllSessions() {
        this.__db.d();
        m_2 _stmt = this.__preparedStmtOfDeleteAllSessions.b();
        this.__db.e();
        try {
            _stmt.L();
            this.__db.D();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteAllSessions.h(_stmt);
        }
    }

    @Override
    public List<EventModel> getUnlockedEvents(String trackingUrl, int count) {
        // Returns at most count unlocked rows for the URL; a null trackingUrl binds NULL, which
        // "=" never matches, so the result is empty.
        String _sql = "SELECT * FROM events WHERE lockedTimestamp=0 and trackingUrl=? LIMIT ?";
        x_2 _statement = x_2.d(_sql, 2);
        if (trackingUrl == null) {
            _statement.j1(1);
        } else {
            _statement.C0(1, trackingUrl);
        }
        _statement.R0(2, count);
        this.__db.d();
        Cursor _cursor = n1.b_2.b(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the SELECT * column order does not affect the
            // mapping.
            int _cursorIndexOfId = n1.a_2.e(_cursor, "id");
            int _cursorIndexOfSessionId = n1.a_2.e(_cursor, "sessionId");
            int _cursorIndexOfTrackingUrl = n1.a_2.e(_cursor, "trackingUrl");
            int _cursorIndexOfEventTime = n1.a_2.e(_cursor, "eventTime");
            int _cursorIndexOfTriggerTimestamp = n1.a_2.e(_cursor, "triggerTimestamp");
            int _cursorIndexOfTopLevelParams = n1.a_2.e(_cursor, "topLevelParams");
            int _cursorIndexOfCustomParams = n1.a_2.e(_cursor, "customParams");
            int _cursorIndexOfLockedTimestamp = n1.a_2.e(_cursor, "lockedTimestamp");
            ArrayList<EventModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Integer columns are read directly, so a NULL there comes back as 0; text columns
                // keep null.
                EventModel _item = new EventModel(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId), _cursor.isNull(_cursorIndexOfTrackingUrl) ? null : _cursor.getString(_cursorIndexOfTrackingUrl), _cursor.isNull(_cursorIndexOfEventTime) ? null : _cursor.getString(_cursorIndexOfEventTime), _cursor.getLong(_cursorIndexOfTriggerTimestamp), _cursor.isNull(_cursorIndexOfTopLevelParams) ? null : _cursor.getString(_cursorIndexOfTopLevelParams), _cursor.isNull(_cursorIndexOfCustomParams) ? null : _cursor.getString(_cursorIndexOfCustomParams), _cursor.getLong(_cursorIndexOfLockedTimestamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public SessionModel getSession(String streamUrl) {
        String _sql = "SELECT * FROM sessions WHERE podcastUrl=?";
        x_2 _statement = x_2.d(_sql, 1);
        if (streamUrl == null) {
            _statement.j1(1);
        } else {
            _statement.C0(1, streamUrl);
        }
        this.__db.d();
        SessionModel _result = null;
        Cursor _cursor = n1.b_2.b(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfPodcastUrl = n1.a_2.e(_cursor, "podcastUrl");
            int _cursorIndexOfSessionId = n1.a_2.e(_cursor, "sessionId");
            int _cursorIndexOfTimestamp = n1.a_2.e(_cursor, "timestamp");
            int _cursorIndexOfLastread = n1.a_2.e(_cursor, "lastread");
            // Only the first row is read; with no match the method returns null.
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
                _result = new SessionModel(_tmpPodcastUrl, _tmpSessionId, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getLong(_cursorIndexOfLastread));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public void deleteEventsOlderThan(long timeInterval, long criteria) {
        this.__db.d();
        m_2 _stmt = this.__preparedStmtOfDeleteOldEvents.b();
        // Bind 1 is the interval added to triggerTimestamp and bind 2 is the cutoff it is compared
        // against.
        _stmt.R0(1, timeInterval);
        _stmt.R0(2, criteria);
        this.__db.e();
        try {
            _stmt.L();
            this.__db.D();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteOldEvents.h(_stmt);
        }
    }

    @Override
    public void deleteAllEvents() {
        this.__db.d();
        m_2 _stmt = this.__preparedStmtOfDeleteAllEvents.b();
        this.__db.e();
        try {
            _stmt.L();
            this.__db.D();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteAllEvents.h(_stmt);
        }
    }

    @Override
    public void updateSession(SessionModel sessionModel) {
        this.__db.d();
        this.__db.e();
        try {
            this.__updateAdapterOfSessionModel.j(sessionModel);
            this.__db.D();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void deleteSessionsOlderThan(long timeInterval, long criteria) {
        this.__db.d();
        m_2 _stmt = this.__preparedStmtOfDeleteOldSessions.b();
        // Same binding as deleteEventsOlderThan, applied to the sessions lastread column.
        _stmt.R0(1, timeInterval);
        _stmt.R0(2, criteria);
        this.__db.e();
        try {
            _stmt.L();
            this.__db.D();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteOldSessions.h(_stmt);
        }
    }
}
