#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes go to
# target/classes, their res to target/aar/<name>/res. Then Debian's aapt makes R.java and the
# resource apk that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/r.tmp" "$target/aar" "$target/generated-sources"
packages=()
res_dirs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 snags: <id name=".."/>, format on android: attrs in styleables, @id/ in layouts, lStar (API 31).
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr [^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#(<attr [^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
        -e '/android:lStar/d' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      find "$dir/res" -name '*.xml' -path '*/color*' -exec sed -i -e 's#android:lStar="[^"]*"##g' -e 's#app:lStar="[^"]*"##g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/r.tmp" -F "$target/resources.apk.tmp"
# android:lStar (0x0101063a, API 31) was dropped for aapt; Robolectric's framework has it, and
# androidx.core reads ColorStateListItem_android_lStar: put it back into each R's styleable.
python3 - "$target/r.tmp" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = f.read_text()
    if 'ColorStateListItem = {' not in s or 'ColorStateListItem_android_lStar' in s:
        continue
    s = re.sub(r'(ColorStateListItem = \{\s*0x010101a5, 0x0101031f,)', r'\1 0x0101063a,', s)
    s = re.sub(r'(ColorStateListItem_(?!android_)\w+ = )(\d+);', lambda m: m.group(1) + str(int(m.group(2)) + 1) + ';', s)
    s = s.replace('public static final int ColorStateListItem_android_color = 0;',
                  'public static final int ColorStateListItem_android_color = 0;\n        public static final int ColorStateListItem_android_lStar = 2;')
    f.write_text(s)
PY
rm -rf "$target/generated-sources/r" && mv "$target/r.tmp" "$target/generated-sources/r"
mv "$target/resources.apk.tmp" "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zaldevik.counter
PROPS
