/*
 * Tests the Relex4 alarm screen, where the alarms are per-relay switches labelled with names
 * fetched from the server, alongside the inactivity timer. Setup stubs a successful alarm update,
 * a successful relay reset and four relay names. abrirAlarmas then stubs each test's saved alarm
 * state, opens the screen from Relex4Opciones, and waits until both the alarm state and the names
 * have arrived. The tests check three outcomes: saving with alarms on posts the switches and then
 * resets the relays; saving with alarms off, or a rejected update, sends no reset; and a
 * non-numeric inactivity time stops the save before any request.
 */
package com.elrovan.appnetconngame002

import android.widget.Button
import android.widget.TextView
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
class Relex4Test {
    /**
     * Recreated for each test, so single() and isEmpty() describe only that test's requests.
     */
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        // Answered with success so that a test can check the reset's form and tell whether it was
        // sent.
        servidor.responder("relex4_reset_relay_states.php") { """{"success":true}""" }
        // Four names; the labels combine them with the relay numbers.
        servidor.responder("relex4_obtener_nombres_rele.php") {
            """{"nombre_r1":"Bomba","nombre_r2":"Luz","nombre_r3":"Riego","nombre_r4":"Portón"}"""
        }
        iniciarSesion("7", "ana@mail.example")
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre las opciones con los extras de la lista, pulsa Alarmas y espera lo guardado y los nombres. */
    private fun abrirAlarmas(guardado: String): Relex4 {
        // Stubbed before the screen opens, so the first load gets this test's state.
        servidor.responder("obtener_estado_alarma.php") { guardado }
        val pantalla = abrirDesdeOpciones(Relex4Opciones::class.java, R.id.buttonAlarmas, Relex4::class.java,
            "AA:40", "Rele/Activador4", "Tablero")
        assertEquals(Relex4::class.java.name, pantalla.intent.component?.className)
        // Waits on two separate replies: the time field filled from the alarm state, and relay 4's
        // label leaving its default "Rele 4" once the names arrive.
        esperarHasta {
            pantalla.campo(R.id.editTextTiempoInactividad).text.isNotEmpty() &&
                pantalla.texto(R.id.textViewRele4) != "Rele 4"
        }
        return pantalla
    }

    /**
     * Label text as a String, for comparing with the expected labels.
     */
    private fun Relex4.texto(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun muestraNombresYAlarmaGuardadaYGuardarEnviaYReiniciaLosReles() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","relex4_r1_alarma":"0","relex4_r2_alarma":"1",
            "relex4_r3_alarma":"0","relex4_r4_alarma":"1","alarma_inactivo":"1","tiempo_inactivo":"15"}""")

        // Each label joins the fixed relay number and the fetched name with " / ".
        assertEquals(listOf("Rele 1 / Bomba", "Rele 2 / Luz", "Rele 3 / Riego", "Rele 4 / Portón"),
            listOf(R.id.textViewRele1, R.id.textViewRele2, R.id.textViewRele3, R.id.textViewRele4).map { pantalla.texto(it) })
        // The names request sends only the mac.
        assertEquals(mapOf("mac" to "AA:40"), servidor.peticionesA("relex4_obtener_nombres_rele.php").single().form)
        // Lo guardado, en los interruptores; las alarmas encendidas habilitan los de cada relé
        assertTrue(pantalla.interruptor(R.id.switchAlarmas).isChecked)
        // The relay switches follow the relex4_rN_alarma values, where "1" is on.
        assertEquals(listOf(false, true, false, true),
            listOf(R.id.switchRele1, R.id.switchRele2, R.id.switchRele3, R.id.switchRele4).map { pantalla.interruptor(it).isChecked })
        // switchRele1 is enabled even though it is off, because enabling follows alarma_activada
        // and not each relay's own value.
        assertTrue(pantalla.interruptor(R.id.switchRele1).isEnabled)
        assertTrue(pantalla.campo(R.id.editTextTiempoInactividad).isEnabled)
        assertEquals("15.0", pantalla.campo(R.id.editTextTiempoInactividad).text.toString())

        // Turning relay 3 on makes the expected relay flags 0, 1, 1, 1.
        pantalla.interruptor(R.id.switchRele3).isChecked = true
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // Con las alarmas encendidas, tras guardar se reinician los estados de los relés
        esperarHasta { servidor.peticionesA("relex4_reset_relay_states.php").isNotEmpty() }
        // The update still carries the loaded inactivity "1" and "15.0"; the reset that was waited
        // for comes after it.
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:40", "alarma_activada" to "1", "inactividad_activada" to "1",
            "relex4_r1_alarma" to "0", "relex4_r2_alarma" to "1", "relex4_r3_alarma" to "1", "relex4_r4_alarma" to "1",
            "tiempo_inactivo" to "15.0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
        // The reset sends only the mac.
        assertEquals(mapOf("mac" to "AA:40"), servidor.peticionesA("relex4_reset_relay_states.php").single().form)
    }

    @Test
    fun conLasAlarmasApagadasGuardaSinReiniciarLosReles() {
        // Alarms off, with only relay 1's flag present.
        val pantalla = abrirAlarmas("""{"alarma_activada":"0","relex4_r1_alarma":"1"}""")

        // The relay switches are disabled when alarma_activada is "0".
        assertFalse(pantalla.interruptor(R.id.switchRele1).isEnabled)
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        esperarHasta { ShadowToast.getTextOfLatestToast() == "Valores actualizados correctamente" }
        Thread.sleep(300) // margen para un reinicio que no debe llegar
        // The saved form reports alarms off, and that is the case in which no reset follows.
        assertEquals("0", servidor.peticionesA("actualizar_alarma.php").single().form["alarma_activada"])
        assertTrue(servidor.peticionesA("relex4_reset_relay_states.php").isEmpty())
    }

    // La regla del tiempo de inactividad, la única de esta pantalla (las otras cuatro la repiten igual)
    @Test
    fun unTiempoDeInactividadNoNumericoAvisaYNoEnviaNada() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","alarma_inactivo":"1","tiempo_inactivo":"15"}""")

        // "mucho" cannot be read as a number.
        pantalla.campo(R.id.editTextTiempoInactividad).setText("mucho")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // The error toast is asserted right after the click with no wait, because the check runs
        // before anything is sent.
        assertEquals("Error: Ingresa un valor numérico válido para el tiempo de inactividad", ShadowToast.getTextOfLatestToast())
        assertTrue(servidor.peticionesA("actualizar_alarma.php").isEmpty())
    }

    // El servidor rechaza la actualización: el aviso es de error, no de valores guardados
    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        // Stubs the update again after setup's success reply, so this test's save is rejected.
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","relex4_r1_alarma":"1","alarma_inactivo":"0"}""")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // Exactly one toast, so only the error toast was shown and no success toast came with it.
        esperarHasta { ShadowToast.shownToastCount() == 1 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
        Thread.sleep(300) // margen para un reinicio que no debe llegar
        // A rejected update is not followed by a relay reset, even with alarms on.
        assertTrue(servidor.peticionesA("relex4_reset_relay_states.php").isEmpty())
    }
}
