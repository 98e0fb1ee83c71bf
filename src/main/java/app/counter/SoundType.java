/*
 * Lists the sound effects, each with its raw resource id and a group number. SoundManager keys its
 * loaded-sample table by ordinal + 1, so reordering the constants changes those keys.
 */
package app.counter;

import com.zaldevik.counter.R;

public enum SoundType {
    SOUND_COUNT(R.raw.up_click, 0),
    SOUND_RESET(R.raw.reset, 1),
    SOUND_DOWN(R.raw.down_click, 1),
    SOUND_TOP(R.raw.top_click, 2),
    SOUND_DELETE(R.raw.delete_sound, 1),
    SOUND_BOTTOM(R.raw.bottom_click, 2);

    public final int resId;
    public final int group;

    SoundType(int pResId, int pGroup) {
        this.resId = pResId;
        this.group = pGroup;
    }
}
