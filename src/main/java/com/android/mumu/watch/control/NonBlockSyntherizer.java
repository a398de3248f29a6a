package com.android.mumu.watch.control;

/**
 * Speech synthesizer holder kept by MyApplication. Nothing is spoken in this app.
 */
public class NonBlockSyntherizer {
}
