#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) from the project base directory.
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}: classes.jar
#     (and libs/*.jar) into target/classes (main) or target/test-classes (test-only)
#  2. runs Debian's aapt over src/main/res + every main AAR's res/ -> R.java for the app and for
#     each library package (target/generated-sources/r) and target/app.ap_ (resources + assets)
#  3. writes com/android/tools/test_config.properties so Robolectric loads target/app.ap_
set -euo pipefail
T=$(realpath -m "${1:-target}")   # absolute: Robolectric resolves relative paths oddly
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.jalrotec.tac
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

X=$T/aar-x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1 = dir of .aar files, $2 = where their classes go
  local f n
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    [ -d "$X/$n" ] && continue             # a main AAR is also in test/: first one wins
    mkdir -p "$X/$n"; unzip -qo "$f" -d "$X/$n"
    # keep META-INF: kotlinc finds top-level functions through META-INF/*.kotlin_module
    [ -f "$X/$n/classes.jar" ] && unzip -qo "$X/$n/classes.jar" -d "$2"
    for j in "$X/$n"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2"; done
    echo "$n" >> "$X/.$(basename "$1")"
  done
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

# aapt v1 reads less than aapt2, which built these AARs: three rewrites of the unpacked copies.
find "$X" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$X" -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

RES=() PKGS=()
for n in $(cat "$X/.main"); do
  [ -d "$X/$n/res" ] && [ -n "$(ls -A "$X/$n/res")" ] && RES+=(-S "$X/$n/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" -A src/main/assets \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/app.ap_" 2>&1 | tee "$T/aapt.log"
# aapt exits 0 after some errors (it then writes 0 into R.styleable arrays): fail instead.
if grep -q 'ERROR' "$T/aapt.log"; then echo "aapt reported errors (see $T/aapt.log)" >&2; exit 1; fi

B=$(pwd)
{
  echo "android_merged_manifest=$B/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$T/app.ap_"
  echo "android_custom_package=$APP_PKG"
} > "$T/test-classes/com/android/tools/test_config.properties"
