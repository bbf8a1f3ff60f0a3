#!/bin/bash
# Run by the pom: unpacks the AARs in target/aar; aapt (which knows neither <id/> nor lStar) makes R.
set -e
cd "$(dirname "$0")/target"
mkdir -p aars generated-sources/r
for aar in aar/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -s "$dir/R.txt" ] && packages+=$(sed -nE 's/.*package="([^"]+)".*/:\1/p' "$dir/AndroidManifest.xml")
    [ -d "$dir/res" ] && res+=" -S $dir/res" && find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id (name="[^"]*")\s*/>#<item type="id" \1/>#; /android:lStar/d' {} +
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ --extra-packages "${packages#:}"
