#!/bin/bash
# Arranca la app aquí: el backend de prueba (stubs/backend.py con stubs/datos.json) si no está en
# marcha, y la app bajo Robolectric desde su pantalla de inicio (ArranqueApp), que inicia sesión e
# imprime la lista de dispositivos, una línea por tarjeta.
# uso: bash tools/arrancar.sh [email] [contraseña]   (por defecto, el primer usuario de los datos)
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/tls.sh
en_marcha() { python3 -c 'import socket; socket.create_connection(("127.0.0.1", 443), 1)' 2>/dev/null; }
if ! en_marcha; then
  mkdir -p target
  nohup python3 stubs/backend.py stubs/datos.json > target/backend.log 2>&1 &
  for _ in $(seq 50); do en_marcha && break; sleep 0.2; done
fi
mvn -q test -Dtest=ArranqueApp -Demail="${1:-}" -Dpassword="${2:-}"
