/*
 * Checks binding by scanning a QR code. One helper renders text as a QR code into a synthetic NV21
 * preview frame sized to the camera's preview size. Another pushes that frame through the shadow
 * camera's preview callback, so the capture screen decodes it as a real camera frame. Tests cover
 * a blank frame that binds nothing, a rejected code after which scanning goes on, and closing when
 * camera permission is denied.
 */
package com.android.mumu.watch.ui;

import android.Manifest;
import android.hardware.Camera;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.qrcode.android.CaptureActivity;
import com.android.mumu.watch.ui.activity.RelationShipBabyActivity;
import com.android.mumu.watch.ui.activity.WatchBindActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindQrTest extends AppTestBase {
    /** An NV21 camera frame showing the text as a QR code, or a blank frame for null. */
    private static byte[] frame(String text, int w, int h) throws Exception {
        // NV21 holds a full-size luma plane of w*h bytes, then interleaved chroma at quarter
        // resolution, giving 1.5 bytes per pixel. For example, 640x480 gives 460800 bytes.
        byte[] f = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the colour half stays grey; only the luma plane is overwritten
        // below.
        Arrays.fill(f, (byte) 128);
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // Luma byte i maps to column i % w and row i / w. Dark modules become 0 and everything
        // else 255; with no matrix the whole plane is white.
        for (int i = 0; i < w * h; i++) f[i] = (byte) (m != null && m.get(i % w, i / w) ? 0 : 255);
        return f;
    }

    private CaptureActivity capture() throws Exception {
        loggedIn();
        server.addWatch(WATCH, "860123456789012", "5001", "7001");
        // Grants camera permission up front so the capture screen avoids the denied-permission
        // path tested last.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.CAMERA);
        WatchBindActivity bind = start(WatchBindActivity.class);
        click(bind, R.id.bind_capture);
        return start(CaptureActivity.class, started(bind, CaptureActivity.class));
    }

    /** Feeds a frame to the open camera's preview callback. */
    private static void show(CaptureActivity c, String text) throws Exception {
        // Reads the activity's private camera field by reflection to reach the open camera.
        Camera cam = ReflectionHelpers.getField(c, "camera");
        Camera.Size size = cam.getParameters().getPreviewSize();
        shadowOf(cam).invokePreviewCallback(frame(text, size.width, size.height));
    }

    @Test
    public void scannedCodeBindsWatch() throws Exception {
        CaptureActivity capture = capture();
        show(capture, null);
        settle();
        assertFalse(server.isBound(WATCH));
        assertNull(shadowOf(capture).getNextStartedActivity());
        show(capture, WATCH);
        waitStarted(capture, RelationShipBabyActivity.class);
        assertTrue(server.isBound(WATCH));
        assertEquals("5001", pref("msId"));
        assertEquals("7001", pref("esId"));
    }

    @Test
    public void refusedCodeShowsErrorAndScansOn() throws Exception {
        CaptureActivity capture = capture();
        show(capture, "12345");
        waitToast("手表号不存在");
        show(capture, WATCH);
        waitStarted(capture, RelationShipBabyActivity.class);
        assertTrue(server.isBound(WATCH));
    }

    @Test
    public void noCameraPermissionCloses() throws Exception {
        CaptureActivity capture = start(CaptureActivity.class);
        capture.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("没有相机权限，无法扫描", toast());
        assertTrue(capture.isFinishing());
    }
}
