// Build step for a Maven-built Android app tested under Robolectric (no Android SDK, no Gradle).
// Run by exec-maven-plugin in generate-sources as:  java tools/PrepareAndroid.java key=value ...
// Needs only the JDK and Debian's aapt2 (apt package aapt).
//
//  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath) to <work>/aar/<name>/
//     (without jni/ and prefab/: Android-only natives)
//  2. copies each AAR's classes.jar + libs/*.jar contents into target/classes (compile/runtime AARs)
//     or target/test-classes (AARs that only test scope brings, e.g. androidx.test:monitor)
//  3. aapt2 compile (per AAR, cached; <macro> expanded first) + one aapt2 link of the app's res over all AAR
//     res (-R overlays, --auto-add-overlay, optional --stable-ids to pin ids), against the framework
//     resources given by framework=...; writes the binary resource APK that Robolectric loads, the app's
//     R.java (final ids) and, for every AAR package, an R.java with the symbols of that AAR's R.txt
//  4. writes com/android/tools/test_config.properties into target/test-classes for Robolectric
//  5. builds the native stand-ins (one JNI library per C file of stubs/native, gcc) into natives=...,
//     beside a link libopencv_java4.so to Debian's OpenCV JNI library (apt package libopencv-java)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
    static Map<String, String> opt = new HashMap<>();

    static String opt(String k, String def) { String v = opt.get(k); return v == null || v.isEmpty() ? def : v; }
    static String req(String k) { String v = opt.get(k); if (v == null) throw new IllegalArgumentException("missing " + k + "=..."); return v; }

    public static void main(String[] args) throws Exception {
        long t0 = System.nanoTime();
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Path work = Paths.get(req("work")).toAbsolutePath();
        Path classes = Paths.get(req("classes")).toAbsolutePath();
        Path testClasses = Paths.get(req("testClasses")).toAbsolutePath();
        Path manifest = Paths.get(req("manifest")).toAbsolutePath();
        Path res = Paths.get(req("res")).toAbsolutePath();
        Path assets = Paths.get(opt("assets", "src/main/assets")).toAbsolutePath();
        Path gen = Paths.get(req("gen")).toAbsolutePath();
        String aapt2 = opt("aapt2", "aapt2");
        Files.createDirectories(work);

        List<Path> mainAars = readPathList(Paths.get(req("aarsMain")));
        List<Path> allAars = readPathList(Paths.get(req("aarsAll")));
        Set<Path> mainSet = new HashSet<>(mainAars);
        List<Path> testOnly = allAars.stream().filter(p -> !mainSet.contains(p)).collect(Collectors.toList());

        // 1 + 2: unpack AARs, spill their jars into the class output dirs
        Map<Path, Path> dirOf = new LinkedHashMap<>();
        Set<String> usedNames = new HashSet<>();
        for (Path aar : concat(mainAars, testOnly)) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            String unique = name; int n = 2;
            while (!usedNames.add(unique)) unique = name + "-" + n++;
            Path dir = work.resolve("aar").resolve(unique);
            unpackIfChanged(aar, dir);
            dirOf.put(aar, dir);
            Path out = mainSet.contains(aar) ? classes : testClasses;
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            for (Path jar : jars) extractClasses(jar, out);
        }

        // 3: resources. aapt2 compile each AAR's res (cached), the app's res, then link once.
        Path framework = frameworkApk(work);
        List<Path> flats = new ArrayList<>();
        Map<String, List<Path>> rTxtsByPackage = new LinkedHashMap<>();   // library package -> its R.txt files
        String appPackage = manifestPackage(manifest);
        // dependents override their dependencies: link deepest first, app last (-R = overlay semantics)
        List<Path> resOrder = new ArrayList<>(mainAars);
        Collections.reverse(resOrder);
        for (Path aar : resOrder) {
            Path dir = dirOf.get(aar);
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.isRegularFile(m)) {
                String p = manifestPackage(m);
                Path rTxt = dir.resolve("R.txt");
                if (p != null && !p.equals(appPackage) && Files.isRegularFile(rTxt) && Files.size(rTxt) > 0)
                    rTxtsByPackage.computeIfAbsent(p, k -> new ArrayList<>()).add(rTxt);
            }
            Path aarRes = dir.resolve("res");
            if (!Files.isDirectory(aarRes) || isEmptyDir(aarRes)) continue;
            Path flat = dir.resolve("res.flat.zip");
            if (!Files.exists(flat) || Files.getLastModifiedTime(flat).compareTo(Files.getLastModifiedTime(dir.resolve(".stamp"))) < 0) {
                expandMacros(aarRes);   // aapt2 10 predates <macro> (material 1.7+ uses them)
                try {
                    run(List.of(aapt2, "compile", "--dir", aarRes.toString(), "-o", flat.toString()));
                } catch (IOException e) {
                    Files.deleteIfExists(flat);   // no half-written cache
                    throw e;
                }
            }
            flats.add(flat);
        }
        Path appFlat = work.resolve("app-res.flat.zip");
        Files.deleteIfExists(appFlat);
        if (Files.isDirectory(res)) {
            run(List.of(aapt2, "compile", "--dir", res.toString(), "-o", appFlat.toString()));
            flats.add(appFlat);
        }
        Path apk = work.resolve("resources.ap_");
        Path rTmp = work.resolve("r-tmp");
        deleteTree(rTmp);
        Path symbols = work.resolve("R.txt");
        List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
                "-I", framework.toString(), "--manifest", manifest.toString(),
                "--auto-add-overlay", "--java", rTmp.toString(), "--output-text-symbols", symbols.toString()));
        // (aapt2 --extra-packages would also work, but writes the whole app R once per library: 50 AARs
        //  gave 2.4M lines of R.java and 18 s of javac; writing each library's R from its own R.txt below is ~1%)
        String stableIds = opt("stableIds", "");
        if (!stableIds.isEmpty() && Files.isRegularFile(Paths.get(stableIds))) {
            link.add("--stable-ids"); link.add(Paths.get(stableIds).toAbsolutePath().toString());
        }
        // assets: the app's first, then each AAR's (the first -A holding a path wins)
        if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
        for (Path aar : mainAars) {
            Path a = dirOf.get(aar).resolve("assets");
            if (Files.isDirectory(a)) { link.add("-A"); link.add(a.toString()); }
        }
        for (Path f : flats) { link.add("-R"); link.add(f.toString()); }
        Path argFile = work.resolve("aapt2-link.args");   // keep the command for debugging
        Files.write(argFile, link, StandardCharsets.UTF_8);
        run(link);
        writeLibraryRs(symbols, rTxtsByPackage, rTmp);
        int changed = syncTree(rTmp, gen);   // only touch R.java files whose text changed (keeps javac incremental)

        // 4: tell Robolectric where the manifest and the resource APK are
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(cfg, StandardCharsets.UTF_8)) { props.store(w, "written by tools/PrepareAndroid.java"); }

        // 5: native libraries on java.library.path
        String natives = opt("natives", "");
        if (!natives.isEmpty()) buildNatives(Paths.get(natives).toAbsolutePath(), Paths.get(opt("nativeSources", "stubs/native")).toAbsolutePath());

        System.out.printf("[PrepareAndroid] %d AARs (%d test-only), R for the app + %d libraries (%d stale R.txt symbols left out),"
                + " %d R files changed, %.1fs%n", allAars.size(), testOnly.size(), rTxtsByPackage.size(), leftOut, changed,
                (System.nanoTime() - t0) / 1e9);
    }

    static void buildNatives(Path out, Path sources) throws IOException, InterruptedException {
        Files.createDirectories(out);
        Path cv = out.resolve("libopencv_java4.so");
        Path debian = Paths.get(opt("opencvLib", "/usr/lib/jni/libopencv_java460.so"));
        if (!Files.exists(cv, LinkOption.NOFOLLOW_LINKS) && Files.exists(debian)) Files.createSymbolicLink(cv, debian);
        if (!Files.isDirectory(sources)) return;
        Path jdk = Paths.get(System.getProperty("java.home"));
        Path include = jdk.resolve("include");
        List<Path> cs;
        try (Stream<Path> s = Files.list(sources)) { cs = s.filter(f -> f.toString().endsWith(".c")).sorted().collect(Collectors.toList()); }
        FileTime newest = FileTime.fromMillis(0);   // a C file may include another: rebuild all when any changed
        for (Path c : cs) if (Files.getLastModifiedTime(c).compareTo(newest) > 0) newest = Files.getLastModifiedTime(c);
        {
            for (Path c : cs) {
                String name = c.getFileName().toString().replaceAll("\\.c$", "");
                Path lib = out.resolve("lib" + name + ".so");
                if (Files.exists(lib) && Files.getLastModifiedTime(lib).compareTo(newest) >= 0) continue;
                run(List.of("gcc", "-shared", "-fPIC", "-O2", "-pthread", "-I" + include, "-I" + include.resolve("linux"),
                        "-o", lib.toString(), c.toString(), "-Wl,--as-needed", "-lm", "-lEGL", "-lGLESv2"));
            }
        }
    }

    // A library's R class holds the symbols its AAR's R.txt lists, with the ids of the final link (as AGP does).
    static int leftOut = 0;

    static void writeLibraryRs(Path appSymbols, Map<String, List<Path>> rTxts, Path outDir) throws IOException {
        Map<String, String[]> app = new HashMap<>();          // "type name" -> {javaType, value}
        for (String l : Files.readAllLines(appSymbols, StandardCharsets.UTF_8)) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) app.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        for (Map.Entry<String, List<Path>> e : rTxts.entrySet()) {
            Map<String, TreeMap<String, String>> byType = new TreeMap<>();
            int missing = 0;
            for (Path rTxt : e.getValue()) for (String l : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
                String[] f = l.split(" ", 4);
                if (f.length < 3) continue;
                String[] v = app.get(f[1] + " " + f[2]);
                if (v == null) { missing++; continue; }
                String decl = v[0].equals("int[]")
                        ? "public static final int[] " + f[2] + " = " + v[1] + ";"
                        : "public static final int " + f[2] + " = " + v[1] + ";";
                byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], decl);
            }
            StringBuilder sb = new StringBuilder("/* generated by tools/PrepareAndroid.java from R.txt */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (var t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
                for (String d : t.getValue().values()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path f = outDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString(), StandardCharsets.UTF_8);
            leftOut += missing;   // symbols of older versions of a library's dependencies, which no linked AAR defines
        }
    }

    // -I for aapt2: an existing APK/jar, or a directory holding resources.arsc + AndroidManifest.xml
    // (e.g. unpacked from org.robolectric:android-all:14-...), zipped here into an APK.
    static Path frameworkApk(Path work) throws IOException {
        Path f = Paths.get(req("framework")).toAbsolutePath();
        if (!Files.isDirectory(f)) return f;
        Path apk = work.resolve("framework-res.apk");
        Path arsc = f.resolve("resources.arsc");
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(arsc)) >= 0) return apk;
        try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (String name : new String[] {"AndroidManifest.xml", "resources.arsc"}) {
                byte[] b = Files.readAllBytes(f.resolve(name));
                ZipEntry e = new ZipEntry(name);
                e.setMethod(ZipEntry.STORED);
                e.setSize(b.length); e.setCompressedSize(b.length);
                CRC32 crc = new CRC32(); crc.update(b); e.setCrc(crc.getValue());
                z.putNextEntry(e); z.write(b); z.closeEntry();
            }
        }
        return apk;
    }

    // <macro name="m">text</macro> (aapt2 of Android 12+) is a compile-time text substitution of @macro/m;
    // Debian's aapt2 (Android 10) rejects it: substitute here and drop the declarations.
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@(?:[\\w.]+:)?macro/([\\w.]+)");

    static void expandMacros(Path resDir) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(resDir)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path f : xmls) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String t = Files.readString(f, StandardCharsets.UTF_8);
            if (!t.contains("<macro")) continue;
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, MACRO.matcher(t).replaceAll(""), StandardCharsets.UTF_8);
        }
        if (macros.isEmpty()) return;
        for (Path f : xmls) {
            String t = Files.readString(f, StandardCharsets.UTF_8);
            if (!t.contains("macro/")) continue;
            for (int pass = 0; pass < 10 && MACRO_REF.matcher(t).find(); pass++) {   // macros may name macros
                t = MACRO_REF.matcher(t).replaceAll(r -> {
                    String v = macros.get(r.group(1));
                    if (v == null) throw new IllegalStateException("undefined macro " + r.group() + " in " + f);
                    return Matcher.quoteReplacement(v);
                });
            }
            Files.writeString(f, t, StandardCharsets.UTF_8);
        }
    }

    static List<Path> readPathList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
        List<Path> out = new ArrayList<>();
        if (s.isEmpty()) return out;
        for (String p : s.split(Pattern.quote(File.pathSeparator))) if (!p.isBlank()) out.add(Paths.get(p.trim()));
        return out;
    }

    static <T> List<T> concat(List<T> a, List<T> b) { List<T> r = new ArrayList<>(a); r.addAll(b); return r; }

    static void unpackIfChanged(Path aar, Path dir) throws IOException {
        Path stamp = dir.resolve(".stamp");
        String want = aar + "|" + Files.size(aar) + "|" + Files.getLastModifiedTime(aar).toMillis();
        if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(want)) return;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Android-only natives and NDK headers (e.g. 260 MB in opencv's AAR) are of no use on the JVM
                if (n.startsWith("jni/") || n.startsWith("prefab/") || n.endsWith(".so")) continue;
                Path out = dir.resolve(n).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.write(stamp, want.getBytes(StandardCharsets.UTF_8));
    }

    static boolean skipClassEntry(String n) {
        return n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)");
    }

    static void extractClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || skipClassEntry(e.getName())) continue;
                Path dst = out.resolve(e.getName()).normalize();
                if (!dst.startsWith(out)) continue;
                long time = e.getTime();
                if (Files.exists(dst) && Files.size(dst) == e.getSize()
                        && Files.getLastModifiedTime(dst).toMillis() == time) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(z, dst, StandardCopyOption.REPLACE_EXISTING);
                if (time > 0) Files.setLastModifiedTime(dst, FileTime.fromMillis(time));
            }
        }
    }

    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String manifestPackage(Path m) throws IOException {
        Matcher x = PKG.matcher(new String(Files.readAllBytes(m), StandardCharsets.UTF_8));
        return x.find() ? x.group(1) : null;
    }

    static boolean isEmptyDir(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IOException("cannot run " + cmd.get(0) + " (apt-get install aapt): " + e.getMessage(), e);
        }
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt2 10 warns once per link about newer arsc chunks in android-all 14: harmless
        String shown = outText.lines().filter(l -> !l.contains("Unknown chunk type '200'")).collect(Collectors.joining("\n"));
        if (!shown.isBlank()) System.out.println(shown);
        if (rc != 0) throw new IOException("failed (" + rc + "): " + String.join(" ", cmd));
    }

    static int syncTree(Path from, Path to) throws IOException {
        int[] changed = {0};
        Set<Path> seen = new HashSet<>();
        if (Files.isDirectory(from)) try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path dst = to.resolve(from.relativize(f).toString());
                seen.add(dst);
                byte[] b = Files.readAllBytes(f);
                if (Files.exists(dst) && Arrays.equals(b, Files.readAllBytes(dst))) continue;
                Files.createDirectories(dst.getParent());
                Files.write(dst, b);
                changed[0]++;
            }
        }
        if (Files.isDirectory(to)) try (Stream<Path> s = Files.walk(to)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!seen.contains(f)) { Files.delete(f); changed[0]++; }
        }
        return changed[0];
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
