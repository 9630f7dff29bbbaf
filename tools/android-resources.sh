#!/usr/bin/env bash
# Android resource step for a Maven build (called by exec-maven-plugin in generate-sources).
#  - unpacks every AAR that maven-dependency-plugin listed (target/android/aars-*.txt)
#  - puts each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#    target/classes (compile-scope AARs) or target/test-classes (test-only AARs)
#  - copies each AAR's res/ and makes it linkable by aapt v1 against API 29 (sanitize-res.py)
#  - runs aapt: app res + all AAR res -> the app's R.java and a resource apk
#    (resources.arsc + compiled xml + manifest + assets); fix-r.py then writes one R.java
#    per library package (symbols from the AAR's R.txt, ids from the merged table)
#  - writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1 TARGET=$2 FRAMEWORK=$3
A=$TARGET/android
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

tr ':' '\n' < "$A/aars-main.txt" | sed '/^$/d' > "$A/main.lst"
tr ':' '\n' < "$A/aars-all.txt" | sed '/^$/d' > "$A/all.lst"

mkdir -p "$A/aar" "$A/res" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r" "$A/assets"
RES_ARGS=()
NEW_RES=()
while read -r aar; do
  name=$(basename "$aar" .aar)
  dir=$A/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if grep -qxF "$aar" "$A/main.lst"; then out=$TARGET/classes; else out=$TARGET/test-classes; fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$out"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      rm -rf "$A/res/$name"; cp -r "$dir/res" "$A/res/$name"
      NEW_RES+=("$A/res/$name")
    fi
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$A/assets/"
    touch "$dir/.done"
  fi
  [ -d "$A/res/$name" ] && RES_ARGS+=(-S "$A/res/$name")
done < "$A/all.lst"

[ -s "$A/framework-res.txt" ] || aapt dump resources "$FRAMEWORK" > "$A/framework-res.txt"
if [ ${#NEW_RES[@]} -gt 0 ]; then
  python3 "$BASE/tools/sanitize-res.py" "$A/framework-res.txt" "${NEW_RES[@]}"
fi

# app res: copied, res/navigation* moved to xml* (aapt v1 has no "navigation" type;
# @navigation/x -> @xml/x, and R.navigation is added back below), then sanitized like the AARs
APP_RES=()
rm -rf "$A/app-res"
if [ -d "$BASE/src/main/res" ]; then
  cp -r "$BASE/src/main/res" "$A/app-res"
  for d in "$A/app-res"/navigation*; do
    [ -d "$d" ] || continue
    x="$A/app-res/xml${d##*/navigation}"; mkdir -p "$x"; mv "$d"/* "$x"/; rmdir "$d"
  done
  { grep -rl '@navigation/' "$A/app-res" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
  python3 "$BASE/tools/sanitize-res.py" "$A/framework-res.txt" "$A/app-res"
  APP_RES=(-S "$A/app-res")
fi
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$A/assets/"

rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" -A "$A/assets" \
  -J "$TARGET/generated-sources/r" -F "$A/resources.ap_"

# one R class per library package, holding only that library's symbols (R.txt)
mapfile -t AAR_DIRS < <(while read -r aar; do echo "$A/aar/$(basename "$aar" .aar)"; done < "$A/all.lst")
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
NAV=$(cd "$BASE/src/main/res" 2>/dev/null && ls navigation*/*.xml 2>/dev/null | xargs -r -n1 basename | sed 's/\.xml$//' | sort -u | paste -sd, - || true)
python3 "$BASE/tools/fix-r.py" --navigation "$NAV" "$TARGET/generated-sources/r/${APP_PKG//.//}/R.java" "$TARGET/generated-sources/r" "${AAR_DIRS[@]}"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
PROPS
