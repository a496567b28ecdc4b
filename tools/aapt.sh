#!/bin/sh
# Android resource step of the Maven build (run by maven-antrun-plugin in generate-sources).
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, links their resources and
# the app's with aapt2 into target/aapt/resources.ap_, writes the libraries' R classes, and tells
# Robolectric where the manifest, assets and resources are. The committed R.java stays the app's R
# class: its ids are handed to aapt2 as stable ids, and the R.java aapt2 writes for the app is dropped.
set -e
cd "$(dirname "$0")/.."
out=target/aapt
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out"
mkdir -p "$out/aars" "$out/gen" "$out/classes/com/android/tools"

libs=""
packages=""
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aars/$name"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out/classes" && unzip -qo "../../../$jar")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$out/$name.zip"
        libs="$libs -R $out/$name.zip"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done

aapt2 compile --dir src/main/res -o "$out/app.zip"
# "public static final int pull_in_left = 2130772000;" under "class anim" gives
# "com.garvizo.waleclean:anim/pull_in_left = 0x7f010020"; style names carry dots where R has "_".
awk '/static final class/ { type = $5 }
     /public static final int/ { name = $5; if (type == "style") gsub("_", ".", name);
         sub(";", "", $7); printf "com.garvizo.waleclean:%s/%s = 0x%08x\n", type, name, $7 }' \
    src/main/java/com/garvizo/waleclean/R.java > "$out/stable-ids.txt"
# The app's resources come last, so that they win over a library's of the same name.
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml -A src/main/assets \
    --java "$out/gen" --extra-packages "$packages" --auto-add-overlay \
    --stable-ids "$out/stable-ids.txt" $libs -R "$out/app.zip" -o "$out/resources.ap_"
rm "$out/gen/com/garvizo/waleclean/R.java"

base=$(pwd)
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$out/resources.ap_
android_custom_package=com.garvizo.waleclean
PROPERTIES
