#!/usr/bin/env bash
# Starts the app in Robolectric from the launcher intent (EntryActivity), follows it to the screen
# where it lands and saves that screen as a PNG; prints the path.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test -Dtest=StartScreenTest -Dsurefire.failIfNoSpecifiedTests=false | grep -E '^Screen saved' || true
ls -1 "$PWD/target/screens/start.png"
