/*
 * A Room entity: one row per statistic in the Stat table, with each public field mapped to the
 * column of the same name.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A statistic waiting on the device to be sent: its event name and JSON content, the session id it is sent
 * and removed by, the server time it was made at, and whether it may be / was uploaded.
 */
@Entity
public class Stat {

    /**
     * Left at 0 before insert so that Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String sessionId;

    public String eventName;

    public String content;

    /**
     * Stored as a NOT NULL INTEGER column.
     */
    public long statCacheTime;

    /**
     * Booleans are stored as NOT NULL INTEGER columns holding 0 or 1.
     */
    public boolean uploadEnable;

    public boolean uploadSuccess;
}
