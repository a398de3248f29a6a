/*
 * Scans a watch's QR code. The camera preview hands each frame to decodeFrame, which runs ZXing's
 * QR reader over the frame's brightness plane, and the first decoded text is sent to the server as
 * the watch number. The camera opens only with CAMERA permission, either in onResume or after the
 * permission answer. The preview starts once both the camera and the preview surface exist,
 * whichever comes second, and onPause releases the camera. A successful bind saves the watch ids
 * and moves on; any other outcome restarts scanning.
 */
package com.android.mumu.watch.common.tools.qrcode.android;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.entity.BindWatchResultEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.BindWatchParam;
import com.android.mumu.watch.ui.activity.RelationShipBabyActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描手表二维码：相机预览的每一帧用 ZXing 解码，解出的文字即手表编号，
 * 按 WatchNumberActivity 的方式绑定。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * onRequestPermissionsResult does not compare against this code; it rereads the current
     * permission state instead.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * One reader is reused for every frame.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceHolder holder;
    /**
     * Set and cleared by the surface callbacks; the preview can start only while this is true.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * Read once when the camera opens; every frame is decoded with these dimensions.
     */
    private Camera.Size previewSize;
    /** 已解出结果、正在绑定时为 true，此时忽略后续帧 */
    private boolean found;

    @Override
    public int getResourceId() {
        return R.layout.capture;
    }

    @Override
    public void initView() {
        holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        holder.addCallback(this);
        // If permission is already granted, nothing is asked here and onResume opens the camera.
        if (!cameraGranted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without permission, opening waits for onRequestPermissionsResult.
        if (cameraGranted()) {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal shows a toast and closes the screen.
        if (cameraGranted()) {
            openCamera();
        } else {
            showToast("没有相机权限，无法扫描");
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera on every pause; onResume opens it again.
        releaseCamera();
        super.onPause();
    }

    private boolean cameraGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera() {
        // Keeps repeated calls, from onResume and from the permission result, to one open camera.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open throws RuntimeException when it cannot connect to the camera; the catch
            // below then leaves camera null and shows a toast.
            camera = Camera.open();
            // Rotates only the on-screen preview by 90 degrees; the frames given to onPreviewFrame
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            previewSize = camera.getParameters().getPreviewSize();
            // Set before the preview starts, so every preview frame reaches onPreviewFrame.
            camera.setPreviewCallback(this);
            // When the surface does not exist yet, surfaceCreated starts the preview later.
            if (hasSurface) {
                startPreview();
            }
        } catch (RuntimeException e) {
            camera = null;
            showToast("无法打开相机");
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // The camera stays open but shows no preview.
            showToast("无法打开相机");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears the callback first, so no frame is delivered for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        // When camera is null, because permission is pending or opening failed, a later openCamera
        // starts the preview itself.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Later openCamera calls then leave the preview to surfaceCreated.
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Preview frames use NV21 by default: a 640×480 frame begins with 307,200 brightness
        // bytes, which are all the decoder reads.
        decodeFrame(data, previewSize.width, previewSize.height);
    }

    /**
     * 解码一帧 NV21 预览数据；解出二维码后停止扫描并绑定手表，否则继续扫描
     */
    public void decodeFrame(byte[] data, int width, int height) {
        // Drops frames that arrive while a bind is in progress.
        if (found) {
            return;
        }
        String text;
        try {
            // The source covers the whole frame (offset 0, 0, full size, not mirrored) and reads
            // only the brightness plane at the start of the data. HybridBinarizer turns that plane
            // into black and white for the reader.
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
        } catch (ReaderException e) {
            // No code found, or a checksum or format error: the frame is dropped and the next one
            // is tried.
            return;
        }
        // found is set before the release and the request, so frames already queued are ignored.
        found = true;
        releaseCamera();
        bindWatch(text);
    }

    /**
     * 绑定手表（与 WatchNumberActivity 相同）
     *
     * @param msInfo 手表号
     */
    private void bindWatch(String msInfo) {
        BindWatchParam params = new BindWatchParam();
        params.setMsgType("BoundUserMs");
        // A missing setting is sent as "".
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));//客户密钥
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));//用户编号
        params.setMsInfo(msInfo);//手表号
        // Passing this Activity with showDialog true shows a blocking "binding" dialog for the
        // whole request.
        Api.getInstance().bindWatch(params, new ResponseCallback<BindWatchResultEntity>(this, true, "正在绑定...") {
            @Override
            public void onSuccess(BindWatchResultEntity bindWatchResultEntity) {
                // A reply with no MsInfo shows its error text and restarts scanning; a null reply
                // restarts scanning with no toast.
                if (bindWatchResultEntity != null) {
                    showToast(bindWatchResultEntity.getErrorInfo());
                    if (bindWatchResultEntity.getMsInfo() != null) {
                        // The three watch ids are kept under msId, msImei and esId for later
                        // screens.
                        ConfigUtils.setString(getApplicationContext(), "msId", bindWatchResultEntity.getMsInfo().getMsid());//手表记录编号
                        ConfigUtils.setString(getApplicationContext(), "msImei", bindWatchResultEntity.getMsInfo().getMsimei());//厂家IMEI
                        ConfigUtils.setString(getApplicationContext(), "esId", bindWatchResultEntity.getMsInfo().getEsid());//关联记录编号
                        // jumpActivity finishes this screen with the opening transition; the
                        // return skips resumeScan.
                        ActivityHelper.jumpActivity(CaptureActivity.this, RelationShipBabyActivity.class, 1);
                        return;
                    }
                }
                resumeScan();
            }

            @Override
            public void onFailure(String error_message) {
                // The base class shows the error as a toast before scanning restarts.
                super.onFailure(error_message);
                resumeScan();
            }
        });
    }

    /** 绑定未成功时继续扫描 */
    private void resumeScan() {
        // Clearing found lets frames decode again once the camera is back.
        found = false;
        // Reopens the camera only while the screen is resumed; otherwise onResume opens it later.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            openCamera();
        }
    }
}
