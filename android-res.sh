#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven resolved (target/aars.txt) into
# target/classes, merges their manifests into the app's, has Debian's aapt make R for the app and
# every library package plus the resource apk, and tells Robolectric where that apk is.
# $1: the classpath of the manifest merger.
set -euo pipefail
T=$PWD/target
rm -rf "$T/aar" "$T/r"
mkdir -p "$T/aar" "$T/r" "$T/classes/com/android/tools"
res=() manifests=() packages=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    manifests+=("$d/AndroidManifest.xml")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
java -cp "$1" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml \
    --libs "$(IFS=:; echo "${manifests[*]}")" --placeholder applicationId=com.ixmelin.budal \
    --out "$T/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$T/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -J "$T/r" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -F "$T/resources.ap_"
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$T/AndroidManifest.xml
android_custom_package=com.ixmelin.budal
EOF
