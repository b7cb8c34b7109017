#!/bin/bash
# unpacks the AARs, packages the resources of the app and its AARs, and writes R for each package
# (the AARs' and every R package that the code imports; com.umeng.socialize.core.R is a source file and gets none)
set -e
cd "$(dirname "$0")/.."
t=${1:-target}
out=$t/generated-sources/r; mkdir -p $out $t/aapt $t/classes
args=(); pk=(com.syvetor.drama com.syvetor.basis com.syvetor.syhsdk com.talratra.guang com.talratra.guang.base
  com.talratra.guang.content com.talratra.guang.content.base com.talratra.guang.adsource.baidusource
  com.talratra.guang.adsource.csjsource com.talratra.guang.adsource.kuaishousource)
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $t/classes
  [ -d "$d/res" ] && { find "$d/res" -path "*values*" -name "*.xml" -exec sed -i -E 's#<id name=("[^"]*")[^/]*/>#<item type="id" name=\1/>#g' {} +; args+=(-S "$d/res"); }
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J $out -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages $extra -I /usr/share/android-framework-res/framework-res.apk -F $t/aapt/resources.ap_
mkdir -p $t/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(realpath $t/aapt/resources.ap_)" "$PWD/src/main/AndroidManifest.xml" > $t/classes/com/android/tools/test_config.properties
