/*
 * Holds the process-wide application context that the client and its connection handler use for
 * binding, unbinding and reading the package name. It also provides a SHA-256 fingerprint of a
 * package's first signing certificate, a null check that throws WearEngineException, and an error
 * logger tagged with a shared prefix. As a release callback instance, it keeps a weak reference to
 * a Wk and calls c() on it when the client unbinds.
 */
package com.huawei.wearengine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import com.calvotro.daysmatter.cosmi.Wk;
import com.calvotro.daysmatter.cosmi.ik;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Release-connection callback, also holding the shared app context and package helpers
 *
 */
public final class ReleaseConnectCallback<T extends Wk> implements WearEngineClientInner.ReleaseConnectionCallback {

    /**
     * Written only by setAppContext; ServiceConnectionHandler and WearEngineClientInner
     * dereference it without a null check, so it must be set before any bind, unbind or connect
     * callback.
     */
    public static Context appContext;

    /**
     * Weak so that registering this callback does not keep the target alive; once the target is
     * collected, onReleaseConnection does nothing.
     */
    public final WeakReference<T> callbackRef;

    public ReleaseConnectCallback(WeakReference<T> callbackRef) {
        this.callbackRef = callbackRef;
    }

    /**
     * Returns null for a null context, an empty name, an unknown package, no signatures, or a
     * certificate that fails to parse or encode. If SHA-256 is unavailable, an empty byte array is
     * passed on instead of a digest.
     */
    public static String getPackageSha256Fingerprint(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        InputStream inputStream = null;
        Certificate cert = null;

        try {
            PackageInfo pkgInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            if (null == pkgInfo || pkgInfo.signatures.length <= 0) {
                logError("PackageUtil", "getPackageCertificate failed to get certificate");
            } else {
                // Only the first signer is used; any further signatures are ignored.
                Signature sig = pkgInfo.signatures[0];
                inputStream = new ByteArrayInputStream(sig.toByteArray());
                cert = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
            }
        } catch (PackageManager.NameNotFoundException e) {
            logError("PackageUtil", "getPackageCertificate NameNotFoundException");
            logError("PackageUtil", "getPackageCertificate failed to get certificate");
        } catch (CertificateException e) {
            logError("PackageUtil", "getPackageCertificate CertificateException");
            logError("PackageUtil", "getPackageCertificate failed to get certificate");
        } finally {
            // Closed in finally so the stream is released whether parsing succeeded or threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    logError("PackageUtil", "getPackageCertificate IOException");
                }
            }
        }

        if (cert != null) {
            try {
                byte[] sigEncoded = cert.getEncoded();
                byte[] res;
                try {
                    res = MessageDigest.getInstance("SHA-256").digest(sigEncoded);
                } catch (NoSuchAlgorithmException e) {
                    logError("PackageUtil", "digest NoSuchAlgorithmException");
                    res = new byte[0];
                }
                return ik.OooO00o(res);
            } catch (CertificateEncodingException e) {
                logError("PackageUtil", "getPackageFingerprint CertificateEncodingException");
                return null;
            }
        }

        return null;
    }

    /**
     * Keeps the application context rather than the given one, so a short-lived context passed in
     * is not held; a null argument leaves the previous value unchanged.
     */
    public static void setAppContext(Context context) {
        if (null != context) {
            appContext = context.getApplicationContext();
        }
    }

    public static void checkNotNull(Object object) {
        if (null == object) {
            // The null case is reported as an unchecked exception with code 5 rather than as a
            // return value.
            throw new WearEngineException(5);
        }
    }

    public static void logError(String clsName, String errInfo) {
        // Tags become "WearEngine_" plus the class name; unlike LogUtil.error, this logs without
        // an isLoggable check.
        Log.e("WearEngine_".concat(clsName), errInfo);
    }

    @Override
    final public void onReleaseConnection() {
        if (callbackRef == null) {
            logError("WearEngineReleaseConnectCallback", "onReleaseConnection mWeakReference is null");
            return;
        }
        // get() returns null once the target has been collected, which is why the call below is
        // guarded.
        Wk callback = callbackRef.get();
        if (callback != null) {
            callback.c();
        }
    }
}
