#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied the AAR files to target/aar/{main,test}-files.
#  1. unpack each AAR to target/aar/{main,test}/<name>/
#  2. put each AAR's classes.jar (+ libs/*.jar) contents into target/classes (main) or target/test-classes (test)
#  3. aapt2: compile app + AAR res, link target/resources.ap_ and R.java for the app and every AAR package;
#     the ids of src/main/java/com/ralrilor/app/fitness/R$id.java and .../common/download/R$string.java are pinned
#  4. link the first commit's sources, less those named in build/out-of-build.txt, and stubs/ into target/app-src
# usage: build/android-prep.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")   # src/main/assets into the APK
AAPT2=${AAPT2:-aapt2}
MANIFEST=$BASE/src/main/AndroidManifest.xml

for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  mkdir -p "$out" "$T/aar/$kind"
  for f in "$T/aar/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$kind/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
      done
    fi
  done
done

SRC=$T/app-src; J=$BASE/src/main/java
rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$J" && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | sort \
  | grep -vxFf <(sed 's/ *#.*//;/^$/d' "$BASE/build/out-of-build.txt") | while IFS= read -r f; do
  mkdir -p "$SRC/$(dirname "$f")"; ln -s "$J/$f" "$SRC/$f"
done
# the stand-ins for outside code (stubs/, mirrored by package) are compiled with the app
[ -d "$BASE/stubs" ] && (cd "$BASE/stubs" && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | while IFS= read -r f; do
  mkdir -p "$SRC/$(dirname "$f")"; ln -s "$BASE/stubs/$f" "$SRC/$f"
done

OUT=$T/aapt; GEN=$T/generated-sources/r
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/compiled" "$GEN"
app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
overlays=(); pkgs=(); pids=()
declare -A rtxt=()      # package -> R.txt files of the AARs with that manifest package
for d in "$T"/aar/main/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then
    pkgs+=("$pkg")
    [ -s "$d/R.txt" ] && rtxt[$pkg]="${rtxt[$pkg]:-} $d/R.txt"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$OUT/compiled/$n.zip" & pids+=($!)   # compiled in parallel
    overlays+=(-R "$OUT/compiled/$n.zip")
  fi
done
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$OUT/compiled/app.zip" & pids+=($!)
# every id of the fixed R$id table exists as a resource and keeps its number (as does R$string.app_name)
mkdir -p "$OUT/ids/values"
pin() { sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' "$J/$1" | while read -r n v; do printf '%s:%s/%s = 0x%08x\n' "$app_pkg" "$2" "$n" "$v"; done; }
{ pin 'com/ralrilor/app/fitness/R$id.java' id; pin 'com/ralrilor/app/common/download/R$string.java' string; } > "$OUT/stable-ids.txt"
{ echo '<resources>'; sed -n 's|.*:id/\([^ ]*\) = .*|  <item type="id" name="\1"/>|p' "$OUT/stable-ids.txt"; echo '</resources>'; } > "$OUT/ids/values/ids.xml"
"$AAPT2" compile --dir "$OUT/ids" -o "$OUT/compiled/ids.zip" & pids+=($!)
for p in "${pids[@]}"; do wait "$p"; done            # any failed compile stops the script (set -e)

if [ "${R_CLASSES:-lib-symbols}" = all ]; then
  # every AAR package gets the full R (all ~14k symbols each): simple but javac/kotlinc get slow
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  "$AAPT2" link -o "$T/resources.ap_" -I "$FW" --manifest "$MANIFEST" "${ASSETS[@]}" \
    --auto-add-overlay "${overlays[@]}" -R "$OUT/compiled/ids.zip" -R "$OUT/compiled/app.zip" --stable-ids "$OUT/stable-ids.txt" \
    --java "$GEN" --extra-packages "$extra" \
    --min-sdk-version 21 --target-sdk-version 34
else
  # app R.java from aapt2 (all symbols); each AAR package gets an R.java with only the symbols of its own
  # R.txt, with the final IDs from the app's R.txt (like AGP does)
  "$AAPT2" link -o "$T/resources.ap_" -I "$FW" --manifest "$MANIFEST" "${ASSETS[@]}" \
    --auto-add-overlay "${overlays[@]}" -R "$OUT/compiled/ids.zip" -R "$OUT/compiled/app.zip" --stable-ids "$OUT/stable-ids.txt" \
    --java "$GEN" --output-text-symbols "$OUT/R.txt" \
    --min-sdk-version 21 --target-sdk-version 34
  for pkg in "${!rtxt[@]}"; do
    dir="$GEN/${pkg//.//}"; mkdir -p "$dir"
    # shellcheck disable=SC2086
    awk -v pkg="$pkg" -f "$BASE/build/gen-lib-r.awk" "$OUT/R.txt" ${rtxt[$pkg]} > "$dir/R.java"
  done
  extra=$(printf '%s\n' "${!rtxt[@]}" | sort | paste -sd: -)
fi
echo "android-prep: $T/resources.ap_ from $(( ${#overlays[@]} / 2 )) AAR res sets + app; R classes for $app_pkg:$extra"
