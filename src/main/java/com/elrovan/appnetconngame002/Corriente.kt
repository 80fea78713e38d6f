/*
 * Loads a device's current-alarm and inactivity-alarm settings from a server, shows them for
 * editing, and posts the edited values back. The device identity comes from the Intent, and the
 * user id comes from shared preferences. onCreate wires the views and disables the inputs, then
 * starts an asynchronous fetch; that fetch's callback later fills the switches and fields on the
 * UI thread. The save button checks the text fields and passes the parsed numbers to a second
 * POST, whose reply is reduced to a success or error toast. Both requests use the mac and userId
 * fields set in onCreate, so those must be assigned before either call runs.
 */
package com.elrovan.appnetconngame002

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class Corriente : AppCompatActivity() {

    private lateinit var switchAlarmas: Switch
    private lateinit var switchInactividad: Switch  // Switch para alarma de inactividad
    private lateinit var editTextCorrAlarmaMaxima: EditText
    private lateinit var editTextCorrAlarmaMinima: EditText
    private lateinit var editTextTiempoInactividad: EditText  // EditText para el tiempo de inactividad
    private lateinit var buttonGuardar: Button
    private lateinit var textViewCorrAlarmaMaxima: TextView
    private lateinit var textViewCorrAlarmaMinima: TextView
    private lateinit var textViewTiempoInactividad: TextView
    /**
     * funcion and mac fall back to empty strings when the Intent lacks them, and mac is then sent
     * as-is in both requests.
     */
    private var funcion: String = ""
    private var mac: String = ""
    private var nombre: String? = null
    private var nombreCliente: String? = null
    /**
     * Assigned in onCreate before the fetch starts and before the save button can fire; reading it
     * any earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.corriente)

        // Obtain extras from Intent
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Display values in the TextViews
        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        // Initialize UI components
        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)  // Switch para inactividad
        editTextCorrAlarmaMaxima = findViewById(R.id.editTextCorrAlarmaMaxima)
        editTextCorrAlarmaMinima = findViewById(R.id.editTextCorrAlarmaMinima)
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)  // EditText para el tiempo de inactividad
        buttonGuardar = findViewById(R.id.buttonGuardar)
        textViewCorrAlarmaMaxima = findViewById(R.id.textViewCorrAlarmaMaxima)
        textViewCorrAlarmaMinima = findViewById(R.id.textViewCorrAlarmaMinima)
        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)

        // Disable fields by default until switch logic is determined
        enableAlarmFields(false)
        editTextTiempoInactividad.isEnabled = false  // Desactivar campo de tiempo de inactividad por defecto

        // Get user ID from shared preferences
        val sharedPref = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        // A missing stored id becomes an empty string, which is still posted as user_id.
        userId = sharedPref.getString("user_id", "") ?: ""

        // Get alarm status from server
        obtenerEstadoAlarma(userId, mac)

        // Switch logic for alarm (cortocircuito)
        switchAlarmas.setOnCheckedChangeListener { _, isChecked ->
            enableAlarmFields(isChecked)
        }

        // Switch logic for inactivity alarm
        switchInactividad.setOnCheckedChangeListener { _, isChecked ->
            editTextTiempoInactividad.isEnabled = isChecked  // Habilitar o deshabilitar el campo de tiempo de inactividad
        }

        // Save values on button click
        buttonGuardar.setOnClickListener {
            guardarValores()
        }
    }

    // Enable or disable alarm input fields for cortocircuito alarm
    private fun enableAlarmFields(isEnabled: Boolean) {
        // Only the two current fields are toggled here; the inactivity-time field has its own
        // enable calls.
        editTextCorrAlarmaMaxima.isEnabled = isEnabled
        editTextCorrAlarmaMinima.isEnabled = isEnabled
    }

    // Request alarm status from the server
    private fun obtenerEstadoAlarma(userId: String, mac: String) {
        val url = "https://server.example/android_mysql/obtener_estado_alarma.php"
        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // A new client is built for each request, so connection pools are not shared between the
        // fetch and the save.
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Corriente, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // This callback runs on an OkHttp background thread, which is why every view
                // update below goes through runOnUiThread. The HTTP status is not checked, so a
                // non-JSON error body ends up in the JSONException branch.
                val responseData = response.body?.string()
                responseData?.let {
                    Log.d("ServerResponse", it)
                    try {
                        // Parse the JSON response
                        val jsonResponse = JSONObject(it)
                        // A flag is on only when its value reads as "1"; a numeric 1 also gives
                        // "1", while a missing key or any other value gives false. Number keys
                        // that are missing or can't be parsed fall back to 0.0.
                        val alarmaActivada = jsonResponse.optString("alarma_activada", "0") == "1"
                        val corrAlarmaMaxima = jsonResponse.optDouble("corriente_alarma_maxima", 0.0)
                        val corrAlarmaMinima = jsonResponse.optDouble("corriente_alarma_minima", 0.0)
                        val alarmaInactividadActivada = jsonResponse.optString("alarma_inactivo", "0") == "1"
                        val tiempoInactividad = jsonResponse.optDouble("tiempo_inactivo", 0.0)  // Tiempo de inactividad

                        // Set values in the UI
                        runOnUiThread {
                            switchAlarmas.isChecked = alarmaActivada
                            switchInactividad.isChecked = alarmaInactividadActivada
                            // Double.toString renders a stored 5 as "5.0", so the fields always
                            // show a decimal part.
                            editTextCorrAlarmaMaxima.setText(corrAlarmaMaxima.toString())
                            editTextCorrAlarmaMinima.setText(corrAlarmaMinima.toString())
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())  // Mostrar tiempo de inactividad
                            // Setting isChecked to the value it already has does not fire the
                            // listeners, so the enabled states are set directly to keep them
                            // matching the switches.
                            enableAlarmFields(alarmaActivada)
                            editTextTiempoInactividad.isEnabled = alarmaInactividadActivada // Habilitar o deshabilitar campo de inactividad
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@Corriente, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } ?: run {
                    runOnUiThread {
                        Toast.makeText(this@Corriente, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    // Save values entered by the user or set defaults
    private fun guardarValores() {
        val corrAlarmaMaximaText = editTextCorrAlarmaMaxima.text.toString().trim()
        val corrAlarmaMinimaText = editTextCorrAlarmaMinima.text.toString().trim()
        val tiempoInactividadText = editTextTiempoInactividad.text.toString().trim()

        // Default values if input is blank
        val corrAlarmaMaximaFinal = if (corrAlarmaMaximaText.isBlank()) "0.0" else corrAlarmaMaximaText
        val corrAlarmaMinimaFinal = if (corrAlarmaMinimaText.isBlank()) "0.0" else corrAlarmaMinimaText
        // The inactivity time defaults to "0.0" only while its switch is on. With the switch off,
        // a blank field stays blank, parses to null, and the tiempo_inactivo key is left out of
        // the save request.
        val tiempoInactividadFinal = if (switchInactividad.isChecked && tiempoInactividadText.isBlank()) "0.0" else tiempoInactividadText

        // Convert to double
        val corrAlarmaMaxima = corrAlarmaMaximaFinal.toDoubleOrNull()
        val corrAlarmaMinima = corrAlarmaMinimaFinal.toDoubleOrNull()
        val tiempoInactividad = tiempoInactividadFinal.toDoubleOrNull()

        // Validate inputs
        if (corrAlarmaMaxima == null || corrAlarmaMinima == null) {
            Toast.makeText(this, "Error: Ingresa valores numéricos válidos para las alarmas", Toast.LENGTH_SHORT).show()
            return
        }

        // With the inactivity switch off, an unparsable time is not treated as an error; it just
        // becomes null and is not sent.
        if (switchInactividad.isChecked && tiempoInactividad == null) {
            Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d("AlarmValues", "Corr Max: $corrAlarmaMaxima, Corr Min: $corrAlarmaMinima, Tiempo Inactividad: $tiempoInactividad")

        // Send updated values to the server
        val alarmaActivada = if (switchAlarmas.isChecked) 1 else 0
        val alarmaInactividadActivada = if (switchInactividad.isChecked) 1 else 0

        actualizarValoresEnServidor(userId, mac, alarmaActivada, corrAlarmaMaxima, corrAlarmaMinima, alarmaInactividadActivada, tiempoInactividad)
    }

    // Update server with user-entered alarm values
    private fun actualizarValoresEnServidor(
        userId: String,
        mac: String,
        alarmaActivada: Int,
        corrAlarmaMaxima: Double,
        corrAlarmaMinima: Double,
        alarmaInactividadActivada: Int,  // Parámetro para la alarma de inactividad
        tiempoInactividad: Double? // Parámetro para el tiempo de inactividad
    ) {
        // The current values are always sent, even when the alarm switch is off, so the fields
        // keep their last numbers on the server.
        val url = "https://server.example/android_mysql/actualizar_alarma.php"

        val formBodyBuilder = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())
            .add("corriente_alarma_maxima", corrAlarmaMaxima.toString())
            .add("corriente_alarma_minima", corrAlarmaMinima.toString())
            .add("inactividad_activada", alarmaInactividadActivada.toString())  // Añadir el parámetro de inactividad

        // Solo añadir tiempo_inactivo si existe valor
        tiempoInactividad?.let {
            // The key is added only for a non-null time, so the server sees no tiempo_inactivo key
            // rather than an empty one.
            formBodyBuilder.add("tiempo_inactivo", it.toString())
        }

        val requestBody = formBodyBuilder.build()

        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, alarma_activada=$alarmaActivada, corr_alarma_maxima=$corrAlarmaMaxima, corr_alarma_minima=$corrAlarmaMinima, inactividad_activada=$alarmaInactividadActivada, tiempo_inactivo=$tiempoInactividad")

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Corriente, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData")
                // Success needs both a 2xx status and a JSON body whose "success" value is true. A
                // null body (the !! throws), non-JSON text, or a missing or non-boolean key is
                // caught by runCatching and counts as failure.
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)
                runOnUiThread {
                    // A rejected save shows the same message as a network failure, so the toast
                    // alone can't tell the two apart.
                    Toast.makeText(this@Corriente, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
