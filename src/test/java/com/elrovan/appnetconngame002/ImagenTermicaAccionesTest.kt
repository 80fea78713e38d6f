package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ImagenTermicaAccionesTest {
    private lateinit var servidor: ServidorDePrueba

    // Una acción guardada: máxima por encima (relé 3 del segundo activador) y mínima por debajo
    private val accionGuardada = """{"id":"12","user_id":"7","mac_imagen_termica":"IT:01",
        "temp_maxima_por_encima":"45.5","accion_temp_maxima_por_encima":"ON",
        "mac_rele_temp_maxima_por_encima":"RL:02","rele_numero_temp_maxima_por_encima":"3",
        "temp_maxima_por_debajo":"","accion_temp_maxima_por_debajo":"","mac_rele_temp_maxima_por_debajo":"",
        "rele_numero_temp_maxima_por_debajo":"",
        "temp_minima_por_debajo":"5","accion_temp_minima_por_debajo":"OFF",
        "mac_rele_temp_minima_por_debajo":"RL:01","rele_numero_temp_minima_por_debajo":"1"}"""

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("relex4_obtener_acciones.php") { "[$accionGuardada]" }
        servidor.responder("relex4_obtener_mac_relex4.php") {
            """[{"mac":"RL:01","nombre":"Bombas"},{"mac":"RL:02","nombre":"Ventilación"}]"""
        }
        servidor.responder("relex4_obtener_nombres_reles.php") { p ->
            val m = p.form["mac_rele"]
            """{"nombre_r1":"$m-a","nombre_r2":"$m-b","nombre_r3":"$m-c","nombre_r4":""}"""
        }
        servidor.responder("guardar_accion.php") { """{"success":true}""" }
        servidor.responder("eliminar_accion.php") { """{"success":true}""" }
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
            .putString("user_id", "7").putString("email", "ana@mail.example").commit()
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre la pantalla como la app: la tarjeta abre las opciones y su botón Acciones la pantalla. */
    private fun abrirAcciones(): ImagenTermicaAcciones {
        val intentOpciones = android.content.Intent(RuntimeEnvironment.getApplication(), ImagenTermicaOpciones::class.java)
            .putExtra("mac", "IT:01").putExtra("funcion", "Imagen/termica")
            .putExtra("nombre", "Cámara").putExtra("nombre_cliente", "Finca")
        val opciones = Robolectric.buildActivity(ImagenTermicaOpciones::class.java, intentOpciones).setup().get()
        opciones.findViewById<Button>(R.id.buttonAcciones).performClick()
        val siguiente = shadowOf(opciones).nextStartedActivity
        return Robolectric.buildActivity(ImagenTermicaAcciones::class.java, siguiente).setup().get()
    }

    /** Espera a que la lista muestre tantas filas como se indica y las devuelve. */
    private fun filas(actividad: ImagenTermicaAcciones, cuantas: Int): List<View> {
        val lista = actividad.findViewById<RecyclerView>(R.id.recyclerViewAcciones)
        esperarHasta {
            lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            lista.layout(0, 0, 1080, 20000)
            lista.childCount == cuantas
        }
        return (0 until lista.childCount).map { lista.getChildAt(it) }
    }

    private fun View.texto(id: Int) = findViewById<TextView>(id).text.toString()

    /** Espera a que el diálogo tenga cargados los cuatro selectores de relé y lo devuelve. */
    private fun dialogoListo(): AlertDialog {
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val reles = listOf(R.id.spinnerReleTempMaximaPorEncima, R.id.spinnerReleTempMaximaPorDebajo,
            R.id.spinnerReleTempMinimaPorEncima, R.id.spinnerReleTempMinimaPorDebajo)
        esperarHasta { reles.all { dialogo.findViewById<Spinner>(it).adapter?.count == 4 } }
        return dialogo
    }

    @Test
    fun muestraUnaLineaPorUmbralConValorDeCadaAccionGuardada() {
        val actividad = abrirAcciones()
        val (fila) = filas(actividad, 1)

        assertEquals(mapOf("user_id" to "7", "mac_imagen_termica" to "IT:01"),
            servidor.peticionesA("relex4_obtener_acciones.php").first().form)
        assertEquals("Temperatura máxima por encima de 45.5: Encender Relé (relé 3 de RL:02)\n" +
            "Temperatura mínima por debajo de 5.0: Apagar Relé (relé 1 de RL:01)", fila.texto(R.id.textViewDescripcion))
    }

    @Test
    fun guardarUnaAccionNuevaEnviaIdCeroYRecargaLaLista() {
        val actividad = abrirAcciones()
        filas(actividad, 1)
        actividad.findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = dialogoListo()
        dialogo.findViewById<EditText>(R.id.editTextTempMaximaPorEncima).setText("40")
        dialogo.findViewById<Spinner>(R.id.spinnerMacReleTempMaximaPorEncima).setSelection(1)
        esperarHasta { dialogo.findViewById<Spinner>(R.id.spinnerReleTempMaximaPorEncima).selectedItem == "Relé 1 / RL:02-a" }
        dialogo.findViewById<Spinner>(R.id.spinnerReleTempMaximaPorEncima).setSelection(1)

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 && !dialogo.isShowing }

        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        assertEquals("0", enviado["id"])
        assertEquals("7", enviado["user_id"])
        assertEquals("IT:01", enviado["mac_imagen_termica"])
        assertEquals("40.0", enviado["temp_maxima_por_encima"])
        assertEquals("ON", enviado["accion_temp_maxima_por_encima"])
        assertEquals("RL:02", enviado["mac_rele_temp_maxima_por_encima"])
        assertEquals("2", enviado["rele_numero_temp_maxima_por_encima"])
        // Un umbral sin valor va vacío
        assertEquals("", enviado["temp_minima_por_debajo"])
    }

    @Test
    fun editarPrecargaLaAccionYGuardarEnviaSuIdConLosMismosValores() {
        val actividad = abrirAcciones()
        filas(actividad, 1).first().findViewById<View>(R.id.buttonEdit).performClick()
        val dialogo = dialogoListo()
        esperarHasta { dialogo.findViewById<Spinner>(R.id.spinnerReleTempMaximaPorEncima).selectedItemPosition == 2 }
        assertEquals("45.5", dialogo.findViewById<EditText>(R.id.editTextTempMaximaPorEncima).text.toString())

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        assertEquals("12", enviado["id"])
        assertEquals(listOf("45.5", "ON", "RL:02", "3"), listOf(enviado["temp_maxima_por_encima"],
            enviado["accion_temp_maxima_por_encima"], enviado["mac_rele_temp_maxima_por_encima"],
            enviado["rele_numero_temp_maxima_por_encima"]))
        assertEquals(listOf("5.0", "OFF", "RL:01", "1"), listOf(enviado["temp_minima_por_debajo"],
            enviado["accion_temp_minima_por_debajo"], enviado["mac_rele_temp_minima_por_debajo"],
            enviado["rele_numero_temp_minima_por_debajo"]))
        assertEquals("", enviado["temp_maxima_por_debajo"])
    }

    @Test
    fun borrarEnviaElIdDeLaAccionYRecargaLaLista() {
        val actividad = abrirAcciones()
        filas(actividad, 1).first().findViewById<View>(R.id.buttonDelete).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        assertEquals(mapOf("id" to "12"), servidor.peticionesA("eliminar_accion.php").single().form)
    }
}
