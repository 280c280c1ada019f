/*
 * Builds and opens the Mercury event SQLite database and hands out its single DAO.
 * createOpenHelper wires the schema creation, drop and open hooks into a RoomOpenHelper at version
 * 1. onOpen stores the live database and starts invalidation tracking before the user callbacks
 * run. clearAllTables empties the event table outside the main thread and then compacts the file.
 */
package com.obleno.mercury.plugin.internal.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.mercury.db.EventDao;
import app.mercury.db.MercuryEventDao;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Room's implementation of MercuryEventDatabase (schema version 1: the mercury_event table), as the
 * Room compiler writes it; Room.databaseBuilder finds it by this name.
 */
public final class MercuryEventDatabase_Impl extends MercuryEventDatabase {

    /**
     * Volatile, so the unlocked read in eventDao sees a DAO that another thread has fully
     * constructed.
     */
    private volatile EventDao _eventDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Room compares the identity hash stored in the file with the one passed here when it
        // opens the database, so the table SQL, the version and the hash must change together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Mirrors MercuryEvent: an autoincrement id, non-null uuid and type, and the two
                // blobs, with clientFields stored under the column name client_fields.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mercury_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `event` BLOB NOT NULL, `client_fields` BLOB NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records this schema's identity hash in room_master_table, which is where the
                // check on open reads it from.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e46140024a43d3464a5c2a7d7afc5f1')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Used on destructive migration, so every stored event is lost before the
                // callbacks are told about it.
                db.execSQL("DROP TABLE IF EXISTS `mercury_event`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // the callbacks run, because both of them use the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }
        }, "2e46140024a43d3464a5c2a7d7afc5f1", "2e46140024a43d3464a5c2a7d7afc5f1");
        // The file name comes from the DatabaseConfiguration; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Observers of mercury_event are notified when writes touch that table.
        return new InvalidationTracker(this, "mercury_event");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and the VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `mercury_event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint runs after the transaction has ended, so the deletion reaches the
            // main file; VACUUM is skipped while an outer transaction is still open, because
            // SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Declares the type converters that the DAO needs.
        return Collections.singletonMap(EventDao.class, MercuryEventDao.getRequiredConverters());
    }

    @Override
    public EventDao eventDao() {
        // Fast path without a lock once the DAO exists; the locked re-check makes sure only one
        // MercuryEventDao is ever created.
        if (_eventDao != null) {
            return _eventDao;
        }
        synchronized (this) {
            if (_eventDao == null) {
                _eventDao = new MercuryEventDao(this);
            }
            return _eventDao;
        }
    }
}
