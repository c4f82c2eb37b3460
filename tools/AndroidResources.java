// The Android part of the Maven build, run by exec-maven-plugin with the JDK's source launcher:
//   java tools/AndroidResources.java <basedir> <framework-res.apk> <build directory>
// It unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test} (classes into
// target/classes or target/test-classes), compiles their res/ and src/main/res with aapt2, links
// them against the framework, and writes R for the app, for the widgets package and for each
// library package, plus the test_config.properties that Robolectric reads.

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * All state is static and assigned once at the start of main, so writeLibraryRClasses, which reads
 * target and aarDir, works only after main has set them.
 */
public class AndroidResources {
    static final String APP_PACKAGE = "org.sylavex.snookercounterpro";
    /**
     * Each package listed here gets a copy of the app's R with only the package line changed, so
     * its names and values match the app's exactly.
     */
    static final String[] EXTRA_PACKAGES = {"com.selnevo.snookercounter.widgets"};

    static Path base, target, aarDir;

    public static void main(String[] args) throws Exception {
        // Arguments are read by position (basedir, framework APK, build directory) with no count
        // check, so fewer than three throws ArrayIndexOutOfBoundsException.
        base = Paths.get(args[0]).toAbsolutePath();
        Path framework = Paths.get(args[1]);
        target = Paths.get(args[2]).toAbsolutePath();
        aarDir = target.resolve("aar");
        Path flatDir = aarDir.resolve("flat");
        // Creating flatDir also creates aarDir above it; the flat directory is kept between runs
        // as a cache of compiled library resources.
        Files.createDirectories(flatDir);

        List<Path> mainAars = list(aarDir.resolve("main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // A test AAR whose file name matches a main AAR is dropped, so its classes go only to
        // target/classes; for example, x.aar in both folders is unpacked once, from main. The
        // match is by file name only.
        List<Path> testAars = list(aarDir.resolve("test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        // Main AARs keep their .kotlin_module files and test AARs do not; each call has its own
        // record file, so the two sets are cleaned separately.
        unpackClasses(mainAars, target.resolve("classes"), aarDir.resolve("unpacked-main.txt"), true);
        // androidx.test writes module files that Kotlin 1.7 cannot read; its Java API needs none.
        unpackClasses(testAars, target.resolve("test-classes"), aarDir.resolve("unpacked-test.txt"), false);

        // Compile each library's resources (cached by AAR name) and the app's own.
        List<String> flats = new ArrayList<>();
        // Keyed by manifest package: AARs that share a package merge their R.txt lines into one
        // list and get one R class; the TreeMap keeps the generated sources in a stable order.
        Map<String, List<String>> libraryRTxt = new TreeMap<>();
        for (Path aar : mainAars) {
            // The name without .aar names both the cached flat zip and the directory the res/
            // files are extracted to.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = manifestPackage(zip);
                ZipEntry rTxt = zip.getEntry("R.txt");
                // An AAR with no manifest package or no R.txt gets no R class of its own, but its
                // resources are still compiled and linked below.
                if (pkg != null && rTxt != null) {
                    libraryRTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(readLines(zip, rTxt));
                }
                Path flat = flatDir.resolve(name + ".zip");
                // An AAR with no file under res/ is not compiled or linked; its R.txt lines were
                // still recorded above.
                if (!hasRes(zip)) continue;
                // A compiled zip is reused whenever it exists, so the cache is keyed only by the
                // AAR's file name; deleting target/aar/flat forces every library to recompile.
                if (!Files.exists(flat)) {
                    Path resDir = aarDir.resolve("res").resolve(name);
                    // Clearing the old extract first means files from an earlier extraction are
                    // not compiled again.
                    deleteTree(resDir);
                    // extract keeps the res/ prefix in each path, so files land in resDir/res,
                    // which is the directory passed to aapt2 compile.
                    extract(zip, "res/", resDir);
                    run("aapt2", "compile", "--dir", resDir.resolve("res").toString(), "-o", flat.toString());
                }
                flats.add(flat.toString());
            }
        }
        // Sorting fixes the order of the -R arguments, which matters because aapt2 applies
        // overlays in order and later ones override earlier ones.
        Collections.sort(flats);
        Path appFlat = aarDir.resolve("app-res.zip");
        // The app's resources are recompiled on every run; the old zip is deleted first so aapt2
        // writes a fresh one.
        Files.deleteIfExists(appFlat);
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appFlat.toString());

        Path genDir = target.resolve("generated-sources/r");
        // genDir is emptied so that R sources for packages no longer produced do not linger.
        deleteTree(genDir);
        Files.createDirectories(genDir);
        Path apk = aarDir.resolve("resources.ap_");
        Path rTxt = aarDir.resolve("R.txt");
        // --auto-add-overlay lets the -R overlays add new resources, not only override existing
        // ones; --output-text-symbols writes the final IDs to aarDir/R.txt, which
        // writeLibraryRClasses reads.
        List<String> link = new ArrayList<>(Arrays.asList("aapt2", "link", "-I", framework.toString(),
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(), "--auto-add-overlay",
                "--java", genDir.toString(), "--output-text-symbols", rTxt.toString(), "-o", apk.toString()));
        for (String f : flats) { link.add("-R"); link.add(f); }
        // The app's resources are added last, so they override any library resource with the same
        // name.
        link.add("-R"); link.add(appFlat.toString());
        run(link.toArray(new String[0]));

        // The widgets' views use R unqualified: they get the app's R under their own package.
        Path appR = genDir.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // The path is built from APP_PACKAGE, so it must equal the package in the manifest, or
        // this read fails with NoSuchFileException.
        String appRSource = new String(Files.readAllBytes(appR), "UTF-8");
        for (String pkg : EXTRA_PACKAGES) {
            Path out = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            // This is a plain text replace, so only a declaration written exactly as "package
            // <APP_PACKAGE>;" is changed.
            Files.write(out, appRSource.replace("package " + APP_PACKAGE + ";", "package " + pkg + ";").getBytes("UTF-8"));
        }

        // This must run after the link, because the final values come from the R.txt that aapt2
        // just wrote.
        writeLibraryRClasses(libraryRTxt, Files.readAllLines(rTxt));

        // Robolectric reads this file from the test classpath; it points at the app's manifest,
        // the linked resource APK and the package of R.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + apk,
                "android_custom_package=" + APP_PACKAGE));
    }

    /** Library code reads its own R: one class per library package, its symbols with the final values. */
    static void writeLibraryRClasses(Map<String, List<String>> libraryRTxt, List<String> finalR) throws Exception {
        // R.txt lines look like "int drawable icon 0x7f080001" or "int[] styleable Foo { 0x1, 0x2
        // }"; a limit of four fields keeps the value with its spaces, and the map key is "type
        // name", e.g. "drawable icon".
        Map<String, String> values = new HashMap<>();
        for (String line : finalR) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], line);
        }
        Path srcDir = aarDir.resolve("library-r");
        deleteTree(srcDir);
        List<File> sources = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : libraryRTxt.entrySet()) {
            String pkg = e.getKey();
            // The app package is skipped because the link already wrote its R.
            if (pkg.equals(APP_PACKAGE)) continue;
            Map<String, Set<String>> byType = new TreeMap<>();
            for (String line : e.getValue()) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // A library symbol missing from the final table is dropped; the final line, with
                // its declared type and value, is used instead of the library's own value.
                String fin = values.get(p[1] + " " + p[2]);
                // TreeMap and TreeSet sort types and lines for stable output, and the same symbol
                // from merged AARs collapses into one entry.
                if (fin != null) byType.computeIfAbsent(p[1], k -> new TreeSet<>()).add(fin);
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String line : t.getValue()) {
                    String[] p = line.split(" ", 4);
                    // Fields are public static, not final; for example, "int[] styleable Foo {
                    // 0x1, 0x2 }" becomes "public static int[] Foo = new int[]{ 0x1, 0x2 };" and
                    // an int line becomes "public static int icon = 0x7f080001;".
                    sb.append("    public static ").append(p[0]).append(' ').append(p[2]).append(" = ")
                            .append(p[0].equals("int[]") ? "new int[]" + p[3] : p[3]).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path out = srcDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, sb.toString().getBytes("UTF-8"));
            sources.add(out.toFile());
        }
        // With no library packages, nothing is compiled; the source directory has already been
        // cleared.
        if (sources.isEmpty()) return;
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // Classes compile in-process straight into target/classes, beside the unpacked AAR
            // classes; --release needs a JDK of version 9 or later.
            List<String> options = Arrays.asList("-d", target.resolve("classes").toString(), "--release", "8", "-nowarn");
            // With a null diagnostic listener, javac prints errors to System.err, and call()
            // returns false when compilation fails.
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call()) {
                throw new IllegalStateException("library R classes did not compile");
            }
        }
    }

    /** Unzips each AAR's classes.jar and libs/*.jar into dest, first removing what the last run put there. */
    static void unpackClasses(List<Path> aars, Path dest, Path record, boolean kotlinModules) throws IOException {
        // The record lists the entry names written last time; deleting them first removes classes
        // of AARs that have since gone. Only files are deleted, and empty directories stay.
        if (Files.exists(record)) {
            for (String f : Files.readAllLines(record)) Files.deleteIfExists(dest.resolve(f));
        }
        List<String> written = new ArrayList<>();
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    String n = entry.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                            // The nested jar is read as a stream straight out of the AAR, with no
                            // temporary file.
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                // Kotlin finds top-level functions through META-INF/*.kotlin_module: keep those.
                                boolean kotlinModule = kotlinModules && c.getName().endsWith(".kotlin_module");
                                // Directory entries are skipped because createDirectories builds
                                // the parents; everything under META-INF is dropped unless it is a
                                // .kotlin_module file and kotlinModules is true.
                                if (c.isDirectory() || (c.getName().startsWith("META-INF/") && !kotlinModule)) continue;
                                Path out = dest.resolve(c.getName());
                                Files.createDirectories(out.getParent());
                                // REPLACE_EXISTING lets a later AAR, in sorted name order,
                                // overwrite the same class from an earlier one; the copy reads
                                // only to the end of the current entry and leaves the stream open.
                                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                                // The list can hold the same name twice; deleteIfExists on the
                                // next run handles that.
                                written.add(c.getName());
                            }
                        }
                    }
                }
            }
        }
        Files.createDirectories(record.getParent());
        // The record is rewritten even when empty, so the next run deletes nothing.
        Files.write(record, written);
    }

    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry m = zip.getEntry("AndroidManifest.xml");
        if (m == null) return null;
        // The manifest is read as text, and the first package="..." attribute anywhere in it wins;
        // with no match the result is null.
        Matcher matcher = Pattern.compile("package=\"([^\"]+)\"").matcher(String.join("\n", readLines(zip, m)));
        return matcher.find() ? matcher.group(1) : null;
    }

    static boolean hasRes(ZipFile zip) {
        // Only a file entry counts, so a res/ folder that holds only directory entries gives
        // false.
        return Collections.list(zip.entries()).stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
    }

    static void extract(ZipFile zip, String prefix, Path dest) throws IOException {
        for (ZipEntry e : Collections.list(zip.entries())) {
            if (e.isDirectory() || !e.getName().startsWith(prefix)) continue;
            // The full entry name, prefix included, is kept under dest.
            Path out = dest.resolve(e.getName());
            Files.createDirectories(out.getParent());
            try (InputStream in = zip.getInputStream(e)) {
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<String> readLines(ZipFile zip, ZipEntry e) throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(zip.getInputStream(e), "UTF-8"))) {
            // The lines are collected eagerly, so the reader can close before returning.
            return r.lines().collect(Collectors.toList());
        }
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing directory yields an empty list, so an absent test folder is fine; paths are
        // sorted for a stable order.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child path before its parent, so every directory is empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void run(String... command) throws Exception {
        // inheritIO sends aapt2's output to the Maven log; a nonzero exit throws with the full
        // command line.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }
}
