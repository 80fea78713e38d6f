/*
 * Lets the user list, add, edit and delete the relay actions tied to one temperature sensor. Each
 * action holds an above-threshold rule and a below-threshold rule, and each rule switches a chosen
 * relay on or off. Every server exchange is an OkHttp form POST run asynchronously, and its
 * callbacks use runOnUiThread before touching views, the adapter or the shared list. onCreate
 * reads the sensor MAC and user id, binds the adapter to listaAcciones and calls obtenerAcciones.
 * Saving from the dialog and deleting from the adapter both end by calling obtenerAcciones again
 * to reload the list. The dialog's relay spinners are filled by cargarMacRele and cargarReles, so
 * they stay empty until those responses arrive.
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
import org.json.JSONArray
import org.json.JSONObject

class Temp_sensorAcciones : AppCompatActivity() {

    private lateinit var recyclerViewAcciones: RecyclerView
    private lateinit var fabAddAction: FloatingActionButton
    private lateinit var userId: String
    private lateinit var macTemp_sensor: String
    private lateinit var accionAdapter: Temp_sensorAccionAdapter
    /**
     * Backing list shared by reference with accionAdapter, so it is mutated in place (clear plus
     * addAll) and never reassigned. It is only changed on the UI thread, followed by
     * notifyDataSetChanged.
     */
    private val listaAcciones = mutableListOf<Temp_sensorAccion>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.temp_sensoracciones)

        // Obtener datos del intent
        macTemp_sensor = intent.getStringExtra("mac") ?: ""

        // Obtener userId de SharedPreferences
        val sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE)
        // An empty user id is still sent as-is in later requests; nothing here blocks the screen
        // when the preference is missing.
        userId = sharedPreferences.getString("user_id", "") ?: ""

        // Inicializar vistas
        recyclerViewAcciones = findViewById(R.id.recyclerViewAcciones)
        fabAddAction = findViewById(R.id.fabAddAction)

        // The adapter receives the same listaAcciones instance plus references to onAccionEdit and
        // onAccionDelete, which it can call for a given row.
        accionAdapter = Temp_sensorAccionAdapter(listaAcciones, userId, ::onAccionEdit, ::onAccionDelete)
        recyclerViewAcciones.layoutManager = LinearLayoutManager(this)
        recyclerViewAcciones.adapter = accionAdapter

        // First load of the list; saving and deleting call this again so the screen reflects the
        // server after each change.
        obtenerAcciones()

        fabAddAction.setOnClickListener {
            mostrarDialogoAccion(null)
        }
    }

    /**
     * Posts user_id and mac_temp_sensor and expects a JSON array of actions, each converted by
     * Temp_sensorAccion.fromJson. On failure, a null body or a parse error, the current list is
     * left unchanged and only a toast is shown.
     */
    fun obtenerAcciones() {
        val url = "https://server.example/android_mysql/relex4_obtener_acciones.php"
        val client = okhttp3.OkHttpClient()
        val requestBody = okhttp3.FormBody.Builder()
            .add("user_id", userId)
            .add("mac_temp_sensor", macTemp_sensor)
            .build()
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                e.printStackTrace()
                Log.e("Temp_sensoracciones", "Error en la solicitud: ${e.message}")
                runOnUiThread {
                    Toast.makeText(this@Temp_sensorAcciones, "Error al obtener las acciones", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val responseData = response.body?.string()
                Log.d("Temp_sensoracciones", "Response data: $responseData")
                if (responseData != null) {
                    try {
                        val jsonArray = JSONArray(responseData)
                        // Parsing goes into a local list on the OkHttp background thread. If any
                        // element throws, the catch runs before listaAcciones is touched, so the
                        // old rows stay visible.
                        val acciones = mutableListOf<Temp_sensorAccion>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonAccion = jsonArray.getJSONObject(i)
                            val accion = Temp_sensorAccion.fromJson(jsonAccion)
                            acciones.add(accion)
                        }
                        // The swap into listaAcciones and the adapter notification must run on the
                        // UI thread, because RecyclerView adapters may only be changed there.
                        runOnUiThread {
                            listaAcciones.clear()
                            listaAcciones.addAll(acciones)
                            accionAdapter.notifyDataSetChanged()
                            Log.d("Temp_sensoracciones", "Acciones cargadas: ${listaAcciones.size}")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("Temp_sensoracciones", "Error al analizar las acciones: ${e.message}")
                        runOnUiThread {
                            Toast.makeText(this@Temp_sensorAcciones, "Error al analizar las acciones", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("Temp_sensoracciones", "Response data es nulo")
                    runOnUiThread {
                        Toast.makeText(this@Temp_sensorAcciones, "No se recibieron datos del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Builds the add/edit dialog; a null accion means a new action, otherwise its values pre-fill
     * the fields. Both buttons are created with null listeners, and the positive one is replaced
     * after show(), so Guardar no longer closes the dialog on its own. The dialog only closes once
     * a save succeeds.
     */
    private fun mostrarDialogoAccion(accion: Temp_sensorAccion?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.temp_sensor_dialogo_accion, null)
        val dialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle(if (accion == null) "Agregar Acción" else "Editar Acción")
            .setNegativeButton("Cancelar", null)
            .setPositiveButton("Guardar", null)

        val alertDialog = dialogBuilder.create()
        // show() must come before getButton, which returns the button only after the dialog has
        // been shown.
        alertDialog.show()

        val editTextTemp_sensorPorEncima = dialogView.findViewById<EditText>(R.id.editTextTempTemp_sensorPorEncima)
        val spinnerAccionTemp_sensorPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionTempTemp_sensorPorEncima)
        val spinnerMacReleTemp_sensorPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleTempTemp_sensorPorEncima)
        val spinnerReleTemp_sensorPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleTempTemp_sensorPorEncima)

        val editTextTemp_sensorPorDebajo = dialogView.findViewById<EditText>(R.id.editTextTempTemp_sensorPorDebajo)
        val spinnerAccionTemp_sensorPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionTempTemp_sensorPorDebajo)
        val spinnerMacReleTemp_sensorPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleTempTemp_sensorPorDebajo)
        val spinnerReleTemp_sensorPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleTempTemp_sensorPorDebajo)

        // The position in this array maps to the stored code: index 0 "Encender Relé" means "ON"
        // and index 1 "Apagar Relé" means "OFF". Both loading and saving rely on these exact
        // labels.
        val acciones = arrayOf("Encender Relé", "Apagar Relé")
        val accionesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, acciones)
        accionesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAccionTemp_sensorPorEncima.adapter = accionesAdapter
        spinnerAccionTemp_sensorPorDebajo.adapter = accionesAdapter

        // The MAC list arrives asynchronously, so this whole block runs later on the UI thread.
        // Until then both MAC spinners have no adapter and their selectedItem is null.
        cargarMacRele { listaMacRele ->
            val adapterMacRele = ArrayAdapter(this, android.R.layout.simple_spinner_item, listaMacRele)
            adapterMacRele.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerMacReleTemp_sensorPorEncima.adapter = adapterMacRele
            spinnerMacReleTemp_sensorPorDebajo.adapter = adapterMacRele

            // The selection listener is installed here, before the setSelection calls below, so
            // selecting the stored MAC also triggers loading of that module's relay names.
            configurarSpinnerReles(spinnerMacReleTemp_sensorPorEncima, spinnerReleTemp_sensorPorEncima, listaMacRele, accion?.macReleTempTemp_sensorPorEncima, accion?.releNumeroTempTemp_sensorPorEncima)
            configurarSpinnerReles(spinnerMacReleTemp_sensorPorDebajo, spinnerReleTemp_sensorPorDebajo, listaMacRele, accion?.macReleTempTemp_sensorPorDebajo, accion?.releNumeroTempTemp_sensorPorDebajo)

            if (accion != null) {
                editTextTemp_sensorPorEncima.setText(accion.tempTemp_sensorPorEncima?.toString() ?: "")
                // "ON" maps to index 0; any other value, including null, maps to "Apagar Relé" at
                // index 1.
                val accionTemp_sensorPorEncimaIndex = acciones.indexOf(if (accion.accionTempTemp_sensorPorEncima == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionTemp_sensorPorEncima.setSelection(accionTemp_sensorPorEncimaIndex)
                val macReleIndex1 = listaMacRele.indexOfFirst { it.mac == accion.macReleTempTemp_sensorPorEncima }
                if (macReleIndex1 >= 0) {
                    spinnerMacReleTemp_sensorPorEncima.setSelection(macReleIndex1)
                }
                // Stored relay numbers are 1-based while spinner positions are 0-based: relay 3
                // becomes position 2, and a null number becomes position 0. The relay spinner is
                // filled later by cargarReles, whose callback in configurarSpinnerReles selects
                // the stored relay again by number.
                val releNumeroIndex1 = accion.releNumeroTempTemp_sensorPorEncima?.minus(1) ?: 0
                spinnerReleTemp_sensorPorEncima.setSelection(releNumeroIndex1)

                editTextTemp_sensorPorDebajo.setText(accion.tempTemp_sensorPorDebajo?.toString() ?: "")
                val accionTemp_sensorPorDebajoIndex = acciones.indexOf(if (accion.accionTempTemp_sensorPorDebajo == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionTemp_sensorPorDebajo.setSelection(accionTemp_sensorPorDebajoIndex)
                val macReleIndex2 = listaMacRele.indexOfFirst { it.mac == accion.macReleTempTemp_sensorPorDebajo }
                if (macReleIndex2 >= 0) {
                    spinnerMacReleTemp_sensorPorDebajo.setSelection(macReleIndex2)
                }
                val releNumeroIndex2 = accion.releNumeroTempTemp_sensorPorDebajo?.minus(1) ?: 0
                spinnerReleTemp_sensorPorDebajo.setSelection(releNumeroIndex2)
            }
        }

        // Replaces the default dismissing click handler, so the dialog stays open on invalid input
        // or a failed save and is dismissed only in the success callback.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val tempTemp_sensorPorEncimaStr = editTextTemp_sensorPorEncima.text.toString().trim()
            // Text such as "25.5" becomes 25.5, while an empty or non-numeric field gives null,
            // which guardarAccion later sends as an empty string.
            val tempTemp_sensorPorEncima = tempTemp_sensorPorEncimaStr.toDoubleOrNull()
            val accionTemp_sensorPorEncima = if (spinnerAccionTemp_sensorPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            // Safe cast, because the spinner may have no items yet; in that case the MAC is null.
            val macReleTemp_sensorPorEncima = (spinnerMacReleTemp_sensorPorEncima.selectedItem as? MacRele)?.mac
            // Position 0 gives relay 1 and position 3 gives relay 4. This matches because
            // cargarReles always lists relays 1 to 4 in order.
            val releNumeroTemp_sensorPorEncima = spinnerReleTemp_sensorPorEncima.selectedItemPosition + 1

            val tempTemp_sensorPorDebajoStr = editTextTemp_sensorPorDebajo.text.toString().trim()
            val tempTemp_sensorPorDebajo = tempTemp_sensorPorDebajoStr.toDoubleOrNull()
            val accionTemp_sensorPorDebajo = if (spinnerAccionTemp_sensorPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleTemp_sensorPorDebajo = (spinnerMacReleTemp_sensorPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroTemp_sensorPorDebajo = spinnerReleTemp_sensorPorDebajo.selectedItemPosition + 1

            // New actions get id 0, while edited ones keep their existing id; guardarAccion sends
            // whichever value results as the "id" field.
            val id = accion?.id ?: 0
            val nuevaAccion = Temp_sensorAccion(
                id,
                userId,
                macTemp_sensor,
                tempTemp_sensorPorEncima,
                accionTemp_sensorPorEncima,
                macReleTemp_sensorPorEncima,
                releNumeroTemp_sensorPorEncima,
                tempTemp_sensorPorDebajo,
                accionTemp_sensorPorDebajo,
                macReleTemp_sensorPorDebajo,
                releNumeroTemp_sensorPorDebajo
            )
            // The callback runs on the UI thread only when the HTTP status is successful: it
            // reloads the list and then closes the dialog.
            guardarAccion(nuevaAccion) {
                obtenerAcciones()
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Links one MAC spinner to its relay spinner. Each time a MAC is selected, including the
     * initial selection the Spinner reports once it has an adapter, the relay names for that MAC
     * are fetched and the relay spinner's adapter is replaced.
     */
    private fun configurarSpinnerReles(spinnerMacRele: Spinner, spinnerRele: Spinner, listaMacRele: List<MacRele>, macReleSeleccionada: String?, releNumeroSeleccionado: Int?) {
        spinnerMacRele.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The items come from cargarMacRele's list, so each one is a MacRele.
                val macReleSeleccionadaActual = (parent.getItemAtPosition(position) as MacRele).mac
                cargarReles(macReleSeleccionadaActual) { listaReles ->
                    val adapterReles = ArrayAdapter(
                        this@Temp_sensorAcciones,
                        android.R.layout.simple_spinner_item,
                        listaReles.map { it.first })
                    adapterReles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinnerRele.adapter = adapterReles

                    // The stored relay is restored only while the stored MAC is the one shown. If
                    // the user picks another module, the new relay list starts at its first entry.
                    if (macReleSeleccionadaActual == macReleSeleccionada && releNumeroSeleccionado != null) {
                        val releIndex =
                            listaReles.indexOfFirst { it.second == releNumeroSeleccionado }
                        if (releIndex >= 0) {
                            spinnerRele.setSelection(releIndex)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Preselects the stored MAC when it is in the list. If it is missing or null, the spinner
        // keeps its default first item.
        if (macReleSeleccionada != null) {
            val macReleIndex = listaMacRele.indexOfFirst { it.mac == macReleSeleccionada }
            if (macReleIndex >= 0) {
                spinnerMacRele.setSelection(macReleIndex)
            }
        }
    }

    /**
     * Fetches the user's relay modules as a JSON array and passes them to the callback on the UI
     * thread. If the body is null, neither the callback nor a toast runs.
     */
    private fun cargarMacRele(callback: (List<MacRele>) -> Unit) {
        val url = "https://server.example/android_mysql/relex4_obtener_mac_relex4.php"
        val client = okhttp3.OkHttpClient()
        val requestBody = okhttp3.FormBody.Builder()
            .add("user_id", userId)
            .build()
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Temp_sensorAcciones, "Error al cargar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val responseData = response.body?.string()
                if (responseData != null) {
                    try {
                        val jsonArray = JSONArray(responseData)
                        val listaMacRele = mutableListOf<MacRele>()

                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // getString throws when "mac" is missing, so one bad element makes the
                            // whole list fail into the catch and no spinner is filled.
                            val mac = jsonObject.getString("mac")
                            // Entries without a "nombre" key are shown with the "Sin Nombre"
                            // placeholder.
                            val nombre = jsonObject.optString("nombre", "Sin Nombre")
                            listaMacRele.add(MacRele(mac, nombre))
                        }
                        runOnUiThread {
                            callback(listaMacRele)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@Temp_sensorAcciones, "Error al analizar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches the relay names for one module MAC and always returns four pairs (label, relay
     * number) for relays 1 to 4 in order. Spinner positions therefore line up with relay number
     * minus 1.
     */
    private fun cargarReles(macRele: String, callback: (List<Pair<String, Int>>) -> Unit) {
        val url = "https://server.example/android_mysql/relex4_obtener_nombres_reles.php"
        val client = okhttp3.OkHttpClient()
        val requestBody = okhttp3.FormBody.Builder()
            .add("mac_rele", macRele)
            .build()
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Temp_sensorAcciones, "Error al cargar los nombres de los relés", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Nombres de los relés: $responseData")
                if (responseData != null) {
                    try {
                        // This response is a single JSON object keyed nombre_r1 to nombre_r4, not
                        // an array like the other endpoints.
                        val json = JSONObject(responseData)
                        val listaReles = mutableListOf<Pair<String, Int>>()

                        // Agregar nombres de los relés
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
                            Toast.makeText(this@Temp_sensorAcciones, "Error al analizar los nombres de los relés", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Sends every field of the action as a form POST. Nullable fields are sent as empty strings
     * rather than omitted, so each key is always present. The callback is called only on a 2xx
     * response.
     */
    private fun guardarAccion(accion: Temp_sensorAccion, callback: () -> Unit) {
        val url = "https://server.example/android_mysql/guardar_accion.php"
        val client = okhttp3.OkHttpClient()

        val requestBodyBuilder = okhttp3.FormBody.Builder()
            .add("id", accion.id.toString())
            .add("user_id", accion.userId)
            .add("mac_temp_sensor", accion.macTemp_sensor)

        // A null temperature becomes "", while 25.5 is sent as "25.5" via Double.toString.
        requestBodyBuilder.add("temp_temp_sensor_por_encima", accion.tempTemp_sensorPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_temp_temp_sensor_por_encima", accion.accionTempTemp_sensorPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_temp_temp_sensor_por_encima", accion.macReleTempTemp_sensorPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_temp_temp_sensor_por_encima", accion.releNumeroTempTemp_sensorPorEncima?.toString() ?: "")
        requestBodyBuilder.add("temp_temp_sensor_por_debajo", accion.tempTemp_sensorPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_temp_temp_sensor_por_debajo", accion.accionTempTemp_sensorPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_temp_temp_sensor_por_debajo", accion.macReleTempTemp_sensorPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_temp_temp_sensor_por_debajo", accion.releNumeroTempTemp_sensorPorDebajo?.toString() ?: "")

        val requestBody = requestBodyBuilder.build()
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Temp_sensorAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // The body is never read, so it is closed right away; isSuccessful only checks the
                // status code, which is still available after closing.
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@Temp_sensorAcciones, "Acción guardada correctamente", Toast.LENGTH_SHORT).show()
                        callback()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@Temp_sensorAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Called by the adapter for a row; it opens the same dialog pre-filled with that action.
     */
    fun onAccionEdit(accion: Temp_sensorAccion) {
        mostrarDialogoAccion(accion)
    }

    /**
     * Deletes by id alone and, on a 2xx status, reloads the list from the server instead of
     * removing the row locally.
     */
    fun onAccionDelete(accion: Temp_sensorAccion) {
        val url = "https://server.example/android_mysql/eliminar_accion.php"
        val client = okhttp3.OkHttpClient()
        val requestBody = okhttp3.FormBody.Builder()
            .add("id", accion.id.toString())
            .build()
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Temp_sensorAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@Temp_sensorAcciones, "Acción eliminada correctamente", Toast.LENGTH_SHORT).show()
                        obtenerAcciones()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@Temp_sensorAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Item type for the MAC spinners. ArrayAdapter displays each item's toString, so a module
     * shows as its name followed by its MAC in parentheses. The whole object stays the selected
     * item, and the save code reads .mac back from it.
     */
    data class MacRele(val mac: String, val nombre: String) {
        override fun toString(): String {
            return "$nombre ($mac)"
        }
    }
}
