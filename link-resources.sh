#!/usr/bin/env bash
# Links src/main/res into target/resources.ap_, each resource pinned to the id that R.java gives it,
# and unpacks the classes of androidx.test:monitor, an AAR that Maven leaves off the test class path.
# Usage: link-resources.sh ANDROID_ALL_JAR MONITOR_AAR (the pom passes both).
set -euo pipefail
cd "$(dirname "$0")"
public=target/generated-res/values/public.xml
mkdir -p "$(dirname "$public")"
rm -rf target/compiled-res && mkdir -p target/compiled-res
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    awk '/static final class/ { type = $5 }
         /public static int/ { sub(";", "", $6); printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, $4, $6 }' \
        src/main/java/com/jt/topon/adapter/R.java
    echo '</resources>'
} > "$public"
aapt2 compile -o target/compiled-res $(find src/main/res -type f) "$public"
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml -o target/resources.ap_ target/compiled-res/*.flat
unzip -qo "$2" classes.jar -d target/monitor
