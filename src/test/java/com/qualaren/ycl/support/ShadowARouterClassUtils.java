/*
 * Lists the classes that sit directly in a package. It looks at every class-path root that
 * contains the package's directory, whether a build directory or a jar, and returns fully
 * qualified names. Subpackages are left out, and the set merges a class that appears in more than
 * one root.
 */
package com.qualaren.ycl.support;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter under Robolectric: on a device ARouter finds its route tables by scanning
 * the dex files; the JVM has none, so this shadow of its scanner lists them from the class path.
 * Registered for every test and the start in robolectric.properties.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        String dir = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // listFiles gives null when the path is no directory or can't be read; that root
                // is skipped.
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) add(names, packageName, f.getName());
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // Keeps only entries directly under the directory: with dir p/q,
                        // p/q/R.class passes, while p/q/s/T.class has a further slash and is
                        // dropped.
                        if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) {
                            add(names, packageName, n.substring(dir.length() + 1));
                        }
                    }
                }
            }
        }
        return names;
    }

    private static void add(Set<String> names, String packageName, String file) {
        if (file.endsWith(".class")) {
            // Strips the suffix, so file R.class in package p.q becomes p.q.R; nested classes pass
            // too, under their $ names.
            names.add(packageName + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
