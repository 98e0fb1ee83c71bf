package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's value holder (the SDK can't be had here): holds a colour string.
 */
public class ViewHolder
{
    private final String color;

    public ViewHolder(String color)
    {
        this.color = color;
    }

    public String getColor()
    {
        return color;
    }
}
