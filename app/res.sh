#!/bin/bash
# Links the app's resources and assets with the AARs' resources (Debian's aapt2 against framework-res),
# keeping the ids of the committed R classes (--stable-ids), and writes the R classes of the
# AAR packages into the staged sources, plus Robolectric's test_config.properties.
set -e
ROOT="$1"; T="$2"; FW="$3"
AARS="$ROOT/libs/target/aar"
PKG=com.pelvofen.pixcake
mkdir -p "$T/rz"

# stable ids from the committed R classes (R field names are the resource names)
python3 - "$ROOT/src/main/java" "$PKG" > "$T/stable-ids.txt" <<'PY'
import os, re, sys
src, pkg = sys.argv[1], sys.argv[2]
seen = {}
for dp, _, fs in os.walk(src):
    if 'R.java' not in fs: continue
    s = open(os.path.join(dp, 'R.java'), encoding='utf-8').read()
    s = re.sub(r'private\s+\w+\(\)\s*\{\}', '', s)
    for m in re.finditer(r'public\s+static\s+final\s+class\s+(\w+)\s*\{([^{}]*)\}', s):
        t = 'id' if m.group(1) == 'ViewIds' else m.group(1)
        if t == 'styleable': continue
        for f in re.finditer(r'static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', m.group(2)):
            seen[(t, f.group(1))] = int(f.group(2), 0)
for (t, n), v in sorted(seen.items(), key=lambda x: x[1]):
    print('%s:%s/%s = 0x%08x' % (pkg, t, n, v))
PY

# framework-res is API 29: android:lStar (API 31) is swapped for an API 29 attribute that no
# colour list sets; the R field androidx.core reads is pointed at it below
EXTRA=""
for d in "$AARS"/*/; do
  n=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && EXTRA="$EXTRA:$p"
  fi
  [ -d "$d/res" ] || continue
  if [ ! -f "$T/rz/$n.zip" ]; then
    # folders for API 31 and up name framework resources that API 29 lacks
    rm -rf "$d"/res/*-v3[0-9] "$d"/res/*-v3[0-9]-*
    grep -rlE 'android:(lStar|windowSplashScreen)' "$d/res" 2>/dev/null | while read -r f; do
      sed -i 's/<attr name="android:lStar"\/>/<attr name="android:fontVariationSettings"\/>/; /<item name="android:\(lStar\|windowSplashScreen[A-Za-z]*\)">/d; s/ android:lStar="[^"]*"//' "$f"
    done
    aapt2 compile --dir "$d/res" -o "$T/rz/$n.zip" 2> "$T/rz/$n.log"; if grep -q "error" "$T/rz/$n.log"; then cat "$T/rz/$n.log"; rm -f "$T/rz/$n.zip"; exit 1; fi
  fi
done
EXTRA="${EXTRA#:}"

# the merged manifest, as the Android build's manifest merger makes it: the app's own manifest
# (src/main/AndroidManifest.xml) with the libraries' permissions and application components
# (activities, services, receivers, providers, with their meta-data and ${applicationId} filled in)
# from each AAR's manifest; a component the app already declares takes in the library's meta-data
# (tools:node="merge", as androidx.startup's InitializationProvider is declared by each library
# that registers an initializer). Every library component runs here and is kept: bindables'
# provider reads the BR class in stubs/, Sentry's provider starts nothing (the app's manifest turns
# its auto-init off; the app starts Sentry after consent).
python3 - "$ROOT/src/main/AndroidManifest.xml" "$AARS" "$PKG" > "$T/AndroidManifest.xml" <<'PY'
import glob, os, sys, xml.etree.ElementTree as ET
app_manifest, aars, pkg = sys.argv[1:]
A, TOOLS = '{http://schemas.android.com/apk/res/android}', '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
root = ET.parse(app_manifest).getroot()
app = root.find('application')
def key(e): return (e.tag, e.get(A + 'name'))
have = {key(e): e for e in list(root) + list(app)}
for f in sorted(glob.glob(os.path.join(aars, '*', 'AndroidManifest.xml'))):
    lib = ET.fromstring(open(f, encoding='utf-8').read().replace('${applicationId}', pkg))
    for e in lib.iter():
        for a in [a for a in e.attrib if a.startswith(TOOLS)]: del e.attrib[a]
    la = lib.find('application')
    for parent, e in [(root, e) for e in lib if e.tag in ('uses-permission', 'permission')] + \
            [(app, e) for e in (la if la is not None else []) if e.tag in ('activity', 'service', 'receiver', 'provider')]:
        mine = have.get(key(e))
        if mine is None:
            parent.insert(list(root).index(app) if parent is root else len(app), e); have[key(e)] = e
        elif e.tag == 'provider':
            names = {c.get(A + 'name') for c in mine}
            mine.extend(c for c in e if c.get(A + 'name') not in names)
ET.ElementTree(root).write(sys.stdout.buffer, encoding='utf-8', xml_declaration=True)
PY

rm -f "$T/rz-app.zip"
aapt2 compile --dir "$ROOT/src/main/res" -o "$T/rz-app.zip"
LIBS=""
for z in "$T"/rz/*.zip; do LIBS="$LIBS -R $z"; done
# the app's bundled data files (src/main/assets) go into the apk as its assets
[ -d "$ROOT/src/main/assets" ] && LIBS="$LIBS -A $ROOT/src/main/assets"
rm -rf "$T/gen-r"; mkdir -p "$T/gen-r"
aapt2 link -I "$FW" --manifest "$T/AndroidManifest.xml" $LIBS -R "$T/rz-app.zip" \
  --auto-add-overlay --non-final-ids --min-sdk-version 24 --target-sdk-version 34 \
  --java "$T/gen-r" --extra-packages "$EXTRA" --stable-ids "$T/stable-ids.txt" \
  -o "$T/resources.ap_"

# R classes of the AAR packages only: the project's own R classes are committed
for r in $(cd "$T/gen-r" && find . -name R.java); do
  [ -f "$ROOT/src/main/java/$r" ] && continue
  d=$(dirname "$r"); mkdir -p "$T/src/$d"
  sed 's/^\(\s*public static int ColorStateListItem_android_fontVariationSettings=\([0-9]*\);\)/\1 public static int ColorStateListItem_android_lStar=\2;/' \
    "$T/gen-r/$r" > "$T/src/$r"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$T/AndroidManifest.xml
android_custom_package=$PKG
P
