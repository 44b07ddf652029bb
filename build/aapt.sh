#!/usr/bin/env bash
# Puts the classes of every AAR (copied to target/aars by the pom) on the class path, and links the
# app's resources with the AARs' through aapt2 into R classes and the resource apk that Robolectric
# reads through com/android/tools/test_config.properties.
set -euo pipefail
T=target
rm -rf $T/aar $T/res $T/generated-sources/r
mkdir -p $T/aar $T/res $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
libs=() pkgs=()
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar) && d=$T/aar/$n
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
    done
    if [ -d "$d/res" ]; then
        aapt2 compile --dir "$d/res" -o $T/res/"$n".zip
        libs+=(-R $T/res/"$n".zip)
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
aapt2 link -o $T/resources.apk -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${libs[@]}" -R $T/res/app.zip
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixmebex.app\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.apk" > $T/test-classes/com/android/tools/test_config.properties
