package com.elrovan.appnetconngame002

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpExchange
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
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowContextImpl

/**
 * Backend de las pruebas: atiende en 127.0.0.1:443, con el certificado de stubs/tls, los nombres de
 * stubs/hosts, responde a cada .php lo que la prueba fija y guarda cada petición.
 */
class ServidorDePrueba : AutoCloseable {

    class Peticion(val metodo: String, val ruta: String, val consulta: Map<String, String>, val form: Map<String, String>)

    val peticiones = CopyOnWriteArrayList<Peticion>()
    val respuestas = mutableMapOf<String, (Peticion) -> String>()
    private val tls = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0)

    init {
        val clave = KeyStore.getInstance("PKCS12")
        File("stubs/tls/keystore.p12").inputStream().use { f -> clave.load(f, "cambiame".toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(clave, "cambiame".toCharArray())
        val contexto = SSLContext.getInstance("TLS")
        contexto.init(kmf.keyManagers, null, null)
        tls.httpsConfigurator = HttpsConfigurator(contexto)
        tls.createContext("/") { atender(it) }
        tls.start()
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
        tls.stop(0)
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

/**
 * Espera, sin correr el looper principal, a que otro hilo le deje trabajo (un runOnUiThread): lo que
 * ese hilo hizo antes de publicarlo ya está hecho, y el hilo principal aún no lo ha visto.
 */
fun esperarPublicacionEnUi() {
    val limite = System.currentTimeMillis() + 10_000
    while (shadowOf(Looper.getMainLooper()).isIdle) {
        if (System.currentTimeMillis() > limite) throw AssertionError("Nada llegó al hilo principal en 10 s")
        Thread.sleep(20)
    }
}

/** Deja la sesión como la deja el login: `user_id` y, si se da, `email` en user_prefs. */
fun iniciarSesion(userId: String, email: String? = null) {
    val editor = RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
        .putString("user_id", userId)
    if (email != null) editor.putString("email", email)
    editor.commit()
}

/**
 * Abre una pantalla como la app: las opciones con los cuatro extras que manda la lista, un clic en
 * `boton` y `pantalla` creada con el intent que las opciones piden.
 */
fun <T : Activity> abrirDesdeOpciones(opciones: Class<out Activity>, boton: Int, pantalla: Class<T>,
                                      mac: String, funcion: String, nombre: String, cliente: String = "Finca"): T {
    val extras = Intent(RuntimeEnvironment.getApplication(), opciones).putExtra("mac", mac).putExtra("funcion", funcion)
        .putExtra("nombre", nombre).putExtra("nombre_cliente", cliente)
    val actividad = Robolectric.buildActivity(opciones, extras).setup().get()
    actividad.findViewById<View>(boton).performClick()
    val siguiente = checkNotNull(shadowOf(actividad).nextStartedActivity) { "Las opciones no abrieron ninguna pantalla" }
    return Robolectric.buildActivity(pantalla, siguiente).setup().get()
}

/** Mide y distribuye la lista a 1080 x 50000 px y devuelve las filas que muestra. */
fun distribuir(lista: RecyclerView): List<View> {
    lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(50_000, View.MeasureSpec.EXACTLY))
    lista.layout(0, 0, 1080, 50_000)
    return (0 until lista.childCount).map { lista.getChildAt(it) }
}

/** Espera a que la lista `idLista` (por defecto la de una pantalla de acciones) muestre `cuantas` filas y las devuelve. */
fun Activity.esperarFilas(cuantas: Int, idLista: Int = R.id.recyclerViewAcciones): List<View> {
    val lista = findViewById<RecyclerView>(idLista)
    var filas = emptyList<View>()
    esperarHasta { filas = distribuir(lista); filas.size == cuantas }
    return filas
}

// Atajos para leer una vista por su id
fun View.texto(id: Int) = findViewById<TextView>(id).text.toString()
fun Activity.campo(id: Int): EditText = findViewById(id)
fun Activity.interruptor(id: Int): Switch = findViewById(id)
fun Dialog.spinner(id: Int): Spinner = findViewById(id)

/**
 * Lo común de las pantallas de acciones de umbral: la sesión del usuario 7, los activadores relex4
 * (lo que responde relex4_obtener_mac_relex4.php), los nombres de los relés de cada uno y
 * guardar_accion.php / eliminar_accion.php que responden con éxito.
 */
fun ServidorDePrueba.prepararAcciones(activadores: String, nombresReles: (macRele: String?) -> String) {
    responder("relex4_obtener_mac_relex4.php") { activadores }
    responder("relex4_obtener_nombres_reles.php") { nombresReles(it.form["mac_rele"]) }
    responder("guardar_accion.php") { """{"success":true}""" }
    responder("eliminar_accion.php") { """{"success":true}""" }
    iniciarSesion("7", "ana@mail.example")
}

/** Espera a que el selector de relés `idRele` tenga los nombres del relex4 elegido (`primero`, su primera opción). */
fun esperarReles(dialogo: AlertDialog, idRele: Int, primero: String) =
    esperarHasta { dialogo.spinner(idRele).adapter?.getItem(0) == primero }

/** El último diálogo, una vez que cada selector de relé de `reles` tiene sus cuatro relés. */
fun dialogoConReles(vararg reles: Int): AlertDialog {
    val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    esperarHasta { reles.all { dialogo.spinner(it).adapter?.count == 4 } }
    return dialogo
}

/** Compara los campos esperados con los enviados (solo esas claves). */
fun assertEnviado(esperado: Map<String, String>, enviado: Map<String, String>) =
    assertEquals(esperado, enviado.filterKeys { it in esperado })

/** Android 12+ con la app en segundo plano: no deja arrancar un servicio en primer plano. */
@Implements(className = "android.app.ContextImpl")
class ShadowSinArranqueEnSegundoPlano : ShadowContextImpl() {
    @Implementation
    override fun startForegroundService(service: Intent?): ComponentName =
        throw ForegroundServiceStartNotAllowedException("startForegroundService() not allowed")
}

