/*
 * Generates R.java sources from an app-wide R.txt: main loads every line into symbols by resource
 * type and name, gathers the wanted names per package (the app package, each package=R.txt
 * argument, and R references in .java and .kt files), then writes one R class per wanted package
 * that has no R.java of its own. Every written id comes from the app's R.txt, and TreeMap and
 * TreeSet keep the output order stable.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Writes the R classes from aapt's app-wide R.txt (the final ids):
 * - the app package: every symbol;
 * - each AAR package: the symbols of that AAR's own R.txt;
 * - each package that the sources use an R of (import, full name, or their own package) and that
 *   has no R.java in the sources: the symbols those files reference.
 * Usage: java GenR.java <app R.txt> <source dir> <out dir> [package=aarR.txt ...]
 */
public class GenR {
    static final String APP = "com.valdano.everywherelauncher";
    /**
     * Group 1 is an optional lowercase dotted package, group 2 the type and group 3 the name:
     * "R.string.title" gives (null, string, title), and "com.example.R.id.ok" gives (com.example,
     * id, ok). The lookbehind stops a match from starting inside a longer name, so "BR.id" never
     * matches.
     */
    static final Pattern REF = Pattern.compile("(?<![\\w.])(?:([a-z][\\w]*(?:\\.[a-z_][\\w]*)*)\\.)?R\\.([a-z]+)\\.(\\w+)");
    /**
     * Also accepts Kotlin imports without a semicolon; group 1 is the package whose R the file
     * then uses unqualified.
     */
    static final Pattern IMPORT = Pattern.compile("^import\\s+([\\w.]+)\\.R\\s*;?\\s*$", Pattern.MULTILINE);
    static final Pattern PACKAGE = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);

    // type -> name -> line of R.txt
    static final Map<String, Map<String, String[]>> symbols = new TreeMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            // R.txt lines read "<value type> <resource type> <name> <value>"; the limit of 4 keeps
            // an int[] value such as "{ a, b }" whole in p[3], and shorter lines, such as blank
            // ones, are skipped.
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            symbols.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p);
        }
        Path src = Paths.get(args[1]);
        Path out = Paths.get(args[2]);
        Map<String, Map<String, Set<String>>> wanted = new TreeMap<>();

        // the app: everything
        Map<String, Set<String>> all = new TreeMap<>();
        symbols.forEach((t, m) -> all.put(t, new TreeSet<>(m.keySet())));
        wanted.put(APP, all);

        // the AARs: their own symbols
        for (int i = 3; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            Path txt = Paths.get(kv[1]);
            // The entry is created before the file check, so an argument whose R.txt is missing
            // still yields an R.java, filled only by source references or left empty.
            Map<String, Set<String>> w = wanted.computeIfAbsent(kv[0], k -> new TreeMap<>());
            if (!Files.exists(txt)) continue;
            for (String line : Files.readAllLines(txt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                w.computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[2]);
                // A styleable array comes with its index fields: every app symbol named
                // "<array>_..." is added too, so Foo also brings Foo_color.
                if (p[1].equals("styleable") && p[0].equals("int[]")) addStyleableIndices(w, p[2]);
            }
        }

        // the sources
        Set<String> own = new HashSet<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt")).collect(Collectors.toList());
        }
        for (Path f : files) {
            // The package comes from the directory, not the package line: src/a/b/R.java marks a.b
            // as having its own R.
            if (f.getFileName().toString().equals("R.java")) own.add(pkgOf(f, src));
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            Matcher pm = PACKAGE.matcher(text);
            String pkg = pm.find() ? pm.group(1) : "";
            String rPkg = pkg;
            Matcher im = IMPORT.matcher(text);
            // Only the first R import counts; without one, unqualified references belong to the
            // file's own package.
            if (im.find()) rPkg = im.group(1);
            Matcher m = REF.matcher(text);
            while (m.find()) {
                String p = m.group(1) != null ? m.group(1) : rPkg;
                // Platform references and files without a package line (empty pkg) produce no R
                // class.
                if (p.equals("android") || p.isEmpty()) continue;
                Map<String, Set<String>> w = wanted.computeIfAbsent(p, k -> new TreeMap<>());
                w.computeIfAbsent(m.group(2), k -> new TreeSet<>()).add(m.group(3));
            }
        }
        for (Map.Entry<String, Map<String, Set<String>>> e : wanted.entrySet()) {
            if (own.contains(e.getKey())) continue;
            write(out, e.getKey(), e.getValue());
        }
    }

    /**
     * Reads the app symbols, so it works only after main has loaded args[0].
     */
    static void addStyleableIndices(Map<String, Set<String>> w, String name) {
        Map<String, String[]> st = symbols.get("styleable");
        if (st == null) return;
        for (String n : st.keySet()) {
            if (n.startsWith(name + "_")) w.computeIfAbsent("styleable", k -> new TreeSet<>()).add(n);
        }
    }

    static String pkgOf(Path f, Path src) {
        Path rel = src.relativize(f.getParent());
        return rel.toString().replace('/', '.');
    }

    static void write(Path out, String pkg, Map<String, Set<String>> types) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("/* Written by build-tools/GenR.java from aapt's R.txt. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, Set<String>> t : types.entrySet()) {
            Map<String, String[]> known = symbols.get(t.getKey());
            // A type the app R.txt lacks, such as foo in "R.foo.bar", gets no nested class.
            if (known == null) continue;
            StringBuilder fields = new StringBuilder();
            for (String name : t.getValue()) {
                String[] p = known.get(name);
                // Names without an id in the app R.txt are dropped without notice.
                if (p == null) continue;
                // An int[] value keeps its braces from R.txt, which already form a Java array
                // initializer.
                if (p[0].equals("int[]")) {
                    fields.append("    public static final int[] ").append(name).append(" = ")
                          .append(p[3]).append(";\n");
                } else {
                    fields.append("    public static final int ").append(name).append(" = ").append(p[3]).append(";\n");
                }
            }
            // Types left without fields are omitted, so a package can end up as an empty R class.
            if (fields.length() == 0) continue;
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(fields).append("  }\n");
        }
        sb.append("}\n");
        Path dir = out.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.write(dir.resolve("R.java"), sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
