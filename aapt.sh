# Build step that pom.xml runs: unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path, makes R and the resource APK with aapt, and points Robolectric at them.
set -e
t=$PWD/target p=com.vallevia.com.nottut s=
for a in $t/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && s="$s -S $d/res"
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
m=$PWD/src/main/AndroidManifest.xml c=$t/test-classes/com/android/tools
mkdir -p $t/r $c
aapt package -f -m --auto-add-overlay -M $m -S src/main/res $s -J $t/r -F $t/res.apk \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $p
printf "android_resource_apk=$t/res.apk\nandroid_merged_manifest=$m\nandroid_custom_package=${p%%:*}\n" >$c/test_config.properties
