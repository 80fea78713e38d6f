/*
 * Checks the PotenciaCA alarm screen, which has one pair of power thresholds plus the inactivity
 * timer and is opened from PotenciaCAOpciones. The main test loads alarms off and inactivity on,
 * then turns alarms on before saving. This shows that each switch enables only its own fields and
 * that the switch state, not the loaded value, is what gets sent. The second test answers the
 * update with a rejection and expects the error toast.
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
class PotenciaCATest {
    /**
     * Recreated for each test and closed after it, so request counts start from zero.
     */
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        // PotenciaCA habla con https://backend.example: el servidor atiende también en 443
        servidor = ServidorDePrueba()
        // Default successful update; the rejection test stubs this path again.
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        iniciarSesion("7")
    }

    @After
    fun cerrar() = servidor.close()

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        // Saved state with alarms off, thresholds 2500 and 100, inactivity on and tiempo_inactivo
        // 15.
        servidor.responder("obtener_estado_alarma.php") {
            """{"alarma_activada":"0","potenciaca_alarma_maxima":"2500","potenciaca_alarma_minima":"100",
                "alarma_inactivo":"1","tiempo_inactivo":"15"}"""
        }
        // Como la app: PotenciaCAOpciones con los extras de la lista, botón Alarmas
        val pantalla = abrirDesdeOpciones(PotenciaCAOpciones::class.java, R.id.buttonAlarmas, PotenciaCA::class.java,
            "AA:07", "PotenciaCA", "Tablero")
        // Confirms that the Alarmas button opened PotenciaCA.
        assertEquals(PotenciaCA::class.java.name, pantalla.intent.component?.className)

        val maxima = pantalla.findViewById<EditText>(R.id.editTextPotenciaCAAlarmaMaxima)
        val tiempo = pantalla.findViewById<EditText>(R.id.editTextTiempoInactividad)
        // Waits until the maximum shows "2500.0", the sign that the reply was applied, before
        // reading the other fields from the same reply.
        esperarHasta { maxima.text.toString() == "2500.0" }

        assertEquals(mapOf("user_id" to "7", "mac" to "AA:07"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
        // Alarmas apagadas: los umbrales se ven pero no se editan; la inactividad sí
        assertFalse(pantalla.findViewById<Switch>(R.id.switchAlarmas).isChecked)
        // Disabled because alarma_activada is "0", though the loaded value is still shown.
        assertFalse(maxima.isEnabled)
        assertEquals("100.0", pantalla.findViewById<EditText>(R.id.editTextPotenciaCAAlarmaMinima).text.toString())
        assertTrue(pantalla.findViewById<Switch>(R.id.switchInactividad).isChecked)
        assertEquals("15.0", tiempo.text.toString())
        // The time field follows switchInactividad alone, so it is editable even with alarms off.
        assertTrue(tiempo.isEnabled)

        // Setting the switch in code enables the threshold field at once, with no server round
        // trip.
        pantalla.findViewById<Switch>(R.id.switchAlarmas).isChecked = true
        assertTrue(maxima.isEnabled)
        // The typed "3000" is sent as "3000.0", in the same one-decimal form as the loaded values.
        maxima.setText("3000")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()
        esperarHasta { ShadowToast.getTextOfLatestToast() == "Valores actualizados correctamente" }

        // alarma_activada is "1" because the current switch is sent, not the loaded "0";
        // inactivity keeps its loaded "1" and "15.0".
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:07", "alarma_activada" to "1",
            "potenciaca_alarma_maxima" to "3000.0", "potenciaca_alarma_minima" to "100.0",
            "inactividad_activada" to "1", "tiempo_inactivo" to "15.0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
    }

    // El servidor rechaza la actualización: el aviso es de error, no de valores guardados
    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        // This reply has no tiempo_inactivo key, so the test waits on the maximum field instead of
        // the time field.
        servidor.responder("obtener_estado_alarma.php") {
            """{"alarma_activada":"1","potenciaca_alarma_maxima":"2500","potenciaca_alarma_minima":"100","alarma_inactivo":"0"}"""
        }
        val pantalla = abrirDesdeOpciones(PotenciaCAOpciones::class.java, R.id.buttonAlarmas, PotenciaCA::class.java,
            "AA:07", "PotenciaCA", "Tablero")
        esperarHasta { pantalla.findViewById<EditText>(R.id.editTextPotenciaCAAlarmaMaxima).text.toString() == "2500.0" }
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // Exactly one toast, and it is the error text, so no success toast was shown.
        esperarHasta { ShadowToast.shownToastCount() == 1 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
    }
}
