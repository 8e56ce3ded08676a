#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs' classes, links src/main/res with
# every AAR's res through Debian's aapt 10 (target/resources.ap_ for Robolectric) and writes the
# libraries' R classes to target/r-src. The committed R.java stays the app's R: res/values/public.xml
# is generated here so that aapt gives the app's resources the ids that R.java holds.
set -euo pipefail
T=target
rm -rf "$T/aar-x" "$T/res-work" "$T/r-src"
mkdir -p "$T/aar-x" "$T/res-work" "$T/r-src" "$T/classes" "$T/test-classes"

unpack() { # $1 aar, $2 class output folder; sdp's classes.jar is empty: unzip exits 1 there
    local d="$T/aar-x/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -d "$2" || [ $? -eq 1 ]; }
    done
    return 0
}

res_dirs=() packages=()
for aar in "$T"/aars/*.aar; do
    unpack "$aar" "$T/classes"
    d="$T/aar-x/$(basename "$aar" .aar)"
    if [ -d "$d/res" ]; then
        cp -r "$d/res" "$T/res-work/$(basename "$aar" .aar)"
        res_dirs+=(-S "$T/res-work/$(basename "$aar" .aar)")
    fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in "$T"/all-aars/*.aar; do # test-only AARs, e.g. androidx.test:monitor
    [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# The app's res, with navigation graphs moved to xml/ (aapt 10 has no res/navigation type).
cp -r src/main/res "$T/res-work/app"
if [ -d "$T/res-work/app/navigation" ]; then
    mkdir -p "$T/res-work/app/xml"
    {
        echo '<?xml version="1.0" encoding="utf-8"?>'
        echo '<resources>'
        for g in "$T/res-work/app/navigation"/*.xml; do
            n=$(basename "$g" .xml)
            mv "$g" "$T/res-work/app/xml/navigation_$n.xml"
            echo "    <item type=\"navigation\" name=\"$n\">@xml/navigation_$n</item>"
        done
        echo '</resources>'
    } > "$T/res-work/app/values/navigation.xml"
    rmdir "$T/res-work/app/navigation"
fi

# AAR res is written for aapt2; aapt 10 needs these forms.
find "$T/res-work" -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"\s+name="android:#<attr name="android:#g' \
    -e 's#"@id/#"@+id/#g'

python3 tools/public_xml.py src/main/java/com/qualevo/delivery/R.java "$T/res-work/app" \
    > "$T/res-work/app/values/public.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S "$T/res-work/app" "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$T/r-src" -F "$T/resources.ap_"
rm -f "$T/r-src/com/qualevo/delivery/R.java"
