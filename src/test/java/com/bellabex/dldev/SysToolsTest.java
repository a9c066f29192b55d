/*
 * Checks the static getters and actions of SysTools against values set on Robolectric shadows,
 * launching MainActivity first in each test. Device data come from TelephonyManager and Build,
 * network state from ConnectivityManager, app data from the package, and update and SDK values
 * from the app's configuration. Install and GotoBrowser are checked by the intent they start.
 */
package com.bellabex.dldev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.rennovio.thirdplat.systools.SysTools;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

/** Device and app info, update configuration, browser and APK install. */
public class SysToolsTest extends GameTestBase {

    @Test
    public void deviceInfoComesFromThePhone() {
        launch(UNICOM_IMSI);
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("867530912345678");
        // IMEI is the device id while one is set. With the device id null it falls back to the
        // subscriber id, and with both null both getters give an empty string.
        assertEquals("867530912345678", SysTools.GetIMEI());
        assertEquals(UNICOM_IMSI, SysTools.GetIMSI());
        shadowOf(tm).setDeviceId(null);
        assertEquals(UNICOM_IMSI, SysTools.GetIMEI());
        shadowOf(tm).setSubscriberId(null);
        assertEquals("", SysTools.GetIMEI());
        assertEquals("", SysTools.GetIMSI());

        // The OS version is the API level as text.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), SysTools.GetMobileOSVersion());
        assertEquals(Build.MODEL, SysTools.GetMobileModel());
        assertEquals(Build.MANUFACTURER, SysTools.GetMobileManufacturer());
    }

    @Test
    public void networkStateCodes() {
        launch(null);
        ShadowConnectivityManager network = shadowOf(activity.getApplicationContext().getSystemService(ConnectivityManager.class));
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET};
        String[] codes = {"1", "2", "3"};
        for (int i = 0; i < types.length; i++) {
            // Connected Wi-Fi, mobile and Ethernet map to "1", "2" and "3". A disconnected network
            // or no active network both give "0".
            network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, true));
            assertEquals(codes[i], SysTools.GetNetWorkState());
        }
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, false));
        assertEquals("0", SysTools.GetNetWorkState());
        network.setActiveNetworkInfo(null);
        assertEquals("0", SysTools.GetNetWorkState());
    }

    @Test
    public void appInfo() {
        launch(null);
        assertEquals("com.teltevio.dlam", SysTools.GetPackageName());
        assertEquals("Dlam", SysTools.GetAppName());
        assertEquals("1.0", SysTools.GetAppVersion());
        assertEquals(activity.getPackageCodePath(), SysTools.GetAppPackPath());
        // The app path is the parent of the files folder with a trailing slash added.
        assertEquals(activity.getFilesDir().getParent() + "/", SysTools.GetAppPath());
        // The clock value is elapsed realtime divided by 1000 with integer division, so whole
        // seconds are reported and 125400 ms adds about 125.
        ShadowSystemClock.advanceBy(Duration.ofMillis(125400));
        assertEquals(String.valueOf(SystemClock.elapsedRealtime() / 1000), SysTools.GetSystemClock());
    }

    @Test
    public void updateConfigurationAndSdkParams() {
        launch(null);
        assertEquals("http://localhost:8080/cdn/", SysTools.GetCdnUrl());
        assertEquals("http://localhost:8080/version/", SysTools.GetVersionUrl());
        assertEquals("http://localhost:8080/plat/", SysTools.GetPlatUrl());
        assertEquals("1.0.1", SysTools.GetDownLoadVersion());
        assertEquals("1.0.0", SysTools.GetCurrentVersion());
        assertEquals("0", SysTools.GetIsDemo());
        // SDK params come back as text: a boolean entry is returned as "false", and an empty key
        // gives an empty string.
        assertEquals("300008", SysTools.GetSDKParam("APP_ID"));
        assertEquals("AE055F4C471691F1", SysTools.GetSDKParam("APP_KEY"));
        assertEquals("false", SysTools.GetSDKParam("IS_THIRD_ACCOUNT_PLAT"));
        assertEquals("", SysTools.GetSDKParam(""));
    }

    @Test
    public void gotoBrowserOpensTheUrl() {
        launch(null);
        // An empty URL starts nothing.
        SysTools.GotoBrowser("");
        assertNull(shadowOf(activity).getNextStartedActivity());
        SysTools.GotoBrowser("http://localhost:8080/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://localhost:8080/news"), intent.getData());
    }

    @Test
    public void installOpensTheInstallerForAnExistingApk() throws Exception {
        launch(null);
        Path folder = Files.createTempDirectory("download");
        // The folder and the file start readable only by their owner, so the checks after Install
        // show that it widened them.
        Files.setPosixFilePermissions(folder, PosixFilePermissions.fromString("rwx------"));
        File apk = Files.createFile(folder.resolve("game.apk"), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------"))).toFile();

        // A missing file starts no installer and only logs the failure under the SysTool tag.
        SysTools.Install(new File(folder.toFile(), "missing.apk").getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(logged("SysTool", "Install Apk Fail"));

        SysTools.Install(apk.getPath());
        // Install makes the folder rwxr-xr-x and the APK rw-r--r--, which lets other users read
        // them.
        assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(folder)));
        assertEquals("rw-r--r--", PosixFilePermissions.toString(Files.getPosixFilePermissions(apk.toPath())));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The intent pairs the file URI with the package-archive MIME type, and the new-task flag
        // is checked by mask.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        apk.delete();
        folder.toFile().delete();
    }
}
