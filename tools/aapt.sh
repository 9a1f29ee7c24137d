#!/bin/bash
# Compile Android resources with Debian's aapt (aapt1):
#   - app res (src/main/res) + res/ of every unpacked AAR (target/aar/main/<artifact>/res)
#   - R.java for the app package and for every AAR package (--extra-packages)
#   - packaged resources apk (resources.ap_) that Robolectric loads in binary mode
# usage: aapt.sh <aar-dir> <manifest> <app-res-dir> <out-dir> <min-sdk> <target-sdk> [assets-dir]
#   <aar-dir>/main-aars/*.aar and <aar-dir>/test-aars/*.aar (from dependency:copy-dependencies) are
#   unpacked to <aar-dir>/main/<name>/ and <aar-dir>/test/<name>/
set -euo pipefail
TOP=$1; MANIFEST=$2; RES=$3; OUT=$4; MIN=$5; TARGET=$6; ASSETS=${7:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$OUT/r" "$OUT/resources.ap_"; mkdir -p "$OUT/r"
for kind in main test; do
  mkdir -p "$TOP/$kind"
  for a in "$TOP/$kind-aars"/*.aar; do
    [ -e "$a" ] || continue
    d="$TOP/$kind/$(basename "$a" .aar)"
    [ -d "$d" ] && continue
    # test kind: only the AARs that are not already main dependencies (androidx.test:monitor etc.)
    [ "$kind" = test ] && [ -e "$TOP/main-aars/$(basename "$a")" ] && continue
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    # AARs built against the old support library: their class references are rewritten to androidx
    [ -f "$d/classes.jar" ] && python3 "$(dirname "$0")/jetify.py" "$d/classes.jar"
  done
done
AARS=$TOP/main
SARGS=(); PKGS=()
[ -d "$RES" ] && SARGS+=(-S "$RES")
for d in "$AARS"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax in newer AARs -> aapt1 syntax
    #  1. <id name="x"/>                    -> <item type="id" name="x"/>
    #  2. <attr name="android:lStar"/>       (API 31 attr, unknown to API-29 framework-res) -> local attr
    #     "android_lStar": keeps the R.styleable.*_android_lStar field name core's classes read at runtime
    #  3. <attr format="f" name="android:x"/> ("already defined" in aapt1) -> <attr name="android:x"/>
    #  4. layouts: "@id/x" used before its "@+id/x" -> "@+id/x"
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    SARGS+=(-S "$d/res")
    PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
AARGS=()
[ -n "$ASSETS" ] && [ -d "$ASSETS" ] && AARGS+=(-A "$ASSETS")
set -x
aapt package -f -m --auto-add-overlay \
  --min-sdk-version "$MIN" --target-sdk-version "$TARGET" \
  -M "$MANIFEST" "${SARGS[@]}" "${AARGS[@]}" \
  -I "$FW" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$OUT/r" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
