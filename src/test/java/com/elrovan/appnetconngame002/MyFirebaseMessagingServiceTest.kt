/*
 * Checks the manifest registrations, that creating MyFirebaseMessagingService starts
 * KeepAliveService and still succeeds when that start is refused, how a RemoteMessage becomes at
 * most one notification, and that a new token is posted only once a user id is stored. Messages
 * are built from raw Bundles, where gcm.n. or gcm.notification. keys form the notification part
 * and ordinary keys the data part. Notifications are read back from Robolectric's
 * NotificationManager shadow, and token posts from the requests recorded by a ServidorDePrueba
 * answering guardar_token.php.
 */
package com.elrovan.appnetconngame002

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Aquí nadie entrega mensajes: la prueba hace la parte de Firebase Cloud Messaging, crea el
 * servicio y le pasa los mensajes y los tokens.
 */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    /**
     * A getter, so each use reads the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("guardar_token.php") { """{"success":true}""" }
    }

    @After
    fun cerrar() = servidor.close()

    /**
     * create() runs the service's onCreate, where KeepAliveService is started.
     */
    private fun crearServicio() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    private fun notificaciones(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun Notification.titulo() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    private fun Notification.texto() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    // --- Registro y arranque ---

    @Test
    fun elManifiestoRegistraAmbosServicios() {
        // Firebase entrega los mensajes al servicio que atiende MESSAGING_EVENT en el paquete
        val mensajeria = app.packageManager.resolveService(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // Resolving by action and package is how a message reaches a service; an unregistered
        // service gives null, and the equality fails.
        assertEquals(MyFirebaseMessagingService::class.java.name, mensajeria?.serviceInfo?.name)
        val keepAlive = app.packageManager.resolveService(Intent(app, KeepAliveService::class.java), 0)
        assertEquals(KeepAliveService::class.java.name, keepAlive?.serviceInfo?.name)
    }

    @Test
    fun alCrearseIniciaKeepAliveService() {
        crearServicio()
        // nextStartedService pops the first service start recorded on the application.
        assertEquals(KeepAliveService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    @Config(shadows = [ShadowSinArranqueEnSegundoPlano::class])
    fun siAndroidNoDejaIniciarKeepAliveElServicioSeCreaIgual() {
        crearServicio()
        // With the shadow refusing background starts, no start is recorded, and create() still
        // returns a service.
        assertNull(shadowOf(app).nextStartedService)
    }

    // --- Mensajes recibidos ---

    @Test
    fun unMensajeConDatosMuestraSuTituloYCuerpoYAbreLaLista() {
        // Trae también parte de notificación: mandan los datos
        val mensaje = RemoteMessage(Bundle().apply {
            putString("title", "Alarma")
            putString("body", "Temperatura alta en Invernadero")
            // gcm.n.e marks a notification part, but its title and body must lose to the data
            // title and body.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Otro título")
            putString("gcm.n.body", "Otro cuerpo")
        })
        crearServicio().onMessageReceived(mensaje)

        val notificacion = notificaciones().single()
        assertEquals("Alarma", notificacion.titulo())
        assertEquals("Temperatura alta en Invernadero", notificacion.texto())
        // savedIntent is the Intent wrapped by the notification's PendingIntent, which must target
        // the device list.
        val abre = shadowOf(notificacion.contentIntent).savedIntent
        assertEquals(MainActivityPrincipal::class.java.name, abre.component?.className)
    }

    @Test
    fun sinDatosUsaLaParteDeNotificacion() {
        val mensaje = RemoteMessage(Bundle().apply {
            // The long gcm.notification. prefix also forms a notification part, and here it is
            // used because there is no data.
            putString("gcm.notification.e", "1")
            putString("gcm.notification.title", "Aviso")
            putString("gcm.notification.body", "Sensor sin conexión")
        })
        crearServicio().onMessageReceived(mensaje)

        val notificacion = notificaciones().single()
        assertEquals("Aviso", notificacion.titulo())
        assertEquals("Sensor sin conexión", notificacion.texto())
    }

    @Test
    fun datosSinTituloNiCuerpoMuestranLosTextosPorDefecto() {
        // A data key that is neither title nor body still counts as data, so the default texts
        // fill the notification.
        crearServicio().onMessageReceived(RemoteMessage(Bundle().apply { putString("mac", "AA:01") }))

        val notificacion = notificaciones().single()
        assertEquals("Título por defecto", notificacion.titulo())
        assertEquals("Mensaje por defecto", notificacion.texto())
    }

    @Test
    fun unMensajeSinDatosNiNotificacionNoMuestraNada() {
        // from is a reserved key rather than data, so this message has neither a data nor a
        // notification part.
        crearServicio().onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "123") }))
        assertTrue(notificaciones().isEmpty())
    }

    // --- Token nuevo ---

    @Test
    fun unTokenNuevoSeEnviaConElUsuarioGuardado() {
        iniciarSesion("7")
        crearServicio().onNewToken("tok-123")

        esperarHasta { servidor.peticionesA("guardar_token.php").isNotEmpty() }
        val peticion = servidor.peticionesA("guardar_token.php").single()
        // The token is posted as a form under the android_mysql path, together with the stored
        // user id.
        assertEquals("/android_mysql/guardar_token.php", peticion.ruta)
        assertEquals(mapOf("user_id" to "7", "token" to "tok-123"), peticion.form)
    }

    @Test
    fun sinUsuarioGuardadoNoSeEnviaElToken() {
        val servicio = crearServicio()
        servicio.onNewToken("tok-sin-usuario")

        // Con usuario, el siguiente token sí sale: solo ese debe llegar
        iniciarSesion("7")
        servicio.onNewToken("tok-con-usuario")
        esperarHasta { servidor.peticionesA("guardar_token.php").isNotEmpty() }
        // Allows time for any late request from the first token, so only the second token may be
        // recorded.
        Thread.sleep(300)
        assertEquals(listOf("tok-con-usuario"), servidor.peticionesA("guardar_token.php").map { it.form["token"] })
    }
}
