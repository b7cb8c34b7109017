/*
 * A Room database at schema version 1 with the Stat entity as its only table; the schema is not
 * exported to a file.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.StatDao;

/**
 * The database of the statistics waiting to be sent ({@link StatDatabase_Impl} is the implementation Room
 * builds).
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    // Implemented in StatDatabase_Impl, which hands out one shared StatDaoImpl.
    public abstract StatDao statDao();
}
