#!/usr/bin/env bash
# Build step run by Maven (generate-sources) in target/: unpacks the support library AARs (their
# classes into the class folders) and makes R and the resource package with Debian's aapt.
# Arguments: project folder, generated-sources folder, framework-res.apk.
set -e
base=$1 gen=$2 framework=$3
mkdir -p aar classes androidx-test-classes test-classes/com/android/tools "$gen"
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  out=classes
  case $d in aar/androidx.test*) out=androidx-test-classes ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
done
res=(-S "$base/src/main/res")
for d in aar/*/res; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
  -J "$gen" -F resources.ap_ --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.transition:android.support.coordinatorlayout:android.support.compat
# Robolectric finds the compiled resources and the manifest through this file on the test class path.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dalsator.main\n' \
  "$PWD/resources.ap_" "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
