/*
 * Robolectric tests for KeepAliveService, started with the intent that MyFirebaseMessagingService
 * queues when it is created. They check that the service goes to the foreground with notification
 * id 2 and its title, and that destroying it queues a new start of itself. They also check that,
 * with the ShadowSinArranqueEnSegundoPlano shadow installed, destroying it throws nothing and
 * queues nothing.
 */
package com.elrovan.appnetconngame002

import android.app.Notification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepAliveServiceTest {
    /**
     * A getter, so every use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Crea KeepAliveService con el intent que MyFirebaseMessagingService usa para iniciarlo. */
    private fun iniciarDesdeFirebase() =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().let {
            // Creating MyFirebaseMessagingService queues the start of KeepAliveService; that
            // queued intent is taken from the application shadow and passed to the new service.
            Robolectric.buildService(KeepAliveService::class.java, shadowOf(app).nextStartedService).create()
        }

    @Test
    fun pasaAPrimerPlanoConSuNotificacion() {
        val servicio = iniciarDesdeFirebase().get()

        val notificacion = shadowOf(servicio).lastForegroundNotification
        assertEquals("Conexión activa con el servidor",
            notificacion.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(2, shadowOf(servicio).lastForegroundNotificationId)
    }

    @Test
    fun alDestruirseVuelveAIniciarse() {
        iniciarDesdeFirebase().destroy()
        // destroy() must queue a fresh start of the same service class.
        assertEquals(KeepAliveService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    @Config(shadows = [ShadowSinArranqueEnSegundoPlano::class])
    fun siAndroidNoDejaReiniciarloEnSegundoPlanoSeDestruyeSinError() {
        // Built without an intent, since this test only checks that destroying the service is
        // quiet.
        Robolectric.buildService(KeepAliveService::class.java).create().destroy()
        assertNull(shadowOf(app).nextStartedService)
    }
}
