/*
 * Looks up the Forge, Minecraft and MCP versions on first request and caches each in a volatile
 * static field, so later calls return the stored string. A lookup that finds nothing yields
 * "unknown", and that result is cached too, so it is not retried. The Minecraft and MCP lookups
 * share findVersionInJson as their last source.
 */
package app.shared;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.ModList;

public final class VersionDetector {
  /**
   * Captures the text between the quotes after an "mcpVersion" key.
   */
  private static final Pattern mcpVersionPattern = Pattern.compile("\"mcpVersion\"\\s*:\\s*\"([^\"]+)\"");
  /**
   * Only digits and dots count: "id": "1.16.5" matches, while "id": "1.16.5-forge" does not, so
   * the search moves on to the next "id" entry.
   */
  private static final Pattern idVersionPattern = Pattern.compile("\"id\"\\s*:\\s*\"([0-9.]+)\"");
  private static volatile String cachedForgeVersion;
  private static volatile String cachedMinecraftVersion;
  private static volatile String cachedMcpVersion;

  public static String getForgeVersion() {
    if (cachedForgeVersion != null)
      return cachedForgeVersion; 
    // Reads the version of the mod container with id "forge"; if there is no such container, the
    // result is "unknown".
    String version = ModList.get().getModContainerById("forge").map(container -> container.getModInfo().getVersion().toString()).orElse("unknown");
    cachedForgeVersion = version;
    return version;
  }
  public static String getMinecraftVersion() {
    if (cachedMinecraftVersion != null)
      return cachedMinecraftVersion; 
    // Tries two reflective lookups in turn, a static VERSION_STRING field and then
    // getCurrentVersion().getName(); any exception or a null or empty name moves on to
    // version.json.
    try {
      Class<?> clazz = Class.forName("net.minecraft.util.SharedConstants");
      String name = (String)clazz.getField("VERSION_STRING").get(null);
      if (name != null && !name.isEmpty()) {
        cachedMinecraftVersion = name;
        return name;
      } 
    } catch (Throwable throwable) {}
    try {
      Class<?> clazz = Class.forName("net.minecraft.SharedConstants");
      Object versionObject = clazz.getMethod("getCurrentVersion").invoke(null);
      String name = (String)versionObject.getClass().getMethod("getName").invoke(versionObject);
      if (name != null && !name.isEmpty()) {
        cachedMinecraftVersion = name;
        return name;
      } 
    } catch (Throwable throwable) {}
    String version = findVersionInJson(idVersionPattern).orElse("unknown");
    cachedMinecraftVersion = version;
    return version;
  }
  public static String getMcpVersion() {
    if (cachedMcpVersion != null)
      return cachedMcpVersion; 
    // A non-empty fml.mcpVersion system property takes precedence over version.json.
    String property = System.getProperty("fml.mcpVersion");
    if (property != null && !property.isEmpty()) {
      cachedMcpVersion = property;
      return property;
    } 
    String version = findVersionInJson(mcpVersionPattern).orElse("unknown");
    cachedMcpVersion = version;
    return version;
  }
  /**
   * Scans every version.json visible to the context class loader, reads each in full and returns
   * group 1 of the first match. A file with no match or a read error is skipped, and the result is
   * empty when nothing matches or the lookup itself fails.
   */
  private static Optional<String> findVersionInJson(Pattern pattern) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      Enumeration<URL> resources = classLoader.getResources("version.json");
      while (resources.hasMoreElements()) {
        URL url = resources.nextElement();
        try {
          InputStream inputStream = url.openStream();
          // Stays null when this file has no match, which makes the loop try the next resource.
          Optional<String> found = null;
          try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            try {
              StringBuilder content = new StringBuilder();
              String line;
              while ((line = bufferedReader.readLine()) != null)
                content.append(line).append('\n'); 
              Matcher matcher = pattern.matcher(content);
              if (matcher.find()) {
                found = Optional.ofNullable(matcher.group(1));
              }
            } catch (Throwable throwable) {
              try {
                bufferedReader.close();
              } catch (Throwable closeError) {
                throwable.addSuppressed(closeError);
              } 
              throw throwable;
            } 
            bufferedReader.close();
          } catch (Throwable throwable) {
            if (inputStream != null)
              try {
                inputStream.close();
              } catch (Throwable closeError) {
                throwable.addSuppressed(closeError);
              }  
            throw throwable;
          } 
          if (inputStream != null)
            inputStream.close(); 
          if (found != null)
            return found;
        } catch (Throwable throwable) {}
      } 
    } catch (Throwable throwable) {}
    return Optional.empty();
  }
}
