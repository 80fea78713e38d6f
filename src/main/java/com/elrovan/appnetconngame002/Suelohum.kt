/*
 * An activity that shows a device's identifying extras and lets the user view and edit its
 * humidity alarm settings: an alarm switch with maximum and minimum thresholds, and an inactivity
 * switch with a time value. onCreate reads the extras and the stored user id, disables the inputs
 * and asks the server for the current settings. The asynchronous reply fills the switches and
 * fields on the UI thread. The save button runs guardarValores, which fills blanks and validates
 * the text, then actualizarValoresEnServidor posts the values and reports the outcome in a toast.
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class Suelohum : AppCompatActivity() {

    /**
     * Taken from the intent extra, or an empty string when it is absent; both requests send it as
     * the mac field.
     */
    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null
    private lateinit var switchAlarmas: Switch
    private lateinit var switchInactividad: Switch
    private lateinit var editTextsuelohumAlarmaMaxima: EditText
    private lateinit var editTextsuelohumAlarmaMinima: EditText
    private lateinit var editTextTiempoInactividad: EditText
    private lateinit var buttonGuardar: Button
    private lateinit var textViewsuelohumAlarmaMaxima: TextView
    private lateinit var textViewsuelohumAlarmaMinima: TextView
    private lateinit var textViewTiempoInactividad: TextView
    /**
     * Read from the "user_prefs" store in onCreate, or empty when no id was saved; both requests
     * send it as user_id.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.suelohum)

        // Obtener los datos del intent
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        // nombre and nombreCliente stay null when their extras are missing, and the matching
        // TextViews then show nothing.
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Mostrar los valores en los TextView
        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        // Inicializar los elementos de la interfaz
        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)
        editTextsuelohumAlarmaMaxima = findViewById(R.id.editTextsuelohumAlarmaMaxima)  // Humedad máxima
        editTextsuelohumAlarmaMinima = findViewById(R.id.editTextsuelohumAlarmaMinima)  // Humedad mínima
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)
        buttonGuardar = findViewById(R.id.buttonGuardar)
        textViewsuelohumAlarmaMaxima = findViewById(R.id.textViewsuelohumAlarmaMaxima)
        textViewsuelohumAlarmaMinima = findViewById(R.id.textViewsuelohumAlarmaMinima)
        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)

        // Deshabilitar editTexts iniciales
        enableAlarmFields(false)
        // Both groups of inputs stay locked until the server reply or a switch change enables
        // them.
        editTextTiempoInactividad.isEnabled = false

        // Obtener userId desde SharedPreferences
        val sharedPref = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        userId = sharedPref.getString("user_id", "") ?: ""

        // Consultar datos de alarma desde el servidor
        obtenerEstadoAlarma(userId, mac)

        // Manejar el cambio de estado del switch de alarmas
        switchAlarmas.setOnCheckedChangeListener { _, isChecked ->
            enableAlarmFields(isChecked)  // Habilitar o deshabilitar campos de humedad
        }

        // Manejar el cambio de estado del switch de inactividad
        switchInactividad.setOnCheckedChangeListener { _, isChecked ->
            editTextTiempoInactividad.isEnabled = isChecked
        }

        // Manejar la acción del botón Guardar
        buttonGuardar.setOnClickListener {
            // Validation and sending both happen in guardarValores, so nothing is written to the
            // server until this button is pressed.
            guardarValores()
        }
    }

    /**
     * Locks or unlocks both humidity thresholds together; it is called at startup, from the alarm
     * switch listener and after the server reply.
     */
    private fun enableAlarmFields(isEnabled: Boolean) {
        editTextsuelohumAlarmaMaxima.isEnabled = isEnabled  // Habilitar o deshabilitar campo de humedad máxima
        editTextsuelohumAlarmaMinima.isEnabled = isEnabled  // Habilitar o deshabilitar campo de humedad mínima
    }

    /**
     * enqueue returns at once and OkHttp calls back on a worker thread, so every view change and
     * toast inside is posted with runOnUiThread. Because that posted work runs only after onCreate
     * returns, the switch listeners are already attached when the reply is applied.
     */
    private fun obtenerEstadoAlarma(userId: String, mac: String) {
        val url = "https://app-server.example/android_mysql/obtener_estado_alarma.php"
        val formBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Suelohum, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A null body leads to the empty-response toast. Text that is not a JSON object
                // makes the JSONObject constructor throw, which shows the parse-error toast.
                val responseData = response.body?.string()
                if (responseData != null) {
                    Log.d("ServerResponse", responseData)  // Mostrar la respuesta en el Logcat

                    try {
                        val jsonResponse = JSONObject(responseData)
                        // Only the exact string "1" turns a flag on. A missing key defaults to
                        // "0", so the switch ends up off.
                        val alarmaActivada = jsonResponse.optString("alarma_activada", "0") == "1"
                        // Missing or non-numeric thresholds become 0.0. Double.toString always
                        // shows a decimal part, so 45 from the server appears as "45.0".
                        val humedadAlarmaMaxima = jsonResponse.optDouble("suelohum_alarma_maxima", 0.0)  // Humedad máxima
                        val humedadAlarmaMinima = jsonResponse.optDouble("suelohum_alarma_minima", 0.0)  // Humedad mínima
                        val inactividadActivada = jsonResponse.optString("alarma_inactivo", "0") == "1"
                        val tiempoInactividad = jsonResponse.optDouble("tiempo_inactivo", 0.0)

                        runOnUiThread {
                            switchAlarmas.isChecked = alarmaActivada
                            switchInactividad.isChecked = inactividadActivada
                            editTextsuelohumAlarmaMaxima.setText(humedadAlarmaMaxima.toString())
                            editTextsuelohumAlarmaMinima.setText(humedadAlarmaMinima.toString())
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())

                            // This is repeated explicitly because the switch listeners fire only
                            // when the checked state changes. If the server says the alarm is off
                            // and the switch is already off, no listener runs, and this line keeps
                            // the fields in step.
                            enableAlarmFields(alarmaActivada)
                            editTextTiempoInactividad.isEnabled = inactividadActivada
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@Suelohum, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@Suelohum, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Reads the three fields, fills blanks, parses them and stops with a toast at the first
     * invalid number. The parsed values and the two switch states, as 1 or 0, go to
     * actualizarValoresEnServidor.
     */
    private fun guardarValores() {
        // Validación de entrada para los campos de humedad y tiempo de inactividad
        var valoresHumedadAlarmaMaximaStr = editTextsuelohumAlarmaMaxima.text.toString().trim()
        var valoresHumedadAlarmaMinimaStr = editTextsuelohumAlarmaMinima.text.toString().trim()
        var tiempoInactividadStr = editTextTiempoInactividad.text.toString().trim()

        // Si los campos están vacíos, establecerlos como 0
        if (valoresHumedadAlarmaMaximaStr.isBlank()) {
            // A blank threshold is sent as 0.0 rather than rejected, so clearing a field saves
            // zero.
            valoresHumedadAlarmaMaximaStr = "0.0"
        }
        if (valoresHumedadAlarmaMinimaStr.isBlank()) {
            valoresHumedadAlarmaMinimaStr = "0.0"
        }
        // The time gets a default only when inactivity is on. With the switch off, a blank time
        // stays blank, parses to null and is left out of the request, while text such as "5" is
        // still sent.
        if (switchInactividad.isChecked && tiempoInactividadStr.isBlank()) {
            tiempoInactividadStr = "0.0"
        }

        val humedadAlarmaMaxima = valoresHumedadAlarmaMaximaStr.toDoubleOrNull()
        val humedadAlarmaMinima = valoresHumedadAlarmaMinimaStr.toDoubleOrNull()
        val tiempoInactividad = tiempoInactividadStr.toDoubleOrNull()

        // Validar si las conversiones fueron exitosas
        if (humedadAlarmaMaxima == null || humedadAlarmaMinima == null) {
            Toast.makeText(this, "Error: Ingresa valores numéricos válidos para las alarmas", Toast.LENGTH_SHORT).show()
            return
        }

        // Validar el tiempo de inactividad
        if (switchInactividad.isChecked && tiempoInactividad == null) {
            Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
            return
        }

        // Log para verificar los valores antes de guardarlos
        Log.d("AlarmValues", "Hum Max: $humedadAlarmaMaxima, Hum Min: $humedadAlarmaMinima, Tiempo Inactividad: $tiempoInactividad")

        // Obtener valores para alarma_activada e inactividad_activada
        val alarmaActivada = if (switchAlarmas.isChecked) 1 else 0
        val inactividadActivada = if (switchInactividad.isChecked) 1 else 0

        // Actualizar los valores en el servidor
        actualizarValoresEnServidor(userId, mac, alarmaActivada, humedadAlarmaMaxima, humedadAlarmaMinima, inactividadActivada, tiempoInactividad)
    }

    /**
     * Posts the settings as form fields and reports the outcome in a toast on the UI thread.
     * tiempoInactividad is nullable so that the time field can be left out.
     */
    private fun actualizarValoresEnServidor(userId: String, mac: String, alarmaActivada: Int, humedadMaxima: Double, humedadMinima: Double, inactividadActivada: Int, tiempoInactividad: Double?) {
        val url = "https://app-server.example/android_mysql/actualizar_alarma.php"

        val formBodyBuilder = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())
            .add("suelohum_alarma_maxima", humedadMaxima.toString())  // Humedad máxima
            .add("suelohum_alarma_minima", humedadMinima.toString())  // Humedad mínima
            .add("inactividad_activada", inactividadActivada.toString())

        // The request carries tiempo_inactivo only when a parsed time exists; otherwise it has no
        // such field at all.
        tiempoInactividad?.let {
            formBodyBuilder.add("tiempo_inactivo", it.toString())
        }

        val formBody = formBodyBuilder.build()

        // Log para verificar datos enviados
        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, alarma_activada=$alarmaActivada, suelohum_alarma_maxima=$humedadMaxima, suelohum_alarma_minima=$humedadMinima, inactividad_activada=$inactividadActivada, tiempo_inactivo=$tiempoInactividad")

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            // Network failures such as no connection or a timeout arrive here and show the same
            // text as a rejected update.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Suelohum, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData") // Mostrar la respuesta en el Logcat
                // Success needs both a 2xx status and a JSON body whose success key reads as true.
                // A null body (through !!), non-JSON text or a missing key throws inside
                // runCatching and counts as failure. Example: status 200 with {"success":false}
                // shows the error toast.
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)
                runOnUiThread {
                    Toast.makeText(this@Suelohum, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

}
