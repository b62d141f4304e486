#!/usr/bin/env bash
# Build step (generate-test-resources): the stand-in server's self-signed key pair, with every host of
# stubs/server/hosts as a name of its certificate, and the trust store the test and start JVMs use
# (-Djavax.net.ssl.trustStore). $1 = target dir, $2 = the hosts file. Remade when the hosts file is newer.
set -euo pipefail
OUT=$1/stub-server; HOSTS=$2; PW=changeit
mkdir -p "$OUT"
if [ -f "$OUT/truststore.p12" ] && [ "$OUT/truststore.p12" -nt "$HOSTS" ]; then exit 0; fi
rm -f "$OUT/server.p12" "$OUT/truststore.p12" "$OUT/server.crt"
SAN=$(awk '!/^#/ && NF >= 2 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$HOSTS"),ip:127.0.0.1
keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
  -ext "SAN=$SAN" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass $PW -keypass $PW -noprompt
keytool -exportcert -alias stub-server -keystore "$OUT/server.p12" -storepass $PW -rfc -file "$OUT/server.crt"
keytool -importcert -alias stub-server -file "$OUT/server.crt" -keystore "$OUT/truststore.p12" -storetype PKCS12 \
  -storepass $PW -noprompt
echo "stub-server-certs: key pair and trust store in $OUT"
