#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied into target/aars
# (their classes into target/classes, the test-only ones into target/test-classes), links the app's
# resources with theirs through Debian's aapt into R classes and a resource package, and tells
# Robolectric where that package and the manifest are.
set -eu
T=target
M=src/main/AndroidManifest.xml
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=()
for a in "$T"/aars-all/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar-x/$n"
  unzip -qo "$a" -d "$d"
  out="$T/classes"; [ -f "$T/aars/$n.aar" ] || out="$T/test-classes"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' 2> >(grep -v caution >&2)
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$out" = "$T/classes" ] || continue
  pkgs+=("$p")
  # androidx resources clash with the support library's under aapt; their R classes are still made
  case "$p" in androidx.*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M "$M" -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/$M
android_merged_assets=$PWD/src/main/assets
PROPS
