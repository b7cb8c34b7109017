/*
 * Room calls these hooks while building and opening the database. createOpenHelper supplies a
 * delegate that creates, drops and checks the Stat table. createInvalidationTracker registers Stat
 * for change tracking, clearAllTables empties it, and statDao builds the DAO lazily. The table SQL
 * and the checked columns must both match Stat's fields, or opening fails.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/**
 * The implementation of {@link StatDatabase} that {@code Room.databaseBuilder(...).build()} finds by its name,
 * in the form of Room's generated database classes (the same generation as {@link StatDaoImpl}): it makes the
 * {@code Stat} table, checks the schema on open, and hands out the one {@link StatDaoImpl}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDatabase_Impl extends StatDatabase {

    /** Hash of the schema; RoomOpenHelper writes it into Room's master table and checks it on open. */
    private static final String IDENTITY_HASH = "0854ca02f103995404df825321ac4f0f";

    // Volatile so the unlocked read in statDao sees a fully built DAO from another thread.
    private volatile StatDao _statDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must equal the @Database version; the same hash is passed as
        // both the identity hash and the legacy hash.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns mirror Stat's fields: primitive fields are NOT NULL, String fields may
                // be null, and AUTOINCREMENT stops SQLite from reusing ids of deleted rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, `uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for a destructive migration: the table is dropped, then every registered
                // callback is told.
                _db.execSQL("DROP TABLE IF EXISTS `Stat`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Callbacks added on the builder run after the tables are created.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the invalidation tracker and the callbacks
                // run, so they can use it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Sized for Stat's seven columns.
                final HashMap<String, TableInfo.Column> _columnsStat = new HashMap<String, TableInfo.Column>(7);
                // Arguments are name, type, NOT NULL, position in the primary key (0 means not
                // part of it), default value and origin; id is the only key column.
                _columnsStat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("statCacheTime", new TableInfo.Column("statCacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("uploadEnable", new TableInfo.Column("uploadEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("uploadSuccess", new TableInfo.Column("uploadSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStat = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStat = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStat = new TableInfo("Stat", _columnsStat, _foreignKeysStat, _indicesStat);
                // Reads the table as it exists in the file, to compare with what the entity
                // expects.
                final TableInfo _existingStat = TableInfo.read(_db, "Stat");
                // On a mismatch Room fails the open and reports this text with the expected and
                // found tables.
                if (!_infoStat.equals(_existingStat)) {
                    return new RoomOpenHelper.ValidationResult(false, "Stat(com.talratra.guang.statistics.cache.repository.Stat).\n"
                            + " Expected:\n" + _infoStat + "\n"
                            + " Found:\n" + _existingStat);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the builder; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Watches Stat so that Room's observed queries rerun after writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Stat");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Every row is deleted inside a transaction; the table itself stays.
            _db.execSQL("DELETE FROM `Stat`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL is checkpointed even after a failure; VACUUM, which reclaims the freed
            // space, cannot run inside a transaction, hence the check below.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Stat's DAO asks for whatever type converters StatDaoImpl lists.
        _typeConvertersMap.put(StatDao.class, StatDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so there are no specs and the list below is empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public StatDao statDao() {
        // After the first call the DAO is returned without taking the lock.
        if (_statDao != null) {
            return _statDao;
        } else {
            synchronized (this) {
                // Checked again under the lock, so two threads racing here still build one DAO.
                if (_statDao == null) {
                    _statDao = new StatDaoImpl(this);
                }
                return _statDao;
            }
        }
    }
}
