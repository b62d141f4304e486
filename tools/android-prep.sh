#!/usr/bin/env bash
# Runs in generate-sources (after dependency:unpack-dependencies put every AAR in target/aars/<g>.<a>/).
#  1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (so they are on the compile and test class paths)
#  2. aapt2 (Debian's) links every AAR's res + src/main/res against framework-res.apk (API 29):
#     -> target/resources.ap_ (binary manifest + resources.arsc + res), R.java for every library package
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are
set -euo pipefail
T=$1; PKG=$2; FW=$3; OWN=${4:-}; B=$(cd "$T/.." && pwd)
AARS=$T/aars; CLS=$T/classes; GEN=$T/generated-sources/r; CHK=$T/generated-sources/r-app-check
mkdir -p "$CLS" "$GEN" "$CHK"
stamp=$AARS/.extracted
if [ ! -f "$stamp" ] || [ -n "$(find "$T/aar-files" -newer "$stamp" -print -quit)" ]; then
  rm -rf "$AARS"; mkdir -p "$AARS"
  for f in "$T"/aar-files/*.aar; do
    n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; (cd "$AARS/$n" && unzip -q -o "$f" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml R.txt 2>/dev/null || true)
  done
  for d in "$AARS"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && (cd "$CLS" && jar xf "$j")
    done
  done
  rm -rf "$CLS/META-INF/MANIFEST.MF"; touch "$stamp"
fi
# library resources, with an lStar-free copy (see patch_res) of each
RES_DIRS=(); PKGS=()
LIBRES=$T/aar-res; rm -rf "$LIBRES"; mkdir -p "$LIBRES"
for d in "$AARS"/*/; do
  n=$(basename "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$LIBRES/$n"; RES_DIRS+=("$LIBRES/$n")
    [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  elif [ -s "$d/R.txt" ] && [ -n "$p" ]; then PKGS+=("$p")
  fi
done
bash "$B/tools/patch-res.sh" "$LIBRES"
EXTRA=$(printf '%s\n' "${PKGS[@]}" $OWN | sort -u | paste -sd: -)
ASSETS=$T/merged-assets; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$ASSETS/"
# framework attrs newer than API 29 (android:lStar...): a tiny "android" package, 2nd -I
EXT=$T/android-ext.apk
aapt package -f -x -M "$B/tools/android-ext/AndroidManifest.xml" -S "$B/tools/android-ext/res" -F "$EXT" >/dev/null
rm -rf "$GEN"/*

# aapt2, not aapt v1: v1 must give attr the first type id, and the given R has anim there (0x7f01).
# Each res dir is compiled, then linked as overlays in order: the libraries', the app's last (it wins).
CMP=$T/aapt2-compiled; rm -rf "$CMP"; mkdir -p "$CMP"; LINK_ARGS=(); i=0
for d in "${RES_DIRS[@]}" "$B/src/main/res"; do
  i=$((i+1)); aapt2 compile --dir "$d" -o "$CMP/$i.zip"; LINK_ARGS+=(-R "$CMP/$i.zip")
done
aapt2 link --auto-add-overlay --no-version-vectors \
  --manifest "$B/src/main/AndroidManifest.xml" "${LINK_ARGS[@]}" -A "$ASSETS" \
  -I "$FW" -I "$EXT" --extra-packages "$EXTRA" --java "$GEN" -o "$T/resources.ap_" 2>&1 \
  | { grep -v -e "warn: generated id 'android:id/" || true; } >&2  # harmless: AAR layouts' @+android:id
# aapt's R.java files are the ones compiled; the R classes given in src/main/java (left out of the build) must
# agree with them: every given id is what aapt assigned (res/values/public.xml pins them)
rm -rf "$CHK"; mkdir -p "$CHK"
( cd "$B/src/main/java" && find . -name R.java ) | while read -r r; do
  if [ -f "$GEN/$r" ]; then perl "$B/tools/check-r.pl" "$B/src/main/java/$r" "$GEN/$r" > "$CHK/$(echo "$r" | tr / _).log" || { cat "$CHK/$(echo "$r" | tr / _).log"; exit 1; }
  else echo "R check: aapt made no $r" >&2; exit 1; fi
done
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
