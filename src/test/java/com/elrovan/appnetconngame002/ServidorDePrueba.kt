package com.elrovan.appnetconngame002

import android.os.Looper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.robolectric.Shadows.shadowOf

/**
 * Backend de las pruebas: atiende en 127.0.0.1:80 (y :443 con el certificado de stubs/tls) los
 * nombres de stubs/hosts, responde a cada .php lo que la prueba fija y guarda cada petición.
 */
class ServidorDePrueba(https: Boolean = false) : AutoCloseable {

    class Peticion(val metodo: String, val ruta: String, val consulta: Map<String, String>, val form: Map<String, String>)

    val peticiones = CopyOnWriteArrayList<Peticion>()
    val respuestas = mutableMapOf<String, (Peticion) -> String>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0)
    private val tls: HttpsServer? = if (https) HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0) else null

    init {
        http.createContext("/") { atender(it) }
        http.start()
        tls?.let {
            val clave = KeyStore.getInstance("PKCS12")
            File("stubs/tls/keystore.p12").inputStream().use { f -> clave.load(f, "cambiame".toCharArray()) }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            kmf.init(clave, "cambiame".toCharArray())
            val contexto = SSLContext.getInstance("TLS")
            contexto.init(kmf.keyManagers, null, null)
            it.httpsConfigurator = HttpsConfigurator(contexto)
            it.createContext("/") { ex -> atender(ex) }
            it.start()
        }
    }

    /** Fija la respuesta de un .php (por el nombre del archivo, p. ej. "fetch_macs.php"). */
    fun responder(php: String, respuesta: (Peticion) -> String) {
        respuestas[php] = respuesta
    }

    fun peticionesA(php: String) = peticiones.filter { it.ruta.endsWith("/$php") }

    private fun decodificar(texto: String?): Map<String, String> =
        texto.orEmpty().split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun atender(ex: HttpExchange) {
        val cuerpo = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val peticion = Peticion(ex.requestMethod, ex.requestURI.path, decodificar(ex.requestURI.rawQuery), decodificar(cuerpo))
        peticiones.add(peticion)
        val php = peticion.ruta.substringAfterLast('/')
        val respuesta = respuestas[php]
        val bytes = (respuesta?.invoke(peticion) ?: "Not Found").toByteArray()
        ex.sendResponseHeaders(if (respuesta != null) 200 else 404, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        http.stop(0)
        tls?.stop(0)
    }
}

/** Deja correr el looper principal hasta que se cumpla la condición (o pasen 10 s). */
fun esperarHasta(condicion: () -> Boolean) {
    val limite = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < limite) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condicion()) return
        Thread.sleep(20)
    }
    throw AssertionError("La condición no se cumplió en 10 s")
}
