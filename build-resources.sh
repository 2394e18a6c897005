#!/usr/bin/env bash
# Run by Maven before compiling. Unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes (so they are on the compile and test class paths), links the app's
# resources with theirs by Debian's aapt (R.java for each package and the resource apk), and
# writes the config by which Robolectric finds the manifest and that apk.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
rm -rf target/aar-unpacked target/generated-sources/r
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd target/classes && jar xf "$top/$jar"); fi
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.syvelin.amazon.tracker
EOF
