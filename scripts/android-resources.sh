#!/usr/bin/env bash
# Puts the .aar libraries' classes on the classpath and builds R and the resource apk with Debian's
# aapt. Run by Maven in generate-sources, from the project's root; $1 is framework-res.apk.
set -euo pipefail
framework=$1
t=target
rm -rf "$t/classes" "$t/aar" "$t/generated-sources/aapt"
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/generated-sources/aapt"

res=()
packages=()
unpack() { # aar, classes folder
    local d="$t/aar/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
}
runtime=$(tr ':' '\n' < "$t/aars.txt")
for aar in $runtime; do unpack "$aar" "$t/classes"; done
for aar in $(tr ':' '\n' < "$t/test-aars.txt"); do
    grep -qxF "$aar" <<< "$runtime" || unpack "$aar" "$t/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
