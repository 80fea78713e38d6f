/*
 * Tests Relex4Acciones, which shows and edits the desired on/off state of four relays and lists
 * hourly schedules for the same device. Setup stubs the desired states as ON, OFF, ON, OFF and a
 * successful relay update. It also stubs a schedule listing whose body is read from the
 * programaciones field at each request, so an add, edit or delete stub can reassign that field and
 * the reload that follows returns the new list. Refresh tests move the main looper's clock and use
 * a latch to hold a reply while the test enters edit mode. Several tests sleep briefly and then
 * idle the main looper, giving server replies time to arrive before the work they post is run.
 */
package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Relex4AccionesTest {
    /**
     * Fresh for each test, so each test sees only its own requests.
     */
    private lateinit var servidor: ServidorDePrueba

    /** Programaciones que guarda el servidor de prueba; cada listado devuelve las de ese momento. */
    private var programaciones = """[]"""

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("relex4_obtener_estados_deseados.php") {
            """{"relex4_r1":"ON","relex4_r2":"OFF","relex4_r3":"ON","relex4_r4":"OFF"}"""
        }
        servidor.responder("relex4_actualizar_estado_rele.php") { """{"success":true}""" }
        // The lambda reads programaciones on every call, so reassigning the field changes every
        // later listing.
        servidor.responder("relex4_hora_listar_programaciones.php") { programaciones }
        // Logs in with an id and an email; the relay update form checked below carries the mac and
        // the states but no user id.
        iniciarSesion("7", "ana@mail.example")
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre Relex4Acciones como lo hace la app: desde el botón Acciones de Relex4Opciones. */
    private fun abrirDesdeRelex4Opciones() = abrirDesdeOpciones(Relex4Opciones::class.java, R.id.buttonAcciones,
        Relex4Acciones::class.java, "RL:01", "Rele/Activador4", "Portón")

    /**
     * The switches in relay order, so index 0 is relay 1 and a list of checks lines up with
     * relex4_r1 through relex4_r4.
     */
    private fun Relex4Acciones.switches() =
        listOf(R.id.switchRele1, R.id.switchRele2, R.id.switchRele3, R.id.switchRele4).map { findViewById<Switch>(it) }

    /**
     * Used right after actions that reload the list asynchronously, as the wait for that many
     * rows; filas(0) waits for an emptied list.
     */
    private fun Relex4Acciones.filas(cuantas: Int) = esperarFilas(cuantas, R.id.recyclerViewProgramaciones)

    /**
     * The dialog opened most recently; the add, edit and delete-confirm dialogs are each fetched
     * this way right after the click that opens them.
     */
    private fun ultimoDialogo() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    // --- Estados deseados de los relés ---

    @Test
    fun muestraLosEstadosDeseadosYGuardaLosEditados() {
        val acciones = abrirDesdeRelex4Opciones()
        val switches = acciones.switches()
        // Relay 1 being ON is the sign that the first load has arrived.
        esperarHasta { switches[0].isChecked }
        assertEquals(listOf(true, false, true, false), switches.map { it.isChecked })
        // The switches start disabled because the screen is in viewing mode.
        assertTrue(switches.none { it.isEnabled })
        // first() is used because the screen refreshes on its own, so more than one load may be
        // recorded by this point.
        assertEquals("RL:01", servidor.peticionesA("relex4_obtener_estados_deseados.php").first().form["mac"])

        // fabEditar enters edit mode, which enables all four switches.
        acciones.findViewById<View>(R.id.fabEditar).performClick()
        assertTrue(switches.all { it.isEnabled })
        // Flips relays 2 and 3, so the expected form is ON, ON, OFF, OFF.
        switches[1].isChecked = true
        switches[2].isChecked = false
        acciones.findViewById<View>(R.id.fabGuardar).performClick()

        // The update is sent asynchronously, so the test waits for it to reach the server before
        // checking its form.
        esperarHasta { servidor.peticionesA("relex4_actualizar_estado_rele.php").isNotEmpty() }
        assertEquals(mapOf("mac" to "RL:01", "relex4_r1_deseado" to "ON", "relex4_r2_deseado" to "ON",
            "relex4_r3_deseado" to "OFF", "relex4_r4_deseado" to "OFF"),
            servidor.peticionesA("relex4_actualizar_estado_rele.php").single().form)
        // After the success toast the switches are disabled again, which shows that saving leaves
        // edit mode.
        esperarHasta { ShadowToast.getTextOfLatestToast() == "Estado actualizado correctamente" }
        assertTrue(switches.none { it.isEnabled })
    }

    @Test
    fun seRefrescaCadaCincoSegundosSalvoEnModoEdicion() {
        val acciones = abrirDesdeRelex4Opciones()
        val switches = acciones.switches()
        esperarHasta { switches[0].isChecked }
        // Changes the stub after the first load so the next refresh can be told apart: OFF, ON,
        // ON, ON.
        servidor.responder("relex4_obtener_estados_deseados.php") {
            """{"relex4_r1":"OFF","relex4_r2":"ON","relex4_r3":"ON","relex4_r4":"ON"}"""
        }

        // Pasados 5 s vuelve a pedir los estados y los muestra
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Relay 4 turns ON only with the new reply, so this waits for the refresh.
        esperarHasta { switches[3].isChecked }
        assertEquals(listOf(false, true, true, true), switches.map { it.isChecked })

        // En modo edición deja de pedirlos: lo que el usuario cambia no se pisa
        acciones.findViewById<View>(R.id.fabEditar).performClick()
        switches[3].isChecked = false
        // Counted after entering edit mode; idling 11 s spans two more 5 s periods, so any polling
        // would raise the count.
        val pedidas = servidor.peticionesA("relex4_obtener_estados_deseados.php").size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The sleep and the second idle give a request sent during the idle real time to be
        // recorded, and let any reply be applied.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(pedidas, servidor.peticionesA("relex4_obtener_estados_deseados.php").size)
        // The user's change to relay 4 survives.
        assertFalse(switches[3].isChecked)
    }

    @Test
    fun unRefrescoQueLlegaEnModoEdicionNoPisaLosSwitches() {
        val acciones = abrirDesdeRelex4Opciones()
        val switches = acciones.switches()
        // Expects two state requests, one at opening and the first refresh, both answered before
        // the in-flight refresh is set up.
        esperarHasta { switches[0].isChecked && servidor.peticionesA("relex4_obtener_estados_deseados.php").size == 2 }
        Thread.sleep(300) // las dos respuestas del inicio, ya llegadas
        shadowOf(Looper.getMainLooper()).idle()

        // El refresco de los 5 s queda en curso mientras el usuario entra en modo edición
        val soltar = CountDownLatch(1)
        // The server thread blocks on the latch, so this reply is held until the test counts down
        // after entering edit mode.
        servidor.responder("relex4_obtener_estados_deseados.php") {
            soltar.await()
            """{"relex4_r1":"OFF","relex4_r2":"ON","relex4_r3":"ON","relex4_r4":"ON"}"""
        }
        // Advancing 5 s fires the refresh, and the third request confirms that it reached the
        // server and is being held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        esperarHasta { servidor.peticionesA("relex4_obtener_estados_deseados.php").size == 3 }
        acciones.findViewById<View>(R.id.fabEditar).performClick()
        // Releases the held reply only now that edit mode is on.
        soltar.countDown()

        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The switches keep the first reply's ON, OFF, ON, OFF and not the held OFF, ON, ON, ON,
        // so a reply that arrives in edit mode is dropped.
        assertEquals(listOf(true, false, true, false), switches.map { it.isChecked })
    }

    @Test
    fun tambienSeAbreDesdeElBotonAccionesDeSuelohumOpciones() {
        // A different options screen opens the same activity, and the mac from its extras must
        // drive both requests.
        val acciones = abrirDesdeOpciones(SuelohumOpciones::class.java, R.id.buttonAcciones, Relex4Acciones::class.java,
            "SH:09", "Humedad/Suelo", "Huerta")
        assertEquals(Relex4Acciones::class.java.name, acciones.intent.component?.className)

        esperarHasta { acciones.switches()[0].isChecked }
        assertEquals("SH:09", servidor.peticionesA("relex4_obtener_estados_deseados.php").first().form["mac"])
        // The listing sends the mac as a query parameter (consulta), while the state load sends it
        // in the form body.
        assertEquals("SH:09", servidor.peticionesA("relex4_hora_listar_programaciones.php").first().consulta["mac"])
    }

    // --- Programaciones horarias ---

    @Test
    fun listaLasProgramacionesConHoraEstadoReleYFechaODia() {
        // Three rows cover the date and day cases: a real fecha with dia null, fecha null with a
        // day, and the string "null" with an empty day.
        programaciones = """[
            {"id":1,"hora":"07:05:00","estado":"ON","rele":2,"fecha":"24:12:2025","dia":null},
            {"id":2,"hora":"21:30:00","estado":"OFF","rele":4,"fecha":null,"dia":"Martes"},
            {"id":3,"hora":"12:00:00","estado":"ON","rele":1,"fecha":"null","dia":""}]"""
        val (conFecha, conDia, sinNada) = abrirDesdeRelex4Opciones().filas(3)

        assertEquals("RL:01", servidor.peticionesA("relex4_hora_listar_programaciones.php").first().consulta["mac"])
        // The stored "07:05:00" is shown cut to HH:MM.
        assertEquals("Hora: 07:05", conFecha.texto(R.id.textViewHora))
        assertEquals("Estado: ON", conFecha.texto(R.id.textViewEstado))
        assertEquals("Relé: 2", conFecha.texto(R.id.textViewRele))
        assertEquals("Fecha: 24:12:2025", conFecha.texto(R.id.textViewFechaDia))
        assertEquals("Día: Martes", conDia.texto(R.id.textViewFechaDia))
        // The string "null" is treated like no date and the empty day like no day, so the date/day
        // line is hidden.
        assertEquals(View.GONE, sinNada.findViewById<View>(R.id.textViewFechaDia).visibility)
    }

    @Test
    fun agregaUnaProgramacionYRecargaLaLista() {
        // The add stub reassigns programaciones before answering, so the reload after it returns
        // the new row.
        servidor.responder("relex4_hora_agregar_programacion.php") {
            programaciones = """[{"id":5,"hora":"06:45:00","estado":"OFF","rele":3,"fecha":null,"dia":"Martes"}]"""
            """{"success":true}"""
        }
        val acciones = abrirDesdeRelex4Opciones()
        acciones.findViewById<View>(R.id.fabAgregarProgramacion).performClick()
        val dialogo = ultimoDialogo()
        dialogo.findViewById<EditText>(R.id.editTextHora).setText("06:45")
        // Spinner positions: estado index 1 is OFF, rele index 2 is "3" and dia index 2 is Martes,
        // as the expected form shows.
        dialogo.findViewById<Spinner>(R.id.spinnerEstado).setSelection(1)
        dialogo.findViewById<Spinner>(R.id.spinnerRele).setSelection(2)
        dialogo.findViewById<Spinner>(R.id.spinnerDia).setSelection(2)
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Waits for the single reloaded row.
        val fila = acciones.filas(1).single()
        // A day-based entry posts dia and no fecha.
        assertEquals(mapOf("mac" to "RL:01", "hora" to "06:45", "estado" to "OFF", "rele" to "3", "dia" to "Martes"),
            servidor.peticionesA("relex4_hora_agregar_programacion.php").single().form)
        assertEquals("Programación agregada correctamente", ShadowToast.getTextOfLatestToast())
        assertEquals("Día: Martes", fila.texto(R.id.textViewFechaDia))
    }

    @Test
    fun unaHoraSinFormatoHHMMSeRechazaYNoSeEnvia() {
        servidor.responder("relex4_hora_agregar_programacion.php") { """{"success":true}""" }
        val acciones = abrirDesdeRelex4Opciones()

        acciones.findViewById<View>(R.id.fabAgregarProgramacion).performClick()
        val dialogo = ultimoDialogo()
        // "7:5" does not have a two-digit hour and minute, so it is rejected before any request.
        dialogo.findViewById<EditText>(R.id.editTextHora).setText("7:5")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Hora no válida. Use formato HH:MM.", ShadowToast.getTextOfLatestToast())
        // The sleep gives a request sent by mistake time to reach the server before the test
        // asserts that none did.
        Thread.sleep(300)
        assertTrue(servidor.peticionesA("relex4_hora_agregar_programacion.php").isEmpty())
    }

    @Test
    fun editaUnaProgramacionDesdeSuFila() {
        programaciones = """[{"id":8,"hora":"07:05:00","estado":"ON","rele":2,"fecha":"24:12:2025","dia":null}]"""
        servidor.responder("relex4_hora_actualizar_programacion.php") {
            // Reassigned when the update arrives, so the reload after it shows 08:15 and OFF.
            programaciones = """[{"id":8,"hora":"08:15:00","estado":"OFF","rele":2,"fecha":"24:12:2025","dia":null}]"""
            """{"success":true,"message":"Programación actualizada"}"""
        }
        val acciones = abrirDesdeRelex4Opciones()
        acciones.filas(1).single().findViewById<View>(R.id.buttonEditar).performClick()

        // El diálogo trae los valores de la fila
        val dialogo = ultimoDialogo()
        val hora = dialogo.findViewById<EditText>(R.id.editTextHora)
        // The dialog shows the stored "07:05:00" cut to "07:05".
        assertEquals("07:05", hora.text.toString())
        assertEquals("ON", dialogo.findViewById<Spinner>(R.id.spinnerEstado).selectedItem)
        assertEquals("2", dialogo.findViewById<Spinner>(R.id.spinnerRele).selectedItem)
        assertEquals("24:12:2025", dialogo.findViewById<EditText>(R.id.editTextFecha).text.toString())

        hora.setText("08:15")
        dialogo.findViewById<Spinner>(R.id.spinnerEstado).setSelection(1)
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The list is reloaded after the update, so the test waits for the row to show the new
        // hour.
        esperarHasta { acciones.filas(1).single().texto(R.id.textViewHora) == "Hora: 08:15" }
        // The update form is keyed by id and carries fecha, with no mac and no dia.
        assertEquals(mapOf("id" to "8", "hora" to "08:15", "estado" to "OFF", "rele" to "2", "fecha" to "24:12:2025"),
            servidor.peticionesA("relex4_hora_actualizar_programacion.php").single().form)
        // Here the toast text is the message from the server's reply.
        assertEquals("Programación actualizada", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun borraUnaProgramacionTrasConfirmarla() {
        programaciones = """[{"id":9,"hora":"07:05:00","estado":"ON","rele":1,"fecha":null,"dia":"Lunes"}]"""
        // Empties the list when the delete arrives, so the reload after it shows no rows.
        servidor.responder("relex4_hora_borrar_programacion.php") {
            programaciones = "[]"
            """{"success":true,"message":"Programación borrada"}"""
        }
        val acciones = abrirDesdeRelex4Opciones()
        acciones.filas(1).single().findViewById<View>(R.id.buttonBorrar).performClick()

        // Sin confirmar no se borra nada
        val confirmacion = ultimoDialogo()
        assertEquals("¿Estás seguro de que deseas borrar esta programación?",
            shadowOf(confirmacion).message.toString())
        // Merely opening the confirmation dialog sends nothing.
        assertTrue(servidor.peticionesA("relex4_hora_borrar_programacion.php").isEmpty())
        confirmacion.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Waits until the reloaded list is empty.
        acciones.filas(0)
        // The delete sends only the id.
        assertEquals(mapOf("id" to "9"), servidor.peticionesA("relex4_hora_borrar_programacion.php").single().form)
        assertEquals("Programación borrada", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lasProgramacionesCambianSoloEnElHiloPrincipal() {
        servidor.responder("relex4_hora_agregar_programacion.php") { """{"success":true}""" }
        val acciones = abrirDesdeRelex4Opciones()
        // Los estados deseados (al abrir y el primer refresco) ya respondidos y mostrados: no publican nada más
        esperarHasta { acciones.switches()[0].isChecked && servidor.peticionesA("relex4_obtener_estados_deseados.php").size == 2 }

        // La recarga tras agregar espera a que la prueba la suelte, así la recibe OkHttp con el hilo principal quieto
        val soltar = CountDownLatch(1)
        // Holds the reload that follows the add until the test releases the latch.
        servidor.responder("relex4_hora_listar_programaciones.php") {
            soltar.await()
            """[{"id":1,"hora":"07:05:00","estado":"ON","rele":2,"fecha":null,"dia":"Lunes"},
                {"id":5,"hora":"06:45:00","estado":"ON","rele":1,"fecha":null,"dia":null}]"""
        }
        acciones.findViewById<View>(R.id.fabAgregarProgramacion).performClick()
        val dialogo = ultimoDialogo()
        dialogo.findViewById<EditText>(R.id.editTextHora).setText("06:45")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A second listing request means the reload after the add is in flight and being held.
        esperarHasta { servidor.peticionesA("relex4_hora_listar_programaciones.php").size == 2 }
        val lista = acciones.findViewById<RecyclerView>(R.id.recyclerViewProgramaciones)
        soltar.countDown()

        esperarPublicacionEnUi()
        assertEquals(0, lista.adapter!!.itemCount) // sin aviso al adaptador, su lista sigue como se muestra
        // Once the main thread handles the reply, the two rows from the held listing appear.
        acciones.filas(2)
    }
}
