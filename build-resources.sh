#!/usr/bin/env bash
# Called by the Maven build (generate-sources): unpacks each Android library (AAR) that
# maven-dependency-plugin copied to target/aars, puts its classes on the class path (the
# androidx.test ones on the tests' only), and compiles the app's resources with every library's
# resources through Debian's aapt into target/resources.ap_ and the R classes.
# Usage: build-resources.sh <project dir> <framework-res.apk>
set -euo pipefail
base=$1 framework=$2
target=$base/target
exploded=$target/aar-exploded
rm -rf "$exploded"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=() packages=()
cd "$target/aars"
for aar in $(find . -name '*.aar' | sort); do
    dir=$exploded/${aar%.aar}
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case $aar in
        ./androidx/test/*) classes=$target/test-classes ;;
        *) classes=$target/classes
           [ -d "$dir/res" ] && res+=(-S "$dir/res")
           packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)") ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # 11: the jar holds nothing beside META-INF
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? = 11 ]; fi
    done
done
IFS=:
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res[@]}" -I "$framework" --extra-packages "${packages[*]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# Where Robolectric finds the manifest and the compiled resources.
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" \
    "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
