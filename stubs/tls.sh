#!/bin/bash
# Makes, once, the stand-in backend's TLS material in stubs/tls/ (not tracked): a self-signed key
# for every host name in stubs/hosts (keystore.p12 for a JDK server, cert.pem/key.pem for
# stubs/backend.py) and truststore.p12, which the app's JVM trusts via -Djavax.net.ssl.trustStore.
set -euo pipefail
DIR="$(cd "$(dirname "$0")" && pwd)/tls"
PASS=cambiame
NOMBRES=$(grep -v "^#" "$(dirname "$DIR")/hosts" | tr ' ' '\n' | grep '\.example$')
SAN=$(echo $NOMBRES | sed 's/\([^ ]*\)/dns:\1/g; s/ /,/g')
[ -f "$DIR/truststore.p12" ] && [ -f "$DIR/key.pem" ] && [ "$(cat "$DIR/san" 2>/dev/null)" = "$SAN" ] && exit 0
rm -rf "$DIR"; mkdir -p "$DIR"
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.example" -ext "SAN=$SAN" \
  -keystore "$DIR/keystore.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" -noprompt
keytool -exportcert -rfc -alias backend -keystore "$DIR/keystore.p12" -storepass "$PASS" -file "$DIR/cert.pem"
keytool -importcert -alias backend -file "$DIR/cert.pem" -keystore "$DIR/truststore.p12" \
  -storetype PKCS12 -storepass "$PASS" -noprompt
echo "$SAN" > "$DIR/san"
openssl pkcs12 -in "$DIR/keystore.p12" -passin "pass:$PASS" -nodes -nocerts -out "$DIR/key.pem" 2>/dev/null
