/*
 * Opens MainActivityPrincipal against a ServidorDePrueba that answers fetch_macs.php from the
 * mutable dispositivos string, and checks the device cards shown by the RecyclerView. A test
 * builds the device JSON, opens the activity through abrir and polls the laid-out cards until the
 * asynchronous answers have arrived. Later refreshes are driven by advancing the main Looper clock
 * with avanzar, and reassigning dispositivos between ticks changes what the next fetch returns.
 * The checks cover the reading text, battery, age colour and icons per device type, sorting from
 * the spinner and buttons, double-tap navigation to each options screen, and the server monitor's
 * notifications and lifecycle.
 */
package com.elrovan.appnetconngame002

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import androidx.cardview.widget.CardView
import com.android.volley.NetworkDispatcher
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityPrincipalTest {
    private lateinit var servidor: ServidorDePrueba

    /** Lo que fetch_macs.php devuelve en cada refresco (se puede cambiar durante la prueba). */
    @Volatile
    private var dispositivos = ""

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        // The handler reads dispositivos when each request arrives, not when it is registered, so
        // reassigning the field mid-test changes the next refresh.
        servidor.responder("fetch_macs.php") { """{"success":true,"macs":[$dispositivos]}""" }
        // An empty alarm state and exists false leave the bell and network icons hidden unless a
        // test registers its own handlers.
        servidor.responder("obtener_estado_alarma.php") { "{}" }
        servidor.responder("relex4_verificar_relay_states_accion.php") { """{"exists":false}""" }
        // User 7 with an e-mail is needed for the list to be requested; the monitor tests log in
        // again without an e-mail.
        iniciarSesion("7", "ana@mail.example")
    }

    @After
    fun cerrar() = servidor.close()

    /**
     * Formats the moment horasAtras hours ago with the fecha_actual pattern in the
     * America/Montevideo zone; for example fecha(2) formats now minus 7,200,000 ms. Sort order and
     * age colour are checked against these strings.
     */
    private fun fecha(horasAtras: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("America/Montevideo")
        }.format(System.currentTimeMillis() - horasAtras * 3_600_000)

    /**
     * The list must be set before building the activity, because the first fetch_macs.php request
     * goes out on open: three fetches follow one open and two 5-second ticks.
     */
    private fun abrir(json: String): MainActivityPrincipal {
        dispositivos = json
        return Robolectric.buildActivity(MainActivityPrincipal::class.java).setup().get()
    }

    /** Distribuye la pantalla (así el spinner avisa su selección) y devuelve las tarjetas visibles. */
    private fun MainActivityPrincipal.tarjetas(): List<View> {
        // Measures and lays out the whole window at a fixed 1080x1920 on every call, so cards
        // added by a later refresh are laid out too before distribuir collects them.
        window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return distribuir(findViewById(R.id.recycler_view_macs))
    }

    /**
     * Gives the MAC texts in on-screen order, which the refresh and sort tests compare with
     * expected lists.
     */
    private fun MainActivityPrincipal.macs() = tarjetas().map { it.texto(R.id.text_mac) }

    /** Abre la lista y devuelve las tarjetas que el RecyclerView muestra. */
    private fun tarjetas(dispositivos: String, cuantas: Int): List<View> {
        val actividad = abrir(dispositivos)
        // The fetch answer arrives asynchronously, so this polls until exactly cuantas cards are
        // laid out.
        esperarHasta { actividad.tarjetas().size == cuantas }
        return actividad.tarjetas()
    }

    private fun View.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Builds one fetch_macs.php entry. registro is the body of lastRecord without its braces, and
     * null leaves lastRecord out, which the card shows as No hay registros. For example,
     * dispositivo("AA:01", "Otros", null) ends with "nombre_cliente":"Finca"}.
     */
    private fun dispositivo(mac: String, funcion: String, registro: String?, nombre: String = "Equipo",
                            cliente: String = "Finca", cargo: String = "Admin") =
        """{"mac":"$mac","funcion":"$funcion","cargo":"$cargo","nombre":"$nombre","nombre_cliente":"$cliente"""" +
            (if (registro != null) ""","lastRecord":{$registro}}""" else "}")

    /** Doble toque real: abajo/arriba, abajo/arriba, con 100 ms entre el primer arriba y el segundo abajo. */
    private fun View.dobleToque() {
        // Both taps hit (20,20) inside the card, and the second tap has its own down time t+150,
        // so it is dispatched as a new gesture.
        val t = SystemClock.uptimeMillis()
        listOf(Triple(t, t, MotionEvent.ACTION_DOWN), Triple(t, t + 50, MotionEvent.ACTION_UP),
            Triple(t + 150, t + 150, MotionEvent.ACTION_DOWN), Triple(t + 150, t + 200, MotionEvent.ACTION_UP))
            .forEach { (inicio, momento, accion) ->
                val evento = MotionEvent.obtain(inicio, momento, accion, 20f, 20f, 0)
                dispatchTouchEvent(evento)
                // MotionEvent.obtain takes events from a pool, so each one is recycled once it has
                // been dispatched.
                evento.recycle()
            }
    }

    /**
     * Reads every notification posted through the application's NotificationManager, as recorded
     * by Robolectric's shadow.
     */
    private fun notificaciones(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Runs the main Looper tasks that fall due within the next segundos seconds; 5 s triggers a
     * list refresh, and 30 s a server check in the monitor tests.
     */
    private fun avanzar(segundos: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos))

    @Test
    fun muestraUnaTarjetaPorDispositivoConSusLecturas() {
        // AA:02, two hours old, must come before AA:01, one hour old.
        val (hace1h, hace2h) = fecha(1) to fecha(2)
        val vistas = tarjetas("""
            {"mac":"AA:01","funcion":"Temp/Hum","cargo":"Admin","nombre":"Invernadero","nombre_cliente":"Finca",
             "lastRecord":{"fecha_actual":"$hace1h","temperatura":21.5,"humedad":40,"pilavolt":4.2}},
            {"mac":"AA:02","funcion":"CorrienteCA/CC","cargo":"Admin","nombre":"Bomba","nombre_cliente":"Finca",
             "lastRecord":{"fecha_actual":"$hace2h","corriente":3.25,"pilavolt":3.5}}""", 2)

        // Orden inicial: por fecha, la más antigua primero
        assertEquals(listOf("AA:02", "AA:01"), vistas.map { it.texto(R.id.text_mac) })
        // Destructured in display order, so corriente is AA:02 and tempHum is AA:01.
        val (corriente, tempHum) = vistas
        assertEquals("Nombre: Invernadero", tempHum.texto(R.id.text_nombre))
        assertEquals("Cliente: Finca", tempHum.texto(R.id.text_nombre_cliente))
        // Humidity 40 in the JSON is shown as 40.0, so numeric readings are printed as doubles.
        assertEquals("Temperatura: 21.5 °C\nHumedad: 40.0%\nFecha: $hace1h", tempHum.texto(R.id.text_additional_info))
        assertEquals("Batería: 4.2 V", tempHum.texto(R.id.text_pilavolt))
        // At 4.2 V the low-battery icon stays hidden, while AA:02 at 3.5 V shows it.
        assertEquals(View.GONE, tempHum.findViewById<View>(R.id.battery_icon).visibility)
        assertEquals("Corriente: 3.25 A\nFecha: $hace2h", corriente.texto(R.id.text_additional_info))
        assertEquals(View.VISIBLE, corriente.findViewById<View>(R.id.battery_icon).visibility)
    }

    @Test
    fun cadaTipoMuestraLecturasBateriaColorCampanaRedEImagenTermica() {
        // Readings 30, 13 and 1 hour old fall into the red, yellow and white age bands checked
        // below.
        val (hace30h, hace13h, hace1h) = Triple(fecha(30), fecha(13), fecha(1))
        // Alarm state depends on both user_id and mac. AA:11 gets activada as the string "1" and
        // AA:13 gets inactivo as the number 1, and both must show the bell.
        servidor.responder("obtener_estado_alarma.php") { p ->
            when (p.form["user_id"] to p.form["mac"]) {
                "7" to "AA:11" -> """{"alarma_activada":"1","alarma_inactivo":"0"}"""
                "7" to "AA:13" -> """{"alarma_activada":0,"alarma_inactivo":1}"""
                else -> "{}"
            }
        }
        // Only user 7 with AA:12 gets exists true, so AA:12 alone must show the network icon.
        servidor.responder("relex4_verificar_relay_states_accion.php") { p ->
            """{"exists":${p.form["user_id"] == "7" && p.form["mac"] == "AA:12"}}"""
        }
        // Values 0 to 63, one per cell of an 8x8 grid, so the minimum is 0 (blue) and the maximum
        // is 63 (red).
        val pixeles = (0 until 64).joinToString(",")
        val actividad = abrir(listOf(
            dispositivo("AA:10", "Imagen/termica", """"fecha_actual":"$hace30h","pilavolt":3.9,
                "temperatura_maxima":30.5,"temperatura_minima":20,"pixel_data":"$pixeles""""),
            dispositivo("AA:11", "Humedad/Suelo", """"fecha_actual":"$hace13h","pilavolt":4.1,"suelo_humedad":55.5"""),
            dispositivo("AA:12", "Rele/Activador4", """"fecha_actual":"$hace1h","relex4_r1":"ON","relex4_r2":"OFF",
                "relex4_r3":"ON","relex4_r4":"OFF","rele_names":{"nombre_r1":"Bomba","nombre_r2":""}"""),
            dispositivo("AA:13", "LiquidoFlujo", """"fecha_actual":"$hace1h","pilavolt":4,"volumen_litros":2.5,"total_litros":120"""),
            dispositivo("AA:14", "PotenciaCA", """"fecha_actual":"$hace1h","pilavolt":4.5,"tpotencia":1500"""),
            dispositivo("AA:15", "Temperatura", """"fecha_actual":"$hace1h","pilavolt":4.2,"temperatura":18.25"""),
            dispositivo("AA:16", "NPK/Suelo", """"fecha_actual":"$hace1h","pilavolt":4.2,"temperatura":20,"humedad":30,
                "conductividad":100,"ph":6.5,"nitrogeno":10,"fosforo":5,"potasio":7"""),
            dispositivo("AA:17", "Otros", """"fecha_actual":"$hace1h","pilavolt":4.2,"ingreso":"10","egreso":"3""""),
            dispositivo("AA:18", "Desconocido", """"pilavolt":3.2"""),
            dispositivo("AA:19", "Temp/Hum", null)
        ).joinToString(","))
        // Waits for the bell and network icons as well as the ten cards, because those come from
        // per-device requests that can finish after the list is shown.
        esperarHasta {
            val vistas = actividad.tarjetas()
            vistas.size == 10 && vistas.filter { it.visible(R.id.bell) }.map { it.texto(R.id.text_mac) }.sorted() == listOf("AA:11", "AA:13") &&
                vistas.filter { it.visible(R.id.net_icon) }.map { it.texto(R.id.text_mac) } == listOf("AA:12")
        }
        // Keyed by MAC so the checks below do not depend on the card order.
        val tarjeta = actividad.tarjetas().associateBy { it.texto(R.id.text_mac) }

        assertEquals(mapOf(
            "AA:10" to "Temperatura Máxima: 30.5°C\nTemperatura Mínima: 20.0°C\nFecha: $hace30h",
            "AA:11" to "Humedad: 55.5%\nFecha: $hace13h",
            "AA:12" to "Relé 1 / Bomba: ON\nRelé 2 / Sin Nombre: OFF\nRelé 3 / Sin Nombre: ON\nRelé 4 / Sin Nombre: OFF\nFecha: $hace1h",
            "AA:13" to "Volumen: 2.5 L/M\nTotal: 120.0 L\nFecha: $hace1h",
            "AA:14" to "PotenciaCA: 1500.0 W\nFecha: $hace1h",
            "AA:15" to "Temperatura: 18.25 °C\nFecha: $hace1h",
            "AA:16" to "Temperatura: 20.0 °C\nHumedad: 30.0%\nConductividad: 100.0 mg/kg\nPh: 6.5\n" +
                "Nitrogeno: 10.0 mg/kg\nFosforo: 5.0 mg/kg\nPotasio: 7.0 mg/kg\nFecha: $hace1h",
            "AA:17" to "Ingreso: 10\nEgreso: 3\nFecha: $hace1h",
            "AA:18" to "Sin registros adicionales",
            "AA:19" to "No hay registros"
        ), tarjeta.mapValues { it.value.texto(R.id.text_additional_info) })

        // Batería: texto y aviso de batería baja (por debajo de 4 V o sin dato; nunca sin registro)
        assertEquals(mapOf("AA:10" to "3.9 V", "AA:11" to "4.1 V", "AA:12" to "N/A", "AA:13" to "4.0 V",
            "AA:14" to "4.5 V", "AA:15" to "4.2 V", "AA:16" to "4.2 V", "AA:17" to "4.2 V", "AA:18" to "3.2 V", "AA:19" to "N/A"),
            tarjeta.mapValues { it.value.texto(R.id.text_pilavolt).removePrefix("Batería: ") })
        // AA:10 at 3.9 V and AA:18 at 3.2 V are under 4 V, and AA:12 has a record without
        // pilavolt. AA:19 has no record at all, so it shows N/A without the icon.
        assertEquals(listOf("AA:10", "AA:12", "AA:18"),
            tarjeta.filterValues { it.visible(R.id.battery_icon) }.keys.sorted())

        // Color por antigüedad: 24 h o más (o sin fecha / sin registro) rojo, de 12 a 23 h amarillo, si no blanco
        val nombreColor = mapOf(Color.parseColor("#f24c28") to "rojo", Color.parseColor("#f1c232") to "amarillo",
            Color.parseColor("#ffffff") to "blanco")
        // AA:10 at 30 h is red and AA:11 at 13 h yellow. AA:18 is red because its record has no
        // fecha_actual, and AA:19 because it has no record.
        assertEquals(mapOf("AA:10" to "rojo", "AA:11" to "amarillo", "AA:18" to "rojo", "AA:19" to "rojo"),
            tarjeta.mapValues { nombreColor[(it.value as CardView).cardBackgroundColor.defaultColor] }
                .filterValues { it != "blanco" })

        // Imagen térmica: 8x8 valores escalados a 160x160, de azul (mínimo) a rojo (máximo), fila a fila
        assertEquals(listOf("AA:10"), tarjeta.filterValues { it.visible(R.id.image_thermal) }.keys.toList())
        // The image is read from a BitmapDrawable, so the ImageView must hold one.
        val imagen = (tarjeta.getValue("AA:10").findViewById<ImageView>(R.id.image_thermal).drawable as BitmapDrawable).bitmap
        assertEquals(160 to 160, imagen.width to imagen.height)
        assertEquals(Color.rgb(0, 0, 255), imagen.getPixel(0, 0))
        // Each cell is 20x20 pixels (160 / 8), so x 150 and y 5 fall in column 7 of row 0, which
        // holds value 7. At 7/63 of the way from blue, red is 7 * 255 / 63 = 28 and blue is 255 -
        // 28 = 227.
        assertEquals(Color.rgb(28, 0, 227), imagen.getPixel(150, 5))   // valor 7: x = 7, y = 0
        // The bottom-right cell holds 63, the maximum, so it is drawn pure red.
        assertEquals(Color.rgb(255, 0, 0), imagen.getPixel(159, 159))
    }

    @Test
    fun laListaSigueAFetchMacsEnCadaRefrescoDeCincoSegundos() {
        val hace1h = fecha(1)
        val actividad = abrir(dispositivo("AA:01", "Temperatura", """"fecha_actual":"$hace1h","temperatura":10""") + "," +
            dispositivo("AA:02", "Temperatura", """"fecha_actual":"$hace1h","temperatura":11"""))
        esperarHasta { actividad.macs().sorted() == listOf("AA:01", "AA:02") }
        // The list is requested with the stored e-mail as the email query parameter of the latest
        // fetch.
        assertEquals("ana@mail.example", servidor.peticionesA("fetch_macs.php").last().consulta["email"])

        // AA:01 desaparece, AA:02 cambia su lectura y llega AA:03
        dispositivos = dispositivo("AA:02", "Temperatura", """"fecha_actual":"$hace1h","temperatura":25""") + "," +
            dispositivo("AA:03", "Otros", """"fecha_actual":"$hace1h","ingreso":"1","egreso":"2"""")
        // Fetches are counted before the tick so that exactly one new request can be asserted
        // after advancing 5 seconds.
        val pedidas = servidor.peticionesA("fetch_macs.php").size
        avanzar(5)
        // AA:01 must be gone, so a refresh replaces the list instead of merging into it.
        esperarHasta { actividad.macs().sorted() == listOf("AA:02", "AA:03") }
        assertEquals(pedidas + 1, servidor.peticionesA("fetch_macs.php").size)
        val tarjeta = actividad.tarjetas().associateBy { it.texto(R.id.text_mac) }
        assertEquals("Temperatura: 25.0 °C\nFecha: $hace1h", tarjeta.getValue("AA:02").texto(R.id.text_additional_info))
        assertEquals("Ingreso: 1\nEgreso: 2\nFecha: $hace1h", tarjeta.getValue("AA:03").texto(R.id.text_additional_info))
    }

    @Test
    fun elSpinnerYLosBotonesOrdenanPorFechaNombreClienteYMac() {
        val actividad = abrir(listOf(
            dispositivo("AA:01", "Otros", """"fecha_actual":"${fecha(2)}"""", nombre = "Caldera", cliente = "Beta"),
            dispositivo("AA:02", "Otros", """"fecha_actual":"${fecha(4)}"""", nombre = "Arado", cliente = "Delta"),
            dispositivo("AA:03", "Otros", """"fecha_actual":"${fecha(1)}"""", nombre = "Bomba", cliente = "Alfa"),
            dispositivo("AA:04", "Otros", """"fecha_actual":"${fecha(3)}"""", nombre = "Dique", cliente = "Gama")
        ).joinToString(","))
        esperarHasta { actividad.tarjetas().size == 4 }
        val spinner = actividad.findViewById<Spinner>(R.id.spinner_sort)
        // Fecha runs oldest first, from AA:02 at 4 h to AA:03 at 1 h. Nombre runs Arado, Bomba,
        // Caldera, Dique, and Cliente runs Alfa, Beta, Delta, Gama.
        val ascendentes = mapOf(
            "Fecha" to listOf("AA:02", "AA:04", "AA:01", "AA:03"),
            "Nombre" to listOf("AA:02", "AA:03", "AA:01", "AA:04"),
            "Cliente" to listOf("AA:03", "AA:01", "AA:02", "AA:04"),
            "MAC" to listOf("AA:01", "AA:02", "AA:03", "AA:04"))
        // The spinner must list exactly these four labels in this order, because the loop below
        // selects positions by map order.
        assertEquals(ascendentes.keys.toList(), (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })

        ascendentes.entries.forEachIndexed { posicion, (opcion, orden) ->
            spinner.setSelection(posicion)
            // Descending is clicked first and waited for, so the ascending click visibly reverses
            // it. The ascending result is asserted without waiting, so re-sorting must take effect
            // within the click.
            actividad.findViewById<View>(R.id.button_sort_descending).performClick()
            esperarHasta { actividad.macs() == orden.reversed() }
            actividad.findViewById<View>(R.id.button_sort_ascending).performClick()
            assertEquals(opcion, orden, actividad.macs())
        }
    }

    @Test
    fun dobleToqueAbreLasOpcionesDeSuTipoSalvoTecnicoYOtros() {
        val opciones = mapOf(
            "Imagen/termica" to ImagenTermicaOpciones::class.java, "Humedad/Suelo" to SuelohumOpciones::class.java,
            "Temp/Hum" to TempHumOpciones::class.java, "Rele/Activador4" to Relex4Opciones::class.java,
            "LiquidoFlujo" to LiquidoFlujoOpciones::class.java, "CorrienteCA/CC" to CorrienteOpciones::class.java,
            "PotenciaCA" to PotenciaCAOpciones::class.java, "Temperatura" to Temp_sensorOpciones::class.java,
            "NPK/Suelo" to NpkSueloOpciones::class.java)
        // Gives each of the nine types a MAC from BB:00 to BB:08, in map order.
        val funcionDe = opciones.keys.withIndex().associate { (i, funcion) -> "BB:0$i" to funcion }
        // CC:01 has a type with an options screen but cargo Tecnico, and CC:02 has type Otros;
        // neither card may open anything.
        val actividad = abrir((funcionDe.map { (mac, funcion) -> dispositivo(mac, funcion, null, nombre = "N $mac", cliente = "C $mac") } +
            dispositivo("CC:01", "Temp/Hum", null, cargo = "Tecnico") + dispositivo("CC:02", "Otros", null)).joinToString(","))
        esperarHasta { actividad.tarjetas().size == 11 }

        val abiertas = actividad.tarjetas().associate { tarjeta ->
            tarjeta.dobleToque()
            // nextStartedActivity removes the intent it returns, so reading it right after each
            // double tap ties the intent to that card, and a card that opens nothing maps to null.
            tarjeta.texto(R.id.text_mac) to shadowOf(actividad).nextStartedActivity
        }
        assertNull(abiertas["CC:01"])
        assertNull(abiertas["CC:02"])
        funcionDe.forEach { (mac, funcion) ->
            val intent = abiertas.getValue(mac)
            assertEquals(opciones.getValue(funcion).name, intent.component?.className)
            // The intent must carry mac, funcion, nombre and nombre_cliente, and the options
            // screen must build from that intent alone and show its alarms button.
            assertEquals(listOf(mac, funcion, "N $mac", "C $mac"),
                listOf("mac", "funcion", "nombre", "nombre_cliente").map { intent.getStringExtra(it) })
            // La pantalla de opciones se abre con ese intent
            @Suppress("UNCHECKED_CAST")
            val pantalla = Robolectric.buildActivity(opciones.getValue(funcion) as Class<Activity>, intent).setup().get()
            assertNotNull(pantalla.findViewById<Button>(R.id.buttonAlarmas))
        }
    }

    @Test
    fun elMonitorAvisaDesdeElSegundoFalloSeguidoYUnChequeoBuenoReiniciaLaCuenta() {
        iniciarSesion("3", "")   // super admin por user_id; sin e-mail no se pide la lista
        // The empty path is the server root, which the monitor checks alongside check_mysql.php. A
        // working root with a MySQL fatal error makes a MySQL-only failure.
        servidor.responder("") { "Servidor en marcha" }
        servidor.responder("check_mysql.php") { "Fatal error: Uncaught mysqli_sql_exception" }
        val actividad = abrir("")
        // The first check runs on open, and a single failure posts nothing yet.
        esperarHasta { actividad.consecutiveFails == 1 }
        assertTrue(notificaciones().isEmpty())

        // After 30 s the second failure in a row posts the MySQL caído alert.
        avanzar(30)
        esperarHasta { notificaciones().size == 1 }
        val aviso = notificaciones().single()
        assertEquals("Alerta de Servidor", aviso.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("MySQL caído", aviso.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // One good MySQL answer must bring consecutiveFails back to 0.
        servidor.responder("check_mysql.php") { "Conexión exitosa" }
        avanzar(30)
        esperarHasta { actividad.consecutiveFails == 0 }

        // Página de inicio caída (404 "Not Found"): el primer fallo tras el chequeo bueno no avisa
        servidor.respuestas.remove("")
        avanzar(30)
        esperarHasta { actividad.consecutiveFails == 1 }
        assertEquals(1, notificaciones().size)

        // With both handlers removed, the root and check_mysql.php fail together. This is the
        // second failure in a row, so the combined Apache y MySQL caídos alert is posted.
        servidor.respuestas.remove("check_mysql.php")
        avanzar(30)
        esperarHasta { notificaciones().size == 2 }
        assertEquals(setOf("MySQL caído", "Apache y MySQL caídos"),
            notificaciones().map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }.toSet())
        // Five checks so far, one on open and one after each of the four 30-second advances, and
        // each check requests both URLs.
        assertEquals(5, servidor.peticionesA("check_mysql.php").size)
        assertEquals(5, servidor.peticiones.count { it.ruta == "/" })
    }

    @Test
    fun elMonitorSoloRevisaElServidorParaElSuperAdmin() {
        // User 7 with an ordinary e-mail gets no server checks.
        abrir("")
        avanzar(30)
        assertEquals(0, servidor.peticiones.count { it.ruta == "/" || it.ruta.endsWith("/check_mysql.php") })

        // Changing only the stored e-mail is enough for the next tick to check, so the super-admin
        // condition is read on each tick, not only on open.
        iniciarSesion("7", "superadmin@mail.example")
        avanzar(30)
        esperarHasta { servidor.peticionesA("check_mysql.php").size == 1 && servidor.peticiones.count { it.ruta == "/" } == 1 }
    }

    @Test
    fun unaImagenTermicaConPocosValoresONoNumericosSeMuestraIgual() {
        val hace1h = fecha(1)
        // AA:10 has just two values, and AA:11 has a non-numeric entry between two numbers; both
        // must still draw an image.
        val actividad = abrir(dispositivo("AA:10", "Imagen/termica", """"fecha_actual":"$hace1h","pixel_data":"20,30"""") + "," +
            dispositivo("AA:11", "Imagen/termica", """"fecha_actual":"$hace1h","pixel_data":"20,x,30""""))
        esperarHasta { actividad.tarjetas().size == 2 }

        actividad.tarjetas().forEach { tarjeta ->
            val imagen = (tarjeta.findViewById<ImageView>(R.id.image_thermal).drawable as BitmapDrawable).bitmap
            // Pixel (25,5) lies in column 1 of row 0, which holds 30 for both devices, so the
            // non-numeric x is dropped rather than taking a cell.
            assertEquals(Color.rgb(255, 0, 0), imagen.getPixel(25, 5))     // el segundo valor válido, 30: el máximo
            // Cells past the given values take the minimum, 20, and are drawn blue.
            assertEquals(Color.rgb(0, 0, 255), imagen.getPixel(159, 159)) // los que faltan toman el mínimo
        }
    }

    @Test
    fun losRefrescosUsanUnaSolaColaDeVolley() {
        // Counts Volley NetworkDispatcher threads across the whole JVM; a started RequestQueue
        // runs four of them by default.
        fun hilosDeVolley() = Thread.getAllStackTraces().keys.count { it is NetworkDispatcher }
        val antes = hilosDeVolley()
        abrir(dispositivo("AA:01", "Otros", null))
        avanzar(5)
        avanzar(5)
        // Open plus two 5-second ticks make three fetches; a new queue per fetch would add more
        // than four dispatcher threads.
        esperarHasta { servidor.peticionesA("fetch_macs.php").size == 3 }

        assertEquals(4, hilosDeVolley() - antes) // los cuatro hilos de red de una cola
    }

    @Test
    fun elMonitorSeDetieneAlCerrarLaLista() {
        iniciarSesion("3", "")
        servidor.responder("") { "Servidor en marcha" }
        servidor.responder("check_mysql.php") { "Conexión exitosa" }
        // The controller is kept so the lifecycle can be driven through to destroy.
        val lista = Robolectric.buildActivity(MainActivityPrincipal::class.java).setup()
        esperarHasta { servidor.peticionesA("check_mysql.php").size == 1 }

        // After destroy, 60 s of Looper time would span two monitor ticks, yet the count must stay
        // at the single check made on open.
        lista.pause().stop().destroy()
        avanzar(60)
        Thread.sleep(300) // margen para un chequeo que no debe llegar
        assertEquals(1, servidor.peticionesA("check_mysql.php").size)
    }
}
