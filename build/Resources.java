// Build step run by the pom (maven-antrun-plugin): unpacks the AARs that target/aars holds (jetifying the
// SmartRefreshLayout ones, which are compiled against android.support), puts their classes on the class path,
// links the app's and the libraries' resources with Debian's aapt into R and target/resources.ap_, and tells
// Robolectric where that apk is.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Resources {
    static final String APP = "com.duoxuejiaoyu.earth";

    /**
     * args[0] is the project directory; all paths read or written lie under its target folder.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = base.resolve("target"), out = target.resolve("aar");
        // --auto-add-overlay lets the library -S folders appended below add resources the app
        // lacks, not only override its own.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base + "/src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base + "/src/main/res", "-J", target + "/r-new", "-F", target + "/resources.ap_"));
        // Ends as APP followed by one :package per library that has resources.
        StringBuilder packages = new StringBuilder(APP);
        for (String scope : new String[]{"", "test"}) {
            File[] aars = target.resolve("aars").resolve(scope).toFile().listFiles((d, n) -> n.endsWith(".aar"));
            Path classes = target.resolve(scope.isEmpty() ? "classes" : "test-classes");
            for (File aar : aars == null ? new File[0] : aars) {
                Path dir = out.resolve(aar.getName().replace(".aar", ""));
                // An existing folder counts as unpacked, so each AAR is extracted on the first run
                // only; removing target/aar forces a fresh unpack.
                if (!Files.exists(dir)) unpack(aar, dir, classes);
                Path manifest = dir.resolve("AndroidManifest.xml"), res = dir.resolve("res");
                if (Files.isDirectory(res) && Files.exists(manifest)) {
                    // Takes the first package attribute in the raw text; without one, the res
                    // folder is still linked but gets no R of its own.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                    if (m.find()) packages.append(':').append(m.group(1));
                    command.addAll(List.of("-S", res.toString()));
                }
            }
        }
        command.addAll(List.of("--extra-packages", packages.toString()));
        // Clearing r-new keeps R files of libraries no longer present out of target/r.
        delete(target.resolve("r-new"));
        Files.createDirectories(target.resolve("r-new"));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The app's R keeps its constants (switch needs them); each library R inherits them.
        Path appR = target.resolve("r-new/" + APP.replace('.', '/') + "/R.java");
        // Dropping final from the inner classes lets library R classes extend them; their fields
        // stay static final.
        String app = Files.readString(appR).replace("public static final class", "public static class");
        Files.writeString(appR, app);
        // Each inner class name, such as layout or id, gets an empty subclass in every library R,
        // so a library's R.id.x reads the app's value.
        Matcher inner = Pattern.compile("public static class (\\w+)").matcher(app);
        StringBuilder body = new StringBuilder();
        while (inner.find()) {
            body.append("  public static class ").append(inner.group(1)).append(" extends ").append(APP).append(".R.")
                    .append(inner.group(1)).append(" {}\n");
        }
        for (String pkg : packages.toString().split(":")) {
            Path r = target.resolve("r-new/" + pkg.replace('.', '/') + "/R.java");
            if (!pkg.equals(APP) && Files.exists(r)) Files.writeString(r, "package " + pkg + ";\npublic final class R {\n" + body + "}\n");
        }
        // R is replaced only when it changed, so the compiler does not rebuild everything each time.
        try (var files = Files.walk(target.resolve("r-new"))) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path dest = target.resolve("r").resolve(target.resolve("r-new").relativize(f));
                // mismatch gives -1 for identical content, so unchanged files keep their
                // timestamps.
                if (!Files.exists(dest) || Files.mismatch(f, dest) >= 0) {
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Placed under test-classes so it is on the test class path; the absolute apk path holds
        // wherever the tests run from.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n");
    }

    static void unpack(File aar, Path dir, Path classes) throws Exception {
        // A refresh-* AAR is first transformed into a sibling .jetified file, which is then
        // unpacked in its place.
        if (aar.getName().startsWith("refresh-")) {
            File jetified = new File(aar.getParentFile(), aar.getName() + ".jetified");
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                    .transform2(Set.of(new FileMapping(aar, jetified)), false, false);
            aar = jetified;
        }
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and any jar under libs/ merge into one classes folder, where a later
                // class file of the same name overwrites an earlier one.
                if (name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                            Path dest = classes.resolve(c.getName());
                            Files.createDirectories(dest.getParent());
                            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml")) {
                    Path dest = dir.resolve(name);
                    Files.createDirectories(dest.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only .xml files go through fix; images and other binary files are copied
                    // byte for byte.
                    if (name.endsWith(".xml")) data = fix(name, new String(data, "UTF-8")).getBytes("UTF-8");
                    Files.write(dest, data);
                }
            }
        }
        // Creates dir even when the AAR held no res or manifest, so main's exists check skips that
        // AAR on later runs.
        Files.createDirectories(dir);
    }

    // What Debian's aapt rejects in library resources.
    static String fix(String name, String xml) {
        if (name.startsWith("res/values")) {
            // In values files <id> becomes <item type="id">, and format is removed from an attr
            // naming an android: attribute, e.g. <attr format="string" name="android:text"/>
            // becomes <attr name="android:text"/>.
            xml = xml.replace("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                    .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
        } else if (name.matches("res/(layout|xml|menu)[^/]*/.*")) {
            // In layout, xml and menu folders, qualified ones like layout-land included, @id/x
            // becomes @+id/x so aapt declares the id itself.
            xml = xml.replace("=\"@id/", "=\"@+id/");
        }
        return xml;
    }

    /**
     * Reverse path order deletes children before their parents; a missing path is a no-op.
     */
    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var files = Files.walk(p)) {
            for (Path f : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
