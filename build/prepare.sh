#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: its classes.jar goes into target/classes (so compile and
# surefire see it), its res/ is handed to Debian's aapt, which writes R for the app and for each library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# R's ids change with the resources and javac inlines them: the app's classes are always compiled afresh
rm -rf "$T/classes/com/lannevan" "$T/classes/com/ixlevan" "$T/test-classes"
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
res_args=()
pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$T/classes"; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
rm -f "$T/generated-sources/r/com/lannevan/soft/lfd/Manifest.java"  # the app keeps its own Manifest.java
