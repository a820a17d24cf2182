// Stand-in for Minecraft 26.1's ResourceManager: lists the data/ or assets/ files of every class path root.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
   private ResourceManager() {
   }

   /**
    * Files {@code <type>/<namespace>/<prefix><path><suffix>}, by {@code namespace:path}.
    */
   public static Map<Identifier, URL> listResources(String type, String prefix, String suffix) {
      // Sorted by the namespace:path text, while Minecraft's Identifier order compares the path
      // first and the namespace only on ties.
      Map<Identifier, URL> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
      try {
         for (URL root : Collections.list(ClassLoader.getSystemResources(type))) {
            if (root.getProtocol().equals("jar")) {
               URL jarUrl = ((JarURLConnection) root.openConnection()).getJarFileURL();
               try (JarFile jar = new JarFile(new File(jarUrl.toURI()))) {
                  for (JarEntry entry : Collections.list(jar.entries())) {
                     if (!entry.isDirectory() && entry.getName().startsWith(type + "/")) {
                        add(found, entry.getName().substring(type.length() + 1), new URL("jar:" + jarUrl + "!/" + entry.getName()), prefix, suffix);
                     }
                  }
               }
            } else {
               Path dir = Path.of(root.toURI());
               try (Stream<Path> files = Files.walk(dir)) {
                  for (Path file : files.filter(Files::isRegularFile).toList()) {
                     add(found, dir.relativize(file).toString().replace(File.separatorChar, '/'), file.toUri().toURL(), prefix, suffix);
                  }
               }
            }
         }
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      } catch (URISyntaxException e) {
         throw new IllegalStateException(e);
      }
      return found;
   }

   public static JsonObject readJson(URL url) {
      try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
         return JsonParser.parseReader(reader).getAsJsonObject();
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   private static void add(Map<Identifier, URL> found, String relative, URL url, String prefix, String suffix) {
      int slash = relative.indexOf('/');
      String path = relative.substring(slash + 1);
      if (slash > 0 && path.startsWith(prefix) && path.endsWith(suffix)) {
         // Keys drop the prefix and suffix, so data/minecraft/enchantment/sharpness.json lists as
         // minecraft:sharpness, while Minecraft's listResources keeps the full path in the id.
         found.put(Identifier.fromNamespaceAndPath(relative.substring(0, slash), path.substring(prefix.length(), path.length() - suffix.length())), url);
      }
   }
}
