/*
 * Models one counter: a value that moves by a unit within bounds, with a name, an ordering
 * position, a deletion flag and creation and modification dates. increment and decrement change
 * count only when the result stays inside the ceiling (top, else LIMIT) or the floor (down, else
 * 0), and they return whether it changed. resetCount sets count back to reset, or to zero.
 * Identity (equals, hashCode) rests on _id alone, while equalsContent compares the fields a
 * counter shows. The class moves by Java serialization, by Gson field names and by an Android
 * Parcel whose write order and read order must match.
 */
package com.zaldevik.counter.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import app.about.DiffCallback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import converters.DateConverters;

public final class Counter implements Serializable, Parcelable {

    public static final int LIMIT = 9999;

    public static final int MINUS_LIMIT = -999;

    public static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffCallback(3);

    @SerializedName("_id") private long		_id;
    @SerializedName("name") private String	name;
    @SerializedName("count") private volatile int count;
    @SerializedName("increment") private int	increment = 1;
    @SerializedName("top") private Integer top;
    @SerializedName("down") private Integer down;
    @SerializedName("creationDate") private Date creationDate;
    @SerializedName("modifiedDate") private Date modifiedDate;
    @SerializedName("deleted") private boolean deleted;
    @SerializedName("position") private Integer position;
    @SerializedName("reset") private Integer reset;

    /**
     * New counters are stamped with the current time; the Parcel constructor and clone replace
     * this stamp with the stored date.
     */
    public Counter() {
        this.creationDate = Calendar.getInstance().getTime();
    }

    /**
     * Sets count to reset when one is set, otherwise to 0; top and down are not checked here, so a
     * reset outside them is kept as given.
     */
    public void resetCount() {
        count = reset != null ? reset : 0;
    }

    /**
     * Compares id, count, increment, top, position, deleted and name, unlike equals, which checks
     * only _id; dates, down and reset are not compared. A null or other-class argument yields
     * false.
     */
    public boolean equalsContent(final Object _o) {
        if (_o == null) {
            return false;
        }
        if (getClass() != _o.getClass()) {
            return false;
        }
        Counter other = (Counter) _o;
        if (_id != other._id) {
            return false;
        }
        if (count != other.count) {
            return false;
        }
        if (increment != other.increment) {
            return false;
        }
        if (top == null) {
            if (other.top != null) {
                return false;
            }
        } else if (!top.equals(other.top)) {
            return false;
        }
        if (position == null) {
            if (other.position != null) {
                return false;
            }
        } else if (!position.equals(other.position)) {
            return false;
        }
        if (deleted != other.deleted) {
            return false;
        }
        if (!name.equals(other.name)) {
            return false;
        }

        return true;
    }

    /**
     * Adds unit to count only if the sum stays at or under the ceiling: top when set, else LIMIT.
     * With top null, count 9999 and unit 1, the sum is 10000 > LIMIT and it fails; with top 5000,
     * count 4999 and unit 2, the sum is 5001 > 5000 and it fails even though it is below LIMIT.
     * Returns whether count changed.
     */
    public boolean increment(final int unit) {
        int temp = count + unit;
        // The first group is true whenever top is set, so the test reduces to temp > top when top
        // is set and to temp > LIMIT otherwise.
        if ((temp > LIMIT || top != null) && (top == null || temp > top)) {
            return false;
        }
        count = temp;
        return true;
    }

    /**
     * Subtracts unit only if the result stays at or above the floor: down when set, else 0. With
     * down null, count 0 and unit 1, the result is -1 and it fails; with down -10, count -9 and
     * unit 1, the result is -10 and it succeeds. Returns whether count changed.
     */
    public boolean decrement(final int unit) {
        int temp = count - unit;
        if (down == null && temp >= 0 || down != null && temp >= down) {
            count = temp;
            return true;
        }
        return false;
    }

    /**
     * Create a clone of the counter.
     * <p>
     * {@inheritDoc} <br>
     * This clone shares the Date objects and doesn't copy down and reset
     *
     * @see Object#clone()
     */
    @Override
    public Counter clone() {
        Counter clone = new Counter();
        clone._id = _id;
        clone.name = name;
        clone.count = count;
        clone.increment = increment;
        clone.top = top;
        clone.deleted = deleted;
        clone.creationDate = creationDate;
        clone.modifiedDate = modifiedDate;
        clone.position = position;
        return clone;
    }

    /**
     * Return true if counter object contains the {@code id}
     */
    @Override
    public boolean equals(final Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null) {
            return false;
        }
        if (getClass() != _o.getClass()) {
            return false;
        }
        Counter other = (Counter) _o;
        return _id == other._id;
    }

    public int getCount() {
        return count;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Integer getDown() {
        return down;
    }

    @Override
    public int hashCode() {
        // Hashes only _id, matching equals, by folding its high 32 bits into the low ones; _id 5
        // gives 31 * 1 + 5 = 36.
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (_id ^ (_id >>> 32));
        return result;
    }

    public long getId() {
        return _id;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getReset() {
        return reset;
    }

    public Integer getTop() {
        return top;
    }

    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public String toString() {
        return name;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDown(Integer down) {
        this.down = down;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Lets Android rebuild counters from a Parcel through the Parcel constructor, and size arrays
     * of them.
     */
    public static final Creator<Counter> CREATOR = new Creator<Counter>() {
        @Override
        public Counter createFromParcel(Parcel source) {
            return new Counter(source);
        }
        @Override
        public Counter[] newArray(int size) {
            return new Counter[size];
        }
    };

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setReset(Integer reset) {
        this.reset = reset;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: an eight-string array, then
     * down and reset as nullable values.
     */
    public Counter(Parcel source) {
        // Eight slots match the eight strings written: 0 is _id, 1 name, 2 count, 3 increment, 4
        // top, 5 and 6 the two timestamps, 7 position.
        String	strings[] = new String[8];
                source.readStringArray(strings);
        this._id = Long.parseLong(strings[0]);
        this.name = strings[1];
        this.count = Integer.parseInt(strings[2]);
        this.increment = Integer.parseInt(strings[3]);
        // An absent top is written as a null string, and the text "null" is also read as absent;
        // any other text must parse as an int.
        this.top = strings[4] == null || "null".equals(strings[4]) ? null : Integer.parseInt(strings[4]);
        this.creationDate = DateConverters.fromTimestamp(strings[5]);
        this.modifiedDate = DateConverters.fromTimestamp(strings[6]);
        this.position = strings[7] == null || "null".equals(strings[7]) ? null : Integer.parseInt(strings[7]);
        // readValue lets a null down or reset survive the trip; these two come after the array
        // because writeToParcel puts them there.
        this.down = (Integer) source.readValue(Integer.class.getClassLoader());
        this.reset = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null top or position is written as a null string and restored as null; the dates pass
        // through DateConverters as timestamp strings.
        dest.writeStringArray(new String[] {
                String.valueOf(_id),
                name,
                String.valueOf(count),
                String.valueOf(increment),
                top == null ? null : String.valueOf(top),
                DateConverters.toTimestamp(creationDate),
                DateConverters.toTimestamp(modifiedDate),
                position == null ? null : String.valueOf(position)
        });
        dest.writeValue(down);
        dest.writeValue(reset);
    }
}
