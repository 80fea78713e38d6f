/*
 * Manages soil-sensor threshold rules for one NPK soil device. It fetches them from a server,
 * shows them in a RecyclerView, and creates, edits or deletes them through form-encoded OkHttp
 * POST requests. onCreate reads the device MAC from the Intent and the user id from preferences,
 * and every request needs both. The dialog has 14 rows: seven readings, each with an above and a
 * below limit. Each row pairs a threshold with ON/OFF, a relay-module MAC and a relay number.
 * Network callbacks run off the main thread and reach views only through runOnUiThread, and saves
 * and deletes reload the whole list.
 */
package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * The screen's lasting state is listaAcciones plus the two ids read in onCreate. Every dialog,
 * spinner adapter and request is created on demand and nothing is cached between dialog openings.
 * Each opening therefore repeats the MAC-list request, and each MAC selection repeats the
 * relay-name request.
 */
class NpkSueloAcciones : AppCompatActivity() {

    private lateinit var recyclerViewAcciones: RecyclerView
    /**
     * Built in onCreate over listaAcciones. Because that list is a val, refreshes change it in
     * place and then call notifyDataSetChanged on this adapter instead of building a new one.
     */
    private lateinit var accionAdapter: NpkSueloAccionAdapter
    /**
     * Its only action opens the dialog in create mode.
     */
    private lateinit var fabAddAction: FloatingActionButton

    /**
     * Only touched on the main thread. Background parsing fills a separate list, and the swap into
     * this one happens inside runOnUiThread, so RecyclerView reads and refresh writes stay on one
     * thread.
     */
    private val listaAcciones = mutableListOf<NpkSueloAccion>()

    /**
     * Read from the "user_id" preference in onCreate and empty when absent. It is sent with the
     * action and MAC-list requests and stamped into every action the dialog saves, so it must be
     * set before obtenerAcciones or the dialog runs.
     */
    private lateinit var userId: String
    /**
     * Taken from the "mac" Intent extra and empty when missing. It scopes the fetched list as
     * mac_npksuelo and is written into every saved action, but the delete request sends only the
     * id.
     */
    private lateinit var macNpkSuelo: String // MAC proporcionada desde el Intent

    // Clase MacRele para manejar las MAC en el Spinner
    data class MacRele(val mac: String, val nombre: String) {
        /**
         * Spinner rows are drawn through toString, so MacRele("AA:BB", "Riego") reads "Riego
         * (AA:BB)". The save path casts selectedItem back to MacRele and sends only mac, never
         * this label.
         */
        override fun toString(): String {
            return "$nombre ($mac)"
        }
    }

    /**
     * Order matters here. The layout must be set before findViewById, and userId and macNpkSuelo
     * must be filled before the adapter is built and before obtenerAcciones reads them. The list
     * starts empty and fills when the first fetch returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.npksueloacciones)

        // Obtener la MAC pasada desde el Intent
        macNpkSuelo = intent.getStringExtra("mac") ?: ""

        // Obtener userId desde SharedPreferences
        val sharedPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        // getString has a nullable return type even with a default, so the elvis keeps userId a
        // non-null String. An absent key yields "", and requests then carry an empty user_id.
        userId = sharedPreferences.getString("user_id", "") ?: ""

        // Inicializar vistas
        recyclerViewAcciones = findViewById(R.id.recyclerViewAcciones)
        fabAddAction = findViewById(R.id.fabAddAction)

        // Inicializar el adaptador
        accionAdapter = NpkSueloAccionAdapter(listaAcciones, userId, this::onAccionEdit, this::onAccionDelete)
        // The adapter built just above receives method references to onAccionEdit and
        // onAccionDelete. In this class those two methods are reached only through these
        // references.
        recyclerViewAcciones.layoutManager = LinearLayoutManager(this)
        recyclerViewAcciones.adapter = accionAdapter

        // Obtener acciones desde el servidor
        obtenerAcciones()

        // Configurar FAB para agregar acción
        fabAddAction.setOnClickListener {
            // null selects create mode: the title becomes "Agregar Acción", no fields are
            // prefilled, and the saved action gets id 0.
            mostrarDialogoAccion(null)
        }
    }

    /**
     * Loads all actions for userId and macNpkSuelo by POSTing both as form fields. It expects a
     * JSON array whose objects each become an NpkSueloAccion through fromJson, then replaces
     * listaAcciones with the result. Called from onCreate and after every successful save or
     * delete, so it is the single path that refreshes the list on screen.
     */
    private fun obtenerAcciones() {
        val url = "https://servidor.example/android_mysql/relex4_obtener_acciones.php"
        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac_npksuelo", macNpkSuelo)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // A new OkHttpClient is built for this call, as in each request method of this class, so
        // no client state carries over between requests.
        val client = OkHttpClient()
        // enqueue returns at once. onFailure and onResponse run on an OkHttp worker thread, which
        // is why each UI change below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // onFailure covers transport problems such as no network or a timeout; an HTTP error
            // status arrives in onResponse instead.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                Log.e("npksueloacciones", "Error en la solicitud: ${e.message}")
                runOnUiThread {
                    Toast.makeText(this@NpkSueloAcciones, "Error al obtener las acciones", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body and can be consumed only once, so the text is kept
                // in responseData for both the log and the parser.
                val responseData = response.body?.string()
                Log.d("NpkSueloAcciones", "Response data: $responseData") // Imprime la respuesta del servidor en Logcat

                // The else branch handles both a non-2xx status and a missing body and shows the
                // same toast for each; only a 2xx reply with a body reaches parsing.
                if (response.isSuccessful && responseData != null) {
                    try {
                        // Throws JSONException if the body is not a JSON array, for example a JSON
                        // object; the catch below shows a toast and leaves the current list on
                        // screen.
                        val jsonArray = JSONArray(responseData)
                        // Parsing goes into this local list first, so a failure on, say, the third
                        // object discards the whole batch and listaAcciones keeps showing the
                        // previous data.
                        val acciones = mutableListOf<NpkSueloAccion>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonAccion = jsonArray.getJSONObject(i)
                            val accion = NpkSueloAccion.fromJson(jsonAccion)
                            acciones.add(accion)
                        }
                        runOnUiThread {
                            // clear and addAll run together on the main thread, so the
                            // RecyclerView never lays out a half-filled list. An empty JSON array
                            // leaves the screen empty.
                            listaAcciones.clear()
                            listaAcciones.addAll(acciones)
                            // Redraws every row, since no per-item difference is computed.
                            accionAdapter.notifyDataSetChanged()
                            Log.d("NpkSueloAcciones", "Acciones cargadas: ${listaAcciones.size}")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("NpkSueloAcciones", "Error al analizar las acciones: ${e.message}")
                        runOnUiThread {
                            Toast.makeText(this@NpkSueloAcciones, "Error al analizar las acciones", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("NpkSueloAcciones", "Response data es nulo")
                    runOnUiThread {
                        Toast.makeText(this@NpkSueloAcciones, "No se recibieron datos del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Serves both creating (accion null) and editing. It finds the 56 controls, fills the action
     * spinners at once, then requests the relay-module MACs. MAC adapters, relay-name loading and
     * prefill all run inside that callback, possibly after the dialog is already visible. Saving
     * builds a full NpkSueloAccion from the controls, and the dialog stays open until the server
     * accepts it.
     */
    private fun mostrarDialogoAccion(accion: NpkSueloAccion?) {
        // Inflated with a null parent, the usual way to build a view for AlertDialog.setView.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.npksuelo_dialogo_accion, null)
        // Both buttons are registered with null listeners only so that they exist; the positive
        // one gets its real listener after show.
        val builder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle(if (accion == null) "Agregar Acción" else "Editar Acción")
            .setNegativeButton("Cancelar", null)
            .setPositiveButton("Guardar", null)
        val dialog = builder.create()
        // show must come before getButton, which returns null until the dialog is shown. Setting
        // the listener directly on the button also stops "Guardar" from closing the dialog by
        // default, so a failed save leaves the entered values in place.
        dialog.show()

        // Inicializar vistas del diálogo
        val editTextTempNpkSueloPorEncima = dialogView.findViewById<EditText>(R.id.editTextTempNpkSueloPorEncima)
        // Each block of four lookups is one row: threshold text, ON/OFF spinner, relay-module MAC
        // spinner and relay-number spinner. The fourteen rows cover Temp, Hum, Con, Ph, Nit, Fos
        // and Pot, each PorEncima and PorDebajo, and the view ids differ only by those two parts.
        val spinnerAccionTempNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionTempNpkSueloPorEncima)
        val spinnerMacReleTempNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleTempNpkSueloPorEncima)
        val spinnerReleTempNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleTempNpkSueloPorEncima)

        val editTextTempNpkSueloPorDebajo = dialogView.findViewById<EditText>(R.id.editTextTempNpkSueloPorDebajo)
        val spinnerAccionTempNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionTempNpkSueloPorDebajo)
        val spinnerMacReleTempNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleTempNpkSueloPorDebajo)
        val spinnerReleTempNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleTempNpkSueloPorDebajo)

        val editTextHumNpkSueloPorEncima = dialogView.findViewById<EditText>(R.id.editTextHumNpkSueloPorEncima)
        val spinnerAccionHumNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionHumNpkSueloPorEncima)
        val spinnerMacReleHumNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleHumNpkSueloPorEncima)
        val spinnerReleHumNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleHumNpkSueloPorEncima)

        val editTextHumNpkSueloPorDebajo = dialogView.findViewById<EditText>(R.id.editTextHumNpkSueloPorDebajo)
        val spinnerAccionHumNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionHumNpkSueloPorDebajo)
        val spinnerMacReleHumNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleHumNpkSueloPorDebajo)
        val spinnerReleHumNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleHumNpkSueloPorDebajo)

        val editTextConNpkSueloPorEncima = dialogView.findViewById<EditText>(R.id.editTextConNpkSueloPorEncima)
        val spinnerAccionConNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionConNpkSueloPorEncima)
        val spinnerMacReleConNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleConNpkSueloPorEncima)
        val spinnerReleConNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleConNpkSueloPorEncima)

        val editTextConNpkSueloPorDebajo = dialogView.findViewById<EditText>(R.id.editTextConNpkSueloPorDebajo)
        val spinnerAccionConNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionConNpkSueloPorDebajo)
        val spinnerMacReleConNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleConNpkSueloPorDebajo)
        val spinnerReleConNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleConNpkSueloPorDebajo)

        val editTextPhNpkSueloPorEncima = dialogView.findViewById<EditText>(R.id.editTextPhNpkSueloPorEncima)
        val spinnerAccionPhNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionPhNpkSueloPorEncima)
        val spinnerMacRelePhNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacRelePhNpkSueloPorEncima)
        val spinnerRelePhNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerRelePhNpkSueloPorEncima)

        val editTextPhNpkSueloPorDebajo = dialogView.findViewById<EditText>(R.id.editTextPhNpkSueloPorDebajo)
        val spinnerAccionPhNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionPhNpkSueloPorDebajo)
        val spinnerMacRelePhNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacRelePhNpkSueloPorDebajo)
        val spinnerRelePhNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerRelePhNpkSueloPorDebajo)

        val editTextNitNpkSueloPorEncima = dialogView.findViewById<EditText>(R.id.editTextNitNpkSueloPorEncima)
        val spinnerAccionNitNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionNitNpkSueloPorEncima)
        val spinnerMacReleNitNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleNitNpkSueloPorEncima)
        val spinnerReleNitNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleNitNpkSueloPorEncima)

        val editTextNitNpkSueloPorDebajo = dialogView.findViewById<EditText>(R.id.editTextNitNpkSueloPorDebajo)
        val spinnerAccionNitNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionNitNpkSueloPorDebajo)
        val spinnerMacReleNitNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleNitNpkSueloPorDebajo)
        val spinnerReleNitNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleNitNpkSueloPorDebajo)

        val editTextFosNpkSueloPorEncima = dialogView.findViewById<EditText>(R.id.editTextFosNpkSueloPorEncima)
        val spinnerAccionFosNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionFosNpkSueloPorEncima)
        val spinnerMacReleFosNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleFosNpkSueloPorEncima)
        val spinnerReleFosNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleFosNpkSueloPorEncima)

        val editTextFosNpkSueloPorDebajo = dialogView.findViewById<EditText>(R.id.editTextFosNpkSueloPorDebajo)
        val spinnerAccionFosNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionFosNpkSueloPorDebajo)
        val spinnerMacReleFosNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleFosNpkSueloPorDebajo)
        val spinnerReleFosNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleFosNpkSueloPorDebajo)

        val editTextPotNpkSueloPorEncima = dialogView.findViewById<EditText>(R.id.editTextPotNpkSueloPorEncima)
        val spinnerAccionPotNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionPotNpkSueloPorEncima)
        val spinnerMacRelePotNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacRelePotNpkSueloPorEncima)
        val spinnerRelePotNpkSueloPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerRelePotNpkSueloPorEncima)

        val editTextPotNpkSueloPorDebajo = dialogView.findViewById<EditText>(R.id.editTextPotNpkSueloPorDebajo)
        val spinnerAccionPotNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionPotNpkSueloPorDebajo)
        val spinnerMacRelePotNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacRelePotNpkSueloPorDebajo)
        val spinnerRelePotNpkSueloPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerRelePotNpkSueloPorDebajo)

        // Configurar Spinners de Estado de Rele
        val acciones = arrayOf("Encender Relé", "Apagar Relé")
        // One adapter serves all 14 action spinners, with "Encender Relé" at position 0 and
        // "Apagar Relé" at position 1. The prefill finds these literals with indexOf and the save
        // compares selectedItem with "Encender Relé", so this text is also the key for "ON" and
        // "OFF".
        val accionesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, acciones)
        accionesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAccionTempNpkSueloPorEncima.adapter = accionesAdapter
        spinnerAccionTempNpkSueloPorDebajo.adapter = accionesAdapter
        spinnerAccionHumNpkSueloPorEncima.adapter = accionesAdapter
        spinnerAccionHumNpkSueloPorDebajo.adapter = accionesAdapter
        spinnerAccionConNpkSueloPorEncima.adapter = accionesAdapter
        spinnerAccionConNpkSueloPorDebajo.adapter = accionesAdapter
        spinnerAccionPhNpkSueloPorEncima.adapter = accionesAdapter
        spinnerAccionPhNpkSueloPorDebajo.adapter = accionesAdapter
        spinnerAccionNitNpkSueloPorEncima.adapter = accionesAdapter
        spinnerAccionNitNpkSueloPorDebajo.adapter = accionesAdapter
        spinnerAccionFosNpkSueloPorEncima.adapter = accionesAdapter
        spinnerAccionFosNpkSueloPorDebajo.adapter = accionesAdapter
        spinnerAccionPotNpkSueloPorEncima.adapter = accionesAdapter
        spinnerAccionPotNpkSueloPorDebajo.adapter = accionesAdapter

        // Cargar las MAC de los Rele desde el servidor
        cargarMacRele { listaMacRele ->
            val adapterMacRele = ArrayAdapter(this, android.R.layout.simple_spinner_item, listaMacRele)
            // The MAC adapter can only be built here because the list arrives asynchronously, and
            // one instance backs all 14 MAC spinners. If the request fails or the body is null,
            // this callback never runs and the MAC spinners stay without items.
            adapterMacRele.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerMacReleTempNpkSueloPorEncima.adapter = adapterMacRele
            spinnerMacReleTempNpkSueloPorDebajo.adapter = adapterMacRele
            spinnerMacReleHumNpkSueloPorEncima.adapter = adapterMacRele
            spinnerMacReleHumNpkSueloPorDebajo.adapter = adapterMacRele
            spinnerMacReleConNpkSueloPorEncima.adapter = adapterMacRele
            spinnerMacReleConNpkSueloPorDebajo.adapter = adapterMacRele
            spinnerMacRelePhNpkSueloPorEncima.adapter = adapterMacRele
            spinnerMacRelePhNpkSueloPorDebajo.adapter = adapterMacRele
            spinnerMacReleNitNpkSueloPorEncima.adapter = adapterMacRele
            spinnerMacReleNitNpkSueloPorDebajo.adapter = adapterMacRele
            spinnerMacReleFosNpkSueloPorEncima.adapter = adapterMacRele
            spinnerMacReleFosNpkSueloPorDebajo.adapter = adapterMacRele
            spinnerMacRelePotNpkSueloPorEncima.adapter = adapterMacRele
            spinnerMacRelePotNpkSueloPorDebajo.adapter = adapterMacRele

            // Configurar listeners y prellenar datos si es una edición
            configurarSpinnerReles(
                spinnerMacReleTempNpkSueloPorEncima,
                spinnerReleTempNpkSueloPorEncima,
                listaMacRele,
                accion?.macReleTempNpkSueloPorEncima,
                accion?.releNumeroTempNpkSueloPorEncima
            )
            // Each call links one row's MAC spinner to its relay spinner and passes that row's
            // stored MAC and relay number. In create mode accion is null, both values are null,
            // and no MAC is preselected.
            configurarSpinnerReles(
                spinnerMacReleTempNpkSueloPorDebajo,
                spinnerReleTempNpkSueloPorDebajo,
                listaMacRele,
                accion?.macReleTempNpkSueloPorDebajo,
                accion?.releNumeroTempNpkSueloPorDebajo
            )
            configurarSpinnerReles(
                spinnerMacReleHumNpkSueloPorEncima,
                spinnerReleHumNpkSueloPorEncima,
                listaMacRele,
                accion?.macReleHumNpkSueloPorEncima,
                accion?.releNumeroHumNpkSueloPorEncima
            )
            configurarSpinnerReles(
                spinnerMacReleHumNpkSueloPorDebajo,
                spinnerReleHumNpkSueloPorDebajo,
                listaMacRele,
                accion?.macReleHumNpkSueloPorDebajo,
                accion?.releNumeroHumNpkSueloPorDebajo
            )
            configurarSpinnerReles(
                spinnerMacReleConNpkSueloPorEncima,
                spinnerReleConNpkSueloPorEncima,
                listaMacRele,
                accion?.macReleConNpkSueloPorEncima,
                accion?.releNumeroConNpkSueloPorEncima
            )
            configurarSpinnerReles(
                spinnerMacReleConNpkSueloPorDebajo,
                spinnerReleConNpkSueloPorDebajo,
                listaMacRele,
                accion?.macReleConNpkSueloPorDebajo,
                accion?.releNumeroConNpkSueloPorDebajo
            )
            configurarSpinnerReles(
                spinnerMacRelePhNpkSueloPorEncima,
                spinnerRelePhNpkSueloPorEncima,
                listaMacRele,
                accion?.macRelePhNpkSueloPorEncima,
                accion?.releNumeroPhNpkSueloPorEncima
            )
            configurarSpinnerReles(
                spinnerMacRelePhNpkSueloPorDebajo,
                spinnerRelePhNpkSueloPorDebajo,
                listaMacRele,
                accion?.macRelePhNpkSueloPorDebajo,
                accion?.releNumeroPhNpkSueloPorDebajo
            )
            configurarSpinnerReles(
                spinnerMacReleNitNpkSueloPorEncima,
                spinnerReleNitNpkSueloPorEncima,
                listaMacRele,
                accion?.macReleNitNpkSueloPorEncima,
                accion?.releNumeroNitNpkSueloPorEncima
            )
            configurarSpinnerReles(
                spinnerMacReleNitNpkSueloPorDebajo,
                spinnerReleNitNpkSueloPorDebajo,
                listaMacRele,
                accion?.macReleNitNpkSueloPorDebajo,
                accion?.releNumeroNitNpkSueloPorDebajo
            )
            configurarSpinnerReles(
                spinnerMacReleFosNpkSueloPorEncima,
                spinnerReleFosNpkSueloPorEncima,
                listaMacRele,
                accion?.macReleFosNpkSueloPorEncima,
                accion?.releNumeroFosNpkSueloPorEncima
            )
            configurarSpinnerReles(
                spinnerMacReleFosNpkSueloPorDebajo,
                spinnerReleFosNpkSueloPorDebajo,
                listaMacRele,
                accion?.macReleFosNpkSueloPorDebajo,
                accion?.releNumeroFosNpkSueloPorDebajo
            )
            configurarSpinnerReles(
                spinnerMacRelePotNpkSueloPorEncima,
                spinnerRelePotNpkSueloPorEncima,
                listaMacRele,
                accion?.macRelePotNpkSueloPorEncima,
                accion?.releNumeroPotNpkSueloPorEncima
            )
            // This is the last of the 14 links. Every row has its own listener, so changing one
            // row's MAC reloads relay names for that row only.
            configurarSpinnerReles(
                spinnerMacRelePotNpkSueloPorDebajo,
                spinnerRelePotNpkSueloPorDebajo,
                listaMacRele,
                accion?.macRelePotNpkSueloPorDebajo,
                accion?.releNumeroPotNpkSueloPorDebajo
            )

            // Prellenar datos si es una edición
            accion?.let {
                // Temperatura Por Encima
                editTextTempNpkSueloPorEncima.setText(it.tempNpkSueloPorEncima?.toString() ?: "")
                // Prefill for one row; the other 13 blocks repeat it with their own fields. A null
                // threshold shows an empty box and 25.5 shows "25.5". Only the exact string "ON"
                // selects "Encender Relé" (index 0); "OFF", null or anything else selects "Apagar
                // Relé" (index 1).
                spinnerAccionTempNpkSueloPorEncima.setSelection(acciones.indexOf(if (it.accionTempNpkSueloPorEncima == "ON") "Encender Relé" else "Apagar Relé"))
                // indexOfFirst gives -1 when the stored MAC is not among the user's current
                // modules. The selection is then left at the spinner's first entry.
                val macReleIndexTempEncima = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleTempNpkSueloPorEncima }
                if (macReleIndexTempEncima >= 0) spinnerMacReleTempNpkSueloPorEncima.setSelection(macReleIndexTempEncima)
                // Relay numbers are stored as 1–4 and spinner positions are 0–3, so relay 3
                // selects position 2. A null number falls back to relay 1, position 0.
                spinnerReleTempNpkSueloPorEncima.setSelection((it.releNumeroTempNpkSueloPorEncima ?: 1) - 1)

                // Temperatura Por Debajo
                editTextTempNpkSueloPorDebajo.setText(it.tempNpkSueloPorDebajo?.toString() ?: "")
                spinnerAccionTempNpkSueloPorDebajo.setSelection(acciones.indexOf(if (it.accionTempNpkSueloPorDebajo == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexTempDebajo = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleTempNpkSueloPorDebajo }
                if (macReleIndexTempDebajo >= 0) spinnerMacReleTempNpkSueloPorDebajo.setSelection(macReleIndexTempDebajo)
                spinnerReleTempNpkSueloPorDebajo.setSelection((it.releNumeroTempNpkSueloPorDebajo ?: 1) - 1)

                // Humedad Por Encima
                editTextHumNpkSueloPorEncima.setText(it.humNpkSueloPorEncima?.toString() ?: "")
                spinnerAccionHumNpkSueloPorEncima.setSelection(acciones.indexOf(if (it.accionHumNpkSueloPorEncima == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexHumEncima = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleHumNpkSueloPorEncima }
                if (macReleIndexHumEncima >= 0) spinnerMacReleHumNpkSueloPorEncima.setSelection(macReleIndexHumEncima)
                spinnerReleHumNpkSueloPorEncima.setSelection((it.releNumeroHumNpkSueloPorEncima ?: 1) - 1)

                // Humedad Por Debajo
                editTextHumNpkSueloPorDebajo.setText(it.humNpkSueloPorDebajo?.toString() ?: "")
                spinnerAccionHumNpkSueloPorDebajo.setSelection(acciones.indexOf(if (it.accionHumNpkSueloPorDebajo == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexHumDebajo = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleHumNpkSueloPorDebajo }
                if (macReleIndexHumDebajo >= 0) spinnerMacReleHumNpkSueloPorDebajo.setSelection(macReleIndexHumDebajo)
                spinnerReleHumNpkSueloPorDebajo.setSelection((it.releNumeroHumNpkSueloPorDebajo ?: 1) - 1)

                // Conductividad Por Encima
                editTextConNpkSueloPorEncima.setText(it.conNpkSueloPorEncima?.toString() ?: "")
                spinnerAccionConNpkSueloPorEncima.setSelection(acciones.indexOf(if (it.accionConNpkSueloPorEncima == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexConEncima = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleConNpkSueloPorEncima }
                if (macReleIndexConEncima >= 0) spinnerMacReleConNpkSueloPorEncima.setSelection(macReleIndexConEncima)
                spinnerReleConNpkSueloPorEncima.setSelection((it.releNumeroConNpkSueloPorEncima ?: 1) - 1)

                // Conductividad Por Debajo
                editTextConNpkSueloPorDebajo.setText(it.conNpkSueloPorDebajo?.toString() ?: "")
                spinnerAccionConNpkSueloPorDebajo.setSelection(acciones.indexOf(if (it.accionConNpkSueloPorDebajo == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexConDebajo = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleConNpkSueloPorDebajo }
                if (macReleIndexConDebajo >= 0) spinnerMacReleConNpkSueloPorDebajo.setSelection(macReleIndexConDebajo)
                spinnerReleConNpkSueloPorDebajo.setSelection((it.releNumeroConNpkSueloPorDebajo ?: 1) - 1)

                // pH Por Encima
                editTextPhNpkSueloPorEncima.setText(it.phNpkSueloPorEncima?.toString() ?: "")
                spinnerAccionPhNpkSueloPorEncima.setSelection(acciones.indexOf(if (it.accionPhNpkSueloPorEncima == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexPhEncima = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macRelePhNpkSueloPorEncima }
                if (macReleIndexPhEncima >= 0) spinnerMacRelePhNpkSueloPorEncima.setSelection(macReleIndexPhEncima)
                spinnerRelePhNpkSueloPorEncima.setSelection((it.releNumeroPhNpkSueloPorEncima ?: 1) - 1)

                // pH Por Debajo
                editTextPhNpkSueloPorDebajo.setText(it.phNpkSueloPorDebajo?.toString() ?: "")
                spinnerAccionPhNpkSueloPorDebajo.setSelection(acciones.indexOf(if (it.accionPhNpkSueloPorDebajo == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexPhDebajo = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macRelePhNpkSueloPorDebajo }
                if (macReleIndexPhDebajo >= 0) spinnerMacRelePhNpkSueloPorDebajo.setSelection(macReleIndexPhDebajo)
                spinnerRelePhNpkSueloPorDebajo.setSelection((it.releNumeroPhNpkSueloPorDebajo ?: 1) - 1)

                // Nitrógeno Por Encima
                editTextNitNpkSueloPorEncima.setText(it.nitNpkSueloPorEncima?.toString() ?: "")
                spinnerAccionNitNpkSueloPorEncima.setSelection(acciones.indexOf(if (it.accionNitNpkSueloPorEncima == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexNitEncima = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleNitNpkSueloPorEncima }
                if (macReleIndexNitEncima >= 0) spinnerMacReleNitNpkSueloPorEncima.setSelection(macReleIndexNitEncima)
                spinnerReleNitNpkSueloPorEncima.setSelection((it.releNumeroNitNpkSueloPorEncima ?: 1) - 1)

                // Nitrógeno Por Debajo
                editTextNitNpkSueloPorDebajo.setText(it.nitNpkSueloPorDebajo?.toString() ?: "")
                spinnerAccionNitNpkSueloPorDebajo.setSelection(acciones.indexOf(if (it.accionNitNpkSueloPorDebajo == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexNitDebajo = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleNitNpkSueloPorDebajo }
                if (macReleIndexNitDebajo >= 0) spinnerMacReleNitNpkSueloPorDebajo.setSelection(macReleIndexNitDebajo)
                spinnerReleNitNpkSueloPorDebajo.setSelection((it.releNumeroNitNpkSueloPorDebajo ?: 1) - 1)

                // Fósforo Por Encima
                editTextFosNpkSueloPorEncima.setText(it.fosNpkSueloPorEncima?.toString() ?: "")
                spinnerAccionFosNpkSueloPorEncima.setSelection(acciones.indexOf(if (it.accionFosNpkSueloPorEncima == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexFosEncima = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleFosNpkSueloPorEncima }
                if (macReleIndexFosEncima >= 0) spinnerMacReleFosNpkSueloPorEncima.setSelection(macReleIndexFosEncima)
                spinnerReleFosNpkSueloPorEncima.setSelection((it.releNumeroFosNpkSueloPorEncima ?: 1) - 1)

                // Fósforo Por Debajo
                editTextFosNpkSueloPorDebajo.setText(it.fosNpkSueloPorDebajo?.toString() ?: "")
                spinnerAccionFosNpkSueloPorDebajo.setSelection(acciones.indexOf(if (it.accionFosNpkSueloPorDebajo == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexFosDebajo = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macReleFosNpkSueloPorDebajo }
                if (macReleIndexFosDebajo >= 0) spinnerMacReleFosNpkSueloPorDebajo.setSelection(macReleIndexFosDebajo)
                spinnerReleFosNpkSueloPorDebajo.setSelection((it.releNumeroFosNpkSueloPorDebajo ?: 1) - 1)

                // Potasio Por Encima
                editTextPotNpkSueloPorEncima.setText(it.potNpkSueloPorEncima?.toString() ?: "")
                spinnerAccionPotNpkSueloPorEncima.setSelection(acciones.indexOf(if (it.accionPotNpkSueloPorEncima == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexPotEncima = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macRelePotNpkSueloPorEncima }
                if (macReleIndexPotEncima >= 0) spinnerMacRelePotNpkSueloPorEncima.setSelection(macReleIndexPotEncima)
                spinnerRelePotNpkSueloPorEncima.setSelection((it.releNumeroPotNpkSueloPorEncima ?: 1) - 1)

                // Potasio Por Debajo
                editTextPotNpkSueloPorDebajo.setText(it.potNpkSueloPorDebajo?.toString() ?: "")
                spinnerAccionPotNpkSueloPorDebajo.setSelection(acciones.indexOf(if (it.accionPotNpkSueloPorDebajo == "ON") "Encender Relé" else "Apagar Relé"))
                val macReleIndexPotDebajo = listaMacRele.indexOfFirst { macRele -> macRele.mac == it.macRelePotNpkSueloPorDebajo }
                if (macReleIndexPotDebajo >= 0) spinnerMacRelePotNpkSueloPorDebajo.setSelection(macReleIndexPotDebajo)
                spinnerRelePotNpkSueloPorDebajo.setSelection((it.releNumeroPotNpkSueloPorDebajo ?: 1) - 1)
            }
        }

        // Configurar botón positivo para guardar la acción
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Recoger datos de Temperatura Por Encima
            val tempPorEncima = editTextTempNpkSueloPorEncima.text.toString().trim().toDoubleOrNull()
            val accionTempPorEncima = if (spinnerAccionTempNpkSueloPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            // as? yields null when the spinner has no adapter or no selection, for example after
            // the MAC list request failed. The MAC is then sent as an empty string.
            val macReleTempPorEncima = (spinnerMacReleTempNpkSueloPorEncima.selectedItem as? MacRele)?.mac
            // Converts the position back to a relay number: position 2 gives relay 3. With no
            // selection the position is AdapterView.INVALID_POSITION (-1), which gives 0.
            val releNumeroTempPorEncima = spinnerReleTempNpkSueloPorEncima.selectedItemPosition + 1

            // Recoger datos de Temperatura Por Debajo
            val tempPorDebajo = editTextTempNpkSueloPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionTempPorDebajo = if (spinnerAccionTempNpkSueloPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleTempPorDebajo = (spinnerMacReleTempNpkSueloPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroTempPorDebajo = spinnerReleTempNpkSueloPorDebajo.selectedItemPosition + 1

            // Recoger datos de Humedad Por Encima
            val humPorEncima = editTextHumNpkSueloPorEncima.text.toString().trim().toDoubleOrNull()
            val accionHumPorEncima = if (spinnerAccionHumNpkSueloPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleHumPorEncima = (spinnerMacReleHumNpkSueloPorEncima.selectedItem as? MacRele)?.mac
            val releNumeroHumPorEncima = spinnerReleHumNpkSueloPorEncima.selectedItemPosition + 1

            // Recoger datos de Humedad Por Debajo
            val humPorDebajo = editTextHumNpkSueloPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionHumPorDebajo = if (spinnerAccionHumNpkSueloPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleHumPorDebajo = (spinnerMacReleHumNpkSueloPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroHumPorDebajo = spinnerReleHumNpkSueloPorDebajo.selectedItemPosition + 1

            // Recoger datos de Conductividad Por Encima
            val conPorEncima = editTextConNpkSueloPorEncima.text.toString().trim().toDoubleOrNull()
            val accionConPorEncima = if (spinnerAccionConNpkSueloPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleConPorEncima = (spinnerMacReleConNpkSueloPorEncima.selectedItem as? MacRele)?.mac
            val releNumeroConPorEncima = spinnerReleConNpkSueloPorEncima.selectedItemPosition + 1

            // Recoger datos de Conductividad Por Debajo
            val conPorDebajo = editTextConNpkSueloPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionConPorDebajo = if (spinnerAccionConNpkSueloPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleConPorDebajo = (spinnerMacReleConNpkSueloPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroConPorDebajo = spinnerReleConNpkSueloPorDebajo.selectedItemPosition + 1

            // Recoger datos de pH Por Encima
            val phPorEncima = editTextPhNpkSueloPorEncima.text.toString().trim().toDoubleOrNull()
            val accionPhPorEncima = if (spinnerAccionPhNpkSueloPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macRelePhPorEncima = (spinnerMacRelePhNpkSueloPorEncima.selectedItem as? MacRele)?.mac
            val releNumeroPhPorEncima = spinnerRelePhNpkSueloPorEncima.selectedItemPosition + 1

            // Recoger datos de pH Por Debajo
            val phPorDebajo = editTextPhNpkSueloPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionPhPorDebajo = if (spinnerAccionPhNpkSueloPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macRelePhPorDebajo = (spinnerMacRelePhNpkSueloPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroPhPorDebajo = spinnerRelePhNpkSueloPorDebajo.selectedItemPosition + 1

            // Recoger datos de Nitrógeno Por Encima
            val nitPorEncima = editTextNitNpkSueloPorEncima.text.toString().trim().toDoubleOrNull()
            val accionNitPorEncima = if (spinnerAccionNitNpkSueloPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleNitPorEncima = (spinnerMacReleNitNpkSueloPorEncima.selectedItem as? MacRele)?.mac
            val releNumeroNitPorEncima = spinnerReleNitNpkSueloPorEncima.selectedItemPosition + 1

            // Recoger datos de Nitrógeno Por Debajo
            val nitPorDebajo = editTextNitNpkSueloPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionNitPorDebajo = if (spinnerAccionNitNpkSueloPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleNitPorDebajo = (spinnerMacReleNitNpkSueloPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroNitPorDebajo = spinnerReleNitNpkSueloPorDebajo.selectedItemPosition + 1

            // Recoger datos de Fósforo Por Encima
            val fosPorEncima = editTextFosNpkSueloPorEncima.text.toString().trim().toDoubleOrNull()
            val accionFosPorEncima = if (spinnerAccionFosNpkSueloPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleFosPorEncima = (spinnerMacReleFosNpkSueloPorEncima.selectedItem as? MacRele)?.mac
            val releNumeroFosPorEncima = spinnerReleFosNpkSueloPorEncima.selectedItemPosition + 1

            // Recoger datos de Fósforo Por Debajo
            val fosPorDebajo = editTextFosNpkSueloPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionFosPorDebajo = if (spinnerAccionFosNpkSueloPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleFosPorDebajo = (spinnerMacReleFosNpkSueloPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroFosPorDebajo = spinnerReleFosNpkSueloPorDebajo.selectedItemPosition + 1

            // Recoger datos de Potasio Por Encima
            val potPorEncima = editTextPotNpkSueloPorEncima.text.toString().trim().toDoubleOrNull()
            val accionPotPorEncima = if (spinnerAccionPotNpkSueloPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macRelePotPorEncima = (spinnerMacRelePotNpkSueloPorEncima.selectedItem as? MacRele)?.mac
            val releNumeroPotPorEncima = spinnerRelePotNpkSueloPorEncima.selectedItemPosition + 1

            // Recoger datos de Potasio Por Debajo
            val potPorDebajo = editTextPotNpkSueloPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionPotPorDebajo = if (spinnerAccionPotNpkSueloPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macRelePotPorDebajo = (spinnerMacRelePotNpkSueloPorDebajo.selectedItem as? MacRele)?.mac
            // Last of the 56 row values. Together with the id (the edited action's id, or 0 when
            // creating), userId and macNpkSuelo, they make up the NpkSueloAccion built below.
            val releNumeroPotPorDebajo = spinnerRelePotNpkSueloPorDebajo.selectedItemPosition + 1

            // Crear o actualizar la acción
            val accionActualizada = NpkSueloAccion(
                id = accion?.id ?: 0,
                userId = userId,
                macNpkSuelo = macNpkSuelo,
                tempNpkSueloPorEncima = tempPorEncima,
                accionTempNpkSueloPorEncima = accionTempPorEncima,
                macReleTempNpkSueloPorEncima = macReleTempPorEncima,
                releNumeroTempNpkSueloPorEncima = releNumeroTempPorEncima,
                tempNpkSueloPorDebajo = tempPorDebajo,
                accionTempNpkSueloPorDebajo = accionTempPorDebajo,
                macReleTempNpkSueloPorDebajo = macReleTempPorDebajo,
                releNumeroTempNpkSueloPorDebajo = releNumeroTempPorDebajo,
                humNpkSueloPorEncima = humPorEncima,
                accionHumNpkSueloPorEncima = accionHumPorEncima,
                macReleHumNpkSueloPorEncima = macReleHumPorEncima,
                releNumeroHumNpkSueloPorEncima = releNumeroHumPorEncima,
                humNpkSueloPorDebajo = humPorDebajo,
                accionHumNpkSueloPorDebajo = accionHumPorDebajo,
                macReleHumNpkSueloPorDebajo = macReleHumPorDebajo,
                releNumeroHumNpkSueloPorDebajo = releNumeroHumPorDebajo,
                conNpkSueloPorEncima = conPorEncima,
                accionConNpkSueloPorEncima = accionConPorEncima,
                macReleConNpkSueloPorEncima = macReleConPorEncima,
                releNumeroConNpkSueloPorEncima = releNumeroConPorEncima,
                conNpkSueloPorDebajo = conPorDebajo,
                accionConNpkSueloPorDebajo = accionConPorDebajo,
                macReleConNpkSueloPorDebajo = macReleConPorDebajo,
                releNumeroConNpkSueloPorDebajo = releNumeroConPorDebajo,
                phNpkSueloPorEncima = phPorEncima,
                accionPhNpkSueloPorEncima = accionPhPorEncima,
                macRelePhNpkSueloPorEncima = macRelePhPorEncima,
                releNumeroPhNpkSueloPorEncima = releNumeroPhPorEncima,
                phNpkSueloPorDebajo = phPorDebajo,
                accionPhNpkSueloPorDebajo = accionPhPorDebajo,
                macRelePhNpkSueloPorDebajo = macRelePhPorDebajo,
                releNumeroPhNpkSueloPorDebajo = releNumeroPhPorDebajo,
                nitNpkSueloPorEncima = nitPorEncima,
                accionNitNpkSueloPorEncima = accionNitPorEncima,
                macReleNitNpkSueloPorEncima = macReleNitPorEncima,
                releNumeroNitNpkSueloPorEncima = releNumeroNitPorEncima,
                nitNpkSueloPorDebajo = nitPorDebajo,
                accionNitNpkSueloPorDebajo = accionNitPorDebajo,
                macReleNitNpkSueloPorDebajo = macReleNitPorDebajo,
                releNumeroNitNpkSueloPorDebajo = releNumeroNitPorDebajo,
                fosNpkSueloPorEncima = fosPorEncima,
                accionFosNpkSueloPorEncima = accionFosPorEncima,
                macReleFosNpkSueloPorEncima = macReleFosPorEncima,
                releNumeroFosNpkSueloPorEncima = releNumeroFosPorEncima,
                fosNpkSueloPorDebajo = fosPorDebajo,
                accionFosNpkSueloPorDebajo = accionFosPorDebajo,
                macReleFosNpkSueloPorDebajo = macReleFosPorDebajo,
                releNumeroFosNpkSueloPorDebajo = releNumeroFosPorDebajo,
                potNpkSueloPorEncima = potPorEncima,
                accionPotNpkSueloPorEncima = accionPotPorEncima,
                macRelePotNpkSueloPorEncima = macRelePotPorEncima,
                releNumeroPotNpkSueloPorEncima = releNumeroPotPorEncima,
                potNpkSueloPorDebajo = potPorDebajo,
                accionPotNpkSueloPorDebajo = accionPotPorDebajo,
                macRelePotNpkSueloPorDebajo = macRelePotPorDebajo,
                releNumeroPotNpkSueloPorDebajo = releNumeroPotPorDebajo
            )

            // Guardar la acción en el servidor
            guardarAccion(accionActualizada) {
                // Callback de éxito: Notificar y cerrar el diálogo
                runOnUiThread {
                    // guardarAccion already calls this lambda on the main thread, where
                    // runOnUiThread runs it immediately. It is the only place a save closes the
                    // dialog. The list is then reloaded from the server instead of being changed
                    // locally.
                    Toast.makeText(this, "Acción guardada exitosamente", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                    obtenerAcciones() // Refrescar la lista de acciones
                }
            }
        }


    }

    /**
     * Makes a relay spinner follow its MAC spinner. Each MAC selection asks cargarReles for that
     * module's four relay names and replaces the relay spinner's adapter. When editing, the stored
     * relay is restored only while the stored MAC is the one selected. The final setSelection
     * preselects the stored MAC, and the spinner reports that selection to this listener.
     */
    private fun configurarSpinnerReles(
        spinnerMacRele: Spinner,
        spinnerRele: Spinner,
        listaMacRele: List<MacRele>,
        macReleSeleccionada: String?,
        releNumeroSeleccionado: Int?
    ) {
        // Listener para seleccionar la MAC del rele y cargar nombres de reles dinámicos
        spinnerMacRele.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The cast relies on the MAC adapter set in mostrarDialogoAccion, whose items are
                // all MacRele.
                val seleccionado = parent.getItemAtPosition(position) as MacRele
                val macReleSeleccionadaActual = seleccionado.mac

                // Cargar nombres de reles desde el servidor
                cargarReles(macReleSeleccionadaActual) { nombresReles ->
                    val adapterReles = ArrayAdapter(this@NpkSueloAcciones, android.R.layout.simple_spinner_item, nombresReles.map { it.first })
                    // A new adapter for each selection drops the previous relay choice. Labels
                    // keep cargarReles's order, so position equals relay number minus one; the Int
                    // in each Pair is not read here.
                    adapterReles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinnerRele.adapter = adapterReles

                    // Si estamos editando, seleccionar la posición del rele seleccionado previamente
                    if (macReleSeleccionada == macReleSeleccionadaActual && releNumeroSeleccionado != null) {
                        val index = releNumeroSeleccionado - 1
                        // cargarReles always supplies four names, so stored numbers 1–4 are
                        // accepted. A stored 0 or 5 gives index -1 or 4 and is skipped.
                        if (index in nombresReles.indices) {
                            spinnerRele.setSelection(index)
                        }
                    }
                }
            }

            // Left empty, so an emptied MAC list keeps whatever the relay spinner already shows.
            override fun onNothingSelected(parent: AdapterView<*>) {
                // No se hace nada
            }
        }

        // Preseleccionar la MAC si estamos editando
        if (macReleSeleccionada != null) {
            // -1 when the stored MAC is no longer listed. No MAC is then preselected and the
            // spinner shows its first module.
            val posicion = listaMacRele.indexOfFirst { it.mac == macReleSeleccionada }
            if (posicion >= 0) {
                spinnerMacRele.setSelection(posicion)
            }
        }
    }

    /**
     * Fetches the user's relay modules by POSTing user_id. It expects a JSON array of objects with
     * a required "mac" and an optional "nombre". The callback runs on the main thread only after
     * the whole array parses. A network error, null body or parse error ends in a toast or in
     * nothing, and the callback is not called.
     */
    private fun cargarMacRele(callback: (List<MacRele>) -> Unit) {
        val url = "https://servidor.example/android_mysql/relex4_obtener_mac_relex4.php"
        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@NpkSueloAcciones, "Error al cargar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                // The status code is not checked here, so a non-2xx reply is parsed like any
                // other; unless it is a JSON array, it ends in the parse toast.
                if (responseData != null) {
                    try {
                        val jsonArray = JSONArray(responseData)
                        val listaMacRele = mutableListOf<MacRele>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // getString throws when "mac" is missing, which aborts the whole list
                            // rather than one entry. A missing "nombre" only falls back to "Sin
                            // Nombre", displayed as "Sin Nombre (mac)".
                            val mac = jsonObject.getString("mac")
                            val nombre = jsonObject.optString("nombre", "Sin Nombre")
                            listaMacRele.add(MacRele(mac, nombre))
                        }
                        // An empty array still reaches the callback. The MAC spinners then have no
                        // entries, and saved rows carry empty MACs.
                        runOnUiThread {
                            callback(listaMacRele)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@NpkSueloAcciones, "Error al analizar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches the names of one module's four relays by POSTing mac_rele. It expects one JSON
     * object with keys nombre_r1 to nombre_r4. Whenever that object parses, the result has exactly
     * four (label, number) pairs in relay order, so configurarSpinnerReles can treat position plus
     * one as the relay number.
     */
    private fun cargarReles(macRele: String, callback: (List<Pair<String, Int>>) -> Unit) {
        val url = "https://servidor.example/android_mysql/relex4_obtener_nombres_reles.php"
        val requestBody = FormBody.Builder()
            .add("mac_rele", macRele)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@NpkSueloAcciones, "Error al cargar los nombres de los relés", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Nombres de los relés: $responseData") // Registra la respuesta

                if (responseData != null) {
                    try {
                        // Throws if the body is not a JSON object, for example a JSON array or an
                        // empty reply. The catch shows a toast, and the relay spinner keeps its
                        // previous adapter, if it had one.
                        val json = JSONObject(responseData)
                        val listaReles = mutableListOf<Pair<String, Int>>()

                        // optString returns "" for a missing key and takeIf turns "" into null, so
                        // absent and empty names both become "Sin Nombre". For example,
                        // {"nombre_r1":"Bomba"} yields "Relé 1 / Bomba", then "Relé 2 / Sin
                        // Nombre" through "Relé 4 / Sin Nombre".
                        val nombreR1 = json.optString("nombre_r1").takeIf { it.isNotEmpty() }
                        listaReles.add(Pair("Relé 1 / ${nombreR1 ?: "Sin Nombre"}", 1))

                        val nombreR2 = json.optString("nombre_r2").takeIf { it.isNotEmpty() }
                        listaReles.add(Pair("Relé 2 / ${nombreR2 ?: "Sin Nombre"}", 2))

                        val nombreR3 = json.optString("nombre_r3").takeIf { it.isNotEmpty() }
                        listaReles.add(Pair("Relé 3 / ${nombreR3 ?: "Sin Nombre"}", 3))

                        val nombreR4 = json.optString("nombre_r4").takeIf { it.isNotEmpty() }
                        listaReles.add(Pair("Relé 4 / ${nombreR4 ?: "Sin Nombre"}", 4))

                        runOnUiThread {
                            callback(listaReles)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@NpkSueloAcciones, "Error al analizar los nombres de los relés", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })

    }

    /**
     * Sends one action as a single form POST: id, user_id and mac_npksuelo, then four fields for
     * each of the 14 rows. Every key is always present, because null values become empty strings.
     * The callback runs on the main thread only for a 2xx status; any other outcome shows an error
     * toast and leaves the dialog open.
     */
    private fun guardarAccion(accion: NpkSueloAccion, callback: () -> Unit) {
        val url = "https://servidor.example/android_mysql/guardar_accion.php"

        // Carries the edited action's id, or "0" for an action created in the dialog, which builds
        // it with accion?.id ?: 0.
        val requestBodyBuilder = FormBody.Builder()
            .add("id", accion.id.toString())
            .add("user_id", accion.userId)
            .add("mac_npksuelo", accion.macNpkSuelo)

        // Añadir los campos de la acción, permitiendo valores nulos
        requestBodyBuilder.add("temp_npksuelo_por_encima", accion.tempNpkSueloPorEncima?.toString() ?: "")
        // Coming from the dialog this is always "ON" or "OFF", since the save path maps every
        // spinner state to one of the two.
        requestBodyBuilder.add("accion_temp_npksuelo_por_encima", accion.accionTempNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_temp_npksuelo_por_encima", accion.macReleTempNpkSueloPorEncima ?: "")
        // The relay number as decimal text, so 3 becomes "3"; from the dialog it is the spinner
        // position plus one.
        requestBodyBuilder.add("rele_numero_temp_npksuelo_por_encima", accion.releNumeroTempNpkSueloPorEncima?.toString() ?: "")

        // Thresholds are formatted with Double.toString: 25.0 becomes "25.0" and 12500000.0
        // becomes "1.25E7", so large values are sent in exponent notation.
        requestBodyBuilder.add("temp_npksuelo_por_debajo", accion.tempNpkSueloPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_temp_npksuelo_por_debajo", accion.accionTempNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_temp_npksuelo_por_debajo", accion.macReleTempNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_temp_npksuelo_por_debajo", accion.releNumeroTempNpkSueloPorDebajo?.toString() ?: "")

        // The remaining rows use the same four keys with their own measure prefix: the plain
        // value, then accion_, mac_rele_ and rele_numero_ variants, each ending in por_encima or
        // por_debajo.
        requestBodyBuilder.add("hum_npksuelo_por_encima", accion.humNpkSueloPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_hum_npksuelo_por_encima", accion.accionHumNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_hum_npksuelo_por_encima", accion.macReleHumNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_hum_npksuelo_por_encima", accion.releNumeroHumNpkSueloPorEncima?.toString() ?: "")

        requestBodyBuilder.add("hum_npksuelo_por_debajo", accion.humNpkSueloPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_hum_npksuelo_por_debajo", accion.accionHumNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_hum_npksuelo_por_debajo", accion.macReleHumNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_hum_npksuelo_por_debajo", accion.releNumeroHumNpkSueloPorDebajo?.toString() ?: "")

        requestBodyBuilder.add("con_npksuelo_por_encima", accion.conNpkSueloPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_con_npksuelo_por_encima", accion.accionConNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_con_npksuelo_por_encima", accion.macReleConNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_con_npksuelo_por_encima", accion.releNumeroConNpkSueloPorEncima?.toString() ?: "")

        requestBodyBuilder.add("con_npksuelo_por_debajo", accion.conNpkSueloPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_con_npksuelo_por_debajo", accion.accionConNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_con_npksuelo_por_debajo", accion.macReleConNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_con_npksuelo_por_debajo", accion.releNumeroConNpkSueloPorDebajo?.toString() ?: "")

        requestBodyBuilder.add("ph_npksuelo_por_encima", accion.phNpkSueloPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_ph_npksuelo_por_encima", accion.accionPhNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_ph_npksuelo_por_encima", accion.macRelePhNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_ph_npksuelo_por_encima", accion.releNumeroPhNpkSueloPorEncima?.toString() ?: "")

        requestBodyBuilder.add("ph_npksuelo_por_debajo", accion.phNpkSueloPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_ph_npksuelo_por_debajo", accion.accionPhNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_ph_npksuelo_por_debajo", accion.macRelePhNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_ph_npksuelo_por_debajo", accion.releNumeroPhNpkSueloPorDebajo?.toString() ?: "")

        requestBodyBuilder.add("nit_npksuelo_por_encima", accion.nitNpkSueloPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_nit_npksuelo_por_encima", accion.accionNitNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_nit_npksuelo_por_encima", accion.macReleNitNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_nit_npksuelo_por_encima", accion.releNumeroNitNpkSueloPorEncima?.toString() ?: "")

        requestBodyBuilder.add("nit_npksuelo_por_debajo", accion.nitNpkSueloPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_nit_npksuelo_por_debajo", accion.accionNitNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_nit_npksuelo_por_debajo", accion.macReleNitNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_nit_npksuelo_por_debajo", accion.releNumeroNitNpkSueloPorDebajo?.toString() ?: "")

        requestBodyBuilder.add("fos_npksuelo_por_encima", accion.fosNpkSueloPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_fos_npksuelo_por_encima", accion.accionFosNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_fos_npksuelo_por_encima", accion.macReleFosNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_fos_npksuelo_por_encima", accion.releNumeroFosNpkSueloPorEncima?.toString() ?: "")

        requestBodyBuilder.add("fos_npksuelo_por_debajo", accion.fosNpkSueloPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_fos_npksuelo_por_debajo", accion.accionFosNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_fos_npksuelo_por_debajo", accion.macReleFosNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_fos_npksuelo_por_debajo", accion.releNumeroFosNpkSueloPorDebajo?.toString() ?: "")

        requestBodyBuilder.add("pot_npksuelo_por_encima", accion.potNpkSueloPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_pot_npksuelo_por_encima", accion.accionPotNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_pot_npksuelo_por_encima", accion.macRelePotNpkSueloPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_pot_npksuelo_por_encima", accion.releNumeroPotNpkSueloPorEncima?.toString() ?: "")

        requestBodyBuilder.add("pot_npksuelo_por_debajo", accion.potNpkSueloPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_pot_npksuelo_por_debajo", accion.accionPotNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_pot_npksuelo_por_debajo", accion.macRelePotNpkSueloPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_pot_npksuelo_por_debajo", accion.releNumeroPotNpkSueloPorDebajo?.toString() ?: "")

        val requestBody = requestBodyBuilder.build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            // A transport failure only shows a toast. The dialog stays open with its values, so
            // "Guardar" can be pressed again.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@NpkSueloAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // close releases the connection without reading the body; the status code used
                // below is still available afterwards.
                response.close()
                // isSuccessful means a 200–299 status. A 500, for example, skips the callback and
                // shows the error toast.
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@NpkSueloAcciones, "Acción guardada correctamente", Toast.LENGTH_SHORT).show()
                        // Runs on the main thread, after this toast, as the caller's success step.
                        callback()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@NpkSueloAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }



    // Función para editar una acción existente
    private fun onAccionEdit(accion: NpkSueloAccion) {
        // Reuses the create dialog with the existing action, so its fields are prefilled and its
        // id is kept when it is saved.
        mostrarDialogoAccion(accion)
    }

    // Función para eliminar una acción
    private fun onAccionDelete(accion: NpkSueloAccion) {
        // Deletes by id only, POSTing the action's id. On a 2xx status it reloads the list from
        // the server instead of removing the row locally; on failure the list stays as it is.
        val url = "https://servidor.example/android_mysql/eliminar_accion.php"
        val requestBody = FormBody.Builder()
            .add("id", accion.id.toString())
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@NpkSueloAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only the status code matters here, so the body is closed unread.
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@NpkSueloAcciones, "Acción eliminada correctamente", Toast.LENGTH_SHORT).show()
                        obtenerAcciones()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@NpkSueloAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
