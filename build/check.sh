#!/bin/bash
# Compile check for work in progress: javac over the given files or folders, against the build's
# class path, the generated R classes and every source root (so referenced files compile too).
# Writes to a temporary folder; the Maven build is not touched. Needs one `mvn compile` run first.
cd "$(dirname "$0")/.."
out=$(mktemp -d)
files=()
for a in "$@"; do if [ -d "$a" ]; then while IFS= read -r f; do files+=("$f"); done < <(find "$a" -name '*.java'); else files+=("$a"); fi; done
javac -proc:none -Xprefer:source -nowarn -encoding UTF-8 -Xmaxerrs 2000 -d "$out" \
  -cp "$(cat target/cp.txt):target/aar-classes" \
  -sourcepath "src/main/java:stubs/src/main/java:target/generated-sources/r" "${files[@]}"
rc=$?; rm -rf "$out"; exit $rc
