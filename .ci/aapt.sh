#!/usr/bin/env bash
# Packages src/main/AndroidManifest.xml and src/main/res with Debian's aapt into an .ap_, writes R.java
# for the packages that use R but hold none, and points Robolectric at both through test_config.properties.
set -euo pipefail
aapt=$1 framework=$2 out=$3
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out/gen" && mkdir -p "$out/gen" "$root/target/test-classes/com/android/tools"
"$aapt" package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -I "$framework" \
  -F "$out/resources.ap_" -J "$out/gen" \
  --extra-packages com.bumptech.glide:io.lorrerel.common:io.lorrerel.channel:io.lorrerel.channel.apple.signin:io.lorrerel.unity.plugin:com.naver.glink.android.sdk
# the first commit holds com.dallaza.skull2.Manifest: drop aapt's duplicate
rm -f "$out/gen/com/dallaza/skull2/Manifest.java"
cat > "$root/target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.dallaza.skull2
PROPS
