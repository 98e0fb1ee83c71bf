/*
 * Holds a summary for one counter: the maximum, minimum and previous values, each paired with a
 * date, plus a last date. It computes nothing itself; callers set each figure, and Gson and Java
 * serialization carry the fields under their own names.
 */
package com.zaldevik.counter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class HistorySummary implements Serializable {

    /**
     * max, min and previous each pair with the Date field that follows them.
     */
    @SerializedName("max")           private int  max;
    @SerializedName("maxDate")       private Date maxDate;
    @SerializedName("min")           private int  min;
    @SerializedName("minDate")       private Date minDate;
    @SerializedName("previous")      private int  previous;
    @SerializedName("previousDate")  private Date previousDate;
    /**
     * Identifies the counter being summarised, and is the only field that equality and hashing
     * use.
     */
    @SerializedName("counterId")     private long counterId;
    @SerializedName("lastDate")      private Date lastDate;

    /**
     * Only counterId is set here; the numbers start at 0 and the dates at null until the setters
     * fill them.
     */
    public HistorySummary(long counterId) {
        this.counterId = counterId;
    }

    public long getCounterId() {
        return counterId;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public int getMax() {
        return max;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public int getMin() {
        return min;
    }

    /**
     * Two summaries are equal when their counterId matches, whatever their figures.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        HistorySummary other = (HistorySummary) obj;
        if (counterId != other.counterId)
            return false;
        return true;
    }

    public Date getMinDate()
    {
        return minDate;
    }

    public int getPrevious()
    {
        return previous;
    }

    public Date getPreviousDate() {
        return previousDate;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of counterId into the low ones; counterId 3 gives 31 + 3 = 34.
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (counterId ^ (counterId >>> 32));
        return result;
    }

    public void setCounterId(long counterId) {
        this.counterId = counterId;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setMin(int min)
    {
        this.min = min;
    }

    public void setMinDate(Date minDate)
    {
        this.minDate = minDate;
    }

    public void setPrevious(int previous)
    {
        this.previous = previous;
    }

    public void setPreviousDate(Date previousDate) {
        this.previousDate = previousDate;
    }
}
