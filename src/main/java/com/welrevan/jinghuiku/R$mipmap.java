package com.welrevan.jinghuiku;

/**
 * Launcher icon ID with type 0x0a and entry 0; this is the only mipmap entry.
 */
public final class R$mipmap {
    public static final int ic_launcher = 0x7f0a0000;
}
