#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed, puts their
# classes on the class paths (app AARs in target/classes, test-only ones in target/test-classes)
# and has aapt build R and target/app-resources.ap_ from the app's and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/aapt
res=(-S src/main/res)
packages=()

unpack() { # $1: list file, $2: class folder
    local aar dir
    for aar in $(tr ':' ' ' < "$1"); do
        dir=$t/aars/$(basename "$aar" .aar)
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
        [ "$2" = $t/classes ] || continue
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        # These old support resources clash with androidx.core's; their classes and R stay.
        case "$(basename "$aar")" in support-compat-27*|runtime-1.0.3*) continue ;; esac
        if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    done
}
unpack $t/aars-main.txt $t/classes
unpack $t/aars-test.txt $t/test-classes

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/aapt \
    --extra-packages "$extra" -F $t/app-resources.ap_
