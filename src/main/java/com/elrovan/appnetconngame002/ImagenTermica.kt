/*
 * Loads a device's alarm settings from a server, shows them for editing, and posts the edited
 * values back. onCreate reads the device fields from the Intent and the user id from preferences,
 * binds the views, locks the inputs and starts the load request. The load callback fills the
 * switches and fields and unlocks the inputs. The two switch listeners then keep the inputs
 * enabled in step with the switches. The save button parses and checks the text fields, then sends
 * them as a form POST and reports the JSON "success" flag in a toast. Both requests answer on
 * OkHttp worker threads, so every view change goes through runOnUiThread.
 */
package com.elrovan.appnetconngame002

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

/**
 * Keeps the device identity and user id in fields so the save path reuses the values read once in
 * onCreate.
 */
class ImagenTermica : AppCompatActivity() {

    /**
     * Set in onCreate to an empty string when the extra is absent, so reads never hit an
     * uninitialized lateinit.
     */
    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null
    /**
     * Empty when preferences hold no "user_id"; the empty value is still sent in both requests.
     */
    private lateinit var userId: String

    private lateinit var textViewTempAlarmaMaxima: TextView
    private lateinit var textViewTempAlarmaMinima: TextView
    private lateinit var editTextTiempoInactividad: EditText
    private lateinit var textViewTiempoInactividad: TextView
    private lateinit var switchInactividad: Switch
    private lateinit var switchAlarmas: Switch
    private lateinit var editTextTempAlarmaMaxima: EditText
    private lateinit var editTextTempAlarmaMinima: EditText
    private lateinit var buttonGuardar: Button
    /**
     * Views must be bound before enableAlarmFields and obtenerEstadoAlarma run, because both touch
     * these lateinit fields and an early access throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.imagentermica)

        // Obtener datos desde el Intent
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Mostrar los datos en los TextView
        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)
        editTextTempAlarmaMaxima = findViewById(R.id.editTextTempAlarmaMaxima)
        editTextTempAlarmaMinima = findViewById(R.id.editTextTempAlarmaMinima)
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)
        buttonGuardar = findViewById(R.id.buttonGuardar)
        textViewTempAlarmaMaxima = findViewById(R.id.textViewTempAlarmaMaxima)
        textViewTempAlarmaMinima = findViewById(R.id.textViewTempAlarmaMinima)
        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)

        // Deshabilitar campos iniciales
        enableAlarmFields(false)
        // The inactivity input stays locked until its switch is turned on, either by the user or
        // by the server reply.
        editTextTiempoInactividad.isEnabled = false

        // Obtener el user_id desde SharedPreferences
        val sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE)
        userId = sharedPreferences.getString("user_id", "") ?: ""

        // The callback posts back to the UI thread after onCreate has returned, so the listeners
        // below are already attached when the reply sets the switches.
        obtenerEstadoAlarma(userId, mac)

        // Listener para alternar el estado de los campos al activar el Switch de alarmas
        switchAlarmas.setOnCheckedChangeListener { _, isChecked ->
            enableAlarmFields(isChecked)
        }

        // Listener para habilitar el campo de tiempo de inactividad con el Switch
        switchInactividad.setOnCheckedChangeListener { _, isChecked ->
            editTextTiempoInactividad.isEnabled = isChecked
        }

        // Listener para guardar valores
        buttonGuardar.setOnClickListener {
            guardarValores()
        }
    }

    // Función para alternar la habilitación de campos de alarma
    private fun enableAlarmFields(isEnabled: Boolean) {
        // Covers only the two temperature inputs; the inactivity input follows its own switch.
        editTextTempAlarmaMaxima.isEnabled = isEnabled
        editTextTempAlarmaMinima.isEnabled = isEnabled
    }

    // Función para realizar la solicitud POST al servidor para obtener el estado de la alarma
    private fun obtenerEstadoAlarma(userId: String, mac: String) {
        val url = "https://servidor.example/android_mysql/obtener_estado_alarma.php"

        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // A new client is built for each call, and the request runs asynchronously through
        // enqueue.
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            // Runs on a worker thread for connection errors or a cancelled call, so the toast is
            // posted to the UI thread.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@ImagenTermica, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once; it is null when the response carries no body.
                val responseData = response.body?.string()
                if (responseData != null) {
                    Log.d("ServerResponse", responseData)
                    try {
                        val jsonResponse = JSONObject(responseData)
                        // A flag counts as on only when its value reads as "1", so a missing key,
                        // "0" or true all leave the switch off.
                        val alarmaActivada = jsonResponse.optString("alarma_activada", "0") == "1"
                        // optDouble yields 0.0 when the key is missing or not numeric, so absent
                        // limits show as "0.0".
                        val tempAlarmaMaxima = jsonResponse.optDouble("temp_alarma_maxima", 0.0)
                        val tempAlarmaMinima = jsonResponse.optDouble("temp_alarma_minima", 0.0)
                        val inactividadActivada = jsonResponse.optString("alarma_inactivo", "0") == "1"
                        val tiempoInactividad = jsonResponse.optDouble("tiempo_inactivo", 0.0)

                        runOnUiThread {
                            switchAlarmas.isChecked = alarmaActivada
                            switchInactividad.isChecked = inactividadActivada
                            // Double.toString always adds a decimal point, so a stored 25 is shown
                            // as "25.0".
                            editTextTempAlarmaMaxima.setText(tempAlarmaMaxima.toString())
                            editTextTempAlarmaMinima.setText(tempAlarmaMinima.toString())
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())
                            // Enabling the inputs directly is still needed, because setting
                            // isChecked fires the listener only when the checked state actually
                            // changes.
                            enableAlarmFields(alarmaActivada)
                            editTextTiempoInactividad.isEnabled = inactividadActivada
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@ImagenTermica, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@ImagenTermica, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    // Función para manejar la actualización de valores y enviarlos al servidor
    private fun guardarValores() {
        // Convertir valores vacíos a 0
        val tempAlarmaMaximaText = editTextTempAlarmaMaxima.text.toString().trim()
        // Trimming lets input made only of spaces count as blank.
        val tempAlarmaMinimaText = editTextTempAlarmaMinima.text.toString().trim()
        val tiempoInactividadText = editTextTiempoInactividad.text.toString().trim()

        val tempAlarmaMaxima = if (tempAlarmaMaximaText.isBlank()) 0.0 else tempAlarmaMaximaText.toDoubleOrNull()
        val tempAlarmaMinima = if (tempAlarmaMinimaText.isBlank()) 0.0 else tempAlarmaMinimaText.toDoubleOrNull()

        // Solo convierte a 0 si el campo de tiempo de inactividad está vacío y activado
        var tiempoInactividad: Double? = tiempoInactividadText.toDoubleOrNull()
        if (switchInactividad.isChecked && tiempoInactividadText.isBlank()) {
            tiempoInactividad = 0.0
        }

        // Validación para valores numéricos
        if (tempAlarmaMaxima == null || tempAlarmaMinima == null) {
            Toast.makeText(this, "Error: Ingresa valores numéricos válidos para las alarmas de temperatura", Toast.LENGTH_SHORT).show()
            return
        }
        // Both checks return early, so an invalid input stops the send.
        if (switchInactividad.isChecked && tiempoInactividad == null) {
            Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
            return
        }

        // Log para verificar los valores que se enviarán
        Log.d("AlarmValues", "Temp Max: $tempAlarmaMaxima, Temp Min: $tempAlarmaMinima, Tiempo Inactividad: $tiempoInactividad")

        // Convertir el estado del switch a 1 (activado) o 0 (desactivado)
        val alarmaActivada = if (switchAlarmas.isChecked) 1 else 0
        // The server receives the switch states as 1 or 0, not as booleans.
        val inactividadActivada = if (switchInactividad.isChecked) 1 else 0

        // Realizar la actualización en el servidor
        actualizarValoresEnServidor(userId, mac, alarmaActivada, tempAlarmaMaxima, tempAlarmaMinima, inactividadActivada, tiempoInactividad)
    }


    // Función para enviar la actualización al servidor
    private fun actualizarValoresEnServidor(
        userId: String,
        mac: String,
        alarmaActivada: Int,
        tempAlarmaMaxima: Double,
        tempAlarmaMinima: Double,
        inactividadActivada: Int, // 1 o 0
        tiempoInactividad: Double?
    ) {
        val url = "https://servidor.example/android_mysql/actualizar_alarma.php"

        val requestBodyBuilder = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())
            .add("temp_alarma_maxima", tempAlarmaMaxima.toString())
            .add("temp_alarma_minima", tempAlarmaMinima.toString())
            .add("inactividad_activada", inactividadActivada.toString()) // Se envía 1 o 0
        // The key is left out only when the value is null. A valid number is sent even when the
        // inactivity switch is off, for example "30" with the switch off still sends
        // tiempo_inactivo=30.0.
        tiempoInactividad?.let {
            requestBodyBuilder.add("tiempo_inactivo", it.toString())
        }
        val requestBody = requestBodyBuilder.build()

        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, alarma_activada=$alarmaActivada, temp_alarma_maxima=$tempAlarmaMaxima, temp_alarma_minima=$tempAlarmaMinima, inactividad_activada=$inactividadActivada, tiempo_inactivo=$tiempoInactividad")

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@ImagenTermica, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData")

                // Success needs both an HTTP 2xx status and a JSON object whose "success" reads as
                // true. A null body, a non-JSON body or a missing key throws inside runCatching
                // and so counts as failure.
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)

                runOnUiThread {
                    // The toast is the only feedback on the result; the fields keep their values
                    // either way.
                    Toast.makeText(this@ImagenTermica, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
