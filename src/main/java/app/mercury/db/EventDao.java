/*
 * Room DAO over mercury_event. insertAll takes a collection; Helper turns it into an array for the
 * replacing insert and counts the ids that come back.
 */
package app.mercury.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obleno.mercury.plugin.internal.db.MercuryEvent;

import java.util.Collection;
import java.util.List;

/**
 * The stored Mercury events (table mercury_event); Room's implementation is MercuryEventDao.
 */
@Dao
public interface EventDao {

    /**
     * Returns the number of rows deleted, 0 when no row has that uuid.
     */
    @Query("DELETE FROM mercury_event where uuid=?")
    int deleteByUuid(String uuid);

    /** Inserts the events in one transaction; the number inserted. */
    int insertAll(Collection<MercuryEvent> events);

    /**
     * A row with the same primary key is replaced, not skipped. Ids come back in argument order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAndReturnIds(MercuryEvent... events);

    @Query("SELECT * FROM mercury_event")
    List<MercuryEvent> getAll();

    /** The body of insertAll, which the implementation runs inside its transaction. */
    final class Helper {

        private Helper() {
        }

        public static int insertAll(final EventDao dao, final Collection<MercuryEvent> events) {
            // REPLACE never skips an event, so the count equals events.size(); an empty collection
            // gives 0.
            return dao.insertAndReturnIds(events.toArray(new MercuryEvent[0])).size();
        }
    }
}
