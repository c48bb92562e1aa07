package com.taldabex.owner;

import android.content.Context;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host adaptation for Robolectric, which has no APK and no dex files: ARouter.init finds its generated route classes
 * by scanning the APK's dex. This shadow lists the same class names from the JVM class path (directories and jars).
 */
@Implements(ClassUtils.class)
public class ShadowArouterClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
    String dir = packageName.replace('.', '/');
    ClassLoader cl = ShadowArouterClassUtils.class.getClassLoader();
    Set<URL> roots = new LinkedHashSet<>(Collections.list(cl.getResources(dir)));
    // a jar without directory entries is missed by getResources(dir): also scan the root that holds ARouter
    roots.add(cl.getResource(LogisticsCenter.class.getName().replace('.', '/') + ".class"));
    Set<String> names = new TreeSet<>();
    for (URL u : roots) {
      if ("jar".equals(u.getProtocol())) {                   // jar:file:/x.jar!/com/...
        String jarPath = u.getPath().substring(0, u.getPath().indexOf("!/"));
        try (JarFile jar = new JarFile(new File(new URI(jarPath)))) {
          for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
            String n = e.nextElement().getName();
            if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) add(names, packageName, n.substring(dir.length() + 1));
          }
        }
      } else if ("file".equals(u.getProtocol())) {         // a class directory such as target/classes
        File f = new File(u.toURI());
        if (f.isDirectory()) for (String n : f.list()) add(names, packageName, n);
      }
    }
    return names;
  }

  private static void add(Set<String> names, String pkg, String file) {
    if (file.endsWith(".class")) names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
  }
}
