#!/bin/bash
# Unpacks every copied AAR into target/aar/<name>/ (classes.jar, libs/*.jar, res/, AndroidManifest.xml)
# and its classes into this module's output folder.
set -e
T="$1"
mkdir -p "$T/aar" "$T/classes"
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d="$T/aar/$n"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  # unzip exits 11 when an AAR lacks one of the patterns (no res, no libs)
  unzip -o -q "$f" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -o -q "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes"
  done
  touch "$d/.done"
done
exit 0
