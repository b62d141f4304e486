#!/usr/bin/env bash
# Maintenance only (not part of the build): re-flatten the dependency graph after changing a root in
# tools/lock/{main,test}/pom.xml. Gradle-made POMs pin exact ranges ([1.7.6,1.7.6]) and point at AARs
# as type jar, so Maven cannot resolve them transitively; `dependency:collect` (POMs only) can still
# walk the graph, and genlock.py writes it out as one flat, exclusion-guarded list between the LOCK markers.
set -euo pipefail
cd "$(dirname "$0")/.."
REPO=$(mvn -B -q -Dstyle.color=never help:evaluate -Dexpression=settings.localRepository -DforceStdout ${MVN_ARGS:-} | sed "s/\x1b\[[0-9;]*m//g")
collect() { for m in main test; do
  mvn -B -q ${MVN_ARGS:-} -f tools/lock/$m/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:collect -DoutputFile=../../../target/collect-$m.txt
done; }
# old pre-KMP artifacts that duplicate classes of their -jvm successors, and the stdlib we set ourselves
export SKIP=com.android.support:support-annotations,com.android.support:appcompat-v7,androidx.annotation:annotation,androidx.collection:collection,androidx.collection:collection-ktx,org.jetbrains.kotlin:kotlin-stdlib,org.jetbrains.kotlin:kotlin-stdlib-common,org.jetbrains.kotlin:kotlin-stdlib-jdk7,org.jetbrains.kotlin:kotlin-stdlib-jdk8
export PIN=com.google.android.gms:play-services-maps:19.0.0,androidx.annotation:annotation-jvm:1.8.1,org.robolectric:nativeruntime-dist-compat:1.0.19
# up to 5 rounds: collect, raise to the highest requested versions (managed in the lock POMs), re-collect
for round in 1 2 3 4 5; do
  collect
  RAISED=target/raised.xml python3 tools/genlock.py "$REPO" target/collect-main.txt:compile target/collect-test.txt:test > target/lock.xml
  [ -s target/raised.xml ] || break
  echo "round $round raises: $(grep -c '<type>jar' target/raised.xml)"
  for m in main test; do python3 - tools/lock/$m/pom.xml <<'PY'
import sys
p = sys.argv[1]; s = open(p).read(); r = open('target/raised.xml').read()
a = s.index('<!-- RAISED:BEGIN -->') + len('<!-- RAISED:BEGIN -->'); b = s.index('<!-- RAISED:END -->')
open(p, 'w').write(s[:a] + '\n' + s[a:b].strip() + ('\n' if s[a:b].strip() else '') + r + s[b:])
PY
  done
done
python3 - <<'PY'
s = open('pom.xml').read(); a = s.index('\n', s.index('<!-- LOCK:BEGIN')) + 1; b = s.rindex('\n', 0, s.index('<!-- LOCK:END'))+1
open('pom.xml', 'w').write(s[:a] + open('target/lock.xml').read() + s[b:])
PY
echo "pom.xml: $(grep -c '<type>aar</type>' target/lock.xml) AARs, $(wc -l < target/lock.xml) entries"
