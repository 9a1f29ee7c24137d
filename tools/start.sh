#!/bin/bash
# The start: runs the app from its launcher in Robolectric with the backend stand-in up, plays the
# user's actions (one a line; from the file given, or from standard input) and prints each screen.
# Actions: tap <id>[#n] | tap "<text>" | type <id> <text> | back | scroll <id> | wait <ms> | restart | screen | shot <file.png> | peer <command> <args>
cd "$(dirname "$0")/.." || exit 1
script=${1:-}
if [ -z "$script" ]; then script=$(mktemp); cat > "$script"; fi
exec mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Drunner.script="$(realpath "$script")" \
  -Dsurefire.reportFormat=plain -DtrimStackTrace=false
