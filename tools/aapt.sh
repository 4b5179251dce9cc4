#!/bin/bash
# Unpacks the AARs that the dependency plugin copied, links the app's resources with those of the unpacked AARs through Debian's aapt, writes R.java for the app and
# for each library package, the resource APK, and the test_config.properties that Robolectric reads.
#   aapt.sh BUILD_DIR FRAMEWORK_RES_APK
set -e
build=$1; framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
aars=$build/aar; gen=$build/generated-sources/r; out=$build/res.ap_
mkdir -p "$gen" "$build/generated-test-resources/com/android/tools"
for f in "$aars"/*.aar; do  # unpack each AAR once, beside it
  d=${f%.aar}; [ -f "$d/AndroidManifest.xml" ] || { mkdir -p "$d"; (cd "$d" && jar xf "$f"); }
done
resargs=(); pkgs=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # this aapt refuses <id name="..."/> in values: rewrite it as <item type="id" .../>
    grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i 's/<id name=\("[^"]*"\)[^/]*\/>/<item type="id" name=\1\/>/g'
    resargs+=(-S "$d/res")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assetargs=(); [ -d "$top/src/main/assets" ] && assetargs=(-A "$top/src/main/assets")  # the app's assets go into the APK, where Robolectric reads them
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${resargs[@]}" "${assetargs[@]}" -I "$framework" --extra-packages "$extra" -F "$out"
{
  echo "android_resource_apk=$out"
  echo "android_merged_manifest=$top/src/main/AndroidManifest.xml"
  [ -d "$top/src/main/assets" ] && echo "android_merged_assets=$top/src/main/assets"
  echo "android_custom_package=net.sollavan.zhitong"
} > "$build/generated-test-resources/com/android/tools/test_config.properties"
