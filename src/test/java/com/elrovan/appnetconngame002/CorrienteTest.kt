/*
 * Robolectric tests for the Corriente alarm screen, opened the way the app does it:
 * CorrienteOpciones is started with a device's list extras and its Alarmas button is clicked.
 * Before each test, a fresh ServidorDePrueba answers actualizar_alarma.php with success and user 7
 * is logged in. Each test then sets what obtener_estado_alarma.php returns before opening the
 * screen, so the screen's first load reads that body. The assertions cover the fields and switches
 * filled from the saved state, the validation toasts, and the exact form that Guardar posts.
 */
package com.elrovan.appnetconngame002

import android.widget.Button
import android.widget.Switch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CorrienteTest {
    /**
     * Created again in iniciar for every test and closed in cerrar, so routes and recorded
     * requests never carry over from one test to the next.
     */
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        // The logged-in id "7" is the user_id that every request form below must carry.
        iniciarSesion("7")
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre Corriente como la app: desde CorrienteOpciones (con los extras de la lista), botón Alarmas. */
    private fun abrirAlarmas(guardado: String): Corriente {
        // The route must exist before the screen opens, because the screen fetches the saved state
        // while it loads.
        servidor.responder("obtener_estado_alarma.php") { guardado }
        val pantalla = abrirDesdeOpciones(CorrienteOpciones::class.java, R.id.buttonAlarmas, Corriente::class.java,
            "AA:02", "CorrienteCA/CC", "Bomba")
        // Fails early if the Alarmas button started an activity other than Corriente.
        assertEquals(Corriente::class.java.name, pantalla.intent.component?.className)
        return pantalla
    }

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","corriente_alarma_maxima":"12.5",
            "corriente_alarma_minima":"0.5","alarma_inactivo":"0","tiempo_inactivo":"30"}""")
        val maxima = pantalla.campo(R.id.editTextCorrAlarmaMaxima)
        val tiempo = pantalla.campo(R.id.editTextTiempoInactividad)
        // The field is filled only when the saved state arrives, so the test waits for it before
        // reading any other view.
        esperarHasta { maxima.text.toString() == "12.5" }

        // The saved state is requested once, keyed by the user and by the mac passed in the list
        // extras.
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:02"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
        assertTrue(pantalla.findViewById<Switch>(R.id.switchAlarmas).isChecked)
        assertTrue(maxima.isEnabled)
        assertEquals("0.5", pantalla.campo(R.id.editTextCorrAlarmaMinima).text.toString())
        // Inactividad apagada: su campo muestra el tiempo guardado pero queda deshabilitado
        assertEquals("30.0", tiempo.text.toString())
        assertFalse(tiempo.isEnabled)

        // Values are posted as decimals: the "15" typed here goes out as "15.0", and the untouched
        // minimum goes back as "0.5".
        maxima.setText("15")
        // The time field can only be edited after turning the inactivity switch on enables it.
        pantalla.findViewById<Switch>(R.id.switchInactividad).isChecked = true
        assertTrue(tiempo.isEnabled)
        tiempo.setText("45")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()
        // Waiting for the success toast makes sure the update response has been handled before the
        // posted form is checked.
        esperarHasta { ShadowToast.getTextOfLatestToast() == "Valores actualizados correctamente" }

        // inactividad_activada is "1" because the switch was turned on, while alarma_activada
        // keeps the saved "1".
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:02", "alarma_activada" to "1",
            "corriente_alarma_maxima" to "15.0", "corriente_alarma_minima" to "0.5",
            "inactividad_activada" to "1", "tiempo_inactivo" to "45.0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
    }

    // La misma regla de validación rige en PotenciaCA, Temp_sensor y NpkSuelo: se prueba aquí una vez.
    @Test
    fun unValorNoNumericoMuestraElErrorYNoEnviaNada() {
        // The saved state has no thresholds, only an active inactivity alarm with time 30, so both
        // threshold fields start out empty.
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","alarma_inactivo":"1","tiempo_inactivo":"30"}""")
        val maxima = pantalla.campo(R.id.editTextCorrAlarmaMaxima)
        val tiempo = pantalla.campo(R.id.editTextTiempoInactividad)
        val guardar = pantalla.findViewById<Button>(R.id.buttonGuardar)
        // The time shows as "30.0" once it has loaded; waiting for it keeps the load from
        // overwriting the edits that follow.
        esperarHasta { tiempo.text.toString() == "30.0" }

        // Coma decimal en un umbral
        maxima.setText("12,5")
        // Validation runs before any request is made, so a rejected click shows only the error
        // toast.
        guardar.performClick()
        assertEquals("Error: Ingresa valores numéricos válidos para las alarmas", ShadowToast.getTextOfLatestToast())

        // Umbral válido, pero tiempo de inactividad no numérico con su alarma encendida
        maxima.setText("12.5")
        tiempo.setText("-")
        guardar.performClick()
        // The inactivity time is checked only after the thresholds pass, so this toast also proves
        // that "12.5" was accepted.
        assertEquals("Error: Ingresa un valor numérico válido para el tiempo de inactividad", ShadowToast.getTextOfLatestToast())

        // Corregido, se envía una sola vez: los intentos con error no enviaron nada
        tiempo.setText("")
        guardar.performClick()
        esperarHasta { ShadowToast.getTextOfLatestToast() == "Valores actualizados correctamente" }
        // single() fails if either of the rejected clicks had also sent an update.
        val enviado = servidor.peticionesA("actualizar_alarma.php").single().form
        assertEquals("12.5", enviado["corriente_alarma_maxima"])
        // An empty inactivity time is not an error: it is posted as "0.0".
        assertEquals("0.0", enviado["tiempo_inactivo"])
    }

    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","corriente_alarma_maxima":"12.5",
            "corriente_alarma_minima":"0.5","alarma_inactivo":"0","tiempo_inactivo":"30"}""")
        esperarHasta { pantalla.campo(R.id.editTextCorrAlarmaMaxima).text.toString() == "12.5" }
        val guardar = pantalla.findViewById<Button>(R.id.buttonGuardar)

        // Respuesta de error del servidor
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        guardar.performClick()
        // Counting toasts tells this response apart from the one to the next click, which shows
        // the same text.
        esperarHasta { ShadowToast.shownToastCount() == 1 }
        // The toast does not pass on the server's message: it is the same for any false success
        // flag.
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())

        // Estado HTTP de error (sin actualizar_alarma.php el servidor contesta 404)
        servidor.respuestas.remove("actualizar_alarma.php")
        guardar.performClick()
        // A failed HTTP status gives the same toast as a false success flag.
        esperarHasta { ShadowToast.shownToastCount() == 2 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
    }
}
