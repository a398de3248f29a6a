/*
 * Checks the update offer that MainActivity shows on start. The test server offers a version with
 * APK bytes. When that version differs from 1.0, an UpdateDialogFragment asks to download. On
 * Wi-Fi, accepting starts DownloadService with the download URL. On mobile data, a second prompt
 * must be accepted first. Run on that intent, the service writes update.apk and starts an install
 * view through a content URI.
 */
package com.android.mumu.watch.ui;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.service.DownloadService;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.ui.fragment.UpdateDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestBase {
    /**
     * The download body is these bytes, so the saved file can be compared byte for byte.
     */
    private static final byte[] APK = "PK new watch app".getBytes();
    /**
     * Kept in a field so dialog() can search this activity's fragments.
     */
    private MainActivity main;

    @Test
    public void onWifiDownloadsOfferedVersionAndOpensInstaller() throws Exception {
        Intent service = offerAndAccept(ConnectivityManager.TYPE_WIFI);
        // The URL is built from the server address and the offered version "2.0".
        assertEquals(server.address() + "/download/watch-2.0.apk", service.getStringExtra("url"));
        // Runs the service's handling of the intent directly, so the file exists when it is read.
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();
        File apk = new File(context.getExternalFilesDir(null), "update.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI under the app's file provider rather than a file path.
        assertEquals("content://com.android.mumu.watch.fileprovider/download/update.apk", install.getDataString());
    }

    @Test
    public void onMobileAsksBeforeDownloading() throws Exception {
        // On mobile data, accepting the offer starts no service yet.
        assertNull(offerAndAccept(ConnectivityManager.TYPE_MOBILE));
        View ask = dialog();
        assertEquals("您在目前的网络环境下继续下载将可能会消耗手机流量，请确认是否继续下载？",
                ((TextView) ask.findViewById(R.id.tv_update_title)).getText().toString());
        // Accepting the second prompt starts DownloadService.
        ask.findViewById(R.id.btn_update_positive).performClick();
        assertEquals(DownloadService.class.getName(),
                shadowOf((Application) context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        loggedIn();
        // Offering "1.0" must show nothing, matching the installed version.
        server.offerVersion("1.0", APK);
        main = start(MainActivity.class);
        // Lets pending work run so a late dialog would have appeared before the null check.
        settle();
        assertNull(dialog());
    }

    private Intent offerAndAccept(int network) throws Exception {
        loggedIn();
        server.offerVersion("2.0", APK);
        // The active network is set before the activity starts, so any network check made during
        // the flow sees this type.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, network, 0, true, NetworkInfo.State.CONNECTED));
        main = start(MainActivity.class);
        until(() -> dialog() != null);
        assertEquals("发现新版本，是否更新 ？", ((TextView) dialog().findViewById(R.id.tv_update_title)).getText().toString());
        TextView download = dialog().findViewById(R.id.btn_update_positive);
        assertEquals("下载", download.getText().toString());
        download.performClick();
        // Runs work posted by the click before asking which service was started.
        ShadowLooper.idleMainLooper();
        return shadowOf((Application) context).getNextStartedService();
    }

    private View dialog() {
        // Returns the view of the first UpdateDialogFragment, or null when none is attached;
        // callers use null as the sign that no dialog is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDialogFragment) return f.getView();
        }
        return null;
    }
}
