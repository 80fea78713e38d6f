/*
 * Drives a control screen for one four-relay device, identified by the MAC passed in the launching
 * intent, and for that device's list of time-based relay schedules. Desired relay states are
 * fetched from the server with OkHttp and shown on four switches. A main-looper Handler refreshes
 * them every five seconds until the user enters edit mode; saving posts the switch positions back
 * and resumes the refresh. Schedules are loaded into a RecyclerView through a mutable list shared
 * with its adapter, and are added, edited or deleted through dialogs; each successful change
 * triggers a fresh listing. OkHttp delivers every callback off the main thread, so all view and
 * list changes go through runOnUiThread.
 */
package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.IOException
import java.util.Calendar

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity that also serves as the schedule adapter's action listener, so row edit and delete
 * actions come back into this class.
 */
class Relex4Acciones : AppCompatActivity(), OnProgramacionActionListener {

    /**
     * Device MAC read from the intent. It is sent with the state, add and list requests, and an
     * empty value closes the activity in onCreate.
     */
    private lateinit var mac: String
    private lateinit var switchRele1: Switch
    private lateinit var switchRele2: Switch
    private lateinit var switchRele3: Switch
    private lateinit var switchRele4: Switch
    private lateinit var fabGuardar: FloatingActionButton
    private lateinit var fabEditar: FloatingActionButton
    private lateinit var fabAgregarProgramacion: FloatingActionButton

    // RecyclerView para mostrar las programaciones de horario
    private lateinit var recyclerViewProgramaciones: RecyclerView
    private lateinit var adapter: Relex4ProgramacionAdapter
    private var userId: String = ""  // Almacenar el ID del usuario aquí

    // Variables para controlar el estado deseado de los relés
    private var estadoDeseadoRele1 = "OFF"
    private var estadoDeseadoRele2 = "OFF"
    private var estadoDeseadoRele3 = "OFF"
    private var estadoDeseadoRele4 = "OFF"

    /**
     * The adapter holds this same list instance, so it is never reassigned. It is only cleared and
     * refilled on the UI thread, so the adapter never sees a half-built list.
     */
    private val programaciones = mutableListOf<Relex4HoraProgramacion>()

    /**
     * Bound to the main looper, so the refresh runnable and everything it touches run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while the switches mirror the server. The edit button clears it so that polling cannot
     * overwrite the user's changes, and the save button sets it again.
     */
    private var isUpdatingSwitches = true
    private val autoUpdateDelay = 5000L  // 5 segundos

    /**
     * Self-rescheduling refresh loop. It keeps ticking every autoUpdateDelay milliseconds even
     * while editing, and the flag only decides whether a tick issues a fetch.
     */
    private val actualizarSwitchesRunnable = object : Runnable {
        override fun run() {
            if (isUpdatingSwitches) {
                obtenerEstadosDeseados()
            }
            // The repost is unconditional, so the loop runs until onDestroy removes it from the
            // handler.
            handler.postDelayed(this, autoUpdateDelay)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.relex4acciones)

        // A missing extra becomes an empty string, which the check below rejects.
        mac = intent.getStringExtra("mac") ?: ""
        val sharedPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        userId = sharedPreferences.getString("user_id", "") ?: "" // Recuperar el ID del usuario de las preferencias compartidas
        // Returning here skips view setup and the handler post. No lateinit view is touched and no
        // refresh loop is started for a screen that is finishing.
        if (mac.isEmpty()) {
            Toast.makeText(this, "Error: MAC no proporcionada", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Inicializar vistas
        switchRele1 = findViewById(R.id.switchRele1)
        switchRele2 = findViewById(R.id.switchRele2)
        switchRele3 = findViewById(R.id.switchRele3)
        switchRele4 = findViewById(R.id.switchRele4)

        fabGuardar = findViewById(R.id.fabGuardar)
        fabEditar = findViewById(R.id.fabEditar)
        fabAgregarProgramacion = findViewById(R.id.fabAgregarProgramacion)

        // Inicializar el RecyclerView
        recyclerViewProgramaciones = findViewById(R.id.recyclerViewProgramaciones)
        recyclerViewProgramaciones.layoutManager = LinearLayoutManager(this)
        // The adapter receives the shared list and this activity as its
        // OnProgramacionActionListener.
        adapter = Relex4ProgramacionAdapter(programaciones, this)
        recyclerViewProgramaciones.adapter = adapter

        // Deshabilitar los switches hasta entrar en modo edición
        configurarSwitches()

        // Obtener los estados deseados del servidor
        obtenerEstadosDeseados()

        // Listar programaciones al iniciar
        listarProgramaciones()

        // Configurar el botón para guardar cambios
        fabGuardar.setOnClickListener {
            // guardarEstadosDeseados reads the switch positions synchronously, before the switches
            // are locked again. Polling then resumes at once, whether or not the request later
            // succeeds.
            guardarEstadosDeseados()
            habilitarSwitches(false)
            isUpdatingSwitches = true
        }

        fabAgregarProgramacion.setOnClickListener {
            agregarProgramacion()
        }

        // Configurar el botón para editar (habilitar switches)
        fabEditar.setOnClickListener {
            // The flag is cleared before the switches are enabled, so a fetch already in flight
            // finds it false when its UI-thread block runs and leaves the switches alone.
            isUpdatingSwitches = false
            habilitarSwitches(true)
            Toast.makeText(this, "Modo edición activado", Toast.LENGTH_SHORT).show()
        }

        // post with no delay runs the first tick right away; after that each tick reschedules
        // itself five seconds later.
        handler.post(actualizarSwitchesRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable stops the loop. Without it the handler would keep polling
        // and keep a reference to the destroyed activity.
        handler.removeCallbacks(actualizarSwitchesRunnable)
    }

    private fun configurarSwitches() {
        habilitarSwitches(false)
    }

    /**
     * Toggles only whether the user can flip the switches; their checked state is left as it is.
     */
    private fun habilitarSwitches(habilitar: Boolean) {
        switchRele1.isEnabled = habilitar
        switchRele2.isEnabled = habilitar
        switchRele3.isEnabled = habilitar
        switchRele4.isEnabled = habilitar
    }

    /**
     * POSTs the MAC and expects a JSON object with keys relex4_r1 to relex4_r4. It stores the
     * values in the desired-state fields, then repaints the switches on the UI thread if polling
     * is still active. A network failure, an unsuccessful status or unparsable JSON each only log
     * and show a toast, and the switches keep their previous positions.
     */
    private fun obtenerEstadosDeseados() {
        val urlObtenerEstados = "https://relay-server.example/android_mysql/relex4_obtener_estados_deseados.php"

        val formBody = FormBody.Builder()
            .add("mac", mac)
            .build()

        val request = Request.Builder()
            .url(urlObtenerEstados)
            .post(formBody)
            .build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ObtenerEstadosDeseados", "Error al obtener estados deseados", e)
                runOnUiThread {
                    Toast.makeText(this@Relex4Acciones, "Error al obtener estados deseados", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so it is captured here before the status check.
                val responseData = response.body?.string()
                if (response.isSuccessful && responseData != null) {
                    try {
                        val json = JSONObject(responseData)
                        // A missing key falls back to "OFF", so a partial response unchecks the
                        // relays it omits rather than failing.
                        estadoDeseadoRele1 = json.optString("relex4_r1", "OFF")
                        estadoDeseadoRele2 = json.optString("relex4_r2", "OFF")
                        estadoDeseadoRele3 = json.optString("relex4_r3", "OFF")
                        estadoDeseadoRele4 = json.optString("relex4_r4", "OFF")

                        // Una respuesta que llega ya en modo edición no pisa lo que el usuario cambia
                        runOnUiThread {
                            if (isUpdatingSwitches) actualizarSwitches()
                        }
                    } catch (e: JSONException) {
                        Log.e("ObtenerEstadosDeseados", "Error al analizar la respuesta JSON", e)
                        runOnUiThread {
                            Toast.makeText(this@Relex4Acciones, "Error al analizar la respuesta", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Covers both a non-2xx status and an absent body.
                    Log.e("ObtenerEstadosDeseados", "Respuesta no exitosa: ${response.code}")
                    runOnUiThread {
                        Toast.makeText(this@Relex4Acciones, "Error al obtener estados deseados", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Example: a response with relex4_r1 "ON" and relex4_r2 "on" checks switch 1 but leaves switch
     * 2 unchecked, because the comparison is exact and case-sensitive.
     */
    private fun actualizarSwitches() {
        switchRele1.isChecked = estadoDeseadoRele1 == "ON"
        switchRele2.isChecked = estadoDeseadoRele2 == "ON"
        switchRele3.isChecked = estadoDeseadoRele3 == "ON"
        switchRele4.isChecked = estadoDeseadoRele4 == "ON"
    }

    /**
     * Maps each switch to "ON" or "OFF" and POSTs the four values together with the MAC. The local
     * desired-state fields are not updated here; the next poll reloads them from the server.
     */
    private fun guardarEstadosDeseados() {
        val nuevoEstadoRele1 = if (switchRele1.isChecked) "ON" else "OFF"
        val nuevoEstadoRele2 = if (switchRele2.isChecked) "ON" else "OFF"
        val nuevoEstadoRele3 = if (switchRele3.isChecked) "ON" else "OFF"
        val nuevoEstadoRele4 = if (switchRele4.isChecked) "ON" else "OFF"

        val urlActualizarEstado = "https://relay-server.example/android_mysql/relex4_actualizar_estado_rele.php"

        val formBody = FormBody.Builder()
            .add("mac", mac)
            .add("relex4_r1_deseado", nuevoEstadoRele1)
            .add("relex4_r2_deseado", nuevoEstadoRele2)
            .add("relex4_r3_deseado", nuevoEstadoRele3)
            .add("relex4_r4_deseado", nuevoEstadoRele4)
            .build()

        val request = Request.Builder()
            .url(urlActualizarEstado)
            .post(formBody)
            .build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("GuardarEstados", "Error al guardar estados deseados", e)
                runOnUiThread {
                    Toast.makeText(this@Relex4Acciones, "Error al guardar estados deseados", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Success is judged only by the HTTP status; the response body is never read.
                if (response.isSuccessful) {
                    Log.i("GuardarEstados", "Estado actualizado correctamente")
                    runOnUiThread {
                        Toast.makeText(this@Relex4Acciones, "Estado actualizado correctamente", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Log.e("GuardarEstados", "Respuesta no exitosa: ${response.code}")
                    runOnUiThread {
                        Toast.makeText(this@Relex4Acciones, "Error al guardar estados deseados", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Builds and shows the add-schedule dialog. The time, state and relay are always required, and
     * the date field and weekday spinner are kept mutually exclusive through listeners. On
     * confirmation the time is validated and the values are passed to enviarNuevaProgramacion.
     */
    private fun agregarProgramacion() {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.relex4_hora_dialog_editar_programacion, null)

        val editTextHora = dialogView.findViewById<EditText>(R.id.editTextHora)
        val spinnerEstado = dialogView.findViewById<Spinner>(R.id.spinnerEstado)
        val spinnerRele = dialogView.findViewById<Spinner>(R.id.spinnerRele)
        val editTextFecha = dialogView.findViewById<EditText>(R.id.editTextFecha)
        val spinnerDia = dialogView.findViewById<Spinner>(R.id.spinnerDia)

        // Configurar Spinner para el estado usando el array de recursos
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.estado_array,  // Usar el array de recursos
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerEstado.adapter = adapter

        // Configurar Spinner para el relé (dinámico)
        val releNumbers = Array(4) { (it + 1).toString() }
        val releAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, releNumbers)
        releAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerRele.adapter = releAdapter

        // Inicialmente permitir seleccionar fecha y día
        editTextFecha.isEnabled = true
        spinnerDia.isEnabled = true

        // Cargar los días de la semana en el Spinner usando el array de recursos
        val diasArray = resources.getStringArray(R.array.dia_array)
        val diaAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, diasArray)
        diaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerDia.adapter = diaAdapter

        // Asegurarse de que el Spinner tenga un valor por defecto no válido
        spinnerDia.setSelection(0)

        // Deshabilitar el EditText si se selecciona un día en el Spinner
        spinnerDia.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Any entry other than the placeholder text counts as a real weekday choice. It
                // wipes and locks the date field, so a schedule carries either a date or a day.
                if (diasArray[position] != "Selecciona un día") {
                    editTextFecha.setText("")
                    editTextFecha.isEnabled = false
                } else {
                    editTextFecha.isEnabled = true
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Deshabilitar el Spinner si se ingresa una fecha en el EditText
        editTextFecha.setOnClickListener {
            val calendar = Calendar.getInstance()
            // month is zero-based, hence the + 1. For example, dayOfMonth 5 with month 0 gives
            // "05:01:" followed by the four-digit year, so the fields are colon-separated with the
            // day first.
            val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val selectedDate = String.format("%02d:%02d:%04d", dayOfMonth, month + 1, year)
                editTextFecha.setText(selectedDate)
                // Returning the spinner to its first entry drops any earlier weekday choice before
                // the spinner is locked.
                spinnerDia.setSelection(0)
                spinnerDia.isEnabled = false
            }
            DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        // Deshabilitar el Spinner si se ingresa algo en el EditText
        editTextFecha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Covers typed and cleared text as well as picked dates: the spinner unlocks only
                // when the date field becomes empty.
                spinnerDia.isEnabled = s.isNullOrEmpty()
            }
        })

        val dialog = AlertDialog.Builder(this)
            .setTitle("Agregar Programación")
            .setView(dialogView)
            .setPositiveButton("Agregar") { _, _ ->
                val nuevaHora = editTextHora.text.toString()
                val nuevoEstado = spinnerEstado.selectedItem.toString()
                // Safe to parse because the relay spinner only holds the digit strings built
                // above.
                val nuevoRele = spinnerRele.selectedItem.toString().toInt()
                val nuevaFecha = editTextFecha.text.toString()
                val nuevoDia = spinnerDia.selectedItem.toString()

                // Validar que la hora esté en un formato correcto (HH:MM)
                val regexHora = "^(?:2[0-3]|[01][0-9]):[0-5][0-9]$".toRegex()
                // The pattern requires a two-digit 24-hour time. For example, "07:30" and "23:59"
                // pass, while "7:30", "24:00" and "12:60" show the toast and send nothing.
                if (nuevaHora.matches(regexHora)) {
                    enviarNuevaProgramacion(nuevaHora, nuevoEstado, nuevoRele, nuevaFecha, nuevoDia)
                } else {
                    Toast.makeText(this, "Hora no válida. Use formato HH:MM.", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancelar") { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()

        dialog.show()
    }

    /**
     * POSTs a new schedule tied to this MAC. On a JSON reply with success true it toasts and
     * reloads the list; otherwise it shows the server's error text or a generic message.
     */
    private fun enviarNuevaProgramacion(hora: String, estado: String, rele: Int, fecha: String, dia: String) {
        val url = "https://relay-server.example/android_mysql/relex4_hora_agregar_programacion.php"

        // Usar FormBody para enviar datos como formulario
        val requestBodyBuilder = FormBody.Builder()
            .add("mac", mac)
            .add("hora", hora)
            .add("estado", estado)
            .add("rele", rele.toString())

        // Agregar fecha y día solo si existen
        if (fecha.isNotEmpty()) {
            requestBodyBuilder.add("fecha", fecha)
        }
        // The placeholder is filtered out, so when neither a date nor a day was chosen the request
        // carries only the time, state, relay and MAC.
        if (dia.isNotEmpty() && dia != "Selecciona un día") {
            requestBodyBuilder.add("dia", dia)
        }

        val requestBody = requestBodyBuilder.build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("AgregarProgramacion", "Error al agregar programación", e)
                runOnUiThread {
                    Toast.makeText(this@Relex4Acciones, "Error al agregar programación", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                if (response.isSuccessful && responseData != null) {
                    try {
                        val json = JSONObject(responseData)
                        // optBoolean defaults to false, so a reply without a success key is
                        // treated as a failure rather than raising a parse error.
                        if (json.optBoolean("success", false)) {
                            runOnUiThread {
                                Toast.makeText(this@Relex4Acciones, "Programación agregada correctamente", Toast.LENGTH_SHORT).show()
                                listarProgramaciones()
                            }
                        } else {
                            // Uses the server's "error" text when present, otherwise a fixed
                            // fallback message.
                            val errorMessage = json.optString("error", "Error desconocido")
                            runOnUiThread {
                                Toast.makeText(this@Relex4Acciones, errorMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: JSONException) {
                        Log.e("AgregarProgramacion", "Error al analizar la respuesta JSON", e)
                        runOnUiThread {
                            Toast.makeText(this@Relex4Acciones, "Error al analizar la respuesta", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("AgregarProgramacion", "Respuesta no exitosa: ${response.code}")
                    runOnUiThread {
                        Toast.makeText(this@Relex4Acciones, "Error al agregar programación", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * GETs the schedules for this MAC as a JSON array, converts each element into a
     * Relex4HoraProgramacion, and swaps the whole result into the adapter's list on the UI thread.
     */
    private fun listarProgramaciones() {
        val url = "https://relay-server.example/android_mysql/relex4_hora_listar_programaciones.php?mac=$mac"

        val request = Request.Builder().url(url).build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ListarProgramaciones", "Error al listar programaciones", e)
                runOnUiThread {
                    Toast.makeText(this@Relex4Acciones, "Error al listar programaciones", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                if (response.isSuccessful && responseData != null) {
                    try {
                        val jsonArray = JSONArray(responseData)
                        // Parsing fills a local list on the worker thread, so the shared list is
                        // touched only in the UI-thread block below.
                        val nuevas = mutableListOf<Relex4HoraProgramacion>()

                        for (i in 0 until jsonArray.length()) {
                            val json = jsonArray.getJSONObject(i)
                            // Both a JSON null and the literal string "null" become a Kotlin null.
                            // For example, {"fecha":"null"} yields fecha = null.
                            val fecha = if (!json.isNull("fecha") && json.getString("fecha") != "null") json.getString("fecha") else null
                            val dia = if (!json.isNull("dia") && json.getString("dia") != "null") json.getString("dia") else null

                            // getInt and getString throw if id, hora, estado or rele is missing. A
                            // single bad element aborts the whole parse, and the list on screen
                            // stays unchanged.
                            val programacion = Relex4HoraProgramacion(
                                id = json.getInt("id"),
                                hora = json.getString("hora"),
                                estado = json.getString("estado"),
                                rele = json.getInt("rele"),
                                fecha = fecha,
                                dia = dia
                            )
                            nuevas.add(programacion)
                        }

                        // Notificar al adapter que los datos han cambiado
                        runOnUiThread {
                            // Clear, refill and notify all run in one UI-thread block, so the
                            // adapter never renders a partial list.
                            programaciones.clear()
                            programaciones.addAll(nuevas)
                            adapter.notifyDataSetChanged()
                        }
                    } catch (e: JSONException) {
                        Log.e("ListarProgramaciones", "Error al analizar la respuesta JSON", e)
                        runOnUiThread {
                            Toast.makeText(this@Relex4Acciones, "Error al analizar la respuesta", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("ListarProgramaciones", "Respuesta no exitosa: ${response.code}")
                    runOnUiThread {
                        Toast.makeText(this@Relex4Acciones, "Error al listar programaciones", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Called through the listener interface the adapter was given; it opens the edit dialog
     * prefilled from this schedule.
     */
    override fun onEditarProgramacion(programacion: Relex4HoraProgramacion) {
        mostrarDialogoEditarProgramacion(programacion)
    }

    /**
     * Asks for confirmation first; only the "Sí" button sends the delete request.
     */
    override fun onBorrarProgramacion(programacion: Relex4HoraProgramacion) {
        AlertDialog.Builder(this)
            .setTitle("Borrar Programación")
            .setMessage("¿Estás seguro de que deseas borrar esta programación?")
            .setPositiveButton("Sí") { dialog, _ ->
                borrarProgramacion(programacion.id)
                dialog.dismiss()
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Deletes by schedule id alone, with no MAC sent. On success it shows the server's message and
     * reloads the list.
     */
    private fun borrarProgramacion(id: Int) {
        val url = "https://relay-server.example/android_mysql/relex4_hora_borrar_programacion.php"

        val formBody = FormBody.Builder()
            .add("id", id.toString())
            .build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("BorrarProgramacion", "Error al borrar programación", e)
                runOnUiThread {
                    Toast.makeText(this@Relex4Acciones, "Error al borrar programación", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                if (response.isSuccessful && responseData != null) {
                    try {
                        val json = JSONObject(responseData)
                        // getBoolean throws when "success" is absent, so such a reply ends in the
                        // JSON-error toast, not the failure branch.
                        if (json.getBoolean("success")) {
                            Log.i("BorrarProgramacion", "Programación borrada correctamente")
                            runOnUiThread {
                                Toast.makeText(this@Relex4Acciones, json.getString("message"), Toast.LENGTH_SHORT).show()
                                listarProgramaciones()
                            }
                        } else {
                            Log.e("BorrarProgramacion", "Error al borrar programación: ${json.getString("message")}")
                            runOnUiThread {
                                Toast.makeText(this@Relex4Acciones, "Error al borrar programación: ${json.getString("message")}", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: JSONException) {
                        Log.e("BorrarProgramacion", "Error al analizar la respuesta JSON", e)
                        runOnUiThread {
                            Toast.makeText(this@Relex4Acciones, "Error al analizar la respuesta", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("BorrarProgramacion", "Respuesta no exitosa: ${response.code}")
                    runOnUiThread {
                        Toast.makeText(this@Relex4Acciones, "Error al borrar programación", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Builds the same dialog layout as agregarProgramacion, prefilled from the schedule. The
     * stored time must be at least five characters long and is cut to them, so "08:15:00" appears
     * as "08:15". A stored date or day locks the other field, and on Guardar the validated values
     * go to actualizarProgramacion along with the schedule id.
     */
    private fun mostrarDialogoEditarProgramacion(programacion: Relex4HoraProgramacion) {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.relex4_hora_dialog_editar_programacion, null)

        val editTextHora = dialogView.findViewById<EditText>(R.id.editTextHora)
        val spinnerEstado = dialogView.findViewById<Spinner>(R.id.spinnerEstado)
        val spinnerRele = dialogView.findViewById<Spinner>(R.id.spinnerRele)
        val editTextFecha = dialogView.findViewById<EditText>(R.id.editTextFecha)
        val spinnerDia = dialogView.findViewById<Spinner>(R.id.spinnerDia)

        // Configurar los valores iniciales
        editTextHora.setText(programacion.hora.substring(0, 5))

        // Configurar Spinner para el estado usando el array de recursos
        val adapter = ArrayAdapter.createFromResource(this, R.array.estado_array, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerEstado.adapter = adapter

        // Establecer el valor correcto en el Spinner de estado
        val estadoArray = resources.getStringArray(R.array.estado_array)
        // indexOf returns -1 when the stored state is not in the resource array; the spinner then
        // keeps its first entry.
        val estadoPosition = estadoArray.indexOf(programacion.estado)
        if (estadoPosition >= 0) {
            spinnerEstado.setSelection(estadoPosition)
        }

        // Configurar Spinner para el relé (dinámico)
        val releNumbers = Array(4) { (it + 1).toString() }
        val releAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, releNumbers)
        releAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerRele.adapter = releAdapter

        // Establecer el valor correcto en el Spinner de relé
        val relePosition = programacion.rele - 1
        // Relay numbers map to positions by subtracting one. For example, rele 3 selects position
        // 2, and a value outside 1 to 4 leaves position 0.
        if (relePosition >= 0 && relePosition < releNumbers.size) {
            spinnerRele.setSelection(relePosition)
        }

        // Cargar los días de la semana en el Spinner usando el array de recursos
        val diasArray = resources.getStringArray(R.array.dia_array)
        val diaAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, diasArray)
        diaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerDia.adapter = diaAdapter

        // Inicialmente permitir seleccionar fecha y día
        editTextFecha.isEnabled = true
        spinnerDia.isEnabled = true

        // Configurar EditText y Spinner de fecha según si la fecha existe o no
        if (!programacion.fecha.isNullOrEmpty()) {
            // A stored date is shown and locks the weekday spinner, matching the rule in the add
            // dialog.
            editTextFecha.setText(programacion.fecha)
            spinnerDia.isEnabled = false
        }

        if (!programacion.dia.isNullOrEmpty()) {
            // When a stored day matches an entry, it is selected and the date field is emptied and
            // locked. A schedule carrying both values therefore opens in day mode.
            val diaIndex = diasArray.indexOf(programacion.dia)
            if (diaIndex >= 0) {
                spinnerDia.setSelection(diaIndex)
                editTextFecha.setText("")  // Limpiar el EditText si se selecciona un día
                editTextFecha.isEnabled = false
            }
        }

        // Deshabilitar el EditText si se selecciona un día en el Spinner
        spinnerDia.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Spinners deliver an initial onItemSelected once they are laid out, so this branch
            // also runs when the dialog first appears, with the position chosen above.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (diasArray[position] != "Selecciona un día") {
                    editTextFecha.setText("")
                    editTextFecha.isEnabled = false
                } else {
                    editTextFecha.isEnabled = true
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Deshabilitar el Spinner si se ingresa una fecha en el EditText
        editTextFecha.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Same day:month:year formatting as the add dialog, with the month shifted from
            // zero-based.
            val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val selectedDate = String.format("%02d:%02d:%04d", dayOfMonth, month + 1, year)
                editTextFecha.setText(selectedDate)
                spinnerDia.setSelection(0)
                spinnerDia.isEnabled = false
            }
            DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        // Deshabilitar el Spinner si se ingresa algo en el EditText
        editTextFecha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Re-enables the spinner only when the date text is empty, including after the
                // prefill above.
                spinnerDia.isEnabled = s.isNullOrEmpty()
            }
        })

        val dialog = AlertDialog.Builder(this)
            .setTitle("Editar Programación")
            .setView(dialogView)
            .setPositiveButton("Guardar") { _, _ ->
                val nuevaHora = editTextHora.text.toString()
                val nuevoEstado = spinnerEstado.selectedItem.toString()
                val nuevoRele = spinnerRele.selectedItem.toString().toInt()
                val nuevaFecha = editTextFecha.text.toString()
                val nuevoDia = spinnerDia.selectedItem.toString()

                // Validar hora
                val regexHora = "^(?:2[0-3]|[01][0-9]):[0-5][0-9]$".toRegex()
                if (nuevaHora.matches(regexHora)) {
                    // The original id is sent so the server updates this schedule rather than
                    // creating a new one.
                    actualizarProgramacion(programacion.id, nuevaHora, nuevoEstado, nuevoRele, nuevaFecha, nuevoDia)
                } else {
                    Toast.makeText(this, "Hora no válida. Use formato HH:MM.", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancelar") { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()

        dialog.show()
    }

    /**
     * POSTs the edited fields keyed by schedule id. On success it toasts the server's message and
     * reloads the list; on any failure it only informs the user.
     */
    private fun actualizarProgramacion(id: Int, hora: String, estado: String, rele: Int, fecha: String, dia: String) {
        val url = "https://relay-server.example/android_mysql/relex4_hora_actualizar_programacion.php"

        // No MAC is included; the schedule id alone identifies the row being changed.
        val requestBodyBuilder = FormBody.Builder()
            .add("id", id.toString())
            .add("hora", hora)
            .add("estado", estado)
            .add("rele", rele.toString())

        // Agregar fecha solo si no está vacía
        if (fecha.isNotEmpty()) {
            requestBodyBuilder.add("fecha", fecha)
        }

        // Agregar día solo si no está vacío y no es la opción predeterminada
        if (dia.isNotEmpty() && dia != "Selecciona un día") {
            requestBodyBuilder.add("dia", dia)
        }

        val requestBody = requestBodyBuilder.build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ActualizarProgramacion", "Error al enviar la solicitud", e)
                runOnUiThread {
                    Toast.makeText(this@Relex4Acciones, "Error al editar la programación", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                if (response.isSuccessful && responseData != null) {
                    try {
                        val json = JSONObject(responseData)
                        // As in borrarProgramacion, a missing "success" key throws and is reported
                        // as a parse error.
                        if (json.getBoolean("success")) {
                            Log.i("ActualizarProgramacion", "Programación editada correctamente")
                            runOnUiThread {
                                Toast.makeText(this@Relex4Acciones, json.getString("message"), Toast.LENGTH_SHORT).show()
                                listarProgramaciones()
                            }
                        } else {
                            Log.e("ActualizarProgramacion", "Error al editar programación: ${json.getString("message")}")
                            runOnUiThread {
                                Toast.makeText(this@Relex4Acciones, "Error al editar la programación: ${json.getString("message")}", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: JSONException) {
                        Log.e("ActualizarProgramacion", "Error al analizar la respuesta JSON", e)
                        runOnUiThread {
                            Toast.makeText(this@Relex4Acciones, "Error al analizar la respuesta", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("ActualizarProgramacion", "Respuesta no exitosa: ${response.code}")
                    runOnUiThread {
                        Toast.makeText(this@Relex4Acciones, "Error al editar la programación", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
