package com.android.mumu.watch.common.tools;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ToolsTest {
    @Test
    public void smallImageUrlInsertsSuffixBeforeExtension() {
        assertEquals("http://h/a/pic_s.jpg", Tools.getSmallImageUrl("http://h/a/pic.jpg"));
    }
}
