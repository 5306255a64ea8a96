#!/usr/bin/env bash
# Compiles Android resources with Debian's aapt (aapt1) for a Maven + Robolectric build.
#
#   android-resources.sh unpack <basedir> <builddir>
#   android-resources.sh build  <basedir> <builddir> <appPackage> <extraPackages> [frameworkApk]
#
# 'unpack' unzips the AARs; between the two calls the pom may rewrite an AAR's classes.jar
# (jarjar, e.g. to "jetify" android.support references) into classes-jetified.jar next to it.
#
# Inputs
#   <basedir>/src/main/AndroidManifest.xml   the app manifest
#   <basedir>/src/main/res                   the app resources (highest priority)
#   <basedir>/src/main/assets                optional
#   <builddir>/aar-files/*.aar               AARs copied there by maven-dependency-plugin:copy-dependencies
# Outputs
#   <builddir>/aars/<name>/                  each AAR unpacked (res/, R.txt, AndroidManifest.xml, classes.jar)
#   <builddir>/classes/                      the content of every classes.jar and libs/*.jar of the AARs, so that
#                                            they are on the compile and test class path
#   <builddir>/generated-sources/r/**/R.java one R class for the app package, for each package in
#                                            <extraPackages> (colon separated) and for every AAR that has an R.txt
#   <builddir>/android/resources.ap_         binary resource APK (resources.arsc + compiled XML + manifest)
#   <builddir>/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail

MODE=$1; shift
BASEDIR=$(cd "$1" && pwd)
BUILD=$2
APP_PKG=${3:-}
EXTRA_PKGS=${4:-}
FRAMEWORK=${5:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$BUILD"
BUILD=$(cd "$BUILD" && pwd)

# 1. Tools: Debian's aapt, framework-res.apk and unzip (installed on demand; we run as root on CI).
if ! command -v aapt >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  echo "[android-resources] installing aapt, android-framework-res, unzip with apt-get"
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q aapt android-framework-res unzip >/dev/null 2>&1 \
    || { apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res unzip >/dev/null; }
fi

# 1b. 'unpack': unzip each AAR into target/aars/<groupId>.<artifactId>-<version>/
if [ "$MODE" = unpack ]; then
  mkdir -p "$BUILD/aars"
  for f in "$BUILD"/aar-files/*.aar; do
    [ -e "$f" ] || continue
    d=$BUILD/aars/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    fi
  done
  exit 0
fi

# 1c. 'build': the AARs' classes go into target/classes (on Maven's compile and test class path).
CLASSES=$BUILD/classes
mkdir -p "$CLASSES"
for d in "$BUILD"/aars/*/; do
  d=${d%/}
  main=$d/classes.jar; [ -f "$d/classes-jetified.jar" ] && main=$d/classes-jetified.jar
  for j in "$main" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
done

GEN=$BUILD/generated-sources/r
OUT=$BUILD/android
AARRES=$BUILD/android/aar-res
CFG=$BUILD/generated-test-resources/robolectric/com/android/tools
rm -rf "$GEN" "$AARRES"
mkdir -p "$GEN" "$OUT" "$AARRES" "$CFG"

# 2. Resource directories: app first (aapt1: the first -S wins), then each AAR's res/.
#    aapt1 predates two aapt2 shorthands found in AndroidX AARs; rewrite them in a copy:
#      <id name="x"/>  ->  <item type="id" name="x"/>
RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=$EXTRA_PKGS
if [ -d "$BUILD/aars" ]; then
  for d in "$BUILD"/aars/*/; do
    d=${d%/}; n=$(basename "$d")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$AARRES/$n"
      find "$AARRES/$n" -path '*/values*' -name '*.xml' \
        -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      RES_ARGS+=(-S "$AARRES/$n")
    fi
    # The AAR's own R class (its classes.jar references <its package>.R at run time).
    if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && PKGS="${PKGS:+$PKGS:}$p"
    fi
  done
fi

ASSET_ARGS=()
ASSETS=$BASEDIR/src/main/assets
if [ -d "$ASSETS" ]; then ASSET_ARGS=(-A "$ASSETS"); else ASSETS=$OUT/assets; mkdir -p "$ASSETS"; fi

# 3. One aapt run: R.java for all packages (same ids everywhere) + the binary resource APK.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" \
  ${PKGS:+--extra-packages "$PKGS"}

# 4. Robolectric "binary resources" configuration, read from the test class path.
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF
echo "[android-resources] $(find "$GEN" -name R.java | wc -l) R classes, $(du -h "$OUT/resources.ap_" | cut -f1) resource apk"
