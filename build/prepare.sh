#!/usr/bin/env bash
# Android resource pipeline for the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AAR dependencies listed in target/aars.txt, puts their classes on the class path
# (target/libclasses, copied into target/classes), rewrites their res/ into aapt1 syntax, runs
# Debian's aapt to make R (for the app and every library package) and the resource apk, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/libclasses $T/generated-sources/r $T/classes/com/android/tools
res_args=(-S src/main/res)
packages=()
IFS=: read -r -a aars < $T/aars.txt || true
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/libclasses; fi
    done
    rm -rf $T/libclasses/META-INF
    case $name in refresh-*) jetify=1 ;; esac
    if [ -d "$dir/res" ]; then
      # aapt1 syntax: <id name=".."/> in values, no format on android: attrs, @+id in layouts
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
done
if [ -n "${jetify:-}" ]; then java -cp "$(cat $T/jars.txt)" build/Jetify.java $T/libclasses/com/scwang; fi
extra=$(IFS=:; echo "${packages[*]}")
# TEMPORARY until every resource the code names is in src/main/res: placeholders, in target/ only,
# for the R names that the code uses and src/main/res lacks (listed on stderr).
miss=$T/res-missing; rm -rf $miss; mkdir -p $miss/values $miss/layout $miss/drawable
defined() { grep -rqE "name=\"$2\"" src/main/res/values* 2>/dev/null || ls src/main/res/$1*/$2.* >/dev/null 2>&1; }
{ echo '<resources>'
  for r in $(grep -rhoE '\bR\.(layout|id|string|color|drawable|style)\.[A-Za-z0-9_]+' src/main/java stubs 2>/dev/null | sort -u); do
    t=$(echo $r | cut -d. -f2); n=$(echo $r | cut -d. -f3)
    case $t in
      layout) [ -f src/main/res/layout/$n.xml ] || { echo "<FrameLayout xmlns:android=\"http://schemas.android.com/apk/res/android\" android:layout_width=\"match_parent\" android:layout_height=\"match_parent\"/>" > $miss/layout/$n.xml; echo "missing layout $n" >&2; } ;;
      drawable) defined drawable $n || { echo "<color xmlns:android=\"http://schemas.android.com/apk/res/android\" android:color=\"#888888\"/>" > $miss/drawable/$n.xml; echo "missing drawable $n" >&2; } ;;
      id) defined id $n || grep -rqE "@\+id/$n\"" src/main/res 2>/dev/null || echo "<item type=\"id\" name=\"$n\"/>" ;;
      string) defined string $n || { echo "<string name=\"$n\">$n</string>"; echo "missing string $n" >&2; } ;;
      color) defined color $n || { echo "<color name=\"$n\">#888888</color>"; echo "missing color $n" >&2; } ;;
      style) defined style $n || { echo "<style name=\"$n\"/>"; echo "missing style $n" >&2; } ;;
    esac
  done
  echo '</resources>'; } > $miss/values/missing.xml
res_args+=(-S $miss)
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml "${res_args[@]}" --extra-packages "$extra" \
  -I $FRAMEWORK -F $T/resources.ap_
cp -r $T/libclasses/. $T/classes/
base=$(pwd)
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.veldara.laibuyi
PROPS
