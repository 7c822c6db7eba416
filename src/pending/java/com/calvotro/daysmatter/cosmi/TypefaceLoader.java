/*
 * Loads typefaces for font requests, either from resources through an SDK-specific loader or from
 * a font provider, and caches the results. Provider requests first try an installed system family,
 * then a cache keyed by identifier and style. After that comes a fetch that runs on the calling
 * thread, runs on FontRequestWorker.executor with a timeout, or runs asynchronously, where
 * duplicate requests for the same key share one fetch. Results reach the optional callback through
 * the main-thread Handler, and any typeface returned is also stored in typefaceCache under a key
 * from createCacheKey.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TypefaceLoader {
    public static TypefaceLoaderImpl loaderImpl;
    public static final LruCacheMap<String, Typeface> typefaceCache;

    public static final class LoadCallback extends ColorResolver {
        public FontCallbacks.FontCallback callback;
    }

    // Selector of implementations
    static {
        TypefaceLoaderImpl impl;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.Q) {
            impl = new Api29Impl();
        } else if (sdk >= Build.VERSION_CODES.P) {
            impl = new Api28Impl();
        } else if (sdk >= Build.VERSION_CODES.O) {
            impl = new Api26Impl();
        } else if (sdk >= Build.VERSION_CODES.N && Api24Impl.reflectionHandle != null) {
            impl = new Api24Impl();
        } else {
            impl = new BaseImpl();
        }
        loaderImpl = impl;

        // LruCacheMap built with a size of 16, filled by requestFont.
        typefaceCache = new LruCacheMap<>(16);
    }

    public static Typeface requestFont(Context context, FontRequestSource.FontRequest request, Resources res, int resId, String path, int cookie, int style, FontCallbacks.FontCallback callback, boolean isSync) {
        Typeface typefaceForArgs = null;
        if (request instanceof FontRequestSource.ProviderFontRequest) {
            FontRequestSource.ProviderFontRequest providerRequest = (FontRequestSource.ProviderFontRequest) request;
            String systemFamily = providerRequest.systemFamily;
            Typeface preInstalled = null;
            if (systemFamily != null && !systemFamily.isEmpty()) {
                preInstalled = Typeface.create(systemFamily, 0);
                Typeface def = Typeface.create(Typeface.DEFAULT, 0);
                // A family name that resolves to the same typeface as the default counts as not
                // installed, so the provider fetch goes on.
                if (preInstalled != null && preInstalled.equals(def)) {
                    preInstalled = null;
                }
            }
            if (preInstalled != null) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable3(callback, 1, preInstalled));
                }
                return preInstalled;
            }
            // With isSync, the request blocks only when fetchFlags is 0 and waits up to timeoutMs.
            // Without it, the request blocks only when no callback exists and uses timeout -1,
            // loading on the caller's thread. For example, isSync false with a null callback loads
            // at once without the executor.
            boolean blocking = !isSync ? callback == null : providerRequest.fetchFlags == 0;
            int timeout = isSync ? providerRequest.timeoutMs : -1;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            LoadCallback mainThreadCallback = new LoadCallback();
            mainThreadCallback.callback = callback;
            FontFileInfo fileInfo = providerRequest.identifierInfo;
            ResultPoster resultPoster = new ResultPoster(mainThreadCallback, mainHandler);
            if (blocking) {
                String key = fileInfo.identifier + "-" + style;
                Typeface cached = FontRequestWorker.fontCache.get(key);
                if (cached != null) {
                    mainHandler.post(new ResultDispatcher(mainThreadCallback, 0, cached));
                    typefaceForArgs = cached;
                } else if (timeout == -1) {
                    FontRequestWorker.Entry entry = FontRequestWorker.loadFont(key, context, fileInfo, style);
                    resultPoster.postResult(entry);
                    typefaceForArgs = entry.typeface;
                } else {
                    FetchCallable task = new FetchCallable(key, context, fileInfo, style);
                    try {
                        Future future = FontRequestWorker.executor.submit(task);
                        Object result;
                        try {
                            result = future.get(timeout, TimeUnit.MILLISECONDS);
                        } catch (ExecutionException unwrapped) {
                            // Failures inside the fetch task surface as an unchecked
                            // RuntimeException rather than through the callback.
                            throw new RuntimeException(unwrapped);
                        } catch (InterruptedException interrupted) {
                            throw interrupted;
                        } catch (TimeoutException timed) {
                            // A timeout is rethrown as InterruptedException so the catch below
                            // handles it like an interrupt, posting failure code -3 and leaving
                            // the return value null.
                            throw new InterruptedException("timeout");
                        }
                        FontRequestWorker.Entry entry = (FontRequestWorker.Entry) result;
                        resultPoster.postResult(entry);
                        typefaceForArgs = entry.typeface;
                    } catch (InterruptedException interrupted) {
                        ErrorReply errorReply = new ErrorReply(resultPoster.callback, -3);
                        resultPoster.handler.post(errorReply);
                    }
                }
            } else {
                String key = fileInfo.identifier + "-" + style;
                Typeface cached = FontRequestWorker.fontCache.get(key);
                if (cached != null) {
                    mainHandler.post(new ResultDispatcher(mainThreadCallback, 0, cached));
                    typefaceForArgs = cached;
                } else {
                    ReplyWrapper reply = new ReplyWrapper(resultPoster);
                    Object lock;
                    lock = FontRequestWorker.lock;
                    // The lock makes checking and registering pending replies for a key atomic, so
                    // concurrent callers for one key start only one fetch.
                    synchronized (lock) {
                        ObjectMap<String, ArrayList<ResultCallback4<FontRequestWorker.Entry>>> pending = FontRequestWorker.pendingReplies;
                        ArrayList<ResultCallback4<FontRequestWorker.Entry>> waiters = pending.getOrDefault(key, null);
                        if (waiters != null) {
                            // A fetch for this key is already running; wait for its reply
                            waiters.add(reply);
                            // Returns null; the typeface arrives later through the queued reply.
                            return typefaceForArgs;
                        }
                        ArrayList<ResultCallback4<FontRequestWorker.Entry>> list = new ArrayList<>();
                        list.add(reply);
                        pending.put(key, list);
                    }
                    FontFetchTask fetch = new FontFetchTask(key, context, fileInfo, style);
                    ReplyNotifier notifier = new ReplyNotifier(key);
                    Handler host;
                    // The reply handler uses the calling thread's looper when it has one and the
                    // main looper otherwise.
                    if (Looper.myLooper() == null) {
                        host = new Handler(Looper.getMainLooper());
                    } else {
                        host = new Handler();
                    }
                    FetchRunnable runnable = new FetchRunnable<>();
                    runnable.fetchTask = fetch;
                    runnable.notifier = notifier;
                    runnable.handler = host;
                    FontRequestWorker.executor.execute(runnable);
                }
            }
        } else {
            FontRequestSource.ResourceFontRequest src = (FontRequestSource.ResourceFontRequest) request;
            typefaceForArgs = loaderImpl.loadFont(context, src, res, style);
            if (callback != null) {
                if (typefaceForArgs != null) {
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable3(callback, 1, typefaceForArgs));
                } else {
                    // A resource-load failure is reported with code -3 directly on the calling
                    // thread, while success is posted to the main thread.
                    callback.onFailed(-3);
                }
            }
        }
        // The early returns above, for installed system families and joined pending fetches, skip
        // this cache write.
        if (typefaceForArgs != null) {
            typefaceCache.put(createCacheKey(res, resId, path, cookie, style), typefaceForArgs);
        }
        return typefaceForArgs;
    }

    /**
     * Joins the resource package name, path, cookie, resource id and style with '-'. For example,
     * path "a.ttf", cookie 0, id 7 and style 1 give "<package>-a.ttf-0-7-1".
     * getResourcePackageName throws Resources.NotFoundException for an unknown id.
     */
    public static String createCacheKey(Resources resources, int resId, String path, int cookie, int style) {
        String packageName = resources.getResourcePackageName(resId);
        StringBuilder sb = new StringBuilder();
        sb.append(packageName);
        sb.append("-");
        sb.append(path);
        sb.append("-");
        sb.append(cookie);
        sb.append("-");
        sb.append(resId);
        String prefix = sb.toString();
        return prefix + "-" + style;
    }
}
