#!/bin/bash
# Builds the app and runs its tests on a clean checkout: installs Debian's aapt and
# android-framework-res when they are missing, then runs Maven (compile, aapt, Robolectric tests).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res
fi
mvn -B test "$@"
