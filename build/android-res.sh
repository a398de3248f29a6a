#!/usr/bin/env bash
# Makes what the Android Gradle plugin would: unpacks the AAR dependencies (their classes onto the
# class path, their resources into aapt), generates R and the resource package Robolectric loads.
# Usage: build/android-res.sh <project dir>   (run by Maven in generate-sources)
set -euo pipefail
cd "$1"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res_args=(-S src/main/res)
for a in $t/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$t/aar/$n
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$a" -d "$d"
        case "$n" in androidx.test.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$out"
        done
    fi
    case "$n" in
        com.android.support.appcompat-v7-*|com.android.support.support-compat-*|\
        com.android.support.support-media-compat-*|com.android.support.coordinatorlayout-*|\
        com.facebook.fresco.drawee-*)
            res_args+=(-S "$d/res") ;;
    esac
done
aapt package -f -m --auto-add-overlay \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.mediacompat:android.support.coordinatorlayout:com.facebook.drawee \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I $framework \
    -J $t/generated-sources/r -F $t/resources.ap_
echo "android_resource_apk=$(pwd)/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
