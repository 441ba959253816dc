import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for a plain-JVM Maven build (no Gradle, no Android SDK).
 * Run with the JDK's single-file launcher: java tools/AndroidPrep.java key=value ...
 *
 *   aars=DIR          AARs copied by maven-dependency-plugin (compile scope)
 *   testAars=DIR      AARs copied with test scope (only those not in aars= are used)
 *   classes=DIR       where the AARs' classes.jar (and libs/*.jar) are unzipped (target/classes)
 *   testClasses=DIR   same for test-only AARs (target/test-classes)
 *   manifest=FILE     the app's AndroidManifest.xml
 *   res=DIR           the app's res/ (may be missing)
 *   assets=DIR        the app's assets/ (may be missing)
 *   framework=FILE    framework-res.apk given to aapt -I
 *   aapt=CMD          aapt v1 binary (default: aapt)
 *   work=DIR          scratch (sanitised library res/)
 *   gen=DIR           R.java output (a source root)
 *   apk=FILE          resource apk written by aapt -F
 *   testConfig=FILE   com/android/tools/test_config.properties for Robolectric
 *   sources=D1:D2     source trees to stage (e.g. src/main/java:src/main/kotlin)
 *   stage=DIR         staged source root given to kotlinc and javac (hard links into sources=)
 *   appAliases=P1,P2  more packages that get the app's R class (same ids), as the code imports them
 *   excludes=FILE     glob patterns, one a line, relative to a source tree (com/foo/**, com/foo/Bar.kt):
 *                     matching files are left out of the build for both compilers
 */
public class AndroidPrep {
  static Map<String, String> arg = new HashMap<>();

  public static void main(String[] a) throws Exception {
    for (String s : a) { int i = s.indexOf('='); arg.put(s.substring(0, i), s.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path work = Paths.get(arg.get("work"));
    deleteTree(work);
    Files.createDirectories(work);

    if (arg.containsKey("stage")) stageSources();

    List<Path> mainAars = listAars(arg.get("aars"));
    Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    List<Path> testAars = listAars(arg.get("testAars")).stream()
        .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

    // 1. classes.jar (+ libs/*.jar) of every AAR -> class output directory
    for (Path aar : mainAars) unpackClasses(aar, Paths.get(arg.get("classes")));
    for (Path aar : testAars) unpackClasses(aar, Paths.get(arg.get("testClasses")));

    // 2. library res/ -> sanitised copies (aapt v1 cannot read some of what aapt2 accepts)
    List<String> cmd = new ArrayList<>();
    cmd.add(arg.getOrDefault("aapt", "aapt"));
    cmd.addAll(List.of("package", "-f", "-m", "--auto-add-overlay",
        "-M", arg.get("manifest"), "-I", arg.get("framework")));
    Path appRes = Paths.get(arg.get("res"));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    Path assets = Paths.get(arg.get("assets"));
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    String appPackage = manifestPackage(Files.readString(Paths.get(arg.get("manifest"))));
    if ("true".equals(arg.get("placeholders"))) loadFrameworkAttrs();
    Map<String, List<Path>> libSymbols = new TreeMap<>();   // library package -> its R.txt files
    for (Path aar : mainAars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path libDir = work.resolve(name);
      Path resDir = libDir.resolve("res");
      String pkg = extractRes(aar, libDir);
      Path rtxt = libDir.resolve("R.txt");
      if (pkg != null && !pkg.equals(appPackage) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
        libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
      }
      if (Files.isDirectory(resDir)) { cmd.add("-S"); cmd.add(resDir.toString()); }
    }
    if (!placeholders.isEmpty()) {
      Path ph = work.resolve("placeholders/res/values/values.xml");
      Files.createDirectories(ph.getParent());
      StringBuilder x = new StringBuilder("<resources>\n");
      for (String n : placeholders)
        x.append("  <attr name=\"android_").append(n).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
      Files.writeString(ph, x.append("</resources>\n"));
      cmd.add("-S"); cmd.add(work.resolve("placeholders/res").toString());
      System.out.println("AndroidPrep: framework attrs newer than framework-res replaced by placeholders: " + placeholders);
    }
    Path gen = Paths.get(arg.get("gen"));
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = Paths.get(arg.get("apk"));
    Files.createDirectories(apk.getParent());
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" \\\n  ", cmd)));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) { System.err.println("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt")); System.exit(rc); }

    // Library R classes: the symbols each library's R.txt names, with the ids of the app's table
    // (what AGP does; far smaller than aapt's --extra-packages, which copies every symbol into each R).
    Map<String, String[]> table = new HashMap<>();
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) table.put(f[1] + " " + f[2], f);
    }
    int missing = 0;
    for (Map.Entry<String, List<Path>> e : libSymbols.entrySet()) {
      Map<String, Map<String, String>> byType = new TreeMap<>();
      for (Path rtxt : e.getValue()) {
        for (String line : Files.readAllLines(rtxt)) {
          String[] f = line.split(" ", 4);
          if (f.length < 3) continue;
          String[] v = table.get(f[1] + " " + f[2]);
          if (v == null) {   // not linked (e.g. a -v31 resource left out): 0 fails later and clearly
            missing++;
            v = f[0].equals("int[]") ? new String[] {"int[]", f[1], f[2], "{ }"} : new String[] {"int", f[1], f[2], "0"};
          }
          String decl = v[0].equals("int[]")
              ? "public static int[] " + v[2] + " = " + v[3].trim() + ";"
              : "public static int " + v[2] + " = " + v[3].trim() + ";";
          byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], decl);
        }
      }
      StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
        src.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String d : t.getValue().values()) src.append("    ").append(d).append("\n");
        src.append("  }\n");
      }
      src.append("}\n");
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, src);
    }
    Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
    for (String alias : arg.getOrDefault("appAliases", "").split(",")) {
      if (alias.isBlank()) continue;
      Path out = gen.resolve(alias.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, Files.readString(appR).replaceFirst("package " + Pattern.quote(appPackage) + ";", "package " + alias + ";"));
    }
    Set<String> packages = libSymbols.keySet();
    if (missing > 0) System.out.println("AndroidPrep: " + missing + " library R.txt symbols not in the linked table (declared as 0 / {})");

    // 3. test_config.properties, as the Android Gradle plugin writes it for unit tests
    Path tc = Paths.get(arg.get("testConfig"));
    Files.createDirectories(tc.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", Paths.get(arg.get("manifest")).toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(tc)) { props.store(w, "written by tools/AndroidPrep.java"); }
    System.out.printf("AndroidPrep: %d AARs (+%d test), %d library packages, %d ms%n",
        mainAars.size(), testAars.size(), packages.size(), System.currentTimeMillis() - t0);
  }

  /** Links every source file not matched by excludes= into stage=, so kotlinc and javac see one filtered tree. */
  static void stageSources() throws IOException {
    Path stage = Paths.get(arg.get("stage"));
    deleteTree(stage);
    Files.createDirectories(stage);
    List<PathMatcher> excludes = new ArrayList<>();
    List<String> patterns = new ArrayList<>();
    Path ex = Paths.get(arg.getOrDefault("excludes", "-"));
    if (Files.exists(ex)) {
      for (String line : Files.readAllLines(ex)) {
        line = line.replaceAll("#.*", "").trim();
        if (line.isEmpty()) continue;
        if (line.endsWith("/")) line += "**";
        patterns.add(line);
        excludes.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
      }
    }
    int linked = 0, skipped = 0;
    for (String root : arg.get("sources").split(":")) {
      Path r = Paths.get(root);
      if (!Files.isDirectory(r)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(r)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        Path rel = r.relativize(f);
        if (excludes.stream().anyMatch(m -> m.matches(rel))) { skipped++; continue; }
        Path t = stage.resolve(rel);
        Files.createDirectories(t.getParent());
        try { Files.createLink(t, f.toAbsolutePath()); }
        catch (IOException | UnsupportedOperationException e) { Files.copy(f, t, StandardCopyOption.COPY_ATTRIBUTES); }
        linked++;
      }
    }
    System.out.printf("AndroidPrep: staged %d source files, excluded %d (%s)%n", linked, skipped, ex);
  }

  static List<Path> listAars(String dir) throws IOException {
    if (dir == null || !Files.isDirectory(Paths.get(dir))) return List.of();
    try (Stream<Path> s = Files.list(Paths.get(dir))) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static void unpackClasses(Path aar, Path out) throws IOException {
    String tag = aar.getFileName().toString().replaceAll("\\.aar$", "");
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { unzipClasses(new ZipInputStream(in), out, tag); }
        }
      }
    }
  }

  /**
   * All AARs share one class directory, so per-jar META-INF files are kept with care:
   * X.kotlin_module (kotlinc needs it to see a library's top-level functions) gets a unique name,
   * services files are merged, the rest of META-INF is dropped.
   */
  static void unzipClasses(ZipInputStream zin, Path out, String tag) throws IOException {
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory()) continue;
      if (n.startsWith("META-INF/")) {
        if (n.matches("META-INF/[^/]+\\.kotlin_module")) {
          n = "META-INF/" + tag + "__" + n.substring("META-INF/".length());
        } else if (n.startsWith("META-INF/services/")) {
          Path t = out.resolve(n);
          Files.createDirectories(t.getParent());
          Set<String> lines = new LinkedHashSet<>(Files.exists(t) ? Files.readAllLines(t) : List.of());
          lines.addAll(Arrays.asList(new String(zin.readAllBytes(), StandardCharsets.UTF_8).split("\\R")));
          Files.write(t, lines);
          continue;
        } else {
          continue;
        }
      }
      Path t = out.resolve(n).normalize();
      if (!t.startsWith(out)) continue;
      Files.createDirectories(t.getParent());
      Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** Copies res/ out of the AAR, fixing what aapt v1 cannot read. Returns the library's package. */
  static String extractRes(Path aar, Path libDir) throws IOException {
    String pkg = null;
    Map<String, byte[]> res = new TreeMap<>();
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (n.equals("AndroidManifest.xml")) {
          pkg = manifestPackage(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
        } else if (n.equals("R.txt")) {
          Files.createDirectories(libDir);
          Files.write(libDir.resolve("R.txt"), z.getInputStream(e).readAllBytes());
        } else if (n.startsWith("res/") && !e.isDirectory() && !aboveMaxApi(n)) {
          res.put(n, z.getInputStream(e).readAllBytes());
        }
      }
    }
    // aapt2 <macro name="m">value</macro> is a compile-time alias for @macro/m: inline it (aapt v1 has none)
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    for (Map.Entry<String, byte[]> e : res.entrySet()) {
      if (!e.getKey().startsWith("res/values")) continue;
      Matcher m = macro.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Map.Entry<String, byte[]> e : res.entrySet()) {
      String n = e.getKey();
      byte[] data = e.getValue();
      if (n.endsWith(".xml")) {
        String x = new String(data, StandardCharsets.UTF_8);
        if (!macros.isEmpty()) {
          x = macro.matcher(x).replaceAll("");
          for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(x);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            x = sb.toString();
          }
        }
        if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
          x = sanitizeValues(x);
        } else if (n.matches("res/layout[^/]*/[^/]+\\.xml")) {
          // aapt v1 does not resolve a forward @id/x; @+id/x declares it where needed
          x = x.replace("\"@id/", "\"@+id/");
        }
        if (fwAttrs != null) x = newFrameworkAttrs(x, n.startsWith("res/values"));
        data = x.getBytes(StandardCharsets.UTF_8);
      }
      Path t = libDir.resolve(n).normalize();
      Files.createDirectories(t.getParent());
      Files.write(t, data);
    }
    return pkg;
  }

  /** maxApi=N drops library res/ folders qualified -vM with M > N (framework-res knows no later attrs). */
  static boolean aboveMaxApi(String entry) {
    String max = arg.get("maxApi");
    if (max == null) return false;
    Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)/").matcher(entry);
    return m.find() && Integer.parseInt(m.group(1)) > Integer.parseInt(max);
  }

  static Set<String> fwAttrs;                       // attrs framework-res (API 29) defines
  static final TreeSet<String> placeholders = new TreeSet<>();

  static void loadFrameworkAttrs() throws IOException, InterruptedException {
    Process p = new ProcessBuilder(arg.getOrDefault("aapt", "aapt"), "dump", "resources", arg.get("framework"))
        .redirectErrorStream(true).start();
    fwAttrs = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)")
        .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) fwAttrs.add(m.group(1));
    p.waitFor();
  }

  /**
   * placeholders=true: a library built against API 31+ names framework attrs (android:lStar ...) that
   * framework-res of API 29 lacks. In a declare-styleable, android:X becomes an app attr android_X, so
   * the R field Styleable_android_X that library code reads still exists (it just never has a value);
   * style items and XML attributes naming android:X are dropped.
   */
  static String newFrameworkAttrs(String xml, boolean values) {
    Matcher m = Pattern.compile("android:(\\w+)").matcher(xml);
    Set<String> unknown = new HashSet<>();
    while (m.find()) if (!fwAttrs.contains(m.group(1))) unknown.add(m.group(1));
    for (String a : unknown) {
      String q = Pattern.quote(a);
      if (values) {
        if (Pattern.compile("<attr\\s+name=\"android:" + q + "\"").matcher(xml).find()) placeholders.add(a);
        xml = xml.replaceAll("<attr\\s+name=\"android:" + q + "\"[^>]*/>", "<attr name=\"android_" + a + "\"/>");
        xml = xml.replaceAll("<item\\s+name=\"android:" + q + "\"\\s*>[^<]*</item>", "");
      } else {
        xml = xml.replaceAll("\\s+android:" + q + "=\"[^\"]*\"", "");
      }
    }
    return xml;
  }

  static String manifestPackage(String xml) {
    Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern ATTR_IN_STYLEABLE = Pattern.compile(
      "<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);


  /** aapt v1 knows no <id> tag and rejects an attr listed twice in one declare-styleable. */
  static String sanitizeValues(String xml) {
    xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    // a framework attr may only be referenced, never re-declared with a format
    xml = xml.replaceAll("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:)", "$1$2");
    xml = xml.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
    // aapt2 accepts a fraction in <dimen>, aapt v1 only with an explicit format
    xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    Matcher m = STYLEABLE.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR_IN_STYLEABLE.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) am.appendReplacement(body, seen.add(am.group(1)) ? Matcher.quoteReplacement(am.group()) : "");
      am.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
