#!/bin/bash
# Starts the app as its host runs it: under Robolectric, from the manifest's launcher with the
# real MainApplication, the stand-in server started and "BaseUrl" pointing at it. Prints what the
# launch screen shows and saves a screenshot (target/start-screen.png).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
