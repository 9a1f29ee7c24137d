#!/bin/bash
# Builds the whole tree (profile "whole": the list build/not-compiling.txt is ignored) in target-whole/
# and prints the compile errors left, counted by file. Kotlin is compiled first; javac's errors show once Kotlin passes.
cd "$(dirname "$0")/.." || exit 1
mvn -B -Pwhole -Dbuild.dir="${BUILD_DIR:-$PWD/target-whole}" compile "$@" > target-whole.log 2>&1
grep -oE '^\[ERROR\] [^ :]+\.(kt|java)' target-whole.log | sed -E 's#^\[ERROR\] .*/src-main/##' \
  | sort | uniq -c | sort -rn
echo "$(grep -cE '^\[ERROR\] [^ :]+\.(kt|java)' target-whole.log) errors in $(grep -oE '^\[ERROR\] [^ :]+\.(kt|java)' target-whole.log | sort -u | wc -l) files (full log: target-whole.log)"
