#!/usr/bin/env bash
# Build step run by Maven in generate-sources (args: framework-res.apk, build dir): unpacks the AAR dependencies (classes into
# target/classes, test-only ones into target/test-aar-classes), links the app's res with every
# AAR's res through Debian's aapt into one id space (R sources + target/resources.ap_), and writes
# the config through which Robolectric finds the manifest and the resources.
set -euo pipefail
fw="$1"
t="$2"
cd "$(dirname "$0")/.."
mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

unpack() { # $1 = aar, $2 = where its classes go; prints its res dir and package
    local aar="$1" dir="$t/aar/$(echo "$1" | md5sum | cut -c1-12)-$(basename "$1" .aar)"
    if [ ! -e "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then echo "res $dir/res"; fi
    if [ -s "$dir/R.txt" ]; then echo "pkg $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"; fi
}

main=$(tr ':' '\n' < "$t/aars-main.txt" | grep . || true)
args=() pkgs=()
for aar in $main; do
    while read -r kind val; do
        case "$kind" in res) args+=(-S "$val") ;; pkg) pkgs+=("$val") ;; esac
    done < <(unpack "$aar" "$t/classes")
done
for aar in $(tr ':' '\n' < "$t/aars-test.txt" | grep . || true); do
    echo "$main" | grep -qxF "$aar" || unpack "$aar" "$t/test-aar-classes" > /dev/null
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
    -S src/main/res "${args[@]}" -A src/main/assets --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_custom_package=com.evbetro.magicmall
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
CONF
