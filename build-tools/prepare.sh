#!/bin/bash
# Run by Maven (generate-sources): prepare.sh <project dir> <build dir> [keep|skip]
# 1. copies src/main/java and stubs/ into <build>/app-src, less the files and folders named in
#    build-tools/out-of-build.txt (one path a line; "#" starts a comment); with "skip" (-Dpending=skip)
#    the list's last part, after the line "## not compiling yet", is left aside;
# 2. unpacks the AARs that maven-dependency-plugin copied and explodes their classes into the
#    output folders (that is what puts them on the class paths);
# 3. compiles src/main/res with every AAR's res through Debian's aapt and writes the R classes;
# 4. writes Robolectric's test_config.properties naming the resource APK.
set -euo pipefail
BASE="$1"
OUT="$2"
PENDING="${3:-keep}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$OUT/app-src" "$OUT/stub-src"
mkdir -p "$OUT/app-src" "$OUT/stub-src"
cp -r "$BASE/src/main/java/." "$OUT/app-src/"
[ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$OUT/stub-src/"
LIST="$BASE/build-tools/out-of-build.txt"
if [ "$PENDING" = skip ]; then sed '/^## not compiling yet/,$d' "$LIST" > "$OUT/out-of-build.txt"; LIST="$OUT/out-of-build.txt"; fi
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | while read -r p; do
    case "$p" in
        src/main/java) rm -rf "$OUT/app-src"; mkdir -p "$OUT/app-src";;
        stubs) rm -rf "$OUT/stub-src"; mkdir -p "$OUT/stub-src";;
        src/main/java/*) rm -rf "$OUT/app-src/${p#src/main/java/}";;
        stubs/*) rm -rf "$OUT/stub-src/${p#stubs/}";;
    esac
done
cp -r "$OUT/stub-src/." "$OUT/app-src/"
find "$OUT/app-src" -name '*.md' -delete

# 2. AARs
unpack() { # <aar dir> <classes dir>
    local dir="$1" classes="$2"
    [ -d "$dir" ] || return 0
    mkdir -p "$classes"
    for aar in "$dir"/*.aar; do
        local name
        name=$(basename "$aar" .aar)
        local to="$OUT/aar/$name"
        if [ ! -f "$to/.done" ]; then
            rm -rf "$to"
            mkdir -p "$to"
            unzip -q -o "$aar" -d "$to"
            # aapt 1 does not know <id name="x"/> in values (lifecycle 2.3, savedstate 1.1)
            if [ -d "$to/res" ]; then
                find "$to/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
                # nor an attr named twice in one declare-styleable (constraintlayout 2), nor an @id
                # that the layout itself declares further down (materialdrawer 7)
                find "$to/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's{(<declare-styleable\b.*?</declare-styleable>)}{my $b=$1; my %seen; $b=~s/(\s*<attr name="([^"]+)"\s*\/>)/$seen{$2}++ ? "" : $1/ge; $b}gse' {} +
                find "$to/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
                find "$to/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
            fi
            touch "$to/.done"
        fi
        for jar in "$to/classes.jar" "$to"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || [ $? -eq 11 ]
            fi
        done
        echo "$name" >> "$OUT/aar/list-$(basename "$dir").txt"
    done
}
mkdir -p "$OUT/aar"
rm -f "$OUT"/aar/list-*.txt
unpack "$OUT/aar-files/main" "$OUT/classes"
unpack "$OUT/aar-files/test" "$OUT/test-classes"

# 3. aapt and R
RDIR="$OUT/generated-sources/r"
rm -rf "$RDIR" "$OUT/aapt"
mkdir -p "$RDIR" "$OUT/aapt/gen"
RES=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && RES+=(-A "$BASE/src/main/assets")
PKGS=()
for name in $(sort "$OUT/aar/list-main.txt"); do
    to="$OUT/aar/$name"
    if [ -d "$to/res" ]; then RES+=(-S "$to/res"); fi
    if [ -f "$to/AndroidManifest.xml" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$to/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
        [ -n "$pkg" ] && PKGS+=("$pkg=$to/R.txt")
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" \
    -I "$FRAMEWORK" -J "$OUT/aapt/gen" --output-text-symbols "$OUT/aapt" \
    -F "$OUT/aapt/resources.ap_"
java "$BASE/build-tools/GenR.java" "$OUT/aapt/R.txt" "$OUT/app-src" "$RDIR" "${PKGS[@]}"

# 4. Robolectric
CFG="$OUT/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$CFG"
{
    echo "android_resource_apk=$OUT/aapt/resources.ap_"
    echo "android_merged_manifest=$BASE/src/main/AndroidManifest.xml"
    echo "android_custom_package=com.valdano.everywherelauncher"
} > "$CFG/test_config.properties"
