package com.welrevan.jinghuiku;

/**
 * Raw file IDs with type 0x0b, opened as byte streams through Resources.openRawResource.
 */
public final class R$raw {
    public static final int beep = 0x7f0b0000;
    public static final int realm_properties = 0x7f0b0001;
}
