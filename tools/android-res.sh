#!/bin/bash
# Run by maven-antrun-plugin in generate-sources: android-res.sh BASEDIR TARGETDIR [FRAMEWORK_APK]
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into target/classes,
# their res into target/aar/NAME/res. Then Debian's aapt builds the app's R.java, one small R.java per AAR
# package, the resource package Robolectric loads, and Robolectric's test_config.properties.
set -euo pipefail
base=${1:?basedir}
target=${2:?target dir}
framework=${3:-/usr/share/android-framework-res/framework-res.apk}
tools=$(dirname "$0")
gen=$target/generated-sources/aapt
unpacked=()
mkdir -p "$target/aar" "$target/classes" "$target/aapt-symbols" "$target/test-classes/com/android/tools"
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aar/$(basename "$aar" .aar)
  if [ -f "$dir/.done" ] && [ ! "$aar" -nt "$dir/.done" ]; then continue; fi
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$dir" || [ $? -eq 11 ]
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # a library built against the old support library is rewritten to androidx first (androidx itself names
    # android.support only in strings)
    case $(basename "$aar") in androidx.*) ;; *)
      if unzip -p "$jar" | grep -ac "android/support/v[0-9]" >/dev/null; then
        java -cp "$target/jetifier/*" "$tools/Jetify.java" "$jar" "$jar.jetified" && mv "$jar.jetified" "$jar"
      fi ;;
    esac
    unzip -q -o "$jar" -x META-INF/MANIFEST.MF -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then unpacked+=("$dir/res"); fi
  touch "$dir/.done"
done
if [ ${#unpacked[@]} -gt 0 ]; then python3 "$tools/aar-res-fix.py" "${unpacked[@]}"; fi
libres=()
for res in "$target"/aar/*/res; do
  if [ -n "$(find "$res" -type f -print -quit 2>/dev/null)" ]; then libres+=(-S "$res"); fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${libres[@]}" "${assets[@]}" -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --output-text-symbols "$target/aapt-symbols"
python3 "$tools/library-r.py" "$target/aapt-symbols/R.txt" "$gen" "$target"/aar/*/
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$package
PROPS
