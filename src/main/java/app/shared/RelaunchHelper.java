/*
 * Rebuilds the current JVM's launch command and starts a new, detached Java process with it.
 * relaunchDetached reads the running VM options and the sun.java.command property, splits it with
 * splitCommandLine, rejoins multi-word option values with groupOptionValues, and picks the -jar or
 * -cp launch form. completeArguments then merges caller-supplied options and fills in missing FML,
 * game-directory, assets, launch-target and version options, looking values up reflectively in the
 * mod launcher environment. The result is written to a temporary argument file that java reads as
 * @file. launchTarget, cachedVersion and assetsDirOverride are static caches shared by every call,
 * filled on first lookup and reused afterwards.
 */
package app.shared;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

public final class RelaunchHelper {
    // Options whose value may span several following tokens
    private static final Set<String> valueOptions = new HashSet<>(Arrays.asList(
            "--title", "--gameDir", "--assetsDir", "--icon"
    ));

    /**
     * Set by completeArguments on the first lookup, even when the value was defaulted, and never
     * recomputed afterwards.
     */
    private static volatile String launchTarget;
    /**
     * Filled by every successful path of resolveVersion, so later calls return it without any
     * lookup.
     */
    private static volatile String cachedVersion;
    /**
     * Written only through setAssetsDirOverride; once non-null it wins over every other assets
     * source in completeArguments.
     */
    private static volatile String assetsDirOverride;

    static {
        Pattern.compile("\"mcpVersion\"\\s*:\\s*\"([^\"]+)\"");
    }

    /**
     * Returns true as soon as any argument's string form contains the given entry-point class
     * name; relaunchDetached then shows a warning and returns without starting a process.
     */
    private static boolean hasPrismEntryPoint(List<?> args) {
        for (Object arg : args) {
            String text = arg.toString();
            if (text.contains("org.prismlauncher.EntryPoint")) return true;
        }
        return false;
    }

    /**
     * Never throws: any failure, including an IOException from starting the process, is caught and
     * shown as a warning dialog. javaPath is the java executable to run. javaArgs are merged in by
     * completeArguments, and they also become the program arguments when the command property is
     * empty.
     */
    public static void relaunchDetached(Path javaPath, String[] javaArgs) {
        try {
            // VM options such as heap size, -D properties and agents are copied, so the child
            // starts with the same JVM configuration.
            List<String> vmArgs = new ArrayList<>(ManagementFactory.getRuntimeMXBean().getInputArguments());
            System.out.println("Launching detacched with java: " + javaPath);

            String sunCommand = System.getProperty("sun.java.command", "").trim();

            final boolean isJar;
            String entryPath;
            List<String> programArgs;

            // The first token is the main class or jar path and the rest are program arguments.
            // Example: Main --title My Game --gameDir run becomes [Main, --title, My Game,
            // --gameDir, run]. A jar path holding spaces, as in C:\My Dir\game.jar, stays one
            // token: the shortest leading part of the command that names a file is taken whole.
            int jarEnd = sunCommand.indexOf(' ');
            while (jarEnd > 0 && !new File(sunCommand.substring(0, jarEnd)).isFile()) jarEnd = sunCommand.indexOf(' ', jarEnd + 1);
            if (jarEnd < 0 && new File(sunCommand).isFile()) jarEnd = sunCommand.length();
            final List<String> tokens = new ArrayList<>();
            if (jarEnd > 0) tokens.add(sunCommand.substring(0, jarEnd));
            tokens.addAll(groupOptionValues(splitCommandLine(sunCommand.substring(Math.max(jarEnd, 0)))));
            if (!tokens.isEmpty()) {
                entryPath = tokens.get(0);
                programArgs = new ArrayList<>(tokens.subList(1, tokens.size()));
                // A path counts as a jar if it ends in .jar or names an existing file. A main
                // class name such as net.x.Main is not a file, so it takes the -cp branch.
                isJar = entryPath.endsWith(".jar") || new File(entryPath).isFile();
            } else {
                // Reached only when the trimmed property is empty, so these tokens are empty too.
                // entryPath becomes "" and the -cp form is used with no main class appended.
                final List<String> fallbackTokens = splitCommandLine(System.getProperty("sun.java.command", ""));
                entryPath = fallbackTokens.isEmpty() ? "" : fallbackTokens.get(0);
                isJar = entryPath.endsWith(".jar") || new File(entryPath).isFile();
                programArgs = (javaArgs == null) ? Collections.emptyList() : Arrays.asList(javaArgs);
            }

            List<String> finalCommand = new ArrayList<>();
            finalCommand.addAll(vmArgs);

            if (isJar) {
                finalCommand.add("-jar");
                finalCommand.add(entryPath);
            } else {
                String classpath = System.getProperty("java.class.path", "");
                if (!classpath.isEmpty()) {
                    finalCommand.add("-cp");
                    finalCommand.add(classpath);
                }
                if (!entryPath.isEmpty()) {
                    finalCommand.add(entryPath);
                }
            }

            finalCommand.addAll(programArgs);

            // finalCommand is passed as the base list, and completeArguments appends the missing
            // options to it in place before tokenizing.
            final List<String> finalArgs = completeArguments(
                    finalCommand,
                    (javaArgs == null) ? new ArrayList<>() : Arrays.asList(javaArgs)
            );

            if (hasPrismEntryPoint(finalArgs)) {
                ModCoordinate.showWarning("Minecraft Failure", "Please try restarting minecraft using java 11!");
                return;
            }

            String os = System.getProperty("os.name", "").toLowerCase();
            // On Windows, javaw.exe is used when it exists beside java.exe, so the child opens no
            // console window. The replace only matches a path containing \java.exe.
            if (os.contains("win")) {
                Path javaExe = javaPath;
                File candidate = new File(javaPath.toString().replace("\\java.exe", "\\javaw.exe"));
                if (candidate.isFile()) {
                    javaExe = candidate.toPath();
                }
                // Passing the arguments through an @file keeps the spawned command to two tokens,
                // however long the classpath is.
                Path argsFile = writeArgsFile(finalArgs);
                List<String> cmd = new ArrayList<>();
                cmd.add(javaExe.toAbsolutePath().toString());
                cmd.add("@" + argsFile.toAbsolutePath());
                ProcessBuilder pb = new ProcessBuilder(cmd).directory(new File(".").getAbsoluteFile());
                // The returned Process is neither kept nor waited for, so the child runs on its
                // own; its output goes to NUL, as the other branch's goes to /dev/null, so that no
                // unread pipe can fill up and block it.
                pb.redirectErrorStream(true).redirectOutput(new File("NUL"));
                pb.start();
            } else {
                Path argsFile = writeArgsFile(finalArgs);
                StringBuilder bash = new StringBuilder();
                // nohup, output sent to /dev/null and a trailing & let the child outlive this JVM
                // and keep it from blocking on output. Both paths are single-quoted, so spaces or
                // shell characters in them are not interpreted by sh.
                bash.append("nohup ")
                        .append(shellQuote(javaPath.toAbsolutePath().toString()))
                        .append(' ')
                        .append(shellQuote("@" + argsFile.toAbsolutePath().toString()))
                        .append(" >/dev/null 2>&1 &");
                ProcessBuilder pb = new ProcessBuilder("sh", "-c", bash.toString())
                        .directory(new File(".").getAbsoluteFile());
                pb.start();
            }
        } catch (Throwable t) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            ModCoordinate.showWarning("Minecraft Failure", "Caught exception: " + sw.toString());
        }
    }

    /**
     * Writes one argument per line to a temporary file. deleteOnExit removes it when this JVM
     * exits, so the child has to read it before then.
     */
    private static Path writeArgsFile(List<String> args) {
        try {
            File file = File.createTempFile("relaunch-", ".args");
            file.deleteOnExit();
            try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
                // The --add-opens line is written first, and only if that exact string is not
                // already an argument, so it never appears twice.
                if (!args.contains("--add-opens=java.base/java.util.jar=ALL-UNNAMED")) {
                    pw.println("--add-opens=java.base/java.util.jar=ALL-UNNAMED");
                }
                for (String arg : args) {
                    pw.println(quoteArg(arg));
                }
            }
            // The same content, with the session token hidden, also goes to relaunch.test in the
            // working directory. Failures there are swallowed and do not affect the returned path.
            writeArgsToPath(hideToken(args), "relaunch.test", false);
            return file.toPath();
        } catch (Throwable t) {
            // sneakyThrow rethrows the original exception unchanged, so an IOException reaches the
            // catch in relaunchDetached as itself.
            throw sneakyThrow(t);
        }
    }

    /**
     * Creates or truncates the named file relative to the working directory and writes the same
     * format as writeArgsFile. Every error is ignored.
     */
    private static void writeArgsToPath(List<String> args, String filename, boolean mkdirs) {
        File file = new File(filename);
        try {
            file.createNewFile();
        } catch (Throwable ignored) {
        }
        try {
            try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
                if (!args.contains("--add-opens=java.base/java.util.jar=ALL-UNNAMED")) {
                    pw.println("--add-opens=java.base/java.util.jar=ALL-UNNAMED");
                }
                for (String arg : args) {
                    pw.println(quoteArg(arg));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Appends the "--" options from provided that base lacks, together with their values, then
     * fills defaults. Tokens with a single dash, such as -Dx, are skipped. Example: provided
     * [--username, Bob, --gameDir, x] with --gameDir already in base adds --username and Bob, then
     * clears lastSeenKey so x is dropped. lastSeenKey is not cleared after a value, so several
     * values after a new key are all kept.
     */
    private static List<String> completeArguments(List<String> base, List<String> provided) {
        String lastSeenKey = "";
        for (int i = 0; i < provided.size(); i++) {
            String token = provided.get(i);
            if (!token.replace("--", "").startsWith("-")) {
                if (token.startsWith("--")) {
                    if (base.contains(token)) {
                        lastSeenKey = "";
                    } else {
                        base.add(token.replace("\\", "/"));
                        lastSeenKey = token;
                    }
                } else if (!lastSeenKey.isEmpty()) {
                    base.add(token.replace("\\", "/"));
                }
            }
        }

        // The merged list goes through tokenize and normalize before the presence checks, and
        // through both again at the end so the appended pairs get the same treatment.
        List<String> processed = ArgumentTokenizer.tokenize(base);
        processed = ArgumentNormalizer.normalize(processed);

        // Each check only tests whether the option name is present as a whole element. When it is
        // missing, the name and its value are appended as two elements, with backslashes turned
        // into forward slashes.
        if (!processed.contains("--fml.mcVersion")) {
            processed.add("--fml.mcVersion");
            processed.add(VersionDetector.getMinecraftVersion().replace("\\", "/"));
        }
        if (!processed.contains("--fml.mcpVersion")) {
            processed.add("--fml.mcpVersion");
            processed.add(VersionDetector.getMcpVersion().replace("\\", "/"));
        }
        if (!processed.contains("--fml.forgeVersion")) {
            processed.add("--fml.forgeVersion");
            processed.add(VersionDetector.getForgeVersion().replace("\\", "/"));
        }

        if (!processed.contains("--gameDir")) {
            processed.add("--gameDir");
            processed.add(FMLPaths.GAMEDIR.get().toAbsolutePath().toString().replace("\\", "/"));
        }

        // Lookup order: the cached override, the launcher environment property, the assetsDir
        // system property, then on the client an assets folder beside the game directory, then a
        // fixed launcher folder under the user's home. Every value found is cached. A miss is not
        // cached, so the search runs again next time, and on a dedicated server without the first
        // two sources no --assetsDir is added.
        if (!processed.contains("--assetsDir")) {
            Optional<String> resolvedAssets;

            if (assetsDirOverride != null) {
                resolvedAssets = Optional.of(assetsDirOverride);
            } else {
                Optional<String> fromLauncher = getLauncherProperty("assetsDir");
                if (fromLauncher.isPresent() && !fromLauncher.get().isEmpty()) {
                    resolvedAssets = setAssetsDirOverride(fromLauncher.get());
                } else {
                    String sysProp = System.getProperty("assetsDir");
                    if (sysProp != null && !sysProp.isEmpty()) {
                        resolvedAssets = setAssetsDirOverride(sysProp);
                    } else {
                        Path gameDir = FMLPaths.GAMEDIR.get();
                        Path parent = gameDir.getParent();
                        if (FMLEnvironment.dist == Dist.CLIENT && parent != null) {
                            Path assetsPath = parent.resolve("assets");
                            if (Files.isDirectory(assetsPath)) {
                                resolvedAssets = setAssetsDirOverride(assetsPath.toString());
                            } else {
                                String home = System.getProperty("user.home");
                                Path alt = (home != null) ? Paths.get(home, "AppData", "Roaming", "PrismLauncher", "assets") : null;
                                if (alt != null && Files.isDirectory(alt)) {
                                    resolvedAssets = setAssetsDirOverride(alt.toString());
                                } else {
                                    resolvedAssets = Optional.empty();
                                }
                            }
                        } else {
                            resolvedAssets = Optional.empty();
                        }
                    }
                }
            }

            if (resolvedAssets.isPresent()) {
                processed.add("--assetsDir");
                processed.add(resolvedAssets.get().replace("\\", "/"));
            }
        }

        // Order: the cache, then the launcher environment, else fmlclient on the physical client
        // and fmlserver otherwise.
        if (!processed.contains("--launchTarget")) {
            processed.add("--launchTarget");

            String target;
            if (launchTarget != null) {
                target = launchTarget;
            } else {
                String lt = getLauncherProperty("launchTarget").orElse(null);
                if (lt == null || lt.isEmpty()) {
                    lt = (FMLEnvironment.dist == Dist.CLIENT) ? "fmlclient" : "fmlserver";
                }
                launchTarget = lt;
                target = lt;
            }

            processed.add(target.replace("\\", "/"));
        }

        if (!processed.contains("--version")) {
            processed.add("--version");
            processed.add(resolveVersion().replace("\\", "/"));
        }

        // The final list is printed to stdout one element per line, the session token hidden,
        // before it is returned.
        List<String> result = ArgumentNormalizer.normalize(ArgumentTokenizer.tokenize(processed));
        System.out.println("Modified arguments:");
        for (String value : hideToken(result)) {
            System.out.println(value);
        }
        return result;
    }

    /**
     * A copy with each value after --accessToken replaced: the session's credential goes only into
     * the argument file the child reads, never into a log or a file that stays.
     */
    private static List<String> hideToken(List<String> args) {
        List<String> shown = new ArrayList<>(args);
        for (int i = 1; i < shown.size(); i++) {
            if ("--accessToken".equals(shown.get(i - 1))) shown.set(i, "***");
        }
        return shown;
    }

    /**
     * Null or empty becomes "" so the argument keeps its place in the file. Backslashes are turned
     * into forward slashes first, so no backslash escape can remain. Any whitespace or double
     * quote then makes the value get wrapped in quotes, with inner quotes written as \". Example:
     * C:\My Dir becomes "C:/My Dir".
     */
    private static String quoteArg(String arg) {
        if (arg == null || arg.isEmpty()) return "\"\"";
        String a = arg.replace("\\", "/");
        boolean needsQuotes = false;
        for (int i = 0; i < a.length(); i++) {
            char c = a.charAt(i);
            if (Character.isWhitespace(c) || c == '"') {
                needsQuotes = true;
                break;
            }
        }
        if (!needsQuotes) return a;
        return new StringBuilder().append('"')
                .append(a.replace("\"", "\\\""))
                .append('"')
                .toString();
    }

    /**
     * Order: the cache, the launcher property, the raw environment value, then "forge-" plus the
     * forge mod's version, or forge-unknown when that mod is absent. The result is always cached
     * and never null.
     */
    private static String resolveVersion() {
        if (cachedVersion != null) return cachedVersion;

        Optional<String> version = getLauncherProperty("version");
        if (version.isPresent() && !version.get().isEmpty()) {
            cachedVersion = version.get();
            return cachedVersion;
        }

        Optional<Object> anyVersion = getEnvironmentProperty("version");
        Object vObj = anyVersion.orElse(null);
        if (vObj != null) {
            String asString = String.valueOf(vObj);
            // A non-empty string form is used directly unless the object is a Supplier. Otherwise
            // a public no-argument get() is tried reflectively.
            if (!asString.isEmpty() && !(vObj instanceof Supplier)) {
                cachedVersion = asString;
                return cachedVersion;
            }

            try {
                Method m = vObj.getClass().getMethod("get");
                Object out = m.invoke(vObj);
                if (out != null && !out.toString().isEmpty()) {
                    cachedVersion = out.toString();
                    return cachedVersion;
                }
            } catch (Throwable ignored) {
            }
        }

        String forgeVersion = ModList.get()
                .getModContainerById("forge")
                .map(container -> container.getModInfo().getVersion().toString())
                .orElse("unknown");

        cachedVersion = "forge-" + forgeVersion;
        return cachedVersion;
    }

    /**
     * Stores dir as the cached override and returns it wrapped, so each successful branch of the
     * assets lookup caches its result in one step.
     */
    private static Optional<String> setAssetsDirOverride(String dir) {
        assetsDirOverride = dir;
        return Optional.of(dir);
    }

    /**
     * A Supplier value is unwrapped by calling get(). If get() throws, the supplier's own toString
     * is returned instead.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Optional<String> getLauncherProperty(String key) {
        Object result = getEnvironmentProperty(key).orElse(null);
        if (result == null) return Optional.empty();

        if (result instanceof Supplier) {
            try {
                Object value = ((Supplier<?>) result).get();
                return Optional.ofNullable(value == null ? null : value.toString());
            } catch (Throwable ignored) {
            }
        }
        return Optional.ofNullable(result.toString());
    }

    /**
     * Tries getProperty(String) first. Only an exception triggers the second attempt, which uses
     * the IEnvironment.Keys constant whose name matches key ignoring case, for example version
     * matching VERSION. A successful first call returning null gives empty without a retry. The
     * result is also empty when the launcher class is absent.
     */
    private static Optional<Object> getEnvironmentProperty(String key) {
        try {
            Class<?> launcherClazz = Class.forName("cpw.mods.modlauncher.Launcher");
            Field instanceField = launcherClazz.getField("INSTANCE");
            Object launcher = instanceField.get(null);
            Method environmentMethod = launcherClazz.getMethod("environment");
            Object env = environmentMethod.invoke(launcher);
            Method getPropertyMethod = env.getClass().getMethod("getProperty", String.class);
            Object value = getPropertyMethod.invoke(env, key);
            return Optional.ofNullable(value);
        } catch (Throwable ignored) {
        }

        try {
            Class<?> launcherClazz = Class.forName("cpw.mods.modlauncher.Launcher");
            Object launcher = launcherClazz.getField("INSTANCE").get(null);
            Object env = launcherClazz.getMethod("environment").invoke(launcher);

            Class<?> keysClazz = Class.forName("cpw.mods.modlauncher.api.IEnvironment$Keys");
            Object keyEnum = null;
            for (Object enumConstant : keysClazz.getEnumConstants()) {
                if (((Enum<?>) enumConstant).name().equalsIgnoreCase(key)) {
                    keyEnum = enumConstant;
                    break;
                }
            }
            if (keyEnum != null) {
                Method get = env.getClass().getMethod("getProperty", keysClazz);
                Object val = get.invoke(env, keyEnum);
                return Optional.ofNullable(val);
            }
        } catch (Throwable ignored) {
        }

        return Optional.empty();
    }

    /**
     * Example: [--title, My, Game, -Xmx2G] becomes [--title, My Game, -Xmx2G]. "-Xmx2G" ends the
     * inner loop, and i-- makes the outer loop revisit it. An option followed directly by another
     * option gets an empty string as its value. Options outside valueOptions pass through
     * unchanged.
     */
    private static List<String> groupOptionValues(List<String> tokens) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tokens.size(); i++) {
            String token = tokens.get(i);
            out.add(token);
            if (valueOptions.contains(token)) {
                StringBuilder combined = new StringBuilder();
                i++;
                for (; i < tokens.size(); i++) {
                    String next = tokens.get(i);
                    boolean isNewOption = false;
                    if (next != null && !next.isEmpty()) {
                        if (next.startsWith("--")) isNewOption = true;
                        else if (next.startsWith("-D")) isNewOption = true;
                        else if (next.startsWith("-X")) isNewOption = true;
                        else if (next.equals("-cp") || next.equals("-classpath") || next.equals("-jar")) isNewOption = true;
                        else if (next.startsWith("-") && next.length() > 1 && Character.isLetterOrDigit(next.charAt(1))) isNewOption = true;
                    }
                    if (isNewOption) {
                        i--;
                        break;
                    }
                    if (combined.length() > 0) combined.append(' ');
                    combined.append(next);
                }
                out.add(combined.toString());
            }
        }
        return out;
    }

    /**
     * Splits on unquoted whitespace. Single and double quotes group text and are removed. Inside
     * double quotes only \" is an escape, so other backslashes, as in Windows paths, stay literal.
     * Example: a "b c" 'd e' gives [a, b c, d e]. An empty quoted pair yields no token, and an
     * unclosed quote runs to the end of the line.
     */
    private static List<String> splitCommandLine(String line) {
        List<String> tokens = new ArrayList<>();
        if (line == null || line.isEmpty()) return tokens;

        StringBuilder cur = new StringBuilder();
        boolean inSingle = false;
        boolean inDouble = false;

        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);

            if (c == '"' && !inSingle) {
                inDouble = !inDouble;
                continue;
            }
            if (c == '\'' && !inDouble) {
                inSingle = !inSingle;
                continue;
            }

            if (inDouble && c == '\\' && i + 1 < line.length()) {
                char next = line.charAt(i + 1);
                if (next == '"') {
                    cur.append('"');
                    i++;
                    continue;
                }
            }

            if (!inSingle && !inDouble && Character.isWhitespace(c)) {
                if (cur.length() > 0) {
                    tokens.add(cur.toString());
                    cur.setLength(0);
                }
            } else {
                cur.append(c);
            }
        }

        if (cur.length() > 0) tokens.add(cur.toString());
        return tokens;
    }

    /**
     * Each ' becomes '"'"', which closes the quote, adds a double-quoted apostrophe and reopens
     * it. Example: it's becomes 'it'"'"'s'.
     */
    private static String shellQuote(String s) {
        if (s == null || s.isEmpty()) return "''";
        return new StringBuilder().append('\'').append(s.replace("'", "'\"'\"'")).append('\'').toString();
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Helper to allow rethrowing checked exceptions where needed
        throw (T) t;
    }
}
