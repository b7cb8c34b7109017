/*
 * Room data-access interface for the queued statistics rows. The abstract methods are the queries.
 * Each default method only forwards to one of them, so changing a query changes every alias that
 * calls it.
 */
package unnamed;

import androidx.room.Dao;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/**
 * The statistics waiting on the device to be sent ({@link StatDaoImpl} runs the queries).
 * The event queue's names for the same queries are the default methods at the end.
 */
@Dao
public interface StatDao {

    void deleteAll();

    void deleteByIds(List<String> ids);

    void deleteByNames(List<String> names);

    void insertAll(List<Stat> stats);

    void insert(Stat stat);

    List<Stat> getAll();

    int count();

    void clear();

    /**
     * insertStat, countStats and getUnsentStats pass their argument through and return exactly
     * what insert, count and getAll return; getUnsentStats therefore gives every stored row.
     */
    default void insertStat(Stat stat) {
        insert(stat);
    }

    default int countStats() {
        return count();
    }

    default List<Stat> getUnsentStats() {
        return getAll();
    }

    /** Drops the statistics that are too old to send. */
    default void deleteExpired() {
        clear();
    }

    default void removeStale() {
        clear();
    }

    /** Takes the statistics being sent off the queue. */
    default void markPending(List<String> ids) {
        deleteByIds(ids);
    }
}
