#!/bin/bash
# Unpacks the AARs, puts their classes into target/classes and links all resources with Debian's aapt,
# so that the app and every library package get an R class with the app's final ids.
set -e
cd "$(dirname "$0")/.."
t=target; rm -rf $t/aar; mkdir -p $t/aar $t/classes $t/generated-sources/r
S=(); P=()
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar); unzip -qo "$f" -d $t/aar/$n
  [ -f $t/aar/$n/classes.jar ] && unzip -qo $t/aar/$n/classes.jar -d $t/classes -x 'META-INF/*'
  [ -d $t/aar/$n/res ] && S+=(-S $t/aar/$n/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$n/AndroidManifest.xml | head -1))
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${P[*]}")"
