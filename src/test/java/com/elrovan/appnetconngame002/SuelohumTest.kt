package com.elrovan.appnetconngame002

import android.content.Context
import android.content.Intent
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuelohumTest {
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
            .putString("user_id", "7").putString("email", "ana@mail.example").commit()
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre las opciones con los extras de la lista, pulsa Alarmas y espera lo guardado. */
    private fun abrirAlarmas(guardado: String): Suelohum {
        servidor.responder("obtener_estado_alarma.php") { guardado }
        val app = RuntimeEnvironment.getApplication()
        val opciones = Robolectric.buildActivity(SuelohumOpciones::class.java,
            Intent(app, SuelohumOpciones::class.java).putExtra("mac", "AA:20").putExtra("funcion", "Humedad/Suelo")
                .putExtra("nombre", "Huerta").putExtra("nombre_cliente", "Finca")).setup().get()
        opciones.findViewById<Button>(R.id.buttonAlarmas).performClick()
        val siguiente = shadowOf(opciones).nextStartedActivity
        assertEquals(Suelohum::class.java.name, siguiente.component?.className)
        val pantalla = Robolectric.buildActivity(Suelohum::class.java, siguiente).setup().get()
        esperarHasta { pantalla.campo(R.id.editTextTiempoInactividad).text.isNotEmpty() }
        return pantalla
    }

    private fun Suelohum.campo(id: Int) = findViewById<EditText>(id)
    private fun Suelohum.interruptor(id: Int) = findViewById<Switch>(id)

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"0","suelohum_alarma_maxima":"80","suelohum_alarma_minima":"20",
            "alarma_inactivo":"1","tiempo_inactivo":"60"}""")

        // Lo guardado, en los interruptores y los campos que ellos habilitan
        assertFalse(pantalla.interruptor(R.id.switchAlarmas).isChecked)
        assertEquals("80.0", pantalla.campo(R.id.editTextsuelohumAlarmaMaxima).text.toString())
        assertEquals("20.0", pantalla.campo(R.id.editTextsuelohumAlarmaMinima).text.toString())
        assertFalse(pantalla.campo(R.id.editTextsuelohumAlarmaMaxima).isEnabled)
        assertTrue(pantalla.interruptor(R.id.switchInactividad).isChecked)
        assertEquals("60.0", pantalla.campo(R.id.editTextTiempoInactividad).text.toString())
        assertTrue(pantalla.campo(R.id.editTextTiempoInactividad).isEnabled)

        pantalla.interruptor(R.id.switchAlarmas).isChecked = true
        assertTrue(pantalla.campo(R.id.editTextsuelohumAlarmaMinima).isEnabled)
        pantalla.campo(R.id.editTextsuelohumAlarmaMinima).setText("25")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        esperarHasta { servidor.peticionesA("actualizar_alarma.php").isNotEmpty() }
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:20", "alarma_activada" to "1", "suelohum_alarma_maxima" to "80.0",
            "suelohum_alarma_minima" to "25.0", "inactividad_activada" to "1", "tiempo_inactivo" to "60.0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:20"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
    }
}
