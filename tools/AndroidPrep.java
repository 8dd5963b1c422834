// The Android step of the Maven build (run by exec-maven-plugin in generate-sources, as `java AndroidPrep.java ...`).
//  1. source list: target/src-included = src/main/java + stubs/java minus the paths in tools/not-compiled.txt (symlinks)
//  2. AARs: unzip, (jetify the old-support-library ones), unpack classes.jar + libs/*.jar into target/classes
//  3. library res/ fixed for Debian's aapt1 (aapt2-era syntax), manifests merged, assets merged
//  4. aapt: R.java for the manifest package + --extra-packages, R.txt, resource APK
//  5. one R.java per library package (symbols of its R.txt, values of the final table)
//  6. com/android/tools/test_config.properties for Robolectric
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Each step reads its settings from opt and writes under work. The static fields below carry state
 * from one step to the next: fwRes, filled by loadFramework, is read by every later resource and
 * manifest check, and macros and localAndroidAttrs are filled while library res is being fixed.
 * main therefore has to call the steps in the order shown.
 */
public class AndroidPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * Unpacked library content gets this exact mtime. unpackClasses keeps every file that has it
     * and deletes every file that does not, so compiled output with a real mtime never carries
     * over into the next build.
     */
    static final long STAMP_TIME = 1_000_000_000_000L; // mtime of every unpacked library file in target/classes

    /**
     * Command-line options as name to value, with the leading -- removed. main reads arguments in
     * pairs, so a trailing unpaired argument is ignored and a repeated name keeps its last value.
     */
    static Map<String, String> opt = new HashMap<>();
    static Path work;
    static Set<String> fwRes = new HashSet<>();      // "attr/name", "color/name", ... of framework-res.apk
    static Map<String, String> macros = new HashMap<>();
    /**
     * Names, without the android: prefix, of styleable attrs the framework lacks. fixValues
     * renames them to android_<name>, and fixLibraryRes declares each one; the TreeSet keeps the
     * generated file in a stable order.
     */
    static Set<String> localAndroidAttrs = new TreeSet<>();
    /**
     * Counted only for the log line.
     */
    static int fixes = 0;

    public static void main(String[] args) throws Exception {
        // Example: --work out/w --aars libs gives opt {work=out/w, aars=libs}.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        long t0 = System.currentTimeMillis();
        work = Paths.get(opt.get("work"));
        Files.createDirectories(work);
        buildSourceFarm();
        List<Path> aars = listAars(opt.get("aars"));
        List<Path> testAars = listAars(opt.get("test-aars"));
        Map<Path, Path> unz = new LinkedHashMap<>();
        // Test AARs are unzipped into the same map so that unpackClasses can look up either list.
        // Only the main AARs feed resources, manifests and assets, through libDirs.
        for (Path a : aars) unz.put(a, unzipAar(a));
        for (Path a : testAars) unz.put(a, unzipAar(a));
        unpackClasses(aars, unz, Paths.get(opt.get("classes")), "main");
        unpackClasses(testAars, unz, Paths.get(opt.get("test-classes")), "test");
        // From here on, fwRes must be loaded: every resource fix, manifest strip and framework
        // check reads it.
        loadFramework();
        List<Path> libDirs = aars.stream().map(unz::get).collect(Collectors.toList());
        List<Path> resDirs = fixLibraryRes(libDirs);
        Path manifest = mergeManifests(Paths.get(opt.get("manifest")), libDirs);
        Path assets = mergeAssets(libDirs);
        runAapt(manifest, resDirs, assets);
        writeLibraryR(libDirs);
        writeTestConfig(manifest, assets);
        System.out.println("[AndroidPrep] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- 1. sources
    static void buildSourceFarm() throws IOException {
        // Exclusion entries and the paths written to src-included.txt are relative to basedir and
        // use forward slashes.
        Path base = Paths.get(opt.get("basedir")).toAbsolutePath();
        Path out = Paths.get(opt.get("src-out"));
        List<String> excl = new ArrayList<>();
        Path list = Paths.get(opt.get("src-list"));
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                // Blank lines and lines starting with # are skipped; every other line is one
                // exclusion.
                if (!l.isEmpty() && !l.startsWith("#")) excl.add(l);
            }
        // The farm is rebuilt from empty on each run, so a file removed from a root, or newly
        // listed, disappears from it.
        deleteTree(out);
        Files.createDirectories(out);
        List<String> included = new ArrayList<>();
        int excluded = 0;
        for (String root : opt.get("src-roots").split(",")) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) {
                // Sorting keeps the link order, and with it the first-wins choice between roots,
                // the same from run to run.
                files = s.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).sorted().collect(Collectors.toList());
            }
            for (Path f : files) {
                String rel = base.relativize(f).toString().replace('\\', '/');
                boolean skip = false;
                // An entry ending in / excludes everything under that directory; any other entry
                // must match the whole path. Example: src/main/java/a/ skips
                // src/main/java/a/B.java, while src/main/java/a/B.java skips only that one file.
                for (String e : excl) if (e.endsWith("/") ? (rel + "/").startsWith(e) || rel.startsWith(e) : rel.equals(e)) { skip = true; break; }
                if (skip) { excluded++; continue; }
                // The link path is relative to its own root, so the same package path in two roots
                // maps to one link; the root listed first in src-roots keeps it.
                Path link = out.resolve(r.relativize(f).toString());
                if (Files.exists(link, LinkOption.NOFOLLOW_LINKS)) {
                    System.out.println("[AndroidPrep] WARNING: " + rel + " duplicates a file of another source root; skipped");
                    continue;
                }
                Files.createDirectories(link.getParent());
                // A symbolic link rather than a copy, so the compiler reads the current source
                // file through it.
                Files.createSymbolicLink(link, f);
                included.add(rel);
            }
        }
        Files.write(work.resolve("src-included.txt"), included);
        System.out.println("[AndroidPrep] sources: " + included.size() + " compiled, " + excluded + " listed in " + list.getFileName());
    }

    // ---------------------------------------------------------------- 2. AARs and classes
    static List<Path> listAars(String dir) throws IOException {
        // A missing option or directory gives an empty list, which is why test AARs are optional.
        if (dir == null || !Files.isDirectory(Paths.get(dir))) return new ArrayList<>();
        try (Stream<Path> s = Files.list(Paths.get(dir))) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Example: foo-1.0.aar gives foo-1.0.
     */
    static String baseName(Path aar) { return aar.getFileName().toString().replaceFirst("\\.aar$", ""); }

    static Path unzipAar(Path aar) throws IOException {
        Path dir = work.resolve("aar").resolve(baseName(aar));
        Path stamp = dir.resolve(".stamp");
        String sig = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
        // The earlier unzip is reused while .stamp holds the same size:mtime signature as the AAR.
        // A change in either one redoes the unzip into an emptied directory.
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig)) return dir;
        deleteTree(dir);
        unzip(aar, dir, null);
        Files.writeString(stamp, sig);
        return dir;
    }

    /**
     * Returns the names of the entries written, in zip order. Only whether skip is null matters;
     * its contents are never read. A non-null set turns on the filter for module-info,
     * multi-release versions, signature files and the jar manifest.
     */
    static List<String> unzip(Path zip, Path dir, Set<String> skip) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Entry names containing .. are dropped, so nothing is written outside dir.
                if (e.isDirectory() || n.contains("..")) continue;
                if (skip != null && (n.equals("module-info.class") || n.startsWith("META-INF/versions/") || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA") || n.equals("META-INF/MANIFEST.MF"))) continue;
                Path f = dir.resolve(n);
                Files.createDirectories(f.getParent());
                // REPLACE_EXISTING lets a later jar overwrite a file that an earlier jar wrote.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                names.add(n);
            }
        }
        return names;
    }

    // Library classes go into target/classes with a fixed mtime; everything else there is compiled output of an
    // earlier build and is removed (a file taken out of the build must not leave its classes behind).
    static void unpackClasses(List<Path> aars, Map<Path, Path> unz, Path classes, String kind) throws Exception {
        // kind keeps main and test bookkeeping apart, in stamps-main and stamps-test.
        Files.createDirectories(classes);
        Path stamps = work.resolve("stamps-" + kind);
        Files.createDirectories(stamps);
        // AAR base name to path, for the AARs of this kind in this run.
        Map<String, Path> wanted = new LinkedHashMap<>();
        for (Path a : aars) wanted.put(baseName(a), a);
        Map<String, List<String>> lists = new HashMap<>();
        // Each <name>.list holds the AAR's sigOf on its first line and, on the remaining lines,
        // the files it put into classes.
        try (Stream<Path> s = Files.list(stamps)) {
            for (Path st : s.collect(Collectors.toList())) {
                String name = st.getFileName().toString().replaceFirst("\\.list$", "");
                List<String> lines = Files.readAllLines(st);
                // A list is dropped, and its files deleted, if its AAR is no longer wanted or its
                // signature changed (a new AAR or a new jetify setting); that AAR is then unpacked
                // again below. For an empty list, Math.min makes the file sublist empty instead of
                // throwing.
                if (!wanted.containsKey(name) || lines.isEmpty() || !lines.get(0).equals(sigOf(wanted.get(name)))) {
                    for (String f : lines.subList(Math.min(1, lines.size()), lines.size())) Files.deleteIfExists(classes.resolve(f));
                    Files.delete(st);
                } else lists.put(name, lines.subList(1, lines.size()));
            }
        }
        // remove compiled output; libraries whose files were overwritten are unpacked again
        Set<String> dirty = new HashSet<>();
        // Maps each recorded file back to the AAR that wrote it.
        Map<String, String> owner = new HashMap<>();
        lists.forEach((n, l) -> l.forEach(f -> owner.put(f, n)));
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Files carrying STAMP_TIME are library content and stay.
                if (Files.getLastModifiedTime(f).toMillis() == STAMP_TIME) continue;
                String rel = classes.relativize(f).toString().replace('\\', '/');
                // A file a list claims that lacks STAMP_TIME was overwritten by compiled output.
                // Its AAR is marked dirty so that the deleted file is restored.
                if (owner.containsKey(rel)) dirty.add(owner.get(rel));
                Files.delete(f);
            }
        }
        // Removing the list makes the loop below unpack these AARs again.
        for (String d : dirty) { lists.remove(d); Files.deleteIfExists(stamps.resolve(d + ".list")); }
        int n = 0;
        for (Map.Entry<String, Path> w : wanted.entrySet()) {
            // AARs whose list is still valid need no work.
            if (lists.containsKey(w.getKey())) continue;
            Path dir = unz.get(w.getValue());
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            List<String> written = new ArrayList<>();
            for (Path j : jars) {
                Path jar = jetifyIfWanted(w.getKey(), j);
                // Collections.emptySet(), not null, switches on unzip's filter of signature and
                // module files, which would clash once all jars share one directory.
                written.addAll(unzip(jar, classes, Collections.emptySet()));
            }
            // The stamp marks these files as library content for the next run's sweep.
            for (String f : written) Files.setLastModifiedTime(classes.resolve(f), FileTime.fromMillis(STAMP_TIME));
            List<String> lines = new ArrayList<>();
            lines.add(sigOf(w.getValue()));
            lines.addAll(written);
            // The list is written last, so an unpack cut short leaves no list and is redone on the
            // next run.
            Files.write(stamps.resolve(w.getKey() + ".list"), lines);
            n++;
        }
        System.out.println("[AndroidPrep] " + kind + " AARs: " + wanted.size() + " (" + n + " unpacked now, " + dirty.size() + " restored)");
    }

    /**
     * Example: a 2048-byte AAR with mtime 1700 and jetify set to foo gives 2048:1700:foo. Changing
     * the jetify option therefore invalidates every list.
     */
    static String sigOf(Path aar) throws IOException {
        return Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis() + ":" + opt.getOrDefault("jetify", "");
    }

    // Step for the libraries built against the old support library (filled in by the jetifier step).
    static Path jetifyIfWanted(String aarName, Path jar) throws Exception {
        String jetify = opt.get("jetify");
        if (jetify == null || jetify.isEmpty()) return jar;
        boolean want = false;
        // jetify is a comma-separated list of AAR name prefixes; for example, support- matches
        // support-v4-28.0.0. The output goes to work/jetified/<aar>-<jar>, one file for each jar
        // of each matching AAR.
        for (String p : jetify.split(",")) if (aarName.startsWith(p.trim())) want = true;
        if (!want) return jar;
        return Jetify.run(jar, work.resolve("jetified").resolve(aarName + "-" + jar.getFileName()));
    }

    // jetifier-processor (and its deps, copied by the pom into --jetifier) with its default support->androidx map
    static class Jetify {
        /**
         * Built on the first call and reused for every later jar in the same run.
         */
        static Object processor;
        static ClassLoader loader;

        static Path run(Path in, Path out) throws Exception {
            if (processor == null) {
                List<java.net.URL> urls = new ArrayList<>();
                try (Stream<Path> s = Files.list(Paths.get(opt.get("jetifier")))) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) urls.add(j.toUri().toURL());
                }
                // With the platform loader as parent, the jetifier classes and their dependencies
                // come only from the jars in --jetifier, not from this tool's classpath.
                loader = new java.net.URLClassLoader(urls.toArray(new java.net.URL[0]), ClassLoader.getPlatformClassLoader());
                Class<?> parser = loader.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
                Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
                Class<?> proc = loader.loadClass("com.android.tools.build.jetifier.processor.Processor");
                Class<?> comp = loader.loadClass("com.android.tools.build.jetifier.processor.Processor$Companion");
                Class<?> cfg = loader.loadClass("com.android.tools.build.jetifier.core.config.Config");
                Class<?> ts = loader.loadClass("com.android.tools.build.jetifier.processor.TimestampsPolicy");
                // The Kotlin default-argument bridge: it takes the companion instance, every
                // parameter, an int mask of defaulted parameters and a trailing Object.
                java.lang.reflect.Method m = comp.getMethod("createProcessor4$default", comp, cfg, boolean.class, boolean.class, boolean.class,
                    boolean.class, boolean.class, String.class, ts, int.class, Object.class);
                // all parameters after the config at their defaults (bit mask 0b11111110)
                processor = m.invoke(null, proc.getField("Companion").get(null), config, false, false, false, false, false, null, null, 254, null);
            }
            Files.createDirectories(out.getParent());
            // Deleting first means the exists check below shows whether this call actually wrote
            // out.
            Files.deleteIfExists(out);
            Class<?> fm = loader.loadClass("com.android.tools.build.jetifier.processor.FileMapping");
            Object mapping = fm.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
            processor.getClass().getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(processor, Set.of(mapping), true, false);
            if (!Files.exists(out)) throw new IllegalStateException("jetifier wrote no " + out);
            System.out.println("[AndroidPrep] jetified " + in.getParent().getFileName() + "/" + in.getFileName());
            return out;
        }
    }

    // ---------------------------------------------------------------- 3. resources
    static void loadFramework() throws Exception {
        Path cache = work.resolve("framework-res.txt");
        String fw = opt.get("framework");
        // The dump is cached in framework-res.txt and redone only when the cache is missing or
        // older than the framework APK.
        if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(Paths.get(fw))) < 0) {
            Process p = new ProcessBuilder(opt.get("aapt"), "dump", "resources", fw).redirectErrorStream(true).start();
            Set<String> names = new TreeSet<>();
            // Matches aapt dump lines such as spec resource 0x01010000 android:attr/theme:, which
            // adds attr/theme to the set.
            Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:\\s]+):");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String l; (l = r.readLine()) != null; ) { Matcher m = pat.matcher(l); if (m.find()) names.add(m.group(1) + "/" + m.group(2)); }
            }
            // A non-zero exit, or no matching line, stops the build. An empty fwRes would make
            // every android: attribute look unknown and get stripped.
            if (p.waitFor() != 0 || names.isEmpty()) throw new IllegalStateException("aapt dump resources " + fw + " failed");
            Files.write(cache, names);
        }
        fwRes.addAll(Files.readAllLines(cache));
    }

    /**
     * Tries the name with dots turned into underscores and then as written. Example: style
     * Theme.Material is found whether the dump lists style/Theme_Material or style/Theme.Material.
     */
    static boolean fwKnown(String type, String name) { return fwRes.contains(type + "/" + name.replace('.', '_')) || fwRes.contains(type + "/" + name); }

    static List<Path> fixLibraryRes(List<Path> libDirs) throws Exception {
        Path out = work.resolve("res");
        // The signature is each library's unzip stamp plus a fixed suffix. A change to any AAR, or
        // to the suffix, rebuilds the whole res tree.
        String sig = libDirs.stream().map(d -> { try { return d.getFileName() + "=" + Files.readString(d.resolve(".stamp")); } catch (IOException e) { throw new UncheckedIOException(e); } })
            .collect(Collectors.joining("\n")) + "\nv3";
        Path stamp = out.resolve(".stamp");
        List<Path> dirs = new ArrayList<>();
        // On a hit, the saved directory list is returned as is, and macros, localAndroidAttrs and
        // fixes stay empty for this run.
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig)) {
            for (String l : Files.readAllLines(out.resolve(".dirs"))) dirs.add(Paths.get(l));
            return dirs;
        }
        deleteTree(out);
        Files.createDirectories(out);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        DocumentBuilder db = f.newDocumentBuilder();
        // macros of all libraries first (material's <macro> is aapt2-only)
        for (Path d : libDirs) for (Path x : valuesFiles(d.resolve("res"))) {
            // Macros from every library are read before any file is fixed, because a file may use
            // a macro defined in another library.
            Document doc = db.parse(x.toFile());
            for (Element e : children(doc.getDocumentElement())) if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
        }
        for (Path d : libDirs) {
            Path res = d.resolve("res");
            // Libraries without resources get no directory and so no -S entry.
            if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
            // Each library gets its own directory, named after its unzip directory, which runAapt
            // passes as a separate -S.
            Path dst = out.resolve(d.getFileName().toString());
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path src : files) {
                String rel = res.relativize(src).toString();
                String folder = src.getParent().getFileName().toString();
                Path t = dst.resolve(rel);
                Files.createDirectories(t.getParent());
                // Only XML is rewritten; images and other files are copied as they are.
                if (!src.toString().endsWith(".xml")) { Files.copy(src, t); continue; }
                Document doc = db.parse(src.toFile());
                // Files in values* folders get the values fixes and all other XML gets the
                // attribute fixes. Both return true, so every XML file is written.
                boolean keep = folder.startsWith("values") ? fixValues(doc) : fixXml(doc.getDocumentElement());
                if (keep) write(doc, t);
            }
            dirs.add(dst);
        }
        // Styleable attrs renamed to android_<name> need a declaration; each one is declared with
        // a broad format so that aapt accepts any value for it.
        if (!localAndroidAttrs.isEmpty()) {
            Path v = out.resolve("_local_android_attrs/values/attrs.xml");
            Files.createDirectories(v.getParent());
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String a : localAndroidAttrs) sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            Files.writeString(v, sb.append("</resources>\n"));
            // Adds _local_android_attrs, the parent of values, as one more resource directory.
            dirs.add(v.getParent().getParent());
        }
        // Read back on the cache-hit path above.
        Files.write(out.resolve(".dirs"), dirs.stream().map(Path::toString).collect(Collectors.toList()));
        Files.writeString(stamp, sig);
        System.out.println("[AndroidPrep] library res fixed for aapt1: " + fixes + " fixes, local android attrs " + localAndroidAttrs);
        return dirs;
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res, 2)) {
            return s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static final Pattern FW_REF = Pattern.compile("^[@?](?:\\*)?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)$");

    // false = the value refers to a framework resource missing from the API 29 framework
    static boolean fwRefOk(String v) {
        v = v.trim();
        Matcher m = FW_REF.matcher(v);
        if (!m.matches()) return true;
        // A reference without a type, such as ?android:textColor, names an attr.
        String type = m.group(1) != null ? m.group(1) : "attr";
        return fwKnown(type, m.group(2));
    }

    static String inlineMacro(String v) {
        // Follows at most ten @macro/ steps, so a macro that points to itself cannot loop forever.
        // An unknown macro name leaves the value as it stands, and each resolved step counts as a
        // fix.
        for (int i = 0; i < 10 && v.trim().startsWith("@macro/"); i++) { String r = macros.get(v.trim().substring(7)); if (r == null) break; v = r; fixes++; }
        return v;
    }

    static boolean fixValues(Document doc) {
        Element root = doc.getDocumentElement();
        // children() returns a snapshot list, so removing or renaming elements inside the loop
        // does not disturb it.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            // aapt1 does not know <macro>; its body was already collected into macros, so only the
            // definition is dropped.
            if (tag.equals("macro")) { root.removeChild(e); fixes++; continue; }
            // <id name=x/> becomes <item type=id name=x/>, and the rest of the loop works on the
            // renamed element.
            if (tag.equals("id")) { Element n = (Element) doc.renameNode(e, null, "item"); n.setAttribute("type", "id"); fixes++; e = n; tag = "item"; }
            // A dimen whose text ends in %, such as 50%, becomes an item of format fraction.
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element n = (Element) doc.renameNode(e, null, "item"); n.setAttribute("type", "dimen"); n.setAttribute("format", "fraction"); fixes++; e = n;
            }
            if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element a : children(e)) {
                    String name = a.getAttribute("name");
                    // A duplicate attr name inside one styleable is removed; the first occurrence
                    // is kept.
                    if (!seen.add(name)) { e.removeChild(a); fixes++; continue; }
                    if (name.startsWith("android:")) {
                        // An android: attr inside a styleable refers to an existing attr, so any
                        // format on it is removed.
                        if (a.hasAttribute("format")) { a.removeAttribute("format"); fixes++; }
                        String an = name.substring(8);
                        // An android: attr the framework lacks becomes the local attr
                        // android_<name>, with its enum and flag children removed; for example,
                        // android:foo becomes android_foo.
                        if (!fwKnown("attr", an)) { a.setAttribute("name", "android_" + an); localAndroidAttrs.add(an); removeChildren(a); fixes++; }
                    }
                }
                continue;
            }
            if (tag.equals("style")) {
                // A style whose parent is a framework style missing from the dump is dropped
                // together with all of its items.
                if (!fwRefOk(e.getAttribute("parent"))) { root.removeChild(e); fixes++; continue; }
                for (Element it : children(e)) {
                    String n = it.getAttribute("name");
                    String val = it.getTextContent();
                    String mv = inlineMacro(val);
                    if (!mv.equals(val)) it.setTextContent(mv);
                    // An item is removed if it sets an android: attr unknown to the framework, or
                    // if its value refers to a missing framework resource.
                    if ((n.startsWith("android:") && !fwKnown("attr", n.substring(8))) || !fwRefOk(mv)) { e.removeChild(it); fixes++; }
                }
                continue;
            }
            // Leaf elements such as string, color or dimen are checked by value. Elements with
            // children, such as arrays or plurals, are checked leaf child by leaf child, without
            // macro inlining.
            if (e.getElementsByTagName("*").getLength() == 0) {
                String val = e.getTextContent();
                String mv = inlineMacro(val);
                if (!mv.equals(val)) e.setTextContent(mv);
                if (!fwRefOk(mv)) { root.removeChild(e); fixes++; }
            } else {
                for (Element it : children(e)) {
                    String val = it.getTextContent();
                    if (it.getElementsByTagName("*").getLength() == 0 && !fwRefOk(val)) { e.removeChild(it); fixes++; }
                }
            }
        }
        return true;
    }

    // layouts, drawables, colors, xml, ...
    static boolean fixXml(Element e) {
        // Walks attributes from the end, so removing one does not shift those still to be visited;
        // child elements are then fixed recursively.
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String v = a.getValue();
            String mv = inlineMacro(v);
            // @id/ is turned into @+id/, so aapt creates the id even when no file declares it.
            if (mv.startsWith("@id/")) mv = "@+id/" + mv.substring(4);
            if (!mv.equals(v)) { a.setValue(mv); fixes++; }
            // android: attributes unknown to the framework are removed, along with any attribute
            // whose value points at a missing framework resource.
            boolean unknownAttr = ANDROID_NS.equals(a.getNamespaceURI()) && !fwKnown("attr", a.getLocalName());
            if (unknownAttr || !fwRefOk(mv)) { e.removeAttributeNode(a); fixes++; }
        }
        for (Element c : children(e)) fixXml(c);
        return true;
    }

    // ---------------------------------------------------------------- manifests, assets
    static Path mergeManifests(Path appManifest, List<Path> libDirs) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        DocumentBuilder db = f.newDocumentBuilder();
        // The app manifest is the base document, and library entries are appended into it.
        Document app = db.parse(appManifest.toFile());
        Element man = app.getDocumentElement();
        String pkg = man.getAttribute("package");
        Element appl = first(man, "application");
        if (appl == null) { appl = app.createElement("application"); man.appendChild(appl); }
        Set<String> removed = new HashSet<>();
        Map<String, Element> have = new HashMap<>();
        // Entries already in the app manifest are recorded by tag:name. Those marked
        // tools:node=remove are taken out and remembered, so no library can add them back.
        for (Element c : children(man)) if (c.getTagName().startsWith("uses-permission") || c.getTagName().equals("permission")) key(c, have, removed, man);
        for (Element c : children(appl)) key(c, have, removed, appl);
        for (Path d : libDirs) {
            Path m = d.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Document lib = db.parse(m.toFile());
            Element lm = lib.getDocumentElement();
            String lpkg = lm.getAttribute("package");
            for (Element c : children(lm)) {
                String t = c.getTagName();
                // Only permission tags and application children are taken from libraries; any
                // other top-level library tag is left out.
                if (t.equals("uses-permission") || t.equals("permission") || t.equals("uses-permission-sdk-23")) addMerged(app, man, c, lpkg, pkg, have, removed);
                if (t.equals("application")) for (Element ac : children(c)) addMerged(app, appl, ac, lpkg, pkg, have, removed);
            }
        }
        // Stripping runs after merging, because merging still reads the tools: attributes.
        stripManifest(man);
        Path out = work.resolve("AndroidManifest.xml");
        write(app, out);
        // ${applicationId} placeholders that came with library entries are replaced by the app
        // package, as plain text on the written file.
        String s = Files.readString(out).replace("${applicationId}", pkg);
        Files.writeString(out, s);
        return out;
    }

    /**
     * Example: <activity android:name="a.B"> gives activity:a.B; an element without android:name
     * gives activity: with an empty name.
     */
    static String nameKey(Element c) {
        String n = c.getAttributeNS(ANDROID_NS, "name");
        return c.getTagName() + ":" + n;
    }

    static void key(Element c, Map<String, Element> have, Set<String> removed, Element parent) {
        // An element marked tools:node=remove is taken out, and its key is recorded so that
        // libraries cannot bring it back.
        if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) { removed.add(nameKey(c)); parent.removeChild(c); return; }
        have.put(nameKey(c), c);
    }

    static void addMerged(Document app, Element parent, Element c, String lpkg, String pkg, Map<String, Element> have, Set<String> removed) {
        String n = c.getAttributeNS(ANDROID_NS, "name");
        // Relative names are made absolute with the library package: .Foo becomes lib.pkg.Foo, and
        // a bare Foo also gets lib.pkg. unless the element is a permission or meta-data, whose
        // names are kept as they are.
        if (n.startsWith(".")) n = lpkg + n;
        else if (!n.isEmpty() && !n.contains(".") && !c.getTagName().contains("permission") && !c.getTagName().equals("meta-data")) n = lpkg + "." + n;
        String k = c.getTagName() + ":" + n;
        // A name that the app removed with tools:node=remove is not added.
        if (removed.contains(k)) return;
        Element existing = have.get(k);
        if (existing != null) {
            // same component from two places (e.g. androidx.startup's InitializationProvider): merge its meta-data
            Set<String> metas = new HashSet<>();
            // Children of the existing element that are marked tools:node=remove are deleted and
            // their keys remembered. Library children with a new key are then copied in, and the
            // existing element's own attributes stay as they are.
            for (Element m : children(existing)) {
                if ("remove".equals(m.getAttributeNS(TOOLS_NS, "node"))) { removed.add(nameKey(m)); existing.removeChild(m); }
                else metas.add(nameKey(m));
            }
            for (Element m : children(c)) if (!metas.contains(nameKey(m)) && !removed.contains(nameKey(m))) existing.appendChild(app.importNode(m, true));
            return;
        }
        Element imp = (Element) app.importNode(c, true);
        // The resolved absolute name is written onto the copy.
        if (!n.isEmpty()) imp.setAttributeNS(ANDROID_NS, "android:name", n);
        for (Element m : children(imp)) if (removed.contains(nameKey(m))) imp.removeChild(m);
        parent.appendChild(imp);
        // Registering the new element lets a later library merge into it instead of adding a
        // duplicate.
        have.put(k, imp);
    }

    static void stripManifest(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // Removes tools: attributes and the xmlns:tools declaration, whose value is the tools
            // URI, as well as android: attributes the framework does not know, so that aapt1
            // accepts the manifest.
            if (TOOLS_NS.equals(a.getNamespaceURI()) || TOOLS_NS.equals(a.getValue())) e.removeAttributeNode(a);
            else if (ANDROID_NS.equals(a.getNamespaceURI()) && !fwKnown("attr", a.getLocalName())) e.removeAttributeNode(a);
        }
        for (Element c : children(e)) stripManifest(c);
    }

    static Path mergeAssets(List<Path> libDirs) throws IOException {
        Path out = work.resolve("assets");
        deleteTree(out);
        Files.createDirectories(out);
        List<Path> srcs = new ArrayList<>();
        // The app's assets come first in the list, ahead of every library.
        if (opt.get("assets") != null) srcs.add(Paths.get(opt.get("assets")));
        for (Path d : libDirs) srcs.add(d.resolve("assets"));
        for (Path s : srcs) {
            if (!Files.isDirectory(s)) continue;
            try (Stream<Path> w = Files.walk(s)) {
                for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path t = out.resolve(s.relativize(f).toString());
                    if (Files.exists(t)) continue;   // the app's own assets first
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t);
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- 4. aapt
    static void runAapt(Path manifest, List<Path> resDirs, Path assets) throws Exception {
        Path gen = Paths.get(opt.get("gen"));
        // gen is cleared so that R.java files of packages no longer built go away; writeLibraryR
        // adds its own files afterwards.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path sym = work.resolve("symbols");
        Files.createDirectories(sym);
        // -m creates package directories under gen. --auto-add-overlay lets later -S directories
        // add resources that earlier ones lack, and --max-res-version 29 ignores resource folders
        // versioned above 29.
        List<String> cmd = new ArrayList<>(List.of(opt.get("aapt"), "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "--max-res-version", "29", "-M", manifest.toString(), "-I", opt.get("framework"), "-J", gen.toString(),
            "--output-text-symbols", sym.toString(), "-F", work.resolve("resources.ap_").toString()));
        if (opt.get("extra-packages") != null) { cmd.add("--extra-packages"); cmd.add(opt.get("extra-packages")); }
        Path appRes = Paths.get(opt.get("res"));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        else System.out.println("[AndroidPrep] WARNING: no " + appRes);
        // The app's res comes first, then library directories in AAR name order; for aapt1,
        // earlier -S directories win when the same resource appears twice.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (!isEmptyDir(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The exact command is saved so a failure can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Path log = work.resolve("aapt.log");
        // Output goes to aapt.log; on failure, the first 60 lines of it are echoed.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        if (rc != 0) {
            List<String> l = Files.readAllLines(log);
            l.stream().limit(60).forEach(x -> System.out.println("[aapt] " + x));
            throw new IllegalStateException("aapt failed (" + rc + "), see " + log + " and " + work.resolve("aapt-command.txt"));
        }
        System.out.println("[AndroidPrep] aapt: " + resDirs.size() + " library res dirs, R for " + manifest);
    }

    // ---------------------------------------------------------------- 5. library R classes
    static void writeLibraryR(List<Path> libDirs) throws Exception {
        Map<String, String> fin = new HashMap<>();        // "type name" -> value
        // R.txt lines look like int color foo 0x7f010000 or int[] styleable Bar { ... }. Splitting
        // into at most four fields keeps the whole array value in the fourth.
        for (String l : Files.readAllLines(work.resolve("symbols/R.txt"))) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) fin.put(p[1] + " " + p[2], p[3]);
        }
        Set<String> appPkgs = new HashSet<>();
        // extra-packages is colon-separated. aapt already wrote R.java for those packages, so they
        // are skipped here.
        if (opt.get("extra-packages") != null) appPkgs.addAll(Arrays.asList(opt.get("extra-packages").split(":")));
        Map<String, TreeMap<String, TreeMap<String, String[]>>> byPkg = new TreeMap<>(); // pkg -> type -> name -> {jtype, value}
        List<String> missing = new ArrayList<>();
        for (Path d : libDirs) {
            Path rtxt = d.resolve("R.txt"), m = d.resolve("AndroidManifest.xml");
            // Libraries without a non-empty R.txt and a manifest get no R class.
            if (!Files.exists(rtxt) || !Files.exists(m) || Files.size(rtxt) == 0) continue;
            Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
            if (!pm.find()) continue;
            String pkg = pm.group(1);
            if (appPkgs.contains(pkg)) continue;
            TreeMap<String, TreeMap<String, String[]>> types = byPkg.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                if (p.length < 3) continue;
                String v = fin.get(p[1] + " " + p[2]);
                // A symbol that is in the library's R.txt but missing from the final table is
                // listed in missing-symbols.txt and given 0 or an empty array, so the class still
                // compiles.
                if (v == null) { missing.add(pkg + " " + p[1] + " " + p[2]); v = p[0].equals("int[]") ? "{ }" : "0"; }
                // TreeMaps sort types and names, so the generated file comes out the same on every
                // run.
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], new String[]{p[0], v});
            }
        }
        Path gen = Paths.get(opt.get("gen"));
        int n = 0;
        for (var e : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from the library's R.txt */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (var s : t.getValue().entrySet())
                    sb.append("    public static ").append(s.getValue()[0]).append(' ').append(s.getKey()).append(" = ").append(s.getValue()[1]).append(";\n");
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Example: package com.a.b goes to gen/com/a/b/R.java.
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb);
            n++;
        }
        Files.write(work.resolve("missing-symbols.txt"), missing);
        System.out.println("[AndroidPrep] library R classes: " + n + " packages, " + missing.size() + " symbols missing from the final table");
    }

    static void writeTestConfig(Path manifest, Path assets) throws Exception {
        // Robolectric reads com/android/tools/test_config.properties from the test classpath;
        // these keys point it to the merged manifest, the aapt resource APK and the merged assets.
        Path dir = Paths.get(opt.get("test-resources")).resolve("com/android/tools");
        Files.createDirectories(dir);
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest.toFile());
        String pkg = d.getDocumentElement().getAttribute("package");
        String s = "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
            + "android_resource_apk=" + work.resolve("resources.ap_").toAbsolutePath() + "\n"
            + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
            + "android_custom_package=" + pkg + "\n";
        Files.writeString(dir.resolve("test_config.properties"), s);
    }

    // ---------------------------------------------------------------- helpers
    static List<Element> children(Element e) {
        // Returns a snapshot of the element children only, skipping text and comments, so callers
        // may remove or rename nodes while looping over it.
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    /**
     * Returns the first direct child with that tag, or null if there is none.
     */
    static Element first(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static void removeChildren(Element e) { while (e.getFirstChild() != null) e.removeChild(e.getFirstChild()); }

    static void write(Document doc, Path out) throws Exception {
        Files.createDirectories(out.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }

    /**
     * A missing directory, or one holding only subdirectories, counts as empty.
     */
    static boolean isEmptyDir(Path d) throws IOException {
        if (!Files.isDirectory(d)) return true;
        try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
    }

    /**
     * A dangling link still exists under NOFOLLOW_LINKS, so it is deleted too.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts every child before its parent. Files.walk does not follow links,
            // so clearing the source farm deletes the links and never the files they point to.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
