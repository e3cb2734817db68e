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
