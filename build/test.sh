#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt and framework resources), builds and runs all tests.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test
# Surefire is quiet with -q: its reports give the closing line.
cat target/surefire-reports/*.txt | awk '/^Tests run:/ {gsub(",", ""); run += $3; failed += $5 + $7; skipped += $9}
  END {printf "Tests: %d passed, %d failed, %d skipped\n", run - failed - skipped, failed, skipped}'
