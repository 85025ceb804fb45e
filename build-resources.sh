#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs' classes, makes R and the resource package
# with Debian's aapt, tells Robolectric where they are, and makes the login stand-in's certificate.
set -e
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for a in $t/test-aars/*.aar; do
  unzip -p $a classes.jar > $t/test.jar && unzip -qo $t/test.jar -d $t/test-classes
done
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar)
  rm -rf $d && unzip -q $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ "$pkg" != androidx.cardview ] && pkgs+=($pkg)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages $extra -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dalteza.gamesmania
END
if [ ! -f $t/trust.jks ]; then
  keytool -genkeypair -alias backend -keyalg RSA -dname CN=backend.example -ext SAN=dns:backend.example \
    -validity 36500 -keystore $t/stub.jks -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore $t/stub.jks -storepass changeit -file $t/backend.cer
  keytool -importcert -noprompt -alias backend -file $t/backend.cer -keystore $t/trust.jks -storepass changeit
fi
