// Stand-in for an internal class of play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.internal.ads;

public class zzfb {
    private byte[] data = new byte[0];
    private int position;
    private int limit;

    public void zzD(int length) {
        data = data.length < length ? new byte[length] : data;
        position = 0;
        limit = length;
    }

    public void zzE(byte[] bytes, int length) {
        data = bytes;
        position = 0;
        limit = length;
    }

    public void zzG(int newPosition) {
        position = newPosition;
    }

    public void zzH(int bytes) {
        position += bytes;
    }

    public byte[] zzI() {
        return data;
    }

    public int zza() {
        return limit - position;
    }

    public int zzc() {
        return position;
    }

    public int zzd() {
        return limit;
    }

    public int zzl() {
        return data[position++] & 255;
    }

    public int zzp() {
        int value = ((data[position] & 255) << 8) | (data[position + 1] & 255);
        position += 2;
        return value;
    }
}
