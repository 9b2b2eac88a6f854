#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin has listed the AARs in target/aar-main.txt
# and target/aar-test.txt. Unpacks each main AAR's classes into target/classes and each test-only AAR's into
# target/test-classes, generates R (app and libraries) with aapt into target/generated-sources/r, packs the
# resources into target/android/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/android/aar" "$t/generated-sources/r"

IFS=: read -ra main < <(cat "$t/aar-main.txt"; echo)
IFS=: read -ra all < <(cat "$t/aar-test.txt"; echo)

res=()
pkgs=()
for aar in "${main[@]}"; do
    d=$t/android/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes"; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

for aar in "${all[@]}"; do
    case " ${main[*]} " in *" $aar "*) continue ;; esac
    unzip -p "$aar" classes.jar > "$t/android/test-classes.jar"
    unzip -qo "$t/android/test-classes.jar" -d "$t/test-classes"
done

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
    "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/android/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=co.ixnotor.ixnotor
END
