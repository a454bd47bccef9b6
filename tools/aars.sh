#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (and target/aar-test), puts their classes on
# the class path (target/classes, target/test-classes) and runs aapt once over the app's and the
# libraries' resources: R for every package with resources, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
unpack() { # $1: folder of .aar files, $2: where their classes go
	for aar in "$1"/*.aar; do
		[ -e "$aar" ] || continue
		d="${aar%.aar}"
		# A stamp per AAR and class folder: a clean build unpacks again, a later one skips it.
		stamp="$2/.$(basename "$d").unpacked"
		[ -f "$stamp" ] && [ "$stamp" -nt "$aar" ] && continue
		rm -rf "$d"; mkdir -p "$d"
		(cd "$d" && jar xf "../$(basename "$aar")")
		for j in "$d/classes.jar" "$d"/libs/*.jar; do
			[ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
		done
		rm -rf "$2/META-INF"
		# The rating dialog library still names the support library: point it at androidx.
		if [ "$(basename "$d")" = ratingdialog ]; then
			java tools/Jetify.java "$2"/com/codemybrainsout/ratingdialog/*.class
		fi
		touch "$stamp"
	done
}
unpack "$T/aar" "$T/classes"
[ -d "$T/aar-test" ] && unpack "$T/aar-test" "$T/test-classes"

res=(-S src/main/res); pkgs=()
for d in "$T"/aar/*/; do
	[ -d "$d/res" ] && res+=(-S "$d/res")
	if [ -s "$d/R.txt" ]; then
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
	fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
	-F "$T/resources.ap_" --extra-packages "$extra"
