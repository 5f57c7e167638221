#!/usr/bin/env python3
"""Android resources for the Maven build; exec-maven-plugin runs it in generate-sources.

Input: target/aars-main.txt and target/aars-test.txt (maven-dependency-plugin build-classpath:
the .aar files, in Maven's dependency order).
 1. unpacks every AAR; classes.jar (+ libs/*.jar) go into target/classes, or target/test-classes
    for test-only AARs (androidx.test:monitor ...), so Maven's own class paths carry them;
 2. links src/main/res + every AAR's res/ with Debian's aapt v1 against the API 29
    framework-res.apk: R.java for the app package, APP_EXTRA_PACKAGES and every AAR package
    (target/generated-sources/r) and the resource APK target/resources.ap_;
 3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
Needs: apt-get install aapt android-framework-res
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from pathlib import Path

# argv (from pom.xml): MIN_SDK TARGET_SDK [EXTRA_PACKAGE ...]  (other packages of the app that use R;
# the packages that the sources import R from, or use a bare R in, are added by r_packages())
MIN_SDK, TARGET_SDK, APP_EXTRA_PACKAGES = sys.argv[1], sys.argv[2], sys.argv[3:]
FRAMEWORK_RES = os.environ.get("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")

BASE = Path(__file__).resolve().parent
T = BASE / "target"
SRC_MANIFEST, APP_RES, ASSETS = BASE / "src/main/AndroidManifest.xml", BASE / "src/main/res", BASE / "src/main/assets"
MANIFEST = T / "AndroidManifest.xml"  # with <uses-sdk>: Robolectric takes targetSdkVersion from it
AARS, GEN, APK = T / "aars", T / "generated-sources/r", T / "resources.ap_"


def package_of(manifest):
    return re.search(r'package="([^"]+)"', manifest.read_text(encoding="utf-8")).group(1)


def aar_list(name):
    return [p for p in (T / name).read_text().strip().split(os.pathsep) if p]


def unpack(aar, dest, classes_dir, seen):
    """AAR -> dest; its jars' entries -> classes_dir, first one wins (as on a class path:
    com.android.support:versionedparcelable:28 also ships androidx.versionedparcelable.*)."""
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [dest / "classes.jar", *sorted(dest.glob("libs/*.jar"))]:
        if jar.is_file():
            with zipfile.ZipFile(jar) as z:
                names = [n for n in z.namelist() if n not in seen and n != "META-INF/MANIFEST.MF"]
                z.extractall(classes_dir, names)
                seen.update(names)


# --- aapt v1 cannot read some of what aapt2 accepts: rewrite the unpacked copies -------------
ATTR = r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>'
TOKEN = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)|(' + ATTR + ')', re.S)


def attr_name(a):
    return re.search(r'\bname="([^"]+)"', a).group(1)


def defines(a):  # has a format or enum/flag values (a bare <attr name=".."/> in a styleable only refers)
    return "format=" in a.split(">", 1)[0] or "<enum" in a or "<flag" in a


def fix_values(text, defined):
    """Keep the first definition of each attr (aapt v1 rejects a second one, even an identical
    enum/flag one, e.g. appcompat-v7 28 vs androidx.appcompat); never redefine android: attrs;
    <id name="x"/> -> <item type="id" name="x"/>."""
    def styleable_attr(m):
        a = m.group(0)
        n = attr_name(a)
        if n.startswith("android:") or (defines(a) and n in defined):
            return '<attr name="%s"/>' % n
        if defines(a):
            defined.add(n)
        return a

    def token(m):
        if m.group(1):  # <declare-styleable>
            return m.group(1) + re.sub(ATTR, styleable_attr, m.group(2), flags=re.S) + m.group(3)
        a = m.group(4)  # top-level <attr>
        n = attr_name(a)
        if n in defined:
            return ""
        defined.add(n)
        return a

    text = TOKEN.sub(token, text)
    return re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)


def r_packages():
    """Packages the sources take an R from: `import p.R`, `p.R.x`, or a bare R in package p."""
    found = set()
    for root in (BASE / "src/main/java", BASE / "stubs"):
        for f in list(root.rglob("*.java")) + list(root.rglob("*.kt")):
            text = f.read_text(encoding="utf-8", errors="replace")
            found.update(re.findall(r'^import\s+([\w.]+)\.R\b(?!\w)', text, re.M))
            found.update(re.findall(r'(?<![\w.])((?:[a-z]\w*\.)+[a-z]\w*)\.R\.[a-z]+\b', text))
            own = re.search(r'^package\s+([\w.]+)', text, re.M)
            if own and re.search(r'(?<![\w.])R\.[a-z]+\.', text) and not re.search(r'^import\s+[\w.]+\.R\s*;?\s*$', text, re.M):
                found.add(own.group(1))
    return sorted(p for p in found if not p.startswith(("android.", "androidx.", "com.google.android.material")))


def write_r(pkg, symbols):
    f = GEN / pkg.replace(".", "/") / "R.java"
    f.parent.mkdir(parents=True, exist_ok=True)
    out, last = ["package %s;" % pkg, "public final class R {"], None
    for (typ, name), (kind, value) in sorted(symbols.items()):
        if typ != last:
            out += ["  }"] if last else []
            out.append("  public static final class %s {" % typ)
            last = typ
        out.append("    public static final %s %s=%s;" % (kind, name, value.replace(" ", "")))
    out += ["  }"] if last else []
    f.write_text("\n".join(out + ["}", ""]))


def main():
    for d in (GEN, AARS, T / "aapt"):
        shutil.rmtree(d, ignore_errors=True)
    for d in (GEN, AARS, T / "aapt", T / "classes", T / "test-classes/com/android/tools"):
        d.mkdir(parents=True, exist_ok=True)

    text = SRC_MANIFEST.read_text(encoding="utf-8")
    if "<uses-sdk" not in text:
        text = re.sub(r"(<manifest\b[^>]*>)", r'\1\n    <uses-sdk android:minSdkVersion="%s" android:targetSdkVersion="%s" />'
                      % (MIN_SDK, TARGET_SDK), text, count=1)
    MANIFEST.write_text(text, encoding="utf-8")

    # 1. unpack
    main_aars = aar_list("aars-main.txt")
    test_only = [a for a in aar_list("aars-test.txt") if a not in set(main_aars)]
    libs, seen = [], set()  # (dir, package) in Maven order; class entries already extracted
    for i, aar in enumerate(main_aars, 1):
        d = AARS / ("%03d-%s" % (i, Path(aar).stem))
        unpack(aar, d, T / "classes", seen)
        libs.append((d, package_of(d / "AndroidManifest.xml")))
    for aar in test_only:
        unpack(aar, AARS / ("test-" + Path(aar).stem), T / "test-classes", seen)

    res_dirs = [d / "res" for d, _ in libs if (d / "res").is_dir() and any((d / "res").iterdir())]

    # 2a. dedupe attrs (app res wins, then Maven order), aapt2-only syntax
    defined = set()
    for f in sorted(APP_RES.glob("values*/*.xml")):
        fix_values(f.read_text(encoding="utf-8"), defined)  # only records its attrs
    for r in res_dirs:
        for f in sorted(r.glob("values*/*.xml")):
            text = f.read_text(encoding="utf-8")
            fixed = fix_values(text, defined)
            if fixed != text:
                f.write_text(fixed, encoding="utf-8")

    # 2b. old support library vs androidx: both ship layout/abc_screen_simple.xml etc. naming their
    # own widget classes; only one file per name fits in the table. Rename the support copies to
    # NAME__sv and, after linking, point the support packages' R.layout.NAME at NAME__sv.
    support = [d for d, p in libs if p.startswith("android.support.") and (d / "res").is_dir()]
    others = {f.name for d, p in libs if d not in support for f in d.glob("res/layout*/*.xml")}
    renamed = sorted({f.stem for d in support for f in d.glob("res/layout*/*.xml")
                      if f.name in others and "android.support." in f.read_text(encoding="utf-8")})
    if renamed:
        ref = re.compile(r'@layout/(%s)\b' % "|".join(map(re.escape, renamed)))
        for d in support:
            for f in d.glob("res/layout*/*.xml"):
                if f.stem in renamed:
                    f = f.rename(f.with_name(f.stem + "__sv.xml"))
            for f in d.glob("res/**/*.xml"):
                text = f.read_text(encoding="utf-8")
                if ref.search(text):
                    f.write_text(ref.sub(r"@layout/\1__sv", text), encoding="utf-8")

    # 2c. aapt v1 wants an id declared before a layout refers to it (@id/x ahead of @+id/x):
    # declare every @+id once, in a last, lowest-priority res dir
    ids = {i for r in [APP_RES] + res_dirs for f in r.glob("**/*.xml")
           for i in re.findall(r'@\+id/([A-Za-z0-9_.]+)', f.read_text(encoding="utf-8"))}
    (AARS / "ids/res/values").mkdir(parents=True)
    (AARS / "ids/res/values/ids.xml").write_text("<resources>\n%s</resources>\n" % "".join(
        '<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    res_dirs.append(AARS / "ids/res")

    # 2d. link: the first -S wins (app res, then AARs in Maven order)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", str(MANIFEST), "-I", FRAMEWORK_RES, "-S", str(APP_RES)]
    for r in res_dirs:
        cmd += ["-S", str(r)]
    if ASSETS.is_dir():
        cmd += ["-A", str(ASSETS)]
    cmd += ["-J", str(T / "aapt"), "--output-text-symbols", str(T / "aapt"), "-F", str(APK)]
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    (T / "aapt.log").write_text(" ".join(cmd) + "\n" + p.stdout)
    if p.returncode != 0:
        sys.exit("aapt failed:\n" + p.stdout)

    # 2e. R.java from aapt's R.txt: the full table for the app's packages, and for each AAR the
    # symbols of its own R.txt (as AGP does); support packages' R.layout.NAME -> NAME__sv
    table = {}
    for line in (T / "aapt/R.txt").read_text().splitlines():
        kind, typ, name, value = line.split(" ", 3)
        table[(typ, name)] = (kind, value)
    app_package = package_of(MANIFEST)
    r_classes = {pkg: table for pkg in [app_package] + APP_EXTRA_PACKAGES + r_packages()}
    for d, pkg in libs:
        rtxt = d / "R.txt"
        if pkg in r_classes and r_classes[pkg] is table or not rtxt.is_file():
            continue
        sub = r_classes.setdefault(pkg, {})
        for line in rtxt.read_text().splitlines():
            kind, typ, name = line.split(" ", 3)[:3]
            src = name + "__sv" if typ == "layout" and name in renamed and pkg.startswith("android.support.") else name
            sub[(typ, name)] = table.get((typ, src), (kind, "{}" if kind == "int[]" else "0"))
    for pkg, symbols in r_classes.items():
        if symbols:
            write_r(pkg, symbols)

    # 3. Robolectric, binary resources mode
    (T / "test-classes/com/android/tools/test_config.properties").write_text(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (MANIFEST, APK, app_package))


if __name__ == "__main__":
    main()
