#!/usr/bin/env bash
# Run by the pom (antrun, generate-sources): AAR classes into target/classes (test-only: target/test-classes);
# aapt: src/main/res + AAR res -> target/resources.ap_ + R.java; Robolectric's test_config.properties.
set -euo pipefail
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
  echo "build/android.sh: needs: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# Unchanged res/, manifest, assets and AAR list since the last run in this target/: keep its R and resources.ap_
stamp=$( { cat "$T/aars.txt" "$T/aars-test.txt" 2>/dev/null; { find $MANIFEST build/r-packages.txt src/main/res src/main/assets -type f 2>/dev/null || true; } | sort | xargs cat; } | sha1sum)
if [ -f "$T/resources.ap_" ] && [ "$(cat "$T/aapt.stamp" 2>/dev/null)" = "$stamp" ]; then exit 0; fi
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
IFS=: read -ra main < "$T/aars.txt" || true       # compile+runtime AARs, in Maven's dependency order
IFS=: read -ra test < "$T/aars-test.txt" || true  # test-only AARs (e.g. androidx.test:monitor)
res=(-S src/main/res) extra=() i=0
for aar in "${main[@]}"; do
  i=$((i+1)); d=$T/aar/$(printf %03d $i)-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
  [ -d "$d/res" ] && res+=(-S "$d/res")                          # first -S wins: app, consumers, their deps
  [ -s "$d/R.txt" ] && extra+=("$(pkg "$d/AndroidManifest.xml")")  # libraries whose code uses an R class
done
for aar in "${test[@]}"; do
  unzip -p "$aar" classes.jar > "$T/aar/test.jar" && unzip -qo "$T/aar/test.jar" -d "$T/test-classes"
done
# aapt 1 (Debian's, API 29) knows neither the <id> tag (savedstate >= 1.1, lifecycle >= 2.3)
# nor API 31's android:lStar (androidx.core >= 1.7): rewrite both in the unpacked copies
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +

# Full dependency list (material 1.11, constraintlayout 2.1.4) needs more for aapt 1, again in the unpacked copies only:
# a) res folders for API >= 30 (material's values-v31, values-v34, color-v31) use attributes API 29 lacks: drop them
find "$T/aar" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regex '.*-v3[0-9]$' -exec rm -rf {} +
# b) <macro> (aapt2 only; material >= 1.6): put each macro's value in place of @macro/NAME, then drop the <macro> lines
for v in "$T"/aar/*/res/values/values.xml; do
  grep -q '<macro ' "$v" || continue
  r=$(dirname "$(dirname "$v")")
  sed -n 's#^[[:space:]]*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([^A-Za-z0-9_]\\)|\2\\1|g#p' "$v" > "$T/aar/macros.sed"
  grep -rl '@macro/' "$r" | xargs -r sed -i -f "$T/aar/macros.sed"
  sed -i '/^[[:space:]]*<macro name=.*<\/macro>/d' "$v"
done
# c) format= on an android: attribute inside <declare-styleable> ("Attribute android:translationX has already been defined")
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
  -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
# e) <dimen> holding a fraction (material's m3_fab_corner_size 30%: "Fraction types not allowed"): make it a <fraction>
for v in "$T"/aar/*/res/values/values.xml; do
  for n in $(sed -n 's#^[[:space:]]*<dimen name="\([^"]*\)">[0-9.]*%</dimen>.*#\1#p' "$v"); do
    sed -i "s#<dimen name=\"$n\">\([0-9.]*%\)</dimen>#<fraction name=\"$n\">\1</fraction>#" "$v"
    grep -rl "@dimen/$n\\b" "$(dirname "$(dirname "$v")")" | xargs -r sed -i "s#@dimen/$n\\b#@fraction/$n#g"
  done
done
# d) @id/NAME used before any @+id/NAME (material's layouts; aapt2 accepts it, aapt 1 "No resource found"):
#    declare every @id/ name an AAR uses but does not declare in its values as <item type="id"> in res/values/aapt1-ids.xml
for r in "$T"/aar/*/res; do
  grep -rhoE '"@id/[A-Za-z0-9_.]+"' "$r" | sed 's#"@id/\(.*\)"#\1#' | sort -u > "$T/aar/used-ids" || true
  [ -s "$T/aar/used-ids" ] || continue
  cat "$r"/values/*.xml 2>/dev/null | grep -oE '<item (type="id" name="[^"]+"|name="[^"]+" type="id")' \
    | sed -E 's#.*name="([^"]+)".*#\1#' | sort -u > "$T/aar/declared-ids" || true
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    comm -23 "$T/aar/used-ids" "$T/aar/declared-ids" | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'; } > "$r/values/aapt1-ids.xml"
done
# the app's own packages whose code uses an R class: build/r-packages.txt, one a line
while read -r p; do case "$p" in ''|'#'*) ;; *) extra+=("$p");; esac; done < build/r-packages.txt
x=$(IFS=:; echo "${extra[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M $MANIFEST -I $FRAMEWORK "${res[@]}" "${assets[@]}" \
  ${x:+--extra-packages "$x"} -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/src/main/assets
android_custom_package=$(pkg $MANIFEST)
PROPS
echo "$stamp" > "$T/aapt.stamp"
