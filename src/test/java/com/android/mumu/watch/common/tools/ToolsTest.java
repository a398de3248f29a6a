/*
 * Plain JUnit checks of two helpers: the small-image URL variant and the creation of a missing
 * file by ResourceHelper.
 */
package com.android.mumu.watch.common.tools;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToolsTest {
    @Test
    public void smallImageUrlInsertsSuffixBeforeExtension() {
        assertEquals("http://h/a/pic_s.jpg", Tools.getSmallImageUrl("http://h/a/pic.jpg"));
    }

    @Test
    public void missingFileIsCreatedAsAnEmptyFile() throws Exception {
        // The xml subfolder does not exist yet in the fresh temp folder, so the call must create
        // the parent folder as well as the file.
        File path = new File(Files.createTempDirectory("res").toFile(), "xml/new.txt");
        assertEquals("", ResourceHelper.getFileString(path.getPath()));
        assertTrue(path.isFile());
    }
}
