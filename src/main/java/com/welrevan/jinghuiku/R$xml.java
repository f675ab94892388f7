package com.welrevan.jinghuiku;

/**
 * Compiled XML file ID with type 0x0f and entry 0, read through Resources.getXml.
 */
public final class R$xml {
    public static final int file_paths = 0x7f0f0000;
}
