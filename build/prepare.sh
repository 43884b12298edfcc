#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (and, for the tests, target/test-aars), merges
# their classes into target/classes (target/test-classes), and makes R.java for the app and for
# every AAR's package, with the resource table Robolectric reads (target/resources.ap_), through
# Debian's aapt and its framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
res=() packages=()
unpack() { # aar, directory its classes go to
    local dir=${1%.aar}
    rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -q -o "$1" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$2"
}
for aar in target/aars/*.aar; do
    unpack "$aar" target/classes
    dir=${aar%.aar}
    if [ -d "$dir/res" ]; then
        # This aapt reads an id declared as <item type="id">, not as <id>.
        find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in target/test-aars/*.aar; do
    unpack "$aar" target/test-classes
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
