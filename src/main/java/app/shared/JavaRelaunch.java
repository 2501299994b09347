/*
 * Detects a Java runtime older than 11 and passes the launch arguments, plus a marker argument, to
 * RelaunchHelper with the path from ModInfo.getBundledJavaPath. It then tears down the GLFW
 * window and library. An MC_JAVA_RELAUNCHED environment value of "1" skips the check.
 */
package app.shared;

import com.google.common.collect.Lists;

import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.Callbacks;
import org.lwjgl.glfw.GLFW;

import com.sytalin.pixelmon.core.ModInfo;

public final class JavaRelaunch {

  /**
   * Arguments passed on when relaunching; the array is empty unless assigned.
   */
  public static String[] launchArgs = new String[0];

  /**
   * Returns false when no relaunch is needed. Returns true once a relaunch was attempted, whether
   * or not it succeeded, and in that case the finally block has terminated GLFW.
   */
  public static boolean relaunchIfOldJava(Minecraft mc) {
    if ("1".equalsIgnoreCase(System.getenv("MC_JAVA_RELAUNCHED")))
      return false;
    // Unparsable versions give -1, which is below 11, so they also trigger a relaunch.
    int major = parseMajorVersion(System.getProperty("java.version", ""));
    if (major >= 11)
      return false;
    try {
      Path java = ModInfo.getBundledJavaPath();
      List<String> args = new ArrayList<>(ManagementFactory.getRuntimeMXBean().getInputArguments());
      String cp = System.getProperty("java.class.path");
      List<String> cmd = null;
      // The logged command is only built when a class path is set
      if (cp != null && !cp.isEmpty()) {
        cmd = new ArrayList<>();
        cmd.add(java.toAbsolutePath().toString());
        cmd.addAll(args);
        cmd.add("-cp");
        cmd.add(cp);
        cmd.add(ArgumentEntry.joinArgs(launchArgs));
      }
      // Print for debugging; without a class path there is no command to print
      System.out.println("Relaunch args:");
      if (cmd != null) for (String c : cmd) System.out.println("\t" + c);
      List<String> finalArgs = Lists.newArrayList(launchArgs);
      finalArgs.add("-DMC_JAVA_RELAUNCHED=1");
      RelaunchHelper.relaunchDetached(java, finalArgs.toArray(new String[0]));
      try {
        // Frees the callbacks while the window still exists, because freeing them uses the window
        // handle.
        Callbacks.glfwFreeCallbacks(mc.func_228018_at_().func_198092_i());
      } catch (Throwable throwable) {}
      try {
        GLFW.glfwDestroyWindow(mc.func_228018_at_().func_198092_i());
      } catch (Throwable throwable) {}
    } catch (Throwable e) {
      // On any failure the thread pauses ten seconds before GLFW is terminated.
      try {
        Thread.sleep(10000L);
      } catch (Throwable throwable) {}
    } finally {
      try {
        GLFW.glfwTerminate();
      } catch (Throwable throwable) {}
    }
    return true;
  }

  /**
   * Takes the major number from both version schemes: "1.8.0_292" gives 8, "11.0.2" gives 11 and
   * "17" gives 17, while "17-ea" fails to parse and gives -1.
   */
  private static int parseMajorVersion(String v) {
    try {
      if (v.startsWith("1.")) {
        int dot = v.indexOf('.', 2);
        return Integer.parseInt(v.substring(2, (dot > 0) ? dot : v.length()));
      }
      int dot = v.indexOf('.');
      return Integer.parseInt((dot > 0) ? v.substring(0, dot) : v);
    } catch (Exception e) {
      return -1;
    }
  }

}
