/*
 * Screen that lists, creates, edits and deletes the temperature-triggered relay actions tied to
 * one thermal camera MAC, and keeps each change in step with a backend through OkHttp form POSTs.
 * onCreate reads the MAC from the Intent and the user id from preferences, wires the RecyclerView
 * to listaAcciones, and calls obtenerAcciones, which replaces the list's contents on the UI
 * thread. The add button and onAccionEdit, which is handed to the adapter, both open
 * mostrarDialogoAccion. That dialog fills its spinners through cargarMacRele, then through
 * cargarReles for each selected board via configurarSpinnerReles, and on Guardar posts through
 * guardarAccion and reloads the list. Network callbacks run on OkHttp threads and switch back with
 * runOnUiThread before touching views, toasts or listaAcciones.
 */
package com.elrovan.appnetconngame002

import android.app.AlertDialog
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class ImagenTermicaAcciones : AppCompatActivity() {

    /**
     * Empty when the Intent has no "mac" extra; the empty value is still sent as
     * mac_imagen_termica in the list and save requests.
     */
    private lateinit var macImagenTermica: String
    /**
     * Read once from the "user_prefs" store, empty if absent; sent as user_id in the list,
     * relay-board and save requests, and passed to the adapter.
     */
    private lateinit var userId: String
    private lateinit var recyclerViewAcciones: RecyclerView
    private lateinit var accionAdapter: ImagenTermicaAccionAdapter
    private lateinit var fabAddAction: FloatingActionButton
    /**
     * The adapter is built over this exact instance, so reloads clear and refill it in place and
     * then call notifyDataSetChanged; replacing the list object would leave the adapter showing
     * stale data.
     */
    private val listaAcciones = mutableListOf<ImagenTermicaAccion>()

    /**
     * Order matters here: macImagenTermica and userId are read before the adapter is built and
     * before obtenerAcciones runs, because both use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.imagentermicaacciones)

        // Obtener MAC de la imagen termica desde el Intent
        macImagenTermica = intent.getStringExtra("mac") ?: ""

        // Obtener user_id desde sharedPreferences
        val sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE)
        userId = sharedPreferences.getString("user_id", "") ?: ""

        // Inicializar las vistas
        recyclerViewAcciones = findViewById(R.id.recyclerViewAcciones)
        fabAddAction = findViewById(R.id.fabAddAction)

        // Inicializar el adaptador del RecyclerView con los listeners de editar y eliminar
        accionAdapter = ImagenTermicaAccionAdapter(listaAcciones, userId, ::onAccionEdit, ::onAccionDelete)

        // Configurar el RecyclerView
        recyclerViewAcciones.layoutManager = LinearLayoutManager(this)
        // The adapter is attached before the first load, so the notifyDataSetChanged issued when
        // the server replies has a view to refresh.
        recyclerViewAcciones.adapter = accionAdapter

        // Obtener las acciones desde el servidor
        obtenerAcciones()

        // Configurar el botón flotante para agregar una acción
        fabAddAction.setOnClickListener {
            mostrarDialogoAccion(null) // null indica que es un nuevo registro
        }
    }

    /**
     * Posts user_id and mac_imagen_termica and expects a JSON array of action objects, each turned
     * into an ImagenTermicaAccion by its fromJson. Parsing happens on the OkHttp thread into a
     * local list, and only the swap into listaAcciones runs on the UI thread, so the adapter never
     * sees a half-built list. Any parse error aborts the whole load and keeps the previous list on
     * screen.
     */
    private fun obtenerAcciones() {
        val url = "https://servidor.example/android_mysql/relex4_obtener_acciones.php"

        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac_imagen_termica", macImagenTermica)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        // enqueue returns at once; onFailure and onResponse arrive on an OkHttp worker thread, not
        // the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                Log.e("ImagenTermicaAcciones", "Error en la solicitud: ${e.message}")
                runOnUiThread {
                    Toast.makeText(this@ImagenTermicaAcciones, "Error al obtener las acciones", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body and closes it, so it can be called only once per
                // response.
                val responseData = response.body?.string()
                Log.d("ImagenTermicaAcciones", "Response data: $responseData") // Verificar JSON recibido

                if (responseData != null) {
                    try {
                        // An empty array gives an empty list, which still clears whatever was
                        // shown before.
                        val jsonArray = JSONArray(responseData)
                        val acciones = mutableListOf<ImagenTermicaAccion>()

                        // Each element must be a JSON object; getJSONObject throws otherwise, and
                        // that sends the whole load to the catch below.
                        for (i in 0 until jsonArray.length()) {
                            val jsonAccion = jsonArray.getJSONObject(i)
                            val accion = ImagenTermicaAccion.fromJson(jsonAccion)
                            acciones.add(accion)
                        }

                        runOnUiThread {
                            listaAcciones.clear()
                            listaAcciones.addAll(acciones)
                            accionAdapter.notifyDataSetChanged()
                            Log.d("ImagenTermicaAcciones", "Acciones cargadas: ${listaAcciones.size}") // Verificar carga
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("ImagenTermicaAcciones", "Error al analizar las acciones: ${e.message}") // Mostrar error detallado
                        runOnUiThread {
                            Toast.makeText(this@ImagenTermicaAcciones, "Error al analizar las acciones", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("ImagenTermicaAcciones", "Response data es nulo") // Si el servidor no responde con datos
                    runOnUiThread {
                        Toast.makeText(this@ImagenTermicaAcciones, "No se recibieron datos del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }


    /**
     * Builds one dialog for both adding (accion is null) and editing. It has four blocks, named
     * TempMaximaPorEncima, TempMaximaPorDebajo, TempMinimaPorEncima and TempMinimaPorDebajo, and
     * each holds a temperature field, an on/off action, a relay-board MAC and a relay number. The
     * dialog is shown at once, and the MAC and relay spinners fill later as network replies
     * arrive. For that reason, prefilling an edit waits inside the cargarMacRele callback.
     */
    private fun mostrarDialogoAccion(accion: ImagenTermicaAccion?) {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.imagentermica_dialogo_accion, null)
        val dialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle(if (accion == null) "Agregar Acción" else "Editar Acción")
            .setNegativeButton("Cancelar", null)
            .setPositiveButton("Guardar", null)

        val alertDialog = dialogBuilder.create()
        // Must come before the getButton call further down, since the dialog's buttons only exist
        // once it has been shown.
        alertDialog.show()

        val editTextTempMaximaPorEncima: EditText = dialogView.findViewById(R.id.editTextTempMaximaPorEncima)
        val spinnerAccionTempMaximaPorEncima: Spinner = dialogView.findViewById(R.id.spinnerAccionTempMaximaPorEncima)
        val spinnerMacReleTempMaximaPorEncima: Spinner = dialogView.findViewById(R.id.spinnerMacReleTempMaximaPorEncima)
        val spinnerReleTempMaximaPorEncima: Spinner = dialogView.findViewById(R.id.spinnerReleTempMaximaPorEncima)

        val editTextTempMaximaPorDebajo: EditText = dialogView.findViewById(R.id.editTextTempMaximaPorDebajo)
        val spinnerAccionTempMaximaPorDebajo: Spinner = dialogView.findViewById(R.id.spinnerAccionTempMaximaPorDebajo)
        val spinnerMacReleTempMaximaPorDebajo: Spinner = dialogView.findViewById(R.id.spinnerMacReleTempMaximaPorDebajo)
        val spinnerReleTempMaximaPorDebajo: Spinner = dialogView.findViewById(R.id.spinnerReleTempMaximaPorDebajo)

        val editTextTempMinimaPorEncima: EditText = dialogView.findViewById(R.id.editTextTempMinimaPorEncima)
        val spinnerAccionTempMinimaPorEncima: Spinner = dialogView.findViewById(R.id.spinnerAccionTempMinimaPorEncima)
        val spinnerMacReleTempMinimaPorEncima: Spinner = dialogView.findViewById(R.id.spinnerMacReleTempMinimaPorEncima)
        val spinnerReleTempMinimaPorEncima: Spinner = dialogView.findViewById(R.id.spinnerReleTempMinimaPorEncima)

        val editTextTempMinimaPorDebajo: EditText = dialogView.findViewById(R.id.editTextTempMinimaPorDebajo)
        val spinnerAccionTempMinimaPorDebajo: Spinner = dialogView.findViewById(R.id.spinnerAccionTempMinimaPorDebajo)
        val spinnerMacReleTempMinimaPorDebajo: Spinner = dialogView.findViewById(R.id.spinnerMacReleTempMinimaPorDebajo)
        val spinnerReleTempMinimaPorDebajo: Spinner = dialogView.findViewById(R.id.spinnerReleTempMinimaPorDebajo)

        // Configurar el adaptador para los spinners de acción (Encender Relé / Apagar Relé)
        val acciones = arrayOf("Encender Relé", "Apagar Relé")
        // The two labels map to the stored codes by position: index 0 means "ON" and index 1 means
        // "OFF", both when prefilling and when saving. One adapter serves all four action
        // spinners.
        val accionesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, acciones)
        accionesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAccionTempMaximaPorEncima.adapter = accionesAdapter
        spinnerAccionTempMaximaPorDebajo.adapter = accionesAdapter
        spinnerAccionTempMinimaPorEncima.adapter = accionesAdapter
        spinnerAccionTempMinimaPorDebajo.adapter = accionesAdapter

        // Runs on the UI thread once the relay-board list arrives. If that request fails or its
        // body is null, the MAC and relay spinners stay empty and no prefill happens.
        cargarMacRele { listaMacRele ->
            val adapterMacRele = ArrayAdapter(this, android.R.layout.simple_spinner_item, listaMacRele)
            adapterMacRele.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerMacReleTempMaximaPorEncima.adapter = adapterMacRele
            spinnerMacReleTempMaximaPorDebajo.adapter = adapterMacRele
            spinnerMacReleTempMinimaPorEncima.adapter = adapterMacRele
            spinnerMacReleTempMinimaPorDebajo.adapter = adapterMacRele

            // Each call pairs a MAC spinner with its relay spinner: a selection on the MAC spinner
            // fetches that board's relay names, and the stored MAC and relay number for that block
            // are passed in for reselection.
            configurarSpinnerReles(spinnerMacReleTempMaximaPorEncima, spinnerReleTempMaximaPorEncima, listaMacRele, accion?.macReleTempMaximaPorEncima, accion?.releNumeroTempMaximaPorEncima)
            configurarSpinnerReles(spinnerMacReleTempMaximaPorDebajo, spinnerReleTempMaximaPorDebajo, listaMacRele, accion?.macReleTempMaximaPorDebajo, accion?.releNumeroTempMaximaPorDebajo)
            configurarSpinnerReles(spinnerMacReleTempMinimaPorEncima, spinnerReleTempMinimaPorEncima, listaMacRele, accion?.macReleTempMinimaPorEncima, accion?.releNumeroTempMinimaPorEncima)
            configurarSpinnerReles(spinnerMacReleTempMinimaPorDebajo, spinnerReleTempMinimaPorDebajo, listaMacRele, accion?.macReleTempMinimaPorDebajo, accion?.releNumeroTempMinimaPorDebajo)

            // Mostrar valores existentes si son edición
            accion?.let {
                // A null temperature shows as an empty field; a stored 30.0 shows as "30.0".
                editTextTempMaximaPorEncima.setText(it.tempMaximaPorEncima?.toString() ?: "")
                // Any stored value other than "ON", including null, maps to Apagar Relé, so
                // indexOf here is always 0 or 1.
                val accionTempMaximaPorEncimaIndex = acciones.indexOf(if (it.accionTempMaximaPorEncima == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionTempMaximaPorEncima.setSelection(accionTempMaximaPorEncimaIndex)

                // indexOfFirst returns -1 for a MAC that is not in the user's board list, and then
                // the spinner keeps its current position.
                val macReleIndex = listaMacRele.indexOfFirst { mac -> mac.mac == it.macReleTempMaximaPorEncima }
                if (macReleIndex >= 0) {
                    spinnerMacReleTempMaximaPorEncima.setSelection(macReleIndex)
                }

                // Stored relay numbers start at 1 and spinner positions at 0, so relay 3 selects
                // position 2.
                val releNumeroIndex = it.releNumeroTempMaximaPorEncima?.minus(1) ?: 0 // Si el relé es nulo, seleccionamos el relé 1
                spinnerReleTempMaximaPorEncima.setSelection(releNumeroIndex)

                // The same three steps repeat for each remaining block, each reading its own
                // fields of the action.
                editTextTempMaximaPorDebajo.setText(it.tempMaximaPorDebajo?.toString() ?: "")
                val accionTempMaximaPorDebajoIndex = acciones.indexOf(if (it.accionTempMaximaPorDebajo == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionTempMaximaPorDebajo.setSelection(accionTempMaximaPorDebajoIndex)

                val macReleIndexDebajo = listaMacRele.indexOfFirst { mac -> mac.mac == it.macReleTempMaximaPorDebajo }
                if (macReleIndexDebajo >= 0) {
                    spinnerMacReleTempMaximaPorDebajo.setSelection(macReleIndexDebajo)
                }

                val releNumeroIndexDebajo = it.releNumeroTempMaximaPorDebajo?.minus(1) ?: 0 // Si el relé es nulo, seleccionamos el relé 1
                spinnerReleTempMaximaPorDebajo.setSelection(releNumeroIndexDebajo)

                editTextTempMinimaPorEncima.setText(it.tempMinimaPorEncima?.toString() ?: "")
                val accionTempMinimaPorEncimaIndex = acciones.indexOf(if (it.accionTempMinimaPorEncima == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionTempMinimaPorEncima.setSelection(accionTempMinimaPorEncimaIndex)

                val macReleIndexEncima = listaMacRele.indexOfFirst { mac -> mac.mac == it.macReleTempMinimaPorEncima }
                if (macReleIndexEncima >= 0) {
                    spinnerMacReleTempMinimaPorEncima.setSelection(macReleIndexEncima)
                }

                val releNumeroIndexEncima = it.releNumeroTempMinimaPorEncima?.minus(1) ?: 0 // Si el relé es nulo, seleccionamos el relé 1
                spinnerReleTempMinimaPorEncima.setSelection(releNumeroIndexEncima)

                editTextTempMinimaPorDebajo.setText(it.tempMinimaPorDebajo?.toString() ?: "")
                val accionTempMinimaPorDebajoIndex = acciones.indexOf(if (it.accionTempMinimaPorDebajo == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionTempMinimaPorDebajo.setSelection(accionTempMinimaPorDebajoIndex)

                val macReleIndexDebajoMin = listaMacRele.indexOfFirst { mac -> mac.mac == it.macReleTempMinimaPorDebajo }
                if (macReleIndexDebajoMin >= 0) {
                    spinnerMacReleTempMinimaPorDebajo.setSelection(macReleIndexDebajoMin)
                }

                val releNumeroIndexDebajoMin = it.releNumeroTempMinimaPorDebajo?.minus(1) ?: 0 // Si el relé es nulo, seleccionamos el relé 1
                spinnerReleTempMinimaPorDebajo.setSelection(releNumeroIndexDebajoMin)
            }
        }

        // Reads all four blocks and posts them. The dialog is dismissed only after the server
        // reports success, so on any failure it stays open and the input is kept.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val tempMaximaPorEncimaStr = editTextTempMaximaPorEncima.text.toString().trim()
            // The trimmed text is parsed as a Double: " 25.5 " gives 25.5, while an empty or
            // non-numeric entry gives null, which guardarAccion sends as an empty string.
            val tempMaximaPorEncima = tempMaximaPorEncimaStr.toDoubleOrNull()
            // The stored code comes from the label, not the position: "Encender Relé" gives "ON",
            // and anything else, including no selection, gives "OFF".
            val accionTempMaximaPorEncima = if (spinnerAccionTempMaximaPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            // The as? cast yields null when the spinner has no adapter yet or nothing is selected,
            // and the MAC is then sent empty.
            val macReleTempMaximaPorEncima = (spinnerMacReleTempMaximaPorEncima.selectedItem as? MacRele)?.mac
            // Converts back to a relay number starting at 1: position 0 becomes relay 1. A spinner
            // with nothing selected reports -1, which becomes 0.
            val releNumeroTempMaximaPorEncima = spinnerReleTempMaximaPorEncima.selectedItemPosition + 1

            val tempMaximaPorDebajoStr = editTextTempMaximaPorDebajo.text.toString().trim()
            val tempMaximaPorDebajo = tempMaximaPorDebajoStr.toDoubleOrNull()
            val accionTempMaximaPorDebajo = if (spinnerAccionTempMaximaPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleTempMaximaPorDebajo = (spinnerMacReleTempMaximaPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroTempMaximaPorDebajo = spinnerReleTempMaximaPorDebajo.selectedItemPosition + 1

            val tempMinimaPorEncimaStr = editTextTempMinimaPorEncima.text.toString().trim()
            val tempMinimaPorEncima = tempMinimaPorEncimaStr.toDoubleOrNull()
            val accionTempMinimaPorEncima = if (spinnerAccionTempMinimaPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleTempMinimaPorEncima = (spinnerMacReleTempMinimaPorEncima.selectedItem as? MacRele)?.mac
            val releNumeroTempMinimaPorEncima = spinnerReleTempMinimaPorEncima.selectedItemPosition + 1

            val tempMinimaPorDebajoStr = editTextTempMinimaPorDebajo.text.toString().trim()
            val tempMinimaPorDebajo = tempMinimaPorDebajoStr.toDoubleOrNull()
            val accionTempMinimaPorDebajo = if (spinnerAccionTempMinimaPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleTempMinimaPorDebajo = (spinnerMacReleTempMinimaPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroTempMinimaPorDebajo = spinnerReleTempMinimaPorDebajo.selectedItemPosition + 1

            // Edits keep the existing id, while a new action carries id 0. userId and
            // macImagenTermica always come from the activity, not from the record being edited.
            val nuevaAccion = ImagenTermicaAccion(
                id = accion?.id ?: 0,
                userId = userId,
                macImagenTermica = macImagenTermica,
                tempMaximaPorEncima = tempMaximaPorEncima,
                accionTempMaximaPorEncima = accionTempMaximaPorEncima,
                macReleTempMaximaPorEncima = macReleTempMaximaPorEncima,
                releNumeroTempMaximaPorEncima = releNumeroTempMaximaPorEncima,
                tempMaximaPorDebajo = tempMaximaPorDebajo,
                accionTempMaximaPorDebajo = accionTempMaximaPorDebajo,
                macReleTempMaximaPorDebajo = macReleTempMaximaPorDebajo,
                releNumeroTempMaximaPorDebajo = releNumeroTempMaximaPorDebajo,
                tempMinimaPorEncima = tempMinimaPorEncima,
                accionTempMinimaPorEncima = accionTempMinimaPorEncima,
                macReleTempMinimaPorEncima = macReleTempMinimaPorEncima,
                releNumeroTempMinimaPorEncima = releNumeroTempMinimaPorEncima,
                tempMinimaPorDebajo = tempMinimaPorDebajo,
                accionTempMinimaPorDebajo = accionTempMinimaPorDebajo,
                macReleTempMinimaPorDebajo = macReleTempMinimaPorDebajo,
                releNumeroTempMinimaPorDebajo = releNumeroTempMinimaPorDebajo
            )

            // obtenerAcciones only enqueues a request, so the list refreshes after the dialog has
            // already closed.
            guardarAccion(nuevaAccion) {
                obtenerAcciones()
                alertDialog.dismiss()
            }
        }
    }




    /**
     * Installs the MAC spinner's selection listener: each selection fetches the chosen board's
     * relay names through cargarReles and replaces the relay spinner's adapter. The stored relay
     * number is reselected only while the chosen MAC equals the stored one, so switching to
     * another board starts at that board's first relay. The listener is set before the
     * setSelection at the end so that selection is heard.
     */
    private fun configurarSpinnerReles(spinnerMacRele: Spinner, spinnerRele: Spinner, listaMacRele: List<MacRele>, macReleSeleccionada: String?, releNumeroSeleccionado: Int?) {
        spinnerMacRele.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The hard cast relies on the MAC spinner's adapter holding MacRele items, as set
                // in mostrarDialogoAccion.
                val macReleSeleccionadaActual = (parent.getItemAtPosition(position) as MacRele).mac
                cargarReles(macReleSeleccionadaActual) { listaReles ->
                    val adapterReles = ArrayAdapter(this@ImagenTermicaAcciones, android.R.layout.simple_spinner_item, listaReles.map { it.first })
                    adapterReles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // A new adapter resets the relay spinner to its first entry before the
                    // optional reselection below.
                    spinnerRele.adapter = adapterReles

                    if (macReleSeleccionadaActual == macReleSeleccionada && releNumeroSeleccionado != null) {
                        // Matches on the relay number stored in each pair, not on list position;
                        // stored relay 4 finds index 3 in the four-entry list.
                        val releIndex = listaReles.indexOfFirst { it.second == releNumeroSeleccionado }
                        if (releIndex >= 0) {
                            spinnerRele.setSelection(releIndex)
                        }
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // Only an edit whose stored MAC is in the list moves the selection; a new action leaves
        // the spinner where it is.
        if (macReleSeleccionada != null) {
            val position = listaMacRele.indexOfFirst { it.mac == macReleSeleccionada }
            if (position >= 0) {
                spinnerMacRele.setSelection(position)
            }
        }
    }

    /**
     * Fetches the user's relay boards as a JSON array and hands them to the callback on the UI
     * thread, and only after the whole array parsed. A network error or a bad payload shows a
     * toast, and a null body does nothing, so the callback is skipped in all three cases.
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
                    Toast.makeText(this@ImagenTermicaAcciones, "Error al cargar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                if (responseData != null) {
                    try {
                        val jsonArray = JSONArray(responseData)
                        val listaMacRele = mutableListOf<MacRele>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // getString throws on a missing "mac" and fails the entire list, while
                            // a missing "nombre" falls back to "Sin Nombre".
                            val mac = jsonObject.getString("mac")
                            val nombre = jsonObject.optString("nombre", "Sin Nombre")
                            listaMacRele.add(MacRele(mac, nombre))
                        }

                        runOnUiThread {
                            callback(listaMacRele)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@ImagenTermicaAcciones, "Error al analizar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Asks for one board's relay names and always returns four pairs in order 1 to 4, each with a
     * display label and a relay number starting at 1. The reply must be a single JSON object with
     * keys nombre_r1 to nombre_r4; an empty nombre_r2, for example, gives ("Relé 2 / Sin Nombre",
     * 2).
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
                    Toast.makeText(this@ImagenTermicaAcciones, "Error al cargar los nombres de los relés", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Nombres de los relés: $responseData")

                if (responseData != null) {
                    try {
                        // A body that is not a JSON object throws and ends in the catch toast, and
                        // the relay spinner keeps its previous adapter.
                        val json = JSONObject(responseData)
                        val listaReles = mutableListOf<Pair<String, Int>>()

                        // Asignar nombres de los relés, si están vacíos colocar "Sin Nombre"
                        val nombre1 = json.optString("nombre_r1").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                        // Only the Int half is matched against stored relay numbers; the label is
                        // used for display alone.
                        listaReles.add(Pair("Relé 1 / $nombre1", 1))

                        val nombre2 = json.optString("nombre_r2").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                        listaReles.add(Pair("Relé 2 / $nombre2", 2))

                        val nombre3 = json.optString("nombre_r3").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                        listaReles.add(Pair("Relé 3 / $nombre3", 3))

                        val nombre4 = json.optString("nombre_r4").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                        listaReles.add(Pair("Relé 4 / $nombre4", 4))

                        runOnUiThread {
                            callback(listaReles)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@ImagenTermicaAcciones, "Error al analizar los nombres de los relés", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Item type for the MAC spinners. ArrayAdapter displays toString(), so nombre "Bomba" with mac
     * "m1" reads "Bomba (m1)", while every lookup compares only the mac field.
     */
    data class MacRele(val mac: String, val nombre: String) {
        override fun toString(): String {
            return "$nombre ($mac)"
        }
    }
    
    /**
     * Posts every field of the action as form data, with the same set of keys each time; numbers
     * are sent through toString, so 25.5 becomes "25.5" and relay 2 becomes "2". The callback runs
     * on the UI thread only for a 2xx status; a network error or any other status shows a toast
     * and skips it.
     */
    private fun guardarAccion(accion: ImagenTermicaAccion, callback: () -> Unit) {
        val url = "https://servidor.example/android_mysql/guardar_accion.php"

        val requestBodyBuilder = FormBody.Builder()
            .add("id", accion.id.toString())
            .add("user_id", accion.userId)
            .add("mac_imagen_termica", accion.macImagenTermica)

        // Los valores nulos se envían como cadena vacía
        accion.tempMaximaPorEncima?.let { requestBodyBuilder.add("temp_maxima_por_encima", it.toString()) } ?: requestBodyBuilder.add("temp_maxima_por_encima", "")
        accion.accionTempMaximaPorEncima?.let { requestBodyBuilder.add("accion_temp_maxima_por_encima", it) } ?: requestBodyBuilder.add("accion_temp_maxima_por_encima", "")
        accion.macReleTempMaximaPorEncima?.let { requestBodyBuilder.add("mac_rele_temp_maxima_por_encima", it) } ?: requestBodyBuilder.add("mac_rele_temp_maxima_por_encima", "")
        accion.releNumeroTempMaximaPorEncima?.let { requestBodyBuilder.add("rele_numero_temp_maxima_por_encima", it.toString()) } ?: requestBodyBuilder.add("rele_numero_temp_maxima_por_encima", "")

        accion.tempMaximaPorDebajo?.let { requestBodyBuilder.add("temp_maxima_por_debajo", it.toString()) } ?: requestBodyBuilder.add("temp_maxima_por_debajo", "")
        accion.accionTempMaximaPorDebajo?.let { requestBodyBuilder.add("accion_temp_maxima_por_debajo", it) } ?: requestBodyBuilder.add("accion_temp_maxima_por_debajo", "")
        accion.macReleTempMaximaPorDebajo?.let { requestBodyBuilder.add("mac_rele_temp_maxima_por_debajo", it) } ?: requestBodyBuilder.add("mac_rele_temp_maxima_por_debajo", "")
        accion.releNumeroTempMaximaPorDebajo?.let { requestBodyBuilder.add("rele_numero_temp_maxima_por_debajo", it.toString()) } ?: requestBodyBuilder.add("rele_numero_temp_maxima_por_debajo", "")

        accion.tempMinimaPorEncima?.let { requestBodyBuilder.add("temp_minima_por_encima", it.toString()) } ?: requestBodyBuilder.add("temp_minima_por_encima", "")
        accion.accionTempMinimaPorEncima?.let { requestBodyBuilder.add("accion_temp_minima_por_encima", it) } ?: requestBodyBuilder.add("accion_temp_minima_por_encima", "")
        accion.macReleTempMinimaPorEncima?.let { requestBodyBuilder.add("mac_rele_temp_minima_por_encima", it) } ?: requestBodyBuilder.add("mac_rele_temp_minima_por_encima", "")
        accion.releNumeroTempMinimaPorEncima?.let { requestBodyBuilder.add("rele_numero_temp_minima_por_encima", it.toString()) } ?: requestBodyBuilder.add("rele_numero_temp_minima_por_encima", "")

        accion.tempMinimaPorDebajo?.let { requestBodyBuilder.add("temp_minima_por_debajo", it.toString()) } ?: requestBodyBuilder.add("temp_minima_por_debajo", "")
        accion.accionTempMinimaPorDebajo?.let { requestBodyBuilder.add("accion_temp_minima_por_debajo", it) } ?: requestBodyBuilder.add("accion_temp_minima_por_debajo", "")
        accion.macReleTempMinimaPorDebajo?.let { requestBodyBuilder.add("mac_rele_temp_minima_por_debajo", it) } ?: requestBodyBuilder.add("mac_rele_temp_minima_por_debajo", "")
        accion.releNumeroTempMinimaPorDebajo?.let { requestBodyBuilder.add("rele_numero_temp_minima_por_debajo", it.toString()) } ?: requestBodyBuilder.add("rele_numero_temp_minima_por_debajo", "")

        // Nothing is added after build, so the request carries exactly the three identity keys
        // plus sixteen rule keys.
        val requestBody = requestBodyBuilder.build()

        // Creamos la solicitud POST para guardar la acción
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@ImagenTermicaAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is not read, so it is closed at once to release the connection;
                // isSuccessful depends only on the status code, which stays available after close.
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@ImagenTermicaAcciones, "Acción guardada correctamente", Toast.LENGTH_SHORT).show()
                        callback()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@ImagenTermicaAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }



    /**
     * Handed to the adapter; opens the same dialog in edit mode, prefilled from the tapped action.
     */
    private fun onAccionEdit(accion: ImagenTermicaAccion) {
        mostrarDialogoAccion(accion)
    }

    /**
     * Handed to the adapter; sends only the action's id. On a 2xx reply it reloads the whole list
     * from the server rather than removing the item locally, and on failure it shows a toast and
     * leaves the list as it is.
     */
    private fun onAccionDelete(accion: ImagenTermicaAccion) {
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
                    Toast.makeText(this@ImagenTermicaAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // As in guardarAccion, the body is closed unread and only the status code decides
                // success.
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@ImagenTermicaAcciones, "Acción eliminada correctamente", Toast.LENGTH_SHORT).show()
                        // Recargar la lista tras eliminar
                        obtenerAcciones()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@ImagenTermicaAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

}
