/*
 * Stand-in for the phone's dex file: dalvik.system.DexFile lists the classes an APK holds, which
 * TheRouter reads to find its generated registry (package "a") when no build plugin has injected
 * it. On the JVM the app's classes are the folder or jar the App class came from, so entries()
 * lists the class names found there. Registered in src/test/resources/robolectric.properties.
 */
package launcher;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

@Implements(DexFile.class)
public class ShadowDexFile {
    private static List<String> names;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(appClasses());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> appClasses() {
        if (names != null) return names;
        List<String> found = new ArrayList<>();
        try {
            String self = "com/pelvofen/pixcake/App.class";
            java.net.URL url = ClassLoader.getSystemClassLoader().getResource(self);
            if (url == null) throw new ClassNotFoundException(self);
            String u = url.toString();
            Path where = u.startsWith("jar:")
                    ? Path.of(new java.net.URI(u.substring(4, u.indexOf("!/"))))
                    : Path.of(url.toURI()).getParent().getParent().getParent().getParent();
            if (Files.isDirectory(where)) {
                try (Stream<Path> walk = Files.walk(where)) {
                    walk.filter(p -> p.toString().endsWith(".class"))
                            .forEach(p -> found.add(className(where.relativize(p).toString())));
                }
            } else {
                try (JarFile jar = new JarFile(where.toFile())) {
                    jar.stream().filter(e -> e.getName().endsWith(".class"))
                            .forEach(e -> found.add(className(e.getName())));
                }
            }
        } catch (ClassNotFoundException | URISyntaxException | IOException e) {
            throw new IllegalStateException("can't list the app's classes", e);
        }
        names = found;
        return names;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace(File.separatorChar, '.').replace('/', '.');
    }
}
