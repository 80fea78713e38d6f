#!/usr/bin/env python3
"""Stand-in for the app's PHP/MySQL backend (/android_mysql/*.php), for runs on this machine.

Data lives in memory: users and devices are loaded from the JSON file given on the command line;
alarms, actions, relay states, schedules and tokens are whatever earlier calls stored (lost on
exit). Python 3 standard library only.

    python3 stubs/backend.py stubs/datos.json [--http-port 80] [--https-port 443]
                             [--cert stubs/tls/cert.pem] [--key stubs/tls/key.pem]

Listens on 127.0.0.1: http on --http-port and https on --https-port (0 turns it off) with the
certificate for api.example and backend.example that `bash stubs/tls.sh` makes. Both ports serve
the same endpoints. POST bodies are form-encoded; query parameters are read too.
"""
import argparse
import json
import os
import ssl
import sys
import threading
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

try:
    from zoneinfo import ZoneInfo
    ZONA = ZoneInfo("America/Montevideo")
except Exception:  # sin tzdata: hora local
    ZONA = None

RELE = "Rele/Activador4"


class Estado:
    """Todo el estado del servidor, protegido por un único lock."""

    def __init__(self, datos):
        self.lock = threading.Lock()
        self.usuarios = datos.get("users", [])
        self.dispositivos = datos.get("devices", [])
        self.alarmas = {}        # (user_id, mac) -> campos de actualizar_alarma
        self.acciones = {}       # id -> fila de guardar_accion
        self.estados = {}        # mac del relé -> {"relex4_r1": "ON"|"OFF", ...}
        self.programas = {}      # id -> programación horaria
        self.tokens = {}         # user_id -> token
        self.sig_accion = 1
        self.sig_programa = 1

    def dispositivo(self, mac):
        return next((d for d in self.dispositivos if d.get("mac") == mac), None)

    def estados_de(self, mac):
        return self.estados.setdefault(mac, {f"relex4_r{i}": "OFF" for i in range(1, 5)})


def ahora():
    return datetime.now(ZONA).strftime("%Y-%m-%d %H:%M:%S")


def mac_sensor(campos):
    """La MAC del sensor de una acción: la clave mac_<tipo> que no es de un relé."""
    for k, v in campos.items():
        if k.startswith("mac_") and not k.startswith("mac_rele"):
            return k, v
    return None, None


def nombres_rele(estado, mac):
    d = estado.dispositivo(mac)
    return dict(d.get("rele_names", {})) if d else {}


# ---- endpoints: cada uno recibe (estado, campos) y devuelve lo que se responde en JSON ----

def login(e, p):
    u = next((u for u in e.usuarios if u["email"] == p.get("email", "").strip()), None)
    if u is None or u.get("password") != p.get("password", ""):
        return {"success": False, "message": "Correo o contraseña incorrectos"}
    return {"success": True, "user_id": str(u["user_id"]), "email": u["email"]}


def fetch_macs(e, p):
    u = next((u for u in e.usuarios if u["email"] == p.get("email", "").strip()), None)
    if u is None:
        return {"success": False, "message": "Usuario no encontrado"}
    macs = []
    for d in e.dispositivos:
        if str(d.get("user_id")) != str(u["user_id"]):
            continue
        registro = dict(d.get("lastRecord", {}))
        registro.setdefault("fecha_actual", ahora())
        if d.get("funcion") == RELE:
            registro.update(e.estados_de(d["mac"]))
            registro["rele_names"] = nombres_rele(e, d["mac"])
        macs.append({k: d.get(k, "") for k in ("mac", "funcion", "cargo", "nombre", "nombre_cliente")}
                    | {"lastRecord": registro})
    return {"success": True, "macs": macs}


def obtener_estado_alarma(e, p):
    guardado = dict(e.alarmas.get((p.get("user_id", ""), p.get("mac", "")), {}))
    if "inactividad_activada" in guardado:
        guardado["alarma_inactivo"] = guardado.pop("inactividad_activada")
    return guardado


def actualizar_alarma(e, p):
    if not p.get("user_id") or not p.get("mac"):
        return {"success": False, "message": "Faltan user_id o mac"}
    e.alarmas.setdefault((p["user_id"], p["mac"]), {}).update(p)
    return {"success": True, "message": "Alarma actualizada"}


def verificar_relay_states_accion(e, p):
    existe = any(a.get("user_id") == p.get("user_id", "") and mac_sensor(a)[1] == p.get("mac", "")
                 for a in e.acciones.values())
    return {"exists": existe}


def obtener_nombres_rele(e, p):
    return nombres_rele(e, p.get("mac", ""))


def obtener_nombres_reles(e, p):
    return nombres_rele(e, p.get("mac_rele", ""))


def obtener_estados_deseados(e, p):
    return dict(e.estados_de(p.get("mac", "")))


def actualizar_estado_rele(e, p):
    if not p.get("mac"):
        return {"success": False, "message": "Falta mac"}
    estados = e.estados_de(p["mac"])
    for i in range(1, 5):
        valor = p.get(f"relex4_r{i}_deseado")
        if valor in ("ON", "OFF"):
            estados[f"relex4_r{i}"] = valor
    return {"success": True, "message": "Estado actualizado"}


def reset_relay_states(e, p):
    e.estados.pop(p.get("mac", ""), None)
    return {"success": True, "message": "Estados de los relés reiniciados"}


def programa(p, id_):
    hora = p.get("hora", "")
    if len(hora) == 5:
        hora += ":00"
    rele = p.get("rele", "")
    return {"id": id_, "mac": p.get("mac", ""), "hora": hora, "estado": p.get("estado", ""),
            "rele": int(rele) if rele.isdigit() else rele,
            "fecha": p.get("fecha") or None, "dia": p.get("dia") or None}


def hora_listar(e, p):
    return [dict(x) for x in e.programas.values() if x["mac"] == p.get("mac", "")]


def hora_agregar(e, p):
    if not p.get("mac") or not p.get("hora") or not p.get("estado") or not p.get("rele"):
        return {"success": False, "error": "Faltan datos de la programación"}
    e.programas[e.sig_programa] = programa(p, e.sig_programa)
    e.sig_programa += 1
    return {"success": True, "id": e.sig_programa - 1}


def hora_actualizar(e, p):
    id_ = int(p["id"]) if p.get("id", "").isdigit() else 0
    if id_ not in e.programas:
        return {"success": False, "message": "Programación no encontrada"}
    e.programas[id_] = programa({**p, "mac": e.programas[id_]["mac"]}, id_)
    return {"success": True, "message": "Programación actualizada correctamente"}


def hora_borrar(e, p):
    id_ = int(p["id"]) if p.get("id", "").isdigit() else 0
    if e.programas.pop(id_, None) is None:
        return {"success": False, "message": "Programación no encontrada"}
    return {"success": True, "message": "Programación borrada correctamente"}


def obtener_acciones(e, p):
    clave, mac = mac_sensor(p)
    return [dict(a) for a in e.acciones.values()
            if a.get("user_id") == p.get("user_id", "") and clave and a.get(clave) == mac]


def guardar_accion(e, p):
    id_ = int(p["id"]) if p.get("id", "0").isdigit() else 0
    if id_ == 0:
        id_ = e.sig_accion
        e.sig_accion += 1
    elif id_ not in e.acciones:
        return {"success": False, "message": "Acción no encontrada"}
    e.acciones[id_] = {**p, "id": id_}
    return {"success": True, "id": id_, "message": "Acción guardada"}


def eliminar_accion(e, p):
    id_ = int(p["id"]) if p.get("id", "").isdigit() else 0
    if e.acciones.pop(id_, None) is None:
        return {"success": False, "message": "Acción no encontrada"}
    return {"success": True, "message": "Acción eliminada"}


def obtener_mac_relex4(e, p):
    return [{"mac": d["mac"], "nombre": d.get("nombre", "")} for d in e.dispositivos
            if d.get("funcion") == RELE and str(d.get("user_id")) == p.get("user_id", "")]


def guardar_token(e, p):
    if not p.get("user_id") or not p.get("token"):
        return {"success": False, "message": "Faltan user_id o token"}
    e.tokens[p["user_id"]] = p["token"]
    return {"success": True, "message": "Token guardado"}


ENDPOINTS = {
    "login.php": login,
    "fetch_macs.php": fetch_macs,
    "obtener_estado_alarma.php": obtener_estado_alarma,
    "actualizar_alarma.php": actualizar_alarma,
    "relex4_verificar_relay_states_accion.php": verificar_relay_states_accion,
    "relex4_obtener_nombres_rele.php": obtener_nombres_rele,
    "relex4_obtener_nombres_reles.php": obtener_nombres_reles,
    "relex4_obtener_estados_deseados.php": obtener_estados_deseados,
    "relex4_actualizar_estado_rele.php": actualizar_estado_rele,
    "relex4_reset_relay_states.php": reset_relay_states,
    "relex4_hora_listar_programaciones.php": hora_listar,
    "relex4_hora_agregar_programacion.php": hora_agregar,
    "relex4_hora_actualizar_programacion.php": hora_actualizar,
    "relex4_hora_borrar_programacion.php": hora_borrar,
    "relex4_obtener_acciones.php": obtener_acciones,
    "guardar_accion.php": guardar_accion,
    "eliminar_accion.php": eliminar_accion,
    "relex4_obtener_mac_relex4.php": obtener_mac_relex4,
    "guardar_token.php": guardar_token,
}
TEXTOS = {"/": "Servidor de prueba en marcha", "/android_mysql/check_mysql.php": "Conexión a MySQL correcta"}


class Manejador(BaseHTTPRequestHandler):
    estado = None  # se asigna en main()

    def responder(self, codigo, cuerpo, tipo):
        datos = cuerpo.encode("utf-8")
        self.send_response(codigo)
        self.send_header("Content-Type", tipo + "; charset=utf-8")
        self.send_header("Content-Length", str(len(datos)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(datos)

    def atender(self):
        url = urlsplit(self.path)
        campos = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        largo = int(self.headers.get("Content-Length") or 0)
        if largo:
            cuerpo = self.rfile.read(largo).decode("utf-8", "replace")
            campos.update({k: v[-1] for k, v in parse_qs(cuerpo, keep_blank_values=True).items()})
        if url.path in TEXTOS:
            return self.responder(200, TEXTOS[url.path], "text/plain")
        nombre = url.path[len("/android_mysql/"):] if url.path.startswith("/android_mysql/") else None
        funcion = ENDPOINTS.get(nombre)
        if funcion is None:
            return self.responder(404, "Not Found", "text/plain")
        with self.estado.lock:
            respuesta = funcion(self.estado, campos)
        self.responder(200, json.dumps(respuesta, ensure_ascii=False), "application/json")

    do_GET = do_POST = do_HEAD = atender


class ServidorTLS(ThreadingHTTPServer):
    """El saludo TLS se hace en el hilo de cada conexión, no en el que acepta."""
    contexto = None

    def finish_request(self, request, client_address):
        super().finish_request(self.contexto.wrap_socket(request, server_side=True), client_address)

    def handle_error(self, request, client_address):
        print(f"Error en la conexión de {client_address}: {sys.exc_info()[1]}", file=sys.stderr)


def main():
    aqui = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description="Stand-in del backend PHP/MySQL de la app.")
    ap.add_argument("datos", help="archivo JSON con users y devices (p. ej. stubs/datos.json)")
    ap.add_argument("--http-port", type=int, default=80)
    ap.add_argument("--https-port", type=int, default=443, help="0: sin https")
    ap.add_argument("--cert", default=os.path.join(aqui, "tls", "cert.pem"))
    ap.add_argument("--key", default=os.path.join(aqui, "tls", "key.pem"))
    args = ap.parse_args()

    with open(args.datos, encoding="utf-8") as f:
        Manejador.estado = Estado(json.load(f))

    servidores = [ThreadingHTTPServer(("127.0.0.1", args.http_port), Manejador)]
    if args.https_port:
        if not (os.path.isfile(args.cert) and os.path.isfile(args.key)):
            sys.exit(f"Faltan {args.cert} / {args.key}: ejecuta antes `bash stubs/tls.sh` (o usa --https-port 0)")
        contexto = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        contexto.load_cert_chain(args.cert, args.key)
        ServidorTLS.contexto = contexto
        servidores.append(ServidorTLS(("127.0.0.1", args.https_port), Manejador))
    for s in servidores[1:]:
        threading.Thread(target=s.serve_forever, daemon=True).start()
    print("Backend de prueba en 127.0.0.1: http %d%s" % (args.http_port, f", https {args.https_port}" if args.https_port else ""),
          file=sys.stderr, flush=True)
    try:
        servidores[0].serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
