#!/usr/bin/env bash
# Runs in generate-sources: links every .java/.kt of src/main/java into target/main-src, less the globs of the
# pom's build.excluded (relative to src/main/java; * spans folders), and every stand-in of stubs/android.
# $1 = target dir, $2 = the excluded globs, whitespace-separated.
set -euo pipefail
T=$1; B=$(cd "$T/.." && pwd); OUT=$T/main-src
read -r -a PATS <<< "$(echo "$2" | tr '\n' ' ')"
rm -rf "$OUT"; mkdir -p "$OUT"
link() { mkdir -p "$(dirname "$OUT/$2")"; ln -s "$1" "$OUT/$2"; }
kept=0; left=0
while IFS= read -r f; do
  rel=${f#"$B/src/main/java/"}; out=0
  for p in "${PATS[@]}"; do [[ $rel == $p ]] && { out=1; break; }; done
  if [ $out = 0 ]; then link "$f" "$rel"; kept=$((kept + 1)); else left=$((left + 1)); fi
done < <(find "$B/src/main/java" -type f \( -name '*.java' -o -name '*.kt' \) | sort)
if [ -d "$B/stubs/android" ]; then
  while IFS= read -r f; do link "$f" "${f#"$B/stubs/android/"}"; done \
    < <(find "$B/stubs/android" -type f \( -name '*.java' -o -name '*.kt' \) | sort)
fi
echo "select-sources: $kept files of src/main/java in the build, $left left out"
