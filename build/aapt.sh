#!/bin/bash
# Links the app's resources with those of its AAR libraries: R.java for the app and each library
# package, the resource APK that Robolectric reads, and the libraries' classes (target/aar-classes,
# copied into target/classes so that javac and the tests see them). The build folder may be given.
set -e
cd "$(dirname "$0")/.."
root=$PWD
t=${1:-target}; mkdir -p $t/generated-sources/r $t/classes $t/aar-classes $t/test-classes/com/android/tools
res=(); pk=()
for f in $t/aar/*.aar; do
  d=$t/aar/$(basename $f .aar); mkdir -p $d
  if [ ! -f $d/.done ]; then
    unzip -qo $f classes.jar "res/*" AndroidManifest.xml -d $d 2>/dev/null || true
    [ -f $d/classes.jar ] && (cd $t/aar-classes && unzip -qo "$root/$d/classes.jar" -x "META-INF/*" >/dev/null 2>&1 || true)
    touch $d/.done
  fi
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
# No clobber: a stand-in compiled over a library class of the same name (stubs/) stays.
cp -rn $t/aar-classes/. $t/classes/
extra=$(IFS=:; echo "${pk[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.daldenix.daldenix
P
[ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets" >> $t/test-classes/com/android/tools/test_config.properties
exit 0
