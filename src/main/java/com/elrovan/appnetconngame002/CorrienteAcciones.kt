/*
 * Lists, creates, edits and deletes the current-threshold actions for one device, whose MAC
 * arrives as the "mac" intent extra, by sending form POSTs to a PHP backend with OkHttp. onCreate
 * reads that MAC and the stored user id, attaches the adapter to the shared listaAcciones and
 * loads it with obtenerAcciones. The add button and the adapter's edit callback both open
 * mostrarDialogoAccion. That dialog loads the user's relay devices with cargarMacRele, then
 * fetches each chosen device's relay names through configurarSpinnerReles and cargarReles. Saving
 * goes through guardarAccion and deleting through onAccionDelete, and both reload the list from
 * the server on success. OkHttp callbacks run off the main thread, so every change to views or to
 * listaAcciones goes through runOnUiThread.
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

class CorrienteAcciones : AppCompatActivity() {

    /**
     * Read from the "user_id" preference, or an empty string if it is absent. It is sent when
     * fetching actions, loading relay devices and saving.
     */
    private lateinit var userId: String
    /**
     * Empty when the intent has no "mac" extra. Requests are still sent, with an empty
     * mac_corriente.
     */
    private lateinit var macCorriente: String
    private lateinit var recyclerViewAcciones: RecyclerView
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private val listaAcciones = mutableListOf<CorrienteAccion>()
    private lateinit var accionAdapter: CorrienteAccionAdapter
    private lateinit var fabAddAction: FloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.corrienteacciones)

        macCorriente = intent.getStringExtra("mac") ?: ""
        userId = getSharedPreferences("user_prefs", MODE_PRIVATE).getString("user_id", "") ?: ""

        recyclerViewAcciones = findViewById(R.id.recyclerViewAcciones)
        fabAddAction = findViewById(R.id.fabAddAction)

        // The adapter calls back into onAccionEdit and onAccionDelete for row actions.
        accionAdapter = CorrienteAccionAdapter(listaAcciones, userId, ::onAccionEdit, ::onAccionDelete)
        recyclerViewAcciones.layoutManager = LinearLayoutManager(this)
        recyclerViewAcciones.adapter = accionAdapter

        // The adapter must already be attached, because the response updates the rows through
        // notifyDataSetChanged.
        obtenerAcciones()

        fabAddAction.setOnClickListener {
            mostrarDialogoAccion(null)
        }
    }
    /**
     * Posts user_id and mac_corriente and expects a JSON array, turning each element into a
     * CorrienteAccion with fromJson. It is called on start, after a successful save and after a
     * successful delete. The HTTP status is not checked, so a non-array body ends in the
     * parse-error toast.
     */
    fun obtenerAcciones() {
        val url = "https://server.example/android_mysql/relex4_obtener_acciones.php"
        val client = OkHttpClient()

        // Create the request body using FormBody
        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac_corriente", macCorriente)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // enqueue returns at once. onFailure and onResponse run on an OkHttp worker thread, not
        // the UI thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                Log.e("corrienteacciones", "Error en la solicitud: ${e.message}")
                runOnUiThread {
                    Toast.makeText(this@CorrienteAcciones, "Error al obtener las acciones", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body into memory. A null body falls through to the "no
                // data" branch.
                val responseData = response.body?.string()
                Log.d("CorrienteAcciones", "Response data: $responseData")

                if (responseData != null) {
                    try {
                        val jsonArray = JSONArray(responseData)
                        // Items are parsed into a temporary list first, so a failure partway
                        // through leaves the displayed rows untouched. Only a complete parse
                        // replaces them.
                        val acciones = mutableListOf<CorrienteAccion>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonAccion = jsonArray.getJSONObject(i)
                            val accion = CorrienteAccion.fromJson(jsonAccion)
                            acciones.add(accion)
                        }

                        // The list is mutated on the UI thread because the adapter reads it while
                        // laying out rows.
                        runOnUiThread {
                            listaAcciones.clear()
                            listaAcciones.addAll(acciones)
                            accionAdapter.notifyDataSetChanged()
                            Log.d("CorrienteAcciones", "Acciones cargadas: ${listaAcciones.size}")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("CorrienteAcciones", "Error al analizar las acciones: ${e.message}")
                        runOnUiThread {
                            Toast.makeText(this@CorrienteAcciones, "Error al analizar las acciones", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("corrienteacciones", "Response data es nulo")
                    runOnUiThread {
                        Toast.makeText(this@CorrienteAcciones, "No se recibieron datos del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * A null accion opens the dialog in add mode, and a non-null one opens it in edit mode with
     * its fields prefilled. The positive button gets a null listener here and a real one later, so
     * a tap does not auto-dismiss. The dialog closes only after a successful save.
     */
    private fun mostrarDialogoAccion(accion: CorrienteAccion?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.corriente_dialogo_accion, null)
        val builder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle(if (accion == null) "Agregar Acción" else "Editar Acción")
            .setNegativeButton("Cancelar", null)
            .setPositiveButton("Guardar", null)

        // getButton returns a button only after show(), so show() must run before the listener is
        // attached further down.
        val alertDialog = builder.create()
        alertDialog.show()

        // Initialize the spinners and other views
        val editTextCorrientePorEncima = dialogView.findViewById<EditText>(R.id.editTextCorrCorrientePorEncima)
        val spinnerAccionCorrientePorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionCorrCorrientePorEncima)
        val spinnerMacReleCorrientePorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleCorrCorrientePorEncima)
        val spinnerReleCorrientePorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleCorrCorrientePorEncima)

        val editTextCorrientePorDebajo = dialogView.findViewById<EditText>(R.id.editTextCorrCorrientePorDebajo)
        val spinnerAccionCorrientePorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionCorrCorrientePorDebajo)
        val spinnerMacReleCorrientePorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleCorrCorrientePorDebajo)
        val spinnerReleCorrientePorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleCorrCorrientePorDebajo)

        // The order matters: a label equal to "Encender Relé" maps to "ON" and anything else to
        // "OFF", both when saving and when prefilling.
        val acciones = arrayOf("Encender Relé", "Apagar Relé")
        val accionesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, acciones)
        accionesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAccionCorrientePorEncima.adapter = accionesAdapter
        spinnerAccionCorrientePorDebajo.adapter = accionesAdapter

        // Load MacRele data
        cargarMacRele { listaMacRele ->
            val macReleAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, listaMacRele)
            macReleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerMacReleCorrientePorEncima.adapter = macReleAdapter
            spinnerMacReleCorrientePorDebajo.adapter = macReleAdapter

            // Installs the listener that loads relay names for whichever MAC is selected, and
            // restores the saved relay when the saved MAC is chosen again.
            configurarSpinnerReles(spinnerMacReleCorrientePorEncima, spinnerReleCorrientePorEncima, listaMacRele, accion?.macReleCorrCorrientePorEncima, accion?.releNumeroCorrCorrientePorEncima)
            configurarSpinnerReles(spinnerMacReleCorrientePorDebajo, spinnerReleCorrientePorDebajo, listaMacRele, accion?.macReleCorrCorrientePorDebajo, accion?.releNumeroCorrCorrientePorDebajo)

            if (accion != null) {
                editTextCorrientePorEncima.setText(accion.corrCorrientePorEncima?.toString() ?: "")
                // "ON" selects index 0. Any other value, including null, selects "Apagar Relé" at
                // index 1.
                spinnerAccionCorrientePorEncima.setSelection(acciones.indexOf(if (accion.accionCorrCorrientePorEncima == "ON") "Encender Relé" else "Apagar Relé"))
                val macIndexCorrientePorEncima = listaMacRele.indexOfFirst { it.mac == accion.macReleCorrCorrientePorEncima }
                if (macIndexCorrientePorEncima >= 0) {
                    spinnerMacReleCorrientePorEncima.setSelection(macIndexCorrientePorEncima)
                }
                // Converts the 1-based relay number to a spinner position, so relay 3 becomes
                // position 2 and null becomes position 0. The relay adapter is only installed when
                // cargarReles answers, and configurarSpinnerReles then selects the relay again by
                // its number.
                spinnerReleCorrientePorEncima.setSelection((accion.releNumeroCorrCorrientePorEncima ?: 1) - 1)

                editTextCorrientePorDebajo.setText(accion.corrCorrientePorDebajo?.toString() ?: "")
                spinnerAccionCorrientePorDebajo.setSelection(acciones.indexOf(if (accion.accionCorrCorrientePorDebajo == "ON") "Encender Relé" else "Apagar Relé"))
                val macIndexCorrientePorDebajo = listaMacRele.indexOfFirst { it.mac == accion.macReleCorrCorrientePorDebajo }
                if (macIndexCorrientePorDebajo >= 0) {
                    spinnerMacReleCorrientePorDebajo.setSelection(macIndexCorrientePorDebajo)
                }
                spinnerReleCorrientePorDebajo.setSelection((accion.releNumeroCorrCorrientePorDebajo ?: 1) - 1)
            }
        }

        // Replaces the button's default dismissing behaviour. The form is read at tap time, then
        // sent.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val corrientePorEncimaText = editTextCorrientePorEncima.text.toString().trim()
            // "12.5" becomes 12.5. An empty or non-numeric entry such as "abc" becomes null, which
            // guardarAccion sends as an empty field.
            val corrCorrientePorEncima = corrientePorEncimaText.toDoubleOrNull()
            val accionCorrientePorEncima = if (spinnerAccionCorrientePorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleCorrientePorEncima = (spinnerMacReleCorrientePorEncima.selectedItem as? MacRele)?.mac
            // Position 0 becomes relay 1, which relies on cargarReles listing relays in order 1 to
            // 4. With no selection the position is -1, which gives 0.
            val releNumeroCorrientePorEncima = (spinnerReleCorrientePorEncima.selectedItemPosition + 1)

            val corrientePorDebajoText = editTextCorrientePorDebajo.text.toString().trim()
            val corrCorrientePorDebajo = corrientePorDebajoText.toDoubleOrNull()
            val accionCorrientePorDebajo = if (spinnerAccionCorrientePorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleCorrientePorDebajo = (spinnerMacReleCorrientePorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroCorrientePorDebajo = (spinnerReleCorrientePorDebajo.selectedItemPosition + 1)

            // A new action is sent with id 0, while an edited action keeps its existing id.
            // guardar_accion receives that id in both cases.
            val nuevaAccion = CorrienteAccion(
                id = accion?.id ?: 0,
                userId = userId,
                macCorriente = macCorriente,
                corrCorrientePorEncima = corrCorrientePorEncima,
                accionCorrCorrientePorEncima = accionCorrientePorEncima,
                macReleCorrCorrientePorEncima = macReleCorrientePorEncima,
                releNumeroCorrCorrientePorEncima = releNumeroCorrientePorEncima,

                corrCorrientePorDebajo = corrCorrientePorDebajo,
                accionCorrCorrientePorDebajo = accionCorrientePorDebajo,
                macReleCorrCorrientePorDebajo = macReleCorrientePorDebajo,
                releNumeroCorrCorrientePorDebajo = releNumeroCorrientePorDebajo
            )

            // This runs only on a successful HTTP status. On failure, a toast appears and the
            // dialog stays open with the user's values.
            guardarAccion(nuevaAccion) {
                obtenerAcciones()
                alertDialog.dismiss()
            }
        }
    }




    /**
     * Each time a MAC is selected, the relay names for that device are fetched and the relay
     * spinner gets a fresh adapter. The saved relay is restored only when the selected MAC equals
     * macReleSeleccionada.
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
                // The cast holds because the MAC spinner's adapter is built from the MacRele list
                // that cargarMacRele returns.
                val macReleSeleccionadaActual = (parent.getItemAtPosition(position) as MacRele).mac
                cargarReles(macReleSeleccionadaActual) { listaReles ->
                    val releNombres = listaReles.map { it.first } // Usa los nombres de los relés
                    val releAdapter = ArrayAdapter(this@CorrienteAcciones, android.R.layout.simple_spinner_item, releNombres)
                    releAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinnerRele.adapter = releAdapter

                    // Si se pasa una selección anterior, la selecciona en el spinner de relés
                    if (macReleSeleccionadaActual == macReleSeleccionada && releNumeroSeleccionado != null) {
                        val releIndex = listaReles.indexOfFirst { it.second == releNumeroSeleccionado }
                        if (releIndex >= 0) {
                            spinnerRele.setSelection(releIndex)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // No hacer nada
            }
        }

        // Selecciona la MAC guardada, si la hay
        if (macReleSeleccionada != null) {
            val macIndex = listaMacRele.indexOfFirst { it.mac == macReleSeleccionada }
            if (macIndex >= 0) {
                spinnerMacRele.setSelection(macIndex)
            }
        }
    }




    /**
     * Posts user_id and expects an array of objects with "mac" and an optional "nombre", which
     * defaults to "Sin Nombre". The callback runs only after a full successful parse. A missing
     * "mac" makes getString throw, so the whole list is dropped and a toast is shown. A null body
     * or network failure leaves the callback uncalled.
     */
    private fun cargarMacRele(callback: (List<MacRele>) -> Unit) {
        val url = "https://server.example/android_mysql/relex4_obtener_mac_relex4.php"
        val client = OkHttpClient()

        // Create the request body using FormBody
        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@CorrienteAcciones, "Error al cargar las MAC de los relex4", Toast.LENGTH_SHORT).show()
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
                            Toast.makeText(this@CorrienteAcciones, "Error al analizar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * ArrayAdapter displays items through toString, so each spinner entry reads like "Cocina
     * (AA:BB:CC:DD:EE:FF)".
     */
    data class MacRele(val mac: String, val nombre: String) {
        override fun toString(): String {
            return "$nombre ($mac)"
        }
    }

    /**
     * Posts mac_rele and expects a JSON object. It always yields exactly four (label, number)
     * pairs for relays 1 to 4, in that order, so a spinner position plus one equals the relay
     * number.
     */
    private fun cargarReles(macRele: String, callback: (List<Pair<String, Int>>) -> Unit) {
        val url = "https://server.example/android_mysql/relex4_obtener_nombres_reles.php"
        val client = OkHttpClient()

        // Create the request body using FormBody
        val requestBody = FormBody.Builder()
            .add("mac_rele", macRele)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@CorrienteAcciones, "Error al cargar los nombres de los relés", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Nombres de los relés: $responseData")

                if (responseData != null) {
                    try {
                        val jsonObject = JSONObject(responseData)
                        val releList = mutableListOf<Pair<String, Int>>()

                        // optString returns "" for a missing key, and takeIf turns that into null,
                        // which shows "Sin Nombre". For example, {"nombre_r1":"Bomba"} gives "Relé
                        // 1 / Bomba", and relays 2 to 4 show "Sin Nombre".
                        val nombreR1 = jsonObject.optString("nombre_r1").takeIf { it.isNotEmpty() }
                        releList.add(Pair("Relé 1 / ${nombreR1 ?: "Sin Nombre"}", 1))

                        val nombreR2 = jsonObject.optString("nombre_r2").takeIf { it.isNotEmpty() }
                        releList.add(Pair("Relé 2 / ${nombreR2 ?: "Sin Nombre"}", 2))

                        val nombreR3 = jsonObject.optString("nombre_r3").takeIf { it.isNotEmpty() }
                        releList.add(Pair("Relé 3 / ${nombreR3 ?: "Sin Nombre"}", 3))

                        val nombreR4 = jsonObject.optString("nombre_r4").takeIf { it.isNotEmpty() }
                        releList.add(Pair("Relé 4 / ${nombreR4 ?: "Sin Nombre"}", 4))

                        runOnUiThread {
                            callback(releList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@CorrienteAcciones, "Error al analizar los nombres de los relés", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }
    /**
     * Builds the form from the action, sending every null field as an empty string. The callback
     * runs on the UI thread only on a successful status, and otherwise only a toast appears.
     */
    private fun guardarAccion(accion: CorrienteAccion, callback: () -> Unit) {
        val url = "https://server.example/android_mysql/guardar_accion.php"
        val client = OkHttpClient()

        val requestBodyBuilder = FormBody.Builder()
            .add("id", accion.id.toString())
            .add("user_id", accion.userId)
            .add("mac_corriente", accion.macCorriente)

        // Adding corriente por encima data
        requestBodyBuilder.add("corr_corriente_por_encima", accion.corrCorrientePorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_corr_corriente_por_encima", accion.accionCorrCorrientePorEncima ?: "")
        requestBodyBuilder.add("mac_rele_corr_corriente_por_encima", accion.macReleCorrCorrientePorEncima ?: "")
        requestBodyBuilder.add("rele_numero_corr_corriente_por_encima", accion.releNumeroCorrCorrientePorEncima?.toString() ?: "")

        // Adding corriente por debajo data
        requestBodyBuilder.add("corr_corriente_por_debajo", accion.corrCorrientePorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_corr_corriente_por_debajo", accion.accionCorrCorrientePorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_corr_corriente_por_debajo", accion.macReleCorrCorrientePorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_corr_corriente_por_debajo", accion.releNumeroCorrCorrientePorDebajo?.toString() ?: "")

        val requestBody = requestBodyBuilder.build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@CorrienteAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only the status code is needed here. It stays readable after the body is closed.
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@CorrienteAcciones, "Acción guardada correctamente", Toast.LENGTH_SHORT).show()
                        callback()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@CorrienteAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Reuses the add dialog in edit mode, prefilled from this action.
     */
    fun onAccionEdit(accion: CorrienteAccion) {
        mostrarDialogoAccion(accion)
    }

    /**
     * Posts only the action id, and runs as soon as the adapter calls it. On success, the list is
     * reloaded from the server rather than edited locally, so the rows match what the backend
     * holds.
     */
    fun onAccionDelete(accion: CorrienteAccion) {
        val url = "https://server.example/android_mysql/eliminar_accion.php"

        val client = OkHttpClient()
        val requestBody = FormBody.Builder()
            .add("id", accion.id.toString())
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@CorrienteAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@CorrienteAcciones, "Acción eliminada correctamente", Toast.LENGTH_SHORT).show()
                        obtenerAcciones()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@CorrienteAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
