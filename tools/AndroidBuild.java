// The Android part of the Maven build, run as `java tools/AndroidBuild.java <target> <framework-res.apk> <extra packages>`
// from the project root (exec-maven-plugin, generate-sources):
// 1. every AAR in <target>/aars: its classes.jar and libs/*.jar into <target>/classes, its res/ into <target>/aar-res
//    (patched for aapt v1);
// 2. the sources: src/main/java and each stubs/<library>/ into <target>/staged-src, less the files named in
//    tools/not-compiled.txt;
// 3. aapt: R classes for the manifest's package, the app's modules and every AAR package into
//    <target>/generated-sources/r, resources and assets into <target>/android/resources.ap_, and Robolectric's
//    test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The three steps share their results through the target folder and one in-memory list. unpackAars
 * returns one triple per AAR (name, manifest package or "-", whether it had res/) and caches these
 * triples in aar-res/libraries.txt. aapt turns each triple into an -S resource folder and an
 * --extra-packages entry. patchResDir rewrites resource XML in place, first on each unpacked AAR
 * and then on a copy of the app's res. The new R classes are written to r-new and replace
 * generated-sources/r only after aapt exits with 0, so a failed run leaves the last good R classes
 * in place.
 */
public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        // The optional third argument is a colon-separated package list; empty parts are dropped
        // in aapt.
        String framework = args[1], extraPackages = args.length > 2 ? args[2] : "";
        List<String[]> libraries = unpackAars(target.resolve("aars"), target.resolve("classes"), target.resolve("aar-res"));
        stageSources(target.resolve("staged-src"));
        aapt(target, framework, extraPackages, libraries);
    }

    static List<String[]> unpackAars(Path aars, Path classes, Path resRoot) throws IOException {
        List<String[]> libraries = new ArrayList<>();
        Path list = resRoot.resolve("libraries.txt");
        Files.createDirectories(classes);
        Files.createDirectories(resRoot);
        List<Path> files = List.of();
        if (Files.exists(aars))
            try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        // The cache is reused only when libraries.txt is at least as new as the newest AAR and has
        // one line per AAR. For example, with 3 AARs, the newest modified at 1000 ms and the list
        // written at 1200 ms with 3 lines, nothing is unpacked. Adding, removing or touching an
        // AAR forces a full unpack.
        if (Files.exists(list) && Files.getLastModifiedTime(list).toMillis() >= newest(files)
                && Files.readAllLines(list).size() == files.size()) {
            for (String line : Files.readAllLines(list)) libraries.add(line.split(" "));
            return libraries;
        }
        StringBuilder out = new StringBuilder();
        // This set holds class paths already written in this run, so when two jars carry the same
        // path, the AAR that sorts first keeps its copy.
        Set<String> copied = new HashSet<>();
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            String pkg = "";
            Path res = resRoot.resolve(name).resolve("res");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                String cn = c.getName();
                                // The merged classes tree gets no jar manifests, signature files
                                // or module descriptors, only classes and resources.
                                if (c.isDirectory() || cn.startsWith("META-INF/MANIFEST") || cn.matches("META-INF/.*\\.(SF|RSA|DSA)")
                                        || cn.endsWith("module-info.class")) continue;
                                Path dest = classes.resolve(cn);
                                if (!copied.add(cn)) continue;
                                Files.createDirectories(dest.getParent());
                                // Files.copy reads a ZipInputStream only up to the end of the
                                // current entry, so the loop can go on to the next one.
                                Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        Path dest = resRoot.resolve(name).resolve(n);
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING); }
                        hasRes = true;
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The AAR's manifest is read as text and its package taken with a regex;
                        // with no match, pkg stays empty and is recorded as "-".
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            // Patching waits until every res entry is written, because patchResDir walks the whole
            // folder.
            if (hasRes) patchResDir(res);
            out.append(name).append(' ').append(pkg.isEmpty() ? "-" : pkg).append(' ').append(hasRes).append('\n');
            libraries.add(new String[]{name, pkg.isEmpty() ? "-" : pkg, String.valueOf(hasRes)});
        }
        Files.writeString(list, out);
        return libraries;
    }

    static long newest(List<Path> files) throws IOException {
        long t = 0;
        // An empty list gives 0, so with no AARs any existing libraries.txt counts as up to date.
        for (Path p : files) t = Math.max(t, Files.getLastModifiedTime(p).toMillis());
        return t;
    }

    // aapt v1 reads neither aapt2's <id> tag nor a format on android: attributes, nor forward @id references
    static void patchResDir(Path res) throws IOException {
        // Ids are declared only from values folders but collected as used from every XML file. The
        // TreeSet writes the generated ids in sorted order.
        Set<String> declared = new HashSet<>(), used = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)"), itemId = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path p : xmls) {
            String text = Files.readString(p), patched = text;
            if (p.getParent().getFileName().toString().startsWith("values")) {
                // Both the self-closing form and the empty open/close form of <id> become an <item
                // type="id">.
                patched = patched.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        ;
                // format is dropped only from attr declarations named android:, e.g. <attr
                // name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                patched = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(patched)
                        .replaceAll(a -> Matcher.quoteReplacement(a.group().replaceAll("\\sformat=\"[^\"]*\"", "")));
                // The two alternatives cover type before name and name before type, so exactly one
                // group is set per match.
                Matcher m = itemId.matcher(patched);
                while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            Matcher m = plusId.matcher(patched);
            while (m.find()) used.add(m.group(1));
            // Files are written back only when something changed.
            if (!patched.equals(text)) Files.writeString(p, patched);
        }
        // Each id created with @+id but never declared as an item is declared in one extra values
        // file. For example, a layout with @+id/title and no declaration gives <item type="id"
        // name="title"/>.
        used.removeAll(declared);
        if (!used.isEmpty()) {
            StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : used) ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/zz_aapt1_ids.xml"), ids.append("</resources>\n"));
        }
    }

    static void stageSources(Path staged) throws IOException {
        Set<String> excluded = new HashSet<>();
        // The exclusion file must exist. Blank lines and lines starting with # are skipped.
        for (String line : Files.readAllLines(Paths.get("tools/not-compiled.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        // The staging folder is emptied first, so deleted or newly excluded files do not linger
        // from an earlier run.
        deleteTree(staged);
        List<Path> roots = new ArrayList<>(List.of(Paths.get("src/main/java")));
        if (Files.isDirectory(Paths.get("stubs")))
            try (Stream<Path> s = Files.list(Paths.get("stubs"))) {
                // The device and server stub folders are skipped. Roots are copied in order,
                // src/main/java first, so a stub with the same relative path overwrites the app's
                // file.
                s.filter(Files::isDirectory).filter(p -> !Set.of("device", "server").contains(p.getFileName().toString())).sorted().forEach(roots::add);
            }
        for (Path root : roots) {
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(f -> f.toString().matches(".*\\.(java|kt)")).collect(Collectors.toList())) {
                    String rel = root.relativize(p).toString();
                    // An entry matches either the full path with its root or the path relative to
                    // the root. The relative form excludes that path from every root.
                    if (excluded.contains(root.resolve(rel).toString()) || excluded.contains(rel)) continue;
                    Path dest = staged.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void aapt(Path target, String framework, String extraPackages, List<String[]> libraries) throws Exception {
        Path android = target.resolve("android"), appRes = android.resolve("app-res"), gen = target.resolve("generated-sources/r");
        // The app's resources are patched in a fresh copy, so src/main/res itself is never
        // rewritten.
        deleteTree(appRes);
        Files.createDirectories(appRes);
        Path res = Paths.get("src/main/res");
        if (Files.isDirectory(res)) copyTree(res, appRes);
        patchResDir(appRes);
        Path genNew = target.resolve("generated-sources/r-new");
        deleteTree(genNew);
        Files.createDirectories(genNew);
        Path manifest = Paths.get("src/main/AndroidManifest.xml").toAbsolutePath(), apk = android.resolve("resources.ap_");
        // With -m, aapt puts the R classes in package folders under -J. --auto-add-overlay lets
        // the later -S folders add resources the app's folder lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", framework, "-J", genNew.toString(), "-F", apk.toString(), "-S", appRes.toString()));
        List<String> packages = new ArrayList<>();
        // Packages from the argument come first, then each AAR package not already listed, in AAR
        // order.
        for (String p : extraPackages.split(":")) if (!p.isBlank()) packages.add(p);
        for (String[] lib : libraries) {
            // Only AARs recorded with "true" have an unpacked res folder to pass.
            if (lib[2].equals("true")) { cmd.add("-S"); cmd.add(target.resolve("aar-res").resolve(lib[0]).resolve("res").toString()); }
            if (!lib[1].equals("-") && !packages.contains(lib[1])) packages.add(lib[1]);
        }
        Path assets = Paths.get("src/main/assets").toAbsolutePath();
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // The full command is saved before the run, so a failure can be repeated by hand.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's own messages to the build log; a non-zero exit stops the build
        // before the old R classes are removed.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed (command in " + android.resolve("aapt-command.txt") + ")");
        deleteTree(gen);
        Files.move(genNew, gen);
        // A manifest without a package attribute gives an empty android_custom_package.
        String pkg = matchOne(Files.readString(manifest), "package=\"([^\"]+)\"");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The file goes into test-classes, where Robolectric looks for it. Paths are absolute, so
        // tests find the manifest and resources from any working folder.
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk.toAbsolutePath()
                + "\nandroid_custom_package=" + pkg + "\n");
    }

    static String matchOne(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : "";
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // The relative path is resolved as a string, so the copy does not depend on the
                // file system of the source path.
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, e.g. a/b/c, a/b, a, so each folder
            // is empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
