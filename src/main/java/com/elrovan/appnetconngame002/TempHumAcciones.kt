/*
 * Lets the user list, add, edit and delete threshold actions for one temperature/humidity device,
 * given by the "mac" Intent extra and filtered by the user id kept in shared preferences. onCreate
 * wires listaAcciones into the adapter and calls obtenerAcciones, which fetches the records from
 * the server and replaces the list's contents. The floating button opens mostrarDialogoAccion
 * empty, and the adapter's edit callback opens it filled in. The dialog chains three kinds of
 * server requests: relay MACs, then relay names for each chosen MAC, then the save. Every request
 * runs through OkHttp's enqueue, and each callback moves back to the main thread with
 * runOnUiThread before it touches the list, the views or the Toasts.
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

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

class TempHumAcciones : AppCompatActivity() {

    private lateinit var recyclerViewAcciones: RecyclerView
    private lateinit var fabAddAction: FloatingActionButton
    private lateinit var accionAdapter: TempHumAccionAdapter
    /**
     * The adapter is given this same list instance in onCreate, so later loads must change it in
     * place with clear and addAll; assigning a new list would leave the adapter showing the old
     * one.
     */
    private val listaAcciones = mutableListOf<TempHumAccion>()
    /**
     * Holds an empty string when the Intent has no "mac" extra; that empty value is still sent to
     * the server as mac_temphum in both loading and saving.
     */
    private lateinit var macTempHum: String
    /**
     * Holds an empty string when no "user_id" is stored; it is sent unchanged with every load and
     * save, and the adapter also receives it.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.temphumacciones)

        // Obtener la mac_temphum desde el Intent
        macTempHum = intent.getStringExtra("mac") ?: ""

        // Obtener el user_id desde SharedPreferences
        val sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE)
        // The non-null default means getString returns "" rather than null for a missing key; the
        // elvis operator only satisfies Kotlin's nullable return type.
        userId = sharedPreferences.getString("user_id", "") ?: ""

        // Referencias a los elementos de la interfaz
        recyclerViewAcciones = findViewById(R.id.recyclerViewAcciones)
        fabAddAction = findViewById(R.id.fabAddAction)

        // Configurar el RecyclerView
        accionAdapter = TempHumAccionAdapter(
            listaAcciones,
            userId,
            ::onAccionEdit,
            ::onAccionDelete
        )
        // A vertical linear layout shows one row per TempHumAccion in listaAcciones.
        recyclerViewAcciones.layoutManager = LinearLayoutManager(this)
        recyclerViewAcciones.adapter = accionAdapter

        // Cargar las acciones existentes
        obtenerAcciones()

        // Manejar el clic en el FAB para agregar una nueva acción
        fabAddAction.setOnClickListener {
            // Passing null puts the dialog in "add" mode, so the record it builds is saved with id
            // 0.
            mostrarDialogoAccion(null)
        }
    }

    /**
     * Posts user_id and mac_temphum and expects a top-level JSON array, where each element is
     * turned into a TempHumAccion by TempHumAccion.fromJson. The delete handler and the save
     * callback both call it again to refresh the screen after a change.
     */
    fun obtenerAcciones() {
        val url = "https://relaycontrol.example/android_mysql/relex4_obtener_acciones.php"
        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac_temphum", macTempHum)
            .build()

        val request = Request.Builder().url(url).post(requestBody).build()
        // A new OkHttpClient is created for each request here, as in every other request method in
        // this class.
        val client = OkHttpClient()

        // enqueue runs onFailure and onResponse on an OkHttp worker thread, so every UI change
        // below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                Log.e("temphumacciones", "Error en la solicitud: ${e.message}")
                runOnUiThread {
                    Toast.makeText(
                        this@TempHumAcciones,
                        "Error al obtener las acciones",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once; after string() the stream is consumed, and this
                // string is used for both the log line and the parsing.
                val responseData = response.body?.string()
                Log.d("TempHumAcciones", "Response data: $responseData")
                if (responseData != null) {
                    try {
                        // A reply that is not a JSON array, such as an error object, makes this
                        // constructor throw; the catch below then shows a Toast and leaves the
                        // displayed list as it was.
                        val jsonArray = JSONArray(responseData)
                        // Records are collected in a local list first, so an element that fails to
                        // parse partway through does not leave listaAcciones half replaced.
                        val acciones = mutableListOf<TempHumAccion>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonAccion = jsonArray.getJSONObject(i)
                            val accion = TempHumAccion.fromJson(jsonAccion)
                            acciones.add(accion)
                        }
                        // listaAcciones is changed only on the main thread because the
                        // RecyclerView adapter reads it there during layout.
                        runOnUiThread {
                            listaAcciones.clear()
                            listaAcciones.addAll(acciones)
                            // The whole content is replaced, so no finer change notification
                            // applies.
                            accionAdapter.notifyDataSetChanged()
                            Log.d("TempHumAcciones", "Acciones cargadas: ${listaAcciones.size}")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TempHumAcciones", "Error al analizar las acciones: ${e.message}")
                        runOnUiThread {
                            Toast.makeText(
                                this@TempHumAcciones,
                                "Error al analizar las acciones",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    Log.e("temphumacciones", "Response data es nulo")
                    runOnUiThread {
                        Toast.makeText(
                            this@TempHumAcciones,
                            "No se recibieron datos del servidor",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * The dialog has four identical sections: temperature above, temperature below, humidity above
     * and humidity below. Each section has a threshold field, an on/off action, a relay device MAC
     * and a relay number. When accion is null the fields start empty; otherwise they are filled
     * from accion once the relay MACs have loaded.
     */
    private fun mostrarDialogoAccion(accion: TempHumAccion?) {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.temphum_dialogo_accion, null)
        val alertDialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle(if (accion == null) "Agregar Acción" else "Editar Acción")
            .setNegativeButton("Cancelar", null)
            .setPositiveButton("Guardar", null)
        val alertDialog = alertDialogBuilder.create()
        // The dialog must be shown before the getButton call below, because AlertDialog creates
        // its buttons only at that point.
        alertDialog.show()

        val editTextTempTempHumPorEncima = dialogView.findViewById<EditText>(R.id.editTextTempTempHumPorEncima)
        val spinnerAccionTempTempHumPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionTempTempHumPorEncima)
        val spinnerMacReleTempTempHumPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleTempTempHumPorEncima)
        val spinnerReleTempTempHumPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleTempTempHumPorEncima)
        val editTextTempTempHumPorDebajo = dialogView.findViewById<EditText>(R.id.editTextTempTempHumPorDebajo)
        val spinnerAccionTempTempHumPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionTempTempHumPorDebajo)
        val spinnerMacReleTempTempHumPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleTempTempHumPorDebajo)
        val spinnerReleTempTempHumPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleTempTempHumPorDebajo)
        val editTextHumTempHumPorEncima = dialogView.findViewById<EditText>(R.id.editTextHumTempHumPorEncima)
        val spinnerAccionHumTempHumPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionHumTempHumPorEncima)
        val spinnerMacReleHumTempHumPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleHumTempHumPorEncima)
        val spinnerReleHumTempHumPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleHumTempHumPorEncima)
        val editTextHumTempHumPorDebajo = dialogView.findViewById<EditText>(R.id.editTextHumTempHumPorDebajo)
        val spinnerAccionHumTempHumPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionHumTempHumPorDebajo)
        val spinnerMacReleHumTempHumPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleHumTempHumPorDebajo)
        val spinnerReleHumTempHumPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleHumTempHumPorDebajo)

        // Configurar el Spinner de acciones (Encender/Apagar)
        val acciones = arrayOf("Encender Relé", "Apagar Relé")
        // Position 0 means "ON" and position 1 means "OFF"; the save handler and the fill-in code
        // both rely on these exact strings.
        val accionesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, acciones)
        accionesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // One adapter serves all four action spinners; each spinner still keeps its own selection.
        spinnerAccionTempTempHumPorEncima.adapter = accionesAdapter
        spinnerAccionTempTempHumPorDebajo.adapter = accionesAdapter
        spinnerAccionHumTempHumPorEncima.adapter = accionesAdapter
        spinnerAccionHumTempHumPorDebajo.adapter = accionesAdapter

        // Cargar las MAC de los relés
        cargarMacRele { listaMacRele ->
            val adapterMacRele = ArrayAdapter(this, android.R.layout.simple_spinner_item, listaMacRele)
            // The MAC spinners get an adapter only when cargarMacRele answers. If that request
            // fails or returns no body, they stay empty, and the save sends an empty relay MAC for
            // every section.
            adapterMacRele.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerMacReleTempTempHumPorEncima.adapter = adapterMacRele
            spinnerMacReleTempTempHumPorDebajo.adapter = adapterMacRele
            spinnerMacReleHumTempHumPorEncima.adapter = adapterMacRele
            spinnerMacReleHumTempHumPorDebajo.adapter = adapterMacRele

            // Configurar el comportamiento del Spinner de Mac_rele para cada sección
            configurarSpinnerReles(
                spinnerMacReleTempTempHumPorEncima,
                spinnerReleTempTempHumPorEncima,
                listaMacRele,
                accion?.macReleTempTempHumPorEncima,
                accion?.releNumeroTempTempHumPorEncima
            )
            // Each call receives the stored MAC and relay number of its own section, so the relay
            // spinner can be reselected once that MAC's relay names arrive.
            configurarSpinnerReles(
                spinnerMacReleTempTempHumPorDebajo,
                spinnerReleTempTempHumPorDebajo,
                listaMacRele,
                accion?.macReleTempTempHumPorDebajo,
                accion?.releNumeroTempTempHumPorDebajo
            )
            configurarSpinnerReles(
                spinnerMacReleHumTempHumPorEncima,
                spinnerReleHumTempHumPorEncima,
                listaMacRele,
                accion?.macReleHumTempHumPorEncima,
                accion?.releNumeroHumTempHumPorEncima
            )
            configurarSpinnerReles(
                spinnerMacReleHumTempHumPorDebajo,
                spinnerReleHumTempHumPorDebajo,
                listaMacRele,
                accion?.macReleHumTempHumPorDebajo,
                accion?.releNumeroHumTempHumPorDebajo
            )

            // Rellenar campos si se está editando
            if (accion != null) {
                // Sección Temp_TempHum por encima
                editTextTempTempHumPorEncima.setText(accion.tempTempHumPorEncima?.toString() ?: "")
                // A stored "ON" selects "Encender Relé"; any other value, including null, selects
                // "Apagar Relé".
                spinnerAccionTempTempHumPorEncima.setSelection(
                    acciones.indexOf(
                        if (accion.accionTempTempHumPorEncima == "ON") "Encender Relé" else "Apagar Relé"
                    )
                )
                // indexOfFirst returns -1 when the stored MAC is missing from the loaded list; the
                // spinner then keeps its default first entry.
                val macReleIndex1 = listaMacRele.indexOfFirst { it.mac == accion.macReleTempTempHumPorEncima }
                if (macReleIndex1 >= 0) spinnerMacReleTempTempHumPorEncima.setSelection(macReleIndex1)
                // Relay numbers are stored starting at 1 and spinner positions start at 0, so
                // relay 3 becomes position 2 and null becomes 0. configurarSpinnerReles reselects
                // by relay number again after it fills this spinner with relay names.
                spinnerReleTempTempHumPorEncima.setSelection(accion.releNumeroTempTempHumPorEncima?.minus(1) ?: 0)

                // Sección Temp_TempHum por debajo
                editTextTempTempHumPorDebajo.setText(accion.tempTempHumPorDebajo?.toString() ?: "")
                spinnerAccionTempTempHumPorDebajo.setSelection(
                    acciones.indexOf(
                        if (accion.accionTempTempHumPorDebajo == "ON") "Encender Relé" else "Apagar Relé"
                    )
                )
                val macReleIndex2 = listaMacRele.indexOfFirst { it.mac == accion.macReleTempTempHumPorDebajo }
                if (macReleIndex2 >= 0) spinnerMacReleTempTempHumPorDebajo.setSelection(macReleIndex2)
                // This section follows the same 1-based to 0-based mapping as the one above: a
                // stored 1 becomes position 0.
                spinnerReleTempTempHumPorDebajo.setSelection(accion.releNumeroTempTempHumPorDebajo?.minus(1) ?: 0)

                // Sección Hum_TempHum por encima
                editTextHumTempHumPorEncima.setText(accion.humTempHumPorEncima?.toString() ?: "")
                spinnerAccionHumTempHumPorEncima.setSelection(
                    acciones.indexOf(
                        if (accion.accionHumTempHumPorEncima == "ON") "Encender Relé" else "Apagar Relé"
                    )
                )
                val macReleIndex3 = listaMacRele.indexOfFirst { it.mac == accion.macReleHumTempHumPorEncima }
                if (macReleIndex3 >= 0) spinnerMacReleHumTempHumPorEncima.setSelection(macReleIndex3)
                spinnerReleHumTempHumPorEncima.setSelection(accion.releNumeroHumTempHumPorEncima?.minus(1) ?: 0)

                // Sección Hum_TempHum por debajo
                editTextHumTempHumPorDebajo.setText(accion.humTempHumPorDebajo?.toString() ?: "")
                spinnerAccionHumTempHumPorDebajo.setSelection(
                    acciones.indexOf(
                        if (accion.accionHumTempHumPorDebajo == "ON") "Encender Relé" else "Apagar Relé"
                    )
                )
                val macReleIndex4 = listaMacRele.indexOfFirst { it.mac == accion.macReleHumTempHumPorDebajo }
                if (macReleIndex4 >= 0) spinnerMacReleHumTempHumPorDebajo.setSelection(macReleIndex4)
                spinnerReleHumTempHumPorDebajo.setSelection(accion.releNumeroHumTempHumPorDebajo?.minus(1) ?: 0)
            }
        }

        // Configurar el botón "Guardar"
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Leer los valores de cada sección
            val tempTempHumPorEncimaStr = editTextTempTempHumPorEncima.text.toString().trim()
            // An empty or non-numeric entry gives null, which guardarAccion sends as an empty
            // field. A decimal comma, as in "25,5", also gives null; "25.5" gives 25.5.
            val tempTempHumPorEncima = tempTempHumPorEncimaStr.toDoubleOrNull()
            // The check compares the selected item with the literal label, so the text must match
            // the acciones array exactly.
            val accionTempTempHumPorEncima = if (spinnerAccionTempTempHumPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            // The safe cast gives null when the spinner has no adapter or no selection, for
            // example when the MAC list never loaded; the MAC is then sent empty.
            val macReleTempTempHumPorEncima = (spinnerMacReleTempTempHumPorEncima.selectedItem as? MacRele)?.mac
            // Converts back to 1-based numbering: position 2 saves relay 3. With nothing selected
            // the position is -1, so relay 0 is saved.
            val releNumeroTempTempHumPorEncima = spinnerReleTempTempHumPorEncima.selectedItemPosition + 1

            val tempTempHumPorDebajoStr = editTextTempTempHumPorDebajo.text.toString().trim()
            val tempTempHumPorDebajo = tempTempHumPorDebajoStr.toDoubleOrNull()
            val accionTempTempHumPorDebajo = if (spinnerAccionTempTempHumPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            // The same null rule applies here: if the MAC list never loaded, this section's relay
            // MAC is saved as empty.
            val macReleTempTempHumPorDebajo = (spinnerMacReleTempTempHumPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroTempTempHumPorDebajo = spinnerReleTempTempHumPorDebajo.selectedItemPosition + 1

            val humTempHumPorEncimaStr = editTextHumTempHumPorEncima.text.toString().trim()
            val humTempHumPorEncima = humTempHumPorEncimaStr.toDoubleOrNull()
            val accionHumTempHumPorEncima = if (spinnerAccionHumTempHumPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleHumTempHumPorEncima = (spinnerMacReleHumTempHumPorEncima.selectedItem as? MacRele)?.mac
            // Same conversion as the other sections: position 0 saves relay 1.
            val releNumeroHumTempHumPorEncima = spinnerReleHumTempHumPorEncima.selectedItemPosition + 1

            val humTempHumPorDebajoStr = editTextHumTempHumPorDebajo.text.toString().trim()
            val humTempHumPorDebajo = humTempHumPorDebajoStr.toDoubleOrNull()
            val accionHumTempHumPorDebajo = if (spinnerAccionHumTempHumPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleHumTempHumPorDebajo = (spinnerMacReleHumTempHumPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroHumTempHumPorDebajo = spinnerReleHumTempHumPorDebajo.selectedItemPosition + 1

            // Crear el objeto TempHumAccion
            val nuevaAccion = TempHumAccion(
                id = accion?.id ?: 0,
                userId = userId,
                macTempHum = macTempHum,
                tempTempHumPorEncima = tempTempHumPorEncima,
                accionTempTempHumPorEncima = accionTempTempHumPorEncima,
                macReleTempTempHumPorEncima = macReleTempTempHumPorEncima,
                releNumeroTempTempHumPorEncima = releNumeroTempTempHumPorEncima,
                tempTempHumPorDebajo = tempTempHumPorDebajo,
                accionTempTempHumPorDebajo = accionTempTempHumPorDebajo,
                macReleTempTempHumPorDebajo = macReleTempTempHumPorDebajo,
                releNumeroTempTempHumPorDebajo = releNumeroTempTempHumPorDebajo,
                humTempHumPorEncima = humTempHumPorEncima,
                accionHumTempHumPorEncima = accionHumTempHumPorEncima,
                macReleHumTempHumPorEncima = macReleHumTempHumPorEncima,
                releNumeroHumTempHumPorEncima = releNumeroHumTempHumPorEncima,
                humTempHumPorDebajo = humTempHumPorDebajo,
                accionHumTempHumPorDebajo = accionHumTempHumPorDebajo,
                macReleHumTempHumPorDebajo = macReleHumTempHumPorDebajo,
                releNumeroHumTempHumPorDebajo = releNumeroHumTempHumPorDebajo
            )

            // Guardar la acción en la base de datos
            guardarAccion(nuevaAccion) {
                // This runs only after a successful HTTP status. The list is reloaded from the
                // server instead of being patched locally, and only then does the dialog close.
                obtenerAcciones()  // Volver a cargar las acciones después de añadir/editar
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Installs a listener so that every MAC selection fetches that device's relay names and
     * rebuilds the relay spinner. It then selects the stored MAC, if that MAC is in the list, so
     * the stored relay can be restored.
     */
    private fun configurarSpinnerReles(
        spinnerMacRele: Spinner,
        spinnerRele: Spinner,
        listaMacRele: List<MacRele>,
        macReleSeleccionada: String?,
        releNumeroSeleccionado: Int?
    ) {
        spinnerMacRele.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // An unsafe cast is used; it holds because the MAC spinners are given only
                // adapters built from List<MacRele>.
                val macReleSeleccionadaActual = (parent.getItemAtPosition(position) as MacRele).mac
                cargarReles(macReleSeleccionadaActual) { listaReles ->
                    val adapterReles = ArrayAdapter(this@TempHumAcciones, android.R.layout.simple_spinner_item, listaReles.map { it.first })
                    adapterReles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // A fresh adapter is built on every MAC change, which puts the relay spinner
                    // back at its first entry.
                    spinnerRele.adapter = adapterReles
                    // The stored relay number is restored only while the stored MAC is selected.
                    // After the user picks a different device, its first relay stays selected;
                    // returning to the stored MAC restores the stored relay again.
                    if (macReleSeleccionadaActual == macReleSeleccionada && releNumeroSeleccionado != null) {
                        // Matching on the relay number in Pair.second, rather than on position,
                        // keeps the restore correct no matter how the labels are ordered.
                        val releIndex = listaReles.indexOfFirst { it.second == releNumeroSeleccionado }
                        if (releIndex >= 0) spinnerRele.setSelection(releIndex)
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // The listener is set before this selection so that the selection reaches onItemSelected
        // and starts loading relay names. A null or unknown MAC leaves the spinner's default
        // selection unchanged.
        if (macReleSeleccionada != null) {
            val position = listaMacRele.indexOfFirst { it.mac == macReleSeleccionada }
            if (position >= 0) spinnerMacRele.setSelection(position)
        }
    }

    /**
     * Posts user_id and expects a JSON array of objects with "mac" and an optional "nombre". A
     * missing "nombre" becomes "Sin Nombre", while a missing "mac" throws, so the whole list is
     * dropped and a Toast is shown. callback runs on the main thread and only when parsing
     * succeeds.
     */
    private fun cargarMacRele(callback: (List<MacRele>) -> Unit) {
        val url = "https://relaycontrol.example/android_mysql/relex4_obtener_mac_relex4.php"
        val requestBody = FormBody.Builder().add("user_id", userId).build()

        val request = Request.Builder().url(url).post(requestBody).build()
        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(
                        this@TempHumAcciones,
                        "Error al cargar las MAC de los relex4",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                // A null body is ignored without any Toast or callback, so the MAC spinners are
                // never given an adapter.
                if (responseData != null) {
                    try {
                        val jsonArray = JSONArray(responseData)
                        val listaMacRele = mutableListOf<MacRele>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val mac = jsonObject.getString("mac")
                            // optString with a fallback returns "Sin Nombre" only when the key is
                            // absent; a key that is present but empty stays empty.
                            val nombre =
                                jsonObject.optString("nombre", "Sin Nombre") // Si tienes un nombre para la MAC
                            listaMacRele.add(MacRele(mac, nombre))
                        }
                        runOnUiThread {
                            callback(listaMacRele)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(
                                this@TempHumAcciones,
                                "Error al analizar las MAC de los relex4",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Posts the relay device MAC and expects one JSON object with keys nombre_r1 to nombre_r4. The
     * result always has four entries, relays 1 to 4 in order, each labelled "Relé n / name". For
     * example {"nombre_r1":"Bomba"} gives "Relé 1 / Bomba" first and "Relé 2 / Sin Nombre" second.
     */
    private fun cargarReles(macRele: String, callback: (List<Pair<String, Int>>) -> Unit) {
        val url = "https://relaycontrol.example/android_mysql/relex4_obtener_nombres_reles.php"
        val requestBody = FormBody.Builder()
            .add("mac_rele", macRele)
            .build()
        val request = Request.Builder().url(url).post(requestBody).build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(
                        this@TempHumAcciones,
                        "Error al cargar los nombres de los relés",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                // The raw reply is logged before parsing, so the text behind a failed parse can be
                // seen in the log.
                Log.d("ServerResponse", "Nombres de los relés: $responseData") // Verifica la respuesta
                if (responseData != null) {
                    try {
                        val json = JSONObject(responseData)
                        val listaReles = mutableListOf<Pair<String, Int>>()
                        // Asegúrate de que los nombres de los relés no sean nulos o vacíos
                        val nombre1 = json.optString("nombre_r1").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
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
                            Toast.makeText(
                                this@TempHumAcciones,
                                "Error al analizar los nombres de los relés",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Flattens the record into form fields with snake_case names, sending every null value as an
     * empty string. The same request serves both add (id 0) and edit. callback runs on the main
     * thread only when the HTTP status is successful.
     */
    private fun guardarAccion(accion: TempHumAccion, callback: () -> Unit) {
        val url = "https://relaycontrol.example/android_mysql/guardar_accion.php"
        val requestBodyBuilder = FormBody.Builder()
        // id is always sent, "0" for a new record.
        requestBodyBuilder.add("id", accion.id.toString())
        requestBodyBuilder.add("user_id", accion.userId)
        requestBodyBuilder.add("mac_temphum", accion.macTempHum)
        // A Double is written with Kotlin's toString, so 25.0 is sent as "25.0".
        requestBodyBuilder.add("temp_temphum_por_encima", accion.tempTempHumPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_temp_temphum_por_encima", accion.accionTempTempHumPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_temp_temphum_por_encima", accion.macReleTempTempHumPorEncima ?: "")
        // Relay numbers are sent 1-based, exactly as the dialog computed them.
        requestBodyBuilder.add("rele_numero_temp_temphum_por_encima", accion.releNumeroTempTempHumPorEncima?.toString() ?: "")
        requestBodyBuilder.add("temp_temphum_por_debajo", accion.tempTempHumPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_temp_temphum_por_debajo", accion.accionTempTempHumPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_temp_temphum_por_debajo", accion.macReleTempTempHumPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_temp_temphum_por_debajo", accion.releNumeroTempTempHumPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("hum_temphum_por_encima", accion.humTempHumPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_hum_temphum_por_encima", accion.accionHumTempHumPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_hum_temphum_por_encima", accion.macReleHumTempHumPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_hum_temphum_por_encima", accion.releNumeroHumTempHumPorEncima?.toString() ?: "")
        requestBodyBuilder.add("hum_temphum_por_debajo", accion.humTempHumPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_hum_temphum_por_debajo", accion.accionHumTempHumPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_hum_temphum_por_debajo", accion.macReleHumTempHumPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_hum_temphum_por_debajo", accion.releNumeroHumTempHumPorDebajo?.toString() ?: "")

        val requestBody = requestBodyBuilder.build()
        val request = Request.Builder().url(url).post(requestBody).build()
        val client = OkHttpClient()

        // On failure the dialog stays open with its values intact, so the user can press "Guardar"
        // again.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(
                        this@TempHumAcciones,
                        "Error al guardar la acción",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // The body is never read, so the response is closed at once to release the
                // connection. isSuccessful checks only the status code, which can still be read
                // after closing.
                response.close()
                // Only 2xx statuses count as success; the content of the reply is never checked.
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(
                            this@TempHumAcciones,
                            "Acción guardada correctamente",
                            Toast.LENGTH_SHORT
                        ).show()
                        callback()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(
                            this@TempHumAcciones,
                            "Error al guardar la acción",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * The adapter receives this method as a function reference and calls it from a row to open the
     * dialog in edit mode.
     */
    fun onAccionEdit(accion: TempHumAccion) {
        mostrarDialogoAccion(accion)
    }

    /**
     * Posts only the record id and deletes without asking the user to confirm. On a 2xx status it
     * reloads the whole list from the server; on failure the list is left as it was.
     */
    fun onAccionDelete(accion: TempHumAccion) {
        val url = "https://relaycontrol.example/android_mysql/eliminar_accion.php"
        val requestBody = FormBody.Builder()
            .add("id", accion.id.toString())
            .build()

        val request = Request.Builder().url(url).post(requestBody).build()
        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(
                        this@TempHumAcciones,
                        "Error al eliminar la acción",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // Closed before the status check for the same reason as in guardarAccion: only the
                // status code is used.
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(
                            this@TempHumAcciones,
                            "Acción eliminada correctamente",
                            Toast.LENGTH_SHORT
                        ).show()
                        // The list is refreshed with a new request instead of removing the item
                        // locally, so the screen matches whatever the server now holds.
                        obtenerAcciones() // Volver a obtener las acciones actualizadas
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(
                            this@TempHumAcciones,
                            "Error al eliminar la acción",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * Items in the MAC spinners; ArrayAdapter shows each one through toString, so nombre "Sala"
     * with mac "M1" appears as "Sala (M1)". Being a data class, two items are equal when both mac
     * and nombre match.
     */
    data class MacRele(val mac: String, val nombre: String) {
        override fun toString(): String {
            return "$nombre ($mac)" // Mostrar nombre y MAC en el Spinner
        }
    }
}
