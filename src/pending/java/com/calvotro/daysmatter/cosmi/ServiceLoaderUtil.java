package com.calvotro.daysmatter.cosmi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public final class ServiceLoaderUtil {
    /**
     * Shared by every call, whatever the class or loader. A URL read once is never read again, so
     * a repeat call for the same class finds no new names and returns an empty set.
     */
    public static final HashSet loadedUrls = new HashSet();

    /**
     * Loads the available services and returns an instance of each one.
     *
     * @param clazz The base class of the services to load.
     * @param <T> The type of the services to load.
     * @param loader The classloader to load the services. If {@code null} is provided, the
     *               services will not be loaded.
     *
     * @return The set of instances for the available implementations of the given class.
     */
    public static <T> Set<T> loadServices(Class<T> clazz, ClassLoader loader) {
        if (loader == null) {
            return Collections.emptySet();
        }
        Set<T> services = new HashSet<>();

        // Standard service-descriptor path: one file per type, named by its binary class name.
        String key = "META-INF/services/" + clazz.getName();
        HashSet<String> set = new HashSet<>();

        // Any failure while listing or reading ends the scan but keeps names already gathered. The
        // failing URL is not marked loaded.
        try {
            Enumeration<URL> resources = loader.getResources(key);
            while (resources.hasMoreElements()) {
                URL url = resources.nextElement();
                if (!loadedUrls.contains(url.toString())) {
                    // load URL
                    readServiceFile(url, set);
                    // cache it
                    loadedUrls.add(url.toString());
                }
            }

        } catch (Throwable e) {
            // ignore
        }
        // Each class needs an accessible no-argument constructor. One that fails to load or
        // construct is skipped without affecting the others.
        for ( String ske : set) {
            try {
                // Edge case: when there are several implementations existing, once getting an error, skip the error one.
                T ski = (T) loader.loadClass(ske).newInstance();
                services.add(ski);
            } catch (Exception e) {
                // ignore
            }
        }
        return services;
    }

    /**
     * One class name per line. Text after '#' is dropped, and so are blank lines. Names repeated
     * across files collapse in the set.
     */
    public static void readServiceFile(URL resource, HashSet<String> servicesList) throws IOException {
        String enc = "utf-8";
        InputStream is = null;
        BufferedReader r = null;
        try {
            is = resource.openStream();
            r = new BufferedReader(new InputStreamReader(is, enc));
            String line;
            while ((line = r.readLine()) != null) {

                int ci = line.indexOf('#');
                if (ci >= 0) line = line.substring(0, ci);
                line = line.trim();
                if (line.length() == 0) continue;
                if (!servicesList.contains(line)) {
                    servicesList.add(line);
                }
            }
        }finally {
            IoUtils.closeQuietly(r);
            IoUtils.closeQuietly(is);
        }
    }
}
