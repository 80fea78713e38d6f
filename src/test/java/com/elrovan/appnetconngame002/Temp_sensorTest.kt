/*
 * Robolectric tests for the temperature alarm screen, opened the way the app opens it: from
 * Temp_sensorOpciones through the Alarmas button. Each test gets its own ServidorDePrueba. The
 * test registers canned replies per script name, drives the screen's views, then checks the form
 * fields the screen posted. The server is closed after every test.
 */
package com.elrovan.appnetconngame002

import android.widget.Button
import android.widget.EditText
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
class Temp_sensorTest {
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        // Default reply so saves succeed unless a test registers another one.
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        // The session user becomes the user_id that each request is expected to carry.
        iniciarSesion("7")
    }

    @After
    fun cerrar() = servidor.close()

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        servidor.responder("obtener_estado_alarma.php") {
            """{"alarma_activada":"1","temp_alarma_maxima":"35.5","temp_alarma_minima":"-2",
                "alarma_inactivo":"1","tiempo_inactivo":"60"}"""
        }
        // Como la app: Temp_sensorOpciones con los extras de la lista, botón Alarmas
        val pantalla = abrirDesdeOpciones(Temp_sensorOpciones::class.java, R.id.buttonAlarmas, Temp_sensor::class.java,
            "AA:08", "Temperatura", "Cámara")
        assertEquals(Temp_sensor::class.java.name, pantalla.intent.component?.className)

        val minima = pantalla.findViewById<EditText>(R.id.editTextTempAlarmaMinima)
        val tiempo = pantalla.findViewById<EditText>(R.id.editTextTiempoInactividad)
        // Loading is awaited through the minimum field, which shows the server's -2 formatted as
        // -2.0.
        esperarHasta { minima.text.toString() == "-2.0" }

        // single() also requires exactly one load request, identified by the mac passed as an
        // extra.
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:08"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
        assertTrue(pantalla.findViewById<Switch>(R.id.switchAlarmas).isChecked)
        assertEquals("35.5", pantalla.findViewById<EditText>(R.id.editTextTempAlarmaMaxima).text.toString())
        assertTrue(minima.isEnabled)
        assertTrue(pantalla.findViewById<Switch>(R.id.switchInactividad).isChecked)
        assertEquals("60.0", tiempo.text.toString())
        assertTrue(tiempo.isEnabled)

        // Inactividad apagada y tiempo vacío: tiempo_inactivo no se envía
        pantalla.findViewById<Switch>(R.id.switchInactividad).isChecked = false
        // Switching inactivity off disables the time field at once.
        assertFalse(tiempo.isEnabled)
        tiempo.setText("")
        minima.setText("1")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()
        esperarHasta { ShadowToast.getTextOfLatestToast() == "Valores actualizados correctamente" }

        // Map equality is exact, so this also proves that tiempo_inactivo is absent. The typed 1
        // is sent as 1.0.
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:08", "alarma_activada" to "1",
            "temp_alarma_maxima" to "35.5", "temp_alarma_minima" to "1.0", "inactividad_activada" to "0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
    }

    // El servidor rechaza la actualización: el aviso es de error, no de valores guardados
    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        // The test relies on this later registration taking the place of the success reply set in
        // iniciar.
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        servidor.responder("obtener_estado_alarma.php") {
            """{"alarma_activada":"1","temp_alarma_maxima":"35.5","temp_alarma_minima":"-2","alarma_inactivo":"0"}"""
        }
        val pantalla = abrirDesdeOpciones(Temp_sensorOpciones::class.java, R.id.buttonAlarmas, Temp_sensor::class.java,
            "AA:08", "Temperatura", "Cámara")
        esperarHasta { pantalla.findViewById<EditText>(R.id.editTextTempAlarmaMinima).text.toString() == "-2.0" }
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // Waiting for exactly one toast and then checking its text rules out a success toast shown
        // alongside the error.
        esperarHasta { ShadowToast.shownToastCount() == 1 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
    }
}
