#!/usr/bin/env bash
# Makes the stand-in servers' HTTPS key pair (one certificate naming every host in stubs/hosts)
# and a trust store holding its certificate, both in target/. Runs again when stubs/hosts changes.
set -euo pipefail
cd "$(dirname "$0")/.."
keys=target/stub-keys.p12; trust=target/stub-trust.jks
[ -f "$trust" ] && [ "$trust" -nt stubs/hosts ] && exit 0
mkdir -p target; rm -f "$keys" "$trust" target/stub.crt
san=$(awk '$1 !~ /^#/ && NF > 1 { printf "%sdns:%s", sep, $2; sep = "," }' stubs/hosts)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
	-ext "SAN=$san" -keystore "$keys" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$keys" -storepass changeit -file target/stub.crt
keytool -importcert -noprompt -alias stub -file target/stub.crt -keystore "$trust" -storetype JKS -storepass changeit
