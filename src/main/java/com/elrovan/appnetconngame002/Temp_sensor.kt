/*
 * Lets the user view and edit a sensor's temperature alarm limits and inactivity alarm, which are
 * stored on a remote server. onCreate reads the device extras and the stored user_id, disables the
 * input fields and then calls obtenerEstadoAlarma. That method POSTs user_id and mac and fills the
 * switches and fields from the JSON reply on the UI thread. The switches enable or disable their
 * fields as they change. Pressing Guardar runs guardarValores, which validates the texts and hands
 * the numbers to actualizarValoresEnServidor for a second form POST; both requests run
 * asynchronously and report their outcome by Toast.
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

class Temp_sensor : AppCompatActivity() {

    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null
    private lateinit var editTextTempAlarmaMaxima: EditText
    private lateinit var editTextTempAlarmaMinima: EditText
    private lateinit var editTextTiempoInactividad: EditText
    private lateinit var switchAlarmas: Switch
    private lateinit var switchInactividad: Switch
    private lateinit var buttonGuardar: Button
    private lateinit var textViewTempAlarmaMaxima: TextView
    private lateinit var textViewTempAlarmaMinima: TextView
    private lateinit var textViewTiempoInactividad: TextView
    /**
     * Read from the user_prefs SharedPreferences in onCreate and sent with both requests; it is an
     * empty string when nothing is stored.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.temp_sensor)

        // Obtén los extras del Intent
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Establece los valores de los extras en los TextView
        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        // Inicializa los componentes de la interfaz de usuario
        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)
        editTextTempAlarmaMaxima = findViewById(R.id.editTextTempAlarmaMaxima)
        editTextTempAlarmaMinima = findViewById(R.id.editTextTempAlarmaMinima)
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)
        buttonGuardar = findViewById(R.id.buttonGuardar)
        textViewTempAlarmaMaxima = findViewById(R.id.textViewTempAlarmaMaxima)
        textViewTempAlarmaMinima = findViewById(R.id.textViewTempAlarmaMinima)
        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)

        // Deshabilita los campos de texto inicialmente
        enableAlarmFields(false)
        // The fields stay locked until the server reply arrives; enableAlarmFields covers only the
        // two temperature fields, so the inactivity field needs its own line.
        editTextTiempoInactividad.isEnabled = false // Deshabilita también el tiempo de inactividad

        // Obtén el estado de la alarma desde el servidor
        val sharedPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        userId = sharedPrefs.getString("user_id", "") ?: ""
        // The load is asynchronous, so anything typed before the reply arrives is overwritten when
        // the callback fills the fields.
        obtenerEstadoAlarma(userId, mac)

        // Listener para el interruptor de alarmas
        switchAlarmas.setOnCheckedChangeListener { _, isChecked ->
            enableAlarmFields(isChecked) // Habilita o deshabilita todos los campos relacionados
        }

        // Listener para el interruptor de inactividad
        switchInactividad.setOnCheckedChangeListener { _, isChecked ->
            editTextTiempoInactividad.isEnabled = isChecked // Habilita o deshabilita el tiempo de inactividad
        }

        // Listener para el botón Guardar
        buttonGuardar.setOnClickListener {
            // Saving does not wait for the initial load; pressing Guardar before the load finishes
            // sends whatever the fields hold at that moment.
            guardarValores()
        }
    }

    /**
     * Only the maximum and minimum temperature fields follow the alarm switch; the inactivity time
     * field is driven by switchInactividad.
     */
    private fun enableAlarmFields(isEnabled: Boolean) {
        editTextTempAlarmaMaxima.isEnabled = isEnabled
        editTextTempAlarmaMinima.isEnabled = isEnabled
    }

    /**
     * Fetches the saved alarm settings for this user and device. OkHttp runs the callbacks on a
     * background thread, so every view change and Toast is posted with runOnUiThread.
     */
    private fun obtenerEstadoAlarma(userId: String, mac: String) {
        val url = "https://sensores.example/android_mysql/obtener_estado_alarma.php"

        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // A new client is created on each call.
        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Temp_sensor, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so it is kept in responseData for both logging
                // and parsing.
                val responseData = response.body?.string()
                if (responseData != null) {
                    Log.d("ServerResponse", responseData) // Agregar log para ver la respuesta del servidor
                    try {
                        val json = JSONObject(responseData)
                        // A flag counts as on only when its value reads as "1"; a missing key
                        // falls back to "0", so a reply without alarma_activada leaves the switch
                        // off.
                        val alarmaActivada = json.optString("alarma_activada", "0") == "1"
                        // A missing numeric key gives 0.0, which the field then shows as the text
                        // 0.0.
                        val tempAlarmaMaxima = json.optDouble("temp_alarma_maxima", 0.0)
                        val tempAlarmaMinima = json.optDouble("temp_alarma_minima", 0.0)
                        val inactividadActivada = json.optString("alarma_inactivo", "0") == "1"
                        val tiempoInactividad = json.optDouble("tiempo_inactivo", 0.0)

                        runOnUiThread {
                            // Setting isChecked fires the switch listeners, which already toggle
                            // the fields; the explicit calls below then set the same enabled state
                            // directly.
                            switchAlarmas.isChecked = alarmaActivada
                            switchInactividad.isChecked = inactividadActivada
                            editTextTempAlarmaMaxima.setText(tempAlarmaMaxima.toString())
                            editTextTempAlarmaMinima.setText(tempAlarmaMinima.toString())
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())

                            enableAlarmFields(alarmaActivada) // Ajustar estado de los campos
                            editTextTiempoInactividad.isEnabled = inactividadActivada // Ajustar estado del campo de tiempo de inactividad
                        }
                    } catch (e: JSONException) {
                        // This path runs when the body is not a valid JSON object; the views keep
                        // their disabled defaults.
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@Temp_sensor, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@Temp_sensor, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun guardarValores() {
        // Obtén los valores de los campos de texto y elimina espacios en blanco
        val tempAlarmaMaximaStr = editTextTempAlarmaMaxima.text.toString().trim().takeIf { it.isNotBlank() } ?: "0.0"
        val tempAlarmaMinimaStr = editTextTempAlarmaMinima.text.toString().trim().takeIf { it.isNotBlank() } ?: "0.0"
        // No default is applied here: with the switch off, a blank time stays blank and converts
        // to null.
        var tiempoInactividadStr = editTextTiempoInactividad.text.toString().trim()
        // El tiempo de inactividad solo toma el valor por defecto si el interruptor está activado
        if (switchInactividad.isChecked && tiempoInactividadStr.isBlank()) {
            // With the switch on and the field empty, the text becomes "0.0" and 0.0 is sent. With
            // the switch off and the field empty, the value is null and tiempo_inactivo is left
            // out of the request.
            tiempoInactividadStr = "0.0"
        }

        // Convierte los valores de String a Double, si es posible
        val tempAlarmaMaxima = tempAlarmaMaximaStr.toDoubleOrNull()
        val tempAlarmaMinima = tempAlarmaMinimaStr.toDoubleOrNull()
        val tiempoInactividad = tiempoInactividadStr.toDoubleOrNull()

        // Both limits must be numeric even when the alarm switch is off, because they are always
        // sent.
        if (tempAlarmaMaxima == null || tempAlarmaMinima == null) {
            Toast.makeText(this, "Error: Ingresa valores numéricos válidos para las alarmas", Toast.LENGTH_SHORT).show()
            return
        }

        // An invalid time blocks saving only when the inactivity switch is on; with the switch
        // off, a bad value becomes null and is simply not sent.
        if (switchInactividad.isChecked && tiempoInactividad == null) {
            Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
            return
        }

        // Registra los valores antes de enviarlos
        Log.d("AlarmValues", "Temp Max: $tempAlarmaMaxima, Temp Min: $tempAlarmaMinima, Tiempo Inactividad: $tiempoInactividad")

        // The server receives the switch states as the strings 1 and 0, which is how
        // obtenerEstadoAlarma reads them back.
        val alarmaActivada = if (switchAlarmas.isChecked) 1 else 0
        val inactividadActivada = if (switchInactividad.isChecked) 1 else 0

        actualizarValoresEnServidor(
            userId,
            mac,
            alarmaActivada,
            tempAlarmaMaxima,
            tempAlarmaMinima,
            inactividadActivada,
            tiempoInactividad
        )
    }

    /**
     * Posts the form to the update endpoint. The temperatures are sent through Double.toString, so
     * an entry of 25 goes out as 25.0.
     */
    private fun actualizarValoresEnServidor(
        userId: String,
        mac: String,
        alarmaActivada: Int,
        tempAlarmaMaxima: Double,
        tempAlarmaMinima: Double,
        inactividadActivada: Int,
        tiempoInactividad: Double?
    ) {
        val url = "https://sensores.example/android_mysql/actualizar_alarma.php"

        // Construye el cuerpo de la solicitud, incluyendo solo los campos necesarios
        val requestBodyBuilder = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())  // Añade alarma activada
            .add("temp_alarma_maxima", tempAlarmaMaxima.toString())  // Añade temp_alarma_maxima
            .add("temp_alarma_minima", tempAlarmaMinima.toString())  // Añade temp_alarma_minima
            .add("inactividad_activada", inactividadActivada.toString())  // Añade inactividad_activada

        // Solo añade tiempo_inactivo si tiene un valor numérico
        if (tiempoInactividad != null) {
            // tiempo_inactivo is the only optional field; every other field is always present.
            requestBodyBuilder.add("tiempo_inactivo", tiempoInactividad.toString())  // Añade tiempo_inactivo
        }

        val requestBody = requestBodyBuilder.build()

        // Imprime los datos que se están enviando
        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, alarma_activada=$alarmaActivada, " +
                "temp_alarma_maxima=$tempAlarmaMaxima, temp_alarma_minima=$tempAlarmaMinima, " +
                "inactividad_activada=$inactividadActivada, tiempo_inactivo=$tiempoInactividad")

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()

        // The callbacks run on a background thread, and the Toast is posted to the UI thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Temp_sensor, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData")
                // Success needs an HTTP 2xx status and a JSON body whose success field is true. A
                // null body, invalid JSON or a missing field each make runCatching yield false, so
                // the user sees the error message.
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)
                runOnUiThread {
                    Toast.makeText(this@Temp_sensor, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

}
