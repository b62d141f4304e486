#!/usr/bin/env bash
# The start command (README): starts the stand-in server and the app under Robolectric, and writes what the screen
# shows to target/start/screen.txt and target/start/screen.png. Usage: tools/start.sh [deep link, e.g. iiacguide://map]
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false ${1:+"-Dstart.uri=$1"}
