package com.elrovan.appnetconngame002

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityPrincipalTest {
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("obtener_estado_alarma.php") { "{}" }
        servidor.responder("relex4_verificar_relay_states_accion.php") { """{"exists":false}""" }
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
            .putString("user_id", "7").putString("email", "ana@mail.example").commit()
    }

    @After
    fun cerrar() = servidor.close()

    private fun fecha(horasAtras: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("America/Montevideo")
        }.format(System.currentTimeMillis() - horasAtras * 3_600_000)

    /** Abre la lista y devuelve las tarjetas que el RecyclerView muestra. */
    private fun tarjetas(dispositivos: String, cuantas: Int): List<View> {
        servidor.responder("fetch_macs.php") { """{"success":true,"macs":[$dispositivos]}""" }
        val actividad = Robolectric.buildActivity(MainActivityPrincipal::class.java).setup().get()
        val lista = actividad.findViewById<RecyclerView>(R.id.recycler_view_macs)
        esperarHasta {
            lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            lista.layout(0, 0, 1080, 20000)
            lista.childCount == cuantas
        }
        return (0 until lista.childCount).map { lista.getChildAt(it) }
    }

    private fun View.texto(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun muestraUnaTarjetaPorDispositivoConSusLecturas() {
        val (hace1h, hace2h) = fecha(1) to fecha(2)
        val vistas = tarjetas("""
            {"mac":"AA:01","funcion":"Temp/Hum","cargo":"Admin","nombre":"Invernadero","nombre_cliente":"Finca",
             "lastRecord":{"fecha_actual":"$hace1h","temperatura":21.5,"humedad":40,"pilavolt":4.2}},
            {"mac":"AA:02","funcion":"CorrienteCA/CC","cargo":"Admin","nombre":"Bomba","nombre_cliente":"Finca",
             "lastRecord":{"fecha_actual":"$hace2h","corriente":3.25,"pilavolt":3.5}}""", 2)

        // Orden inicial: por fecha, la más antigua primero
        assertEquals(listOf("AA:02", "AA:01"), vistas.map { it.texto(R.id.text_mac) })
        val (corriente, tempHum) = vistas
        assertEquals("Nombre: Invernadero", tempHum.texto(R.id.text_nombre))
        assertEquals("Cliente: Finca", tempHum.texto(R.id.text_nombre_cliente))
        assertEquals("Temperatura: 21.5 °C\nHumedad: 40.0%\nFecha: $hace1h", tempHum.texto(R.id.text_additional_info))
        assertEquals("Batería: 4.2 V", tempHum.texto(R.id.text_pilavolt))
        assertEquals(View.GONE, tempHum.findViewById<View>(R.id.battery_icon).visibility)
        assertEquals("Corriente: 3.25 A\nFecha: $hace2h", corriente.texto(R.id.text_additional_info))
        assertEquals(View.VISIBLE, corriente.findViewById<View>(R.id.battery_icon).visibility)
    }
}
