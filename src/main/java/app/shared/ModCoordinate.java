/*
 * Holds a mod id and version parsed from "id:version" text, with value equality and a toString in
 * the same form. Its static showWarning blocks the caller until a warning is acknowledged. When a
 * display is available it uses a modal AWT dialog; otherwise it runs a native dialog program
 * chosen by operating system, and as a last resort it prompts on the console. The private helpers
 * quote text for the script languages, probe for dialog programs and drain child-process output.
 */
package app.shared;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;

public class ModCoordinate {
  private final String modId;
  private final String version;

  /**
   * On a desktop, any exception from the AWT path is rethrown as a RuntimeException instead of
   * falling back to the other methods.
   */
  public static void showWarning(String title, String message) {
    if (!GraphicsEnvironment.isHeadless()) {
      try {
        // invokeAndWait runs the dialog on the event dispatch thread, and because the dialog is
        // modal, setVisible returns only after it is disposed, so the caller waits for OK, the
        // close button or Escape.
        EventQueue.invokeAndWait(() -> {
              Dialog dialog = new Dialog((Frame)null, title, true);
              dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
              dialog.setLayout(new BorderLayout(12, 12));
              Panel panel = new Panel(new BorderLayout(8, 8));
              Label label = new Label(message);
              label.setFont(new Font("SansSerif", Font.PLAIN, 14));
              panel.add(label, BorderLayout.CENTER);
              dialog.add(panel, BorderLayout.CENTER);
              // The OK button sits at the right edge.
              Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
              Button button = new Button("OK");
              button.addActionListener(event -> dialog.dispose());
              buttonPanel.add(button);
              dialog.add(buttonPanel, BorderLayout.SOUTH);
              // An AWT Dialog does not close itself on a window-close request, so these listeners
              // dispose it for the close button and the Escape key.
              dialog.addWindowListener(new DialogCloseListener(dialog));
              dialog.addKeyListener(new EscapeCloseListener(dialog));
              dialog.setResizable(false);
              dialog.pack();
              dialog.setAlwaysOnTop(true);
              dialog.setLocationRelativeTo(null);
              dialog.setVisible(true);
            });
        return;
      } catch (Exception exception) {
        throw new RuntimeException("AWT dialog failed", exception);
      }
    }
    // Headless: fall back to a native dialog tool of the OS
    String osName = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
    try {
      if (osName.contains("win")) {
        // Message and title become single-quoted PowerShell literals, so their text cannot end the
        // string early.
        String script = "$t='System.Windows.Forms';Add-Type -AssemblyName $t;[System.Windows.Forms.MessageBox]::Show(" + quotePowerShell(message) + "," + quotePowerShell(title) + ",'OK','Warning')";
        Process process = (new ProcessBuilder("powershell", "-NoProfile", "-WindowStyle", "Hidden", "-Command", script)).redirectErrorStream(true).start();
        drainStream(process.getInputStream());
        process.waitFor();
        return;
      } 
      if (osName.contains("mac")) {
        String script = "display alert " + escapeAppleScript(title) + " message " + escapeAppleScript(message) + " as warning buttons {\"OK\"}";
        Process process = (new ProcessBuilder("osascript", "-e", script)).redirectErrorStream(true).start();
        drainStream(process.getInputStream());
        process.waitFor();
        return;
      } 
      // Other systems use the first of zenity, kdialog and xmessage that is found; the tools' exit
      // codes are not checked.
      if (isCommandAvailable("zenity")) {
        Process process = (new ProcessBuilder("zenity", "--warning", "--no-wrap", "--title=" + title, "--text=" + message)).redirectErrorStream(true).start();
        drainStream(process.getInputStream());
        process.waitFor();
      } else if (isCommandAvailable("kdialog")) {
        Process process = (new ProcessBuilder("kdialog", "--title", title, "--sorry", message)).redirectErrorStream(true).start();
        drainStream(process.getInputStream());
        process.waitFor();
      } else if (isCommandAvailable("xmessage")) {
        Process process = (new ProcessBuilder("xmessage", "-center", "-buttons", "OK:0", "-default", "OK", title + "\n\n" + message)).redirectErrorStream(true).start();
        drainStream(process.getInputStream());
        process.waitFor();
      } else {
        // Raised only to reach the console fallback below.
        throw new IllegalStateException("No blocking GUI tool found (zenity/kdialog/xmessage).");
      } 
    } catch (Throwable throwable) {
      System.err.println("[WARNING] " + title + ": " + message);
      System.err.print("Press Enter to continue...");
      try {
        System.in.read();
      } catch (IOException ignored) {}
    } 
  }
  private static String quotePowerShell(String value) {
    // Example: it's becomes 'it''s'.
    return "'" + value.replace("'", "''") + "'";
  }
  private static String escapeAppleScript(String value) {
    // Backslashes are escaped before quotes so the backslashes added for quotes are not doubled;
    // a"b becomes "a\"b".
    return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }
  /**
   * Runs where on Windows or which elsewhere and treats exit code 0 as found; any exception counts
   * as not found.
   */
  private static boolean isCommandAvailable(String command) {
    try {
      ProcessBuilder processBuilder;
      String osName = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
      if (osName.contains("win")) {
        processBuilder = new ProcessBuilder("where", command);
      } else {
        processBuilder = new ProcessBuilder("which", command);
      } 
      processBuilder.redirectErrorStream(true);
      Process process = processBuilder.start();
      drainStream(process.getInputStream());
      return process.waitFor() == 0;
    } catch (Exception exception) {
      return false;
    } 
  }
  /**
   * Reads and discards the child's merged output until end of stream so the child cannot block on
   * a full pipe, closing the reader on both paths.
   */
  private static void drainStream(InputStream stream) throws IOException {
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)); 
    try {
      char[] buffer = new char[1024];
      while (bufferedReader.read(buffer) != -1);
    } catch (Throwable throwable) {
      try {
        bufferedReader.close();
      } catch (Throwable closeError) {
        throwable.addSuppressed(closeError);
      } 
      throw throwable;
    } 
    bufferedReader.close();
  }

  public ModCoordinate(String modId, String version) {
    this.modId = modId;
    this.version = version;
  }

  public String getModId() {
    return this.modId;
  }

  public String getVersion() {
    return this.version;
  }

  /**
   * Splits at the first colon: "mod:1.2" gives id "mod" and version "1.2", and "a:b:c" gives id
   * "a" and version "b:c". With no colon, or a colon at index 0, the id stays the fixed default
   * and the version is the whole text or the text after the colon.
   */
  public static ModCoordinate parse(String text) {
    String[] parts = { "citresewn", text };
    int colon = text.indexOf(':');
    if (colon >= 0) {
      parts[1] = text.substring(colon + 1);
      if (colon > 0)
        parts[0] = text.substring(0, colon); 
    } 
    return new ModCoordinate(parts[0], parts[1]);
  }

  @Override
  public boolean equals(Object other) {
    // Compares exact classes, so a subclass instance is never equal to a plain ModCoordinate.
    if (other == null || getClass() != other.getClass())
      return false; 
    ModCoordinate coordinate = (ModCoordinate)other;
    return (Objects.equals(this.modId, coordinate.modId) && 
      Objects.equals(this.version, coordinate.version));
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.modId, this.version);
  }

  @Override
  public String toString() {
    // parse of this string gives back an equal object when the id is non-empty and contains no
    // colon.
    return this.modId + ":" + this.version;
  }
}
