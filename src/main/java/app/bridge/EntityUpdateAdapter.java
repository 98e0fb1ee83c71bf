/*
 * Binds Counter, HistorySummary and WorkSpecEntity objects into SQL UPDATE statements for a Room
 * database, with one adapter instance serving the single table chosen by kind. Room's base adapter
 * takes the SQL text from createQuery, prepares it against the database given to the constructor,
 * and calls bind with each entity to fill the placeholders before running it. So kind has to agree
 * with the class of every entity passed in. Each bind branch fills placeholders in the exact
 * column order of its query, ending with the key used by the WHERE clause.
 */
package app.bridge;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;

import work.ArgumentChecks;
import kotlin.NoWhenBranchMatchedException;
import androidx.sqlite.db.SupportSQLiteStatement;
import work.WorkConstraints;
import work.DataConverter;
import converters.DateConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import work.WorkSpecConverters;
import work.WorkSpecEntity;

public final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    // Selects the entity: 0 work specs, 1 counters, anything else history summaries.
    public final int kind;

    public final Object dao;

    /**
     * Kind is final, so one adapter always builds and binds the same statement shape; the database
     * is handed to the base adapter, which prepares the statement from createQuery.
     */
    public EntityUpdateAdapter(final Object dao, final RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // The default label sits between the cases but only catches values other than 0 and 1, so
        // kind 2 or kind -1 both give the history_summary update.
        switch (kind) {
         case 1:
           // Twelve placeholders: eleven SET columns, then the _id key; with OR REPLACE, a
           // unique-constraint clash removes the conflicting row instead of failing the update.
           return "UPDATE OR REPLACE `counters` SET `_id` = ?,`name` = ?,`count` = ?," +
                 "`increment` = ?,`down` = ?,`top` = ?,`reset` = ?,`creation_date` = ?,`modified_date` = ?,`position` = ?,`deleted` = ? WHERE `_id` = ?";
          default:
            return "UPDATE OR REPLACE `history_summary` SET `counter_id` = ?,`last_date` = ?,`previous` = ?," +
                  "`previous_date` = ?,`min_value` = ?,`min_date` = ?,`max_value` = ?,`max_date` = ? WHERE `counter_id` = ?";
         case 0:
           // Twenty-eight placeholders: 27 SET columns plus the id key; with OR ABORT, a
           // constraint clash stops this statement and undoes its changes.
           return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
        }

    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Each branch casts the entity to the class its query expects, so an entity of the wrong
        // class for kind throws ClassCastException before anything is bound.
        switch (kind) {
          case 1: {
            Counter counter = (Counter) entity;
            statement.bindLong(1, counter.getId());
            if (counter.getName() == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, counter.getName());
            }

            statement.bindLong(3, counter.getCount());
            statement.bindLong(4, counter.getIncrement());
            // Down, top, reset and position are compared with null first and only then passed to
            // bindLong, so an absent value stores SQL NULL instead of being unboxed.
            if (counter.getDown() == null) {
              statement.bindNull(5);
            } else {
              statement.bindLong(5, counter.getDown());
            }

            if (counter.getTop() == null) {
              statement.bindNull(6);
            } else {
              statement.bindLong(6, counter.getTop());
            }

            if (counter.getReset() == null) {
              statement.bindNull(7);
            } else {
              statement.bindLong(7, counter.getReset());
            }

            // Dates go through DateConverters.toTimestamp to text, and a null result is stored as
            // NULL rather than as a string.
            String createdText = DateConverters.toTimestamp(counter.getCreationDate());
            if (createdText == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, createdText);
            }

            String modifiedText = DateConverters.toTimestamp(counter.getModifiedDate());
            if (modifiedText == null) {
              statement.bindNull(9);
            } else {
              statement.bindString(9, modifiedText);
            }

            if (counter.getPosition() == null) {
              statement.bindNull(10);
            } else {
              statement.bindLong(10, counter.getPosition());
            }

            // The deleted flag is stored as 1 for true and 0 for false.
            statement.bindLong(11, counter.isDeleted() ? 1L : 0L);
            // The current id fills both the _id column and the WHERE key, so the row changed is
            // the one whose _id equals the id being written.
            statement.bindLong(12, counter.getId());
            break;
          }
          default: {
            HistorySummary summary = (HistorySummary) entity;
            // The counter id is bound twice: here as a column value and again as placeholder 9 for
            // the WHERE key.
            statement.bindLong(1, summary.getCounterId());
            String lastDateText = DateConverters.toTimestamp(summary.getLastDate());
            if (lastDateText == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, lastDateText);
            }

            // Previous, min and max are bound as plain longs, while each of their dates goes
            // through the same null-to-NULL text conversion.
            statement.bindLong(3, summary.getPrevious());
            String previousDateText = DateConverters.toTimestamp(summary.getPreviousDate());
            if (previousDateText == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, previousDateText);
            }

            statement.bindLong(5, summary.getMin());
            String minDateText = DateConverters.toTimestamp(summary.getMinDate());
            if (minDateText == null) {
              statement.bindNull(6);
            } else {
              statement.bindString(6, minDateText);
            }

            statement.bindLong(7, summary.getMax());
            String maxDateText = DateConverters.toTimestamp(summary.getMaxDate());
            if (maxDateText == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, maxDateText);
            }

            statement.bindLong(9, summary.getCounterId());
            break;
          }
          case 0: {
            WorkSpecEntity spec = (WorkSpecEntity) entity;
            if (spec.id == null) {
              statement.bindNull(1);
            } else {
              statement.bindString(1, spec.id);
            }

            // The state is stored as the integer code returned by WorkSpecConverters.stateToInt.
            statement.bindLong(2, WorkSpecConverters.stateToInt(spec.state));
            if (spec.workerClassName == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, spec.workerClassName);
            }

            if (spec.inputMergerClassName == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, spec.inputMergerClassName);
            }

            // Input and output data are serialized to byte arrays through one reused local; a null
            // array is stored as NULL, otherwise as a blob.
            byte[] bytes = DataConverter.toByteArray(spec.input);
            if (bytes == null) {
              statement.bindNull(5);
            } else {
              statement.bindBlob(5, bytes);
            }

            bytes = DataConverter.toByteArray(spec.output);
            if (bytes == null) {
              statement.bindNull(6);
            } else {
              statement.bindBlob(6, bytes);
            }

            // Delays, durations and times are bound as raw longs, with no unit change.
            statement.bindLong(7, spec.initialDelay);
            statement.bindLong(8, spec.intervalDuration);
            statement.bindLong(9, spec.flexDuration);
            statement.bindLong(10, spec.runAttemptCount);
            int backoffPolicy = spec.backoffPolicy;
            ArgumentChecks.checkEnumNotNull(backoffPolicy, "backoffPolicy");
            if (backoffPolicy == 0) {
               throw null;
            }

            // The stored code is the policy value minus one, so 1 stores 0 and 2 stores 1. Any
            // other value throws NoWhenBranchMatchedException before anything more is bound.
            int code;
            code = backoffPolicy - 1;
            if (code == 0) {
               code = 0;
            } else {
               if (code != 1) {
                  throw new NoWhenBranchMatchedException();
               }

               code = 1;
            }

            statement.bindLong(11, code);
            statement.bindLong(12, spec.backoffDelayDuration);
            statement.bindLong(13, spec.lastEnqueueTime);
            statement.bindLong(14, spec.minimumRetentionDuration);
            statement.bindLong(15, spec.scheduleRequestedAt);
            statement.bindLong(16, spec.runInForeground ? 1L : 0L);
            int outOfQuotaPolicy = spec.outOfQuotaPolicy;
            ArgumentChecks.checkEnumNotNull(outOfQuotaPolicy, "policy");
            if (outOfQuotaPolicy == 0) {
               throw null;
            }

            // The out-of-quota policy uses the same minus-one mapping as the backoff policy: a
            // value of 2 stores 1, while a value of 3 gives code 2 and throws
            // NoWhenBranchMatchedException before column 17 is bound.
            code = outOfQuotaPolicy - 1;
            if (code == 0) {
               code = 0;
            } else {
               if (code != 1) {
                  throw new NoWhenBranchMatchedException();
               }

               code = 1;
            }

            statement.bindLong(17, code);
            statement.bindLong(18, spec.periodCount);
            statement.bindLong(19, spec.generation);
            WorkConstraints constraints = spec.constraints;
            // When the spec has no constraints object, all eight constraint columns, 20 through
            // 27, are bound to NULL rather than to default values.
            if (constraints != null) {
               // The network type is stored as an integer code from WorkSpecConverters, and the
               // four requirement flags that follow are stored as 1 or 0.
               statement.bindLong(20, WorkSpecConverters.networkTypeToInt(constraints.requiredNetworkType));
               statement.bindLong(21, constraints.requiresCharging ? 1L : 0L);
               statement.bindLong(22, constraints.requiresDeviceIdle ? 1L : 0L);
               statement.bindLong(23, constraints.requiresBatteryNotLow ? 1L : 0L);
               statement.bindLong(24, constraints.requiresStorageNotLow ? 1L : 0L);
               statement.bindLong(25, constraints.triggerContentUpdateDelay);
               statement.bindLong(26, constraints.triggerMaxContentDelay);
               // The content URI triggers are serialized to a blob by WorkSpecConverters.
               statement.bindBlob(27, WorkSpecConverters.triggersToByteArray(constraints.contentUriTriggers));
            } else {
               statement.bindNull(20);
               statement.bindNull(21);
               statement.bindNull(22);
               statement.bindNull(23);
               statement.bindNull(24);
               statement.bindNull(25);
               statement.bindNull(26);
               statement.bindNull(27);
            }

            // The id is bound again as placeholder 28, the WHERE key, so the row updated is the
            // one whose id equals the id being written.
            if (spec.id == null) {
               statement.bindNull(28);
            } else {
               statement.bindString(28, spec.id);
            }
         }
        }
    }
}
