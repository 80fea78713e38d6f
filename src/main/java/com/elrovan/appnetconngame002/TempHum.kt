/*
 * Shows a device's identifiers taken from the launching intent, loads that device's temperature,
 * humidity and inactivity alarm settings from a server, and lets the user edit and save them back.
 * onCreate reads the extras, takes user_id from SharedPreferences, binds the views and starts an
 * asynchronous POST whose OkHttp callback fills the switches and fields through runOnUiThread. The
 * save button runs guardarValores, which checks and converts the text before
 * actualizarValoresEnServidor posts it and reports the result in a toast. Both requests depend on
 * the userId and mac fields, which onCreate sets before anything else reads them.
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

class TempHum : AppCompatActivity() {

    private lateinit var switchAlarmas: Switch
    private lateinit var editTextTempAlarmaMaxima: EditText
    private lateinit var editTextTempAlarmaMinima: EditText
    private lateinit var editTextHumAlarmaMaxima: EditText
    private lateinit var editTextHumAlarmaMinima: EditText
    private lateinit var buttonGuardar: Button

    private lateinit var textViewTempAlarmaMaxima: TextView
    private lateinit var textViewTempAlarmaMinima: TextView
    private lateinit var textViewHumAlarmaMaxima: TextView
    private lateinit var textViewHumAlarmaMinima: TextView

    private lateinit var textViewTiempoInactividad: TextView
    private lateinit var editTextTiempoInactividad: EditText
    private lateinit var switchInactividad: Switch

    /**
     * Assigned in onCreate before the first request and read again on each save; it is an empty
     * string when no user_id is stored.
     */
    private lateinit var userId: String
    private lateinit var mac: String
    private lateinit var funcion: String

    private var nombre: String? = null // Opcional
    private var nombreCliente: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.temphum)

        // Obtener los datos recibidos en el intent
        mac = intent.getStringExtra("mac") ?: ""
        // A missing extra becomes an empty string, so these lateinit fields are always initialized
        // and mac is sent in both requests exactly as received.
        funcion = intent.getStringExtra("funcion") ?: ""

        nombre = intent.getStringExtra("nombre") // Si no existe, permanecerá como null
        nombreCliente = intent.getStringExtra("nombre_cliente")


        // Mostrar en la interfaz
        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        // The two optional names can be null; the TextView then shows no text.
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        // Inicializar los widgets
        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)
        editTextTempAlarmaMaxima = findViewById(R.id.editTextTempAlarmaMaxima)
        editTextTempAlarmaMinima = findViewById(R.id.editTextTempAlarmaMinima)
        editTextHumAlarmaMaxima = findViewById(R.id.editTextHumAlarmaMaxima)
        editTextHumAlarmaMinima = findViewById(R.id.editTextHumAlarmaMinima)
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)
        buttonGuardar = findViewById(R.id.buttonGuardar)

        // Inicializar los TextView
        textViewTempAlarmaMaxima = findViewById(R.id.textViewTempAlarmaMaxima)
        textViewTempAlarmaMinima = findViewById(R.id.textViewTempAlarmaMinima)
        textViewHumAlarmaMaxima = findViewById(R.id.textViewHumAlarmaMaxima)
        textViewHumAlarmaMinima = findViewById(R.id.textViewHumAlarmaMinima)
        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)

        // Deshabilitar los campos inicialmente
        enableAlarmFields(false)
        // The fields stay disabled until the switches change, either by the user or when the
        // server response arrives.
        editTextTiempoInactividad.isEnabled = false  // Deshabilitar el EditText de tiempo de inactividad por defecto

        // Obtener el user_id desde SharedPreferences
        val sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE)
        userId = sharedPreferences.getString("user_id", "") ?: ""

        // Obtener el estado de la alarma desde el servidor
        obtenerEstadoAlarma(userId, mac)

        // Listeners para habilitar o deshabilitar los campos según el estado del switch
        switchAlarmas.setOnCheckedChangeListener { _, isChecked ->
            enableAlarmFields(isChecked)
        }

        // Listener para habilitar o deshabilitar el campo de tiempo de inactividad
        switchInactividad.setOnCheckedChangeListener { _, isChecked ->
            editTextTiempoInactividad.isEnabled = isChecked
        }

        // Guardar valores al presionar el botón
        buttonGuardar.setOnClickListener {
            guardarValores()
        }
    }

    /**
     * Toggles only the four threshold fields; the inactivity time field follows its own switch.
     */
    private fun enableAlarmFields(isEnabled: Boolean) {
        editTextTempAlarmaMaxima.isEnabled = isEnabled
        editTextTempAlarmaMinima.isEnabled = isEnabled
        editTextHumAlarmaMaxima.isEnabled = isEnabled
        editTextHumAlarmaMinima.isEnabled = isEnabled
    }

    /**
     * Sends a form-encoded POST with user_id and mac and builds a new OkHttpClient for each call.
     * The callbacks run on an OkHttp background thread, so every view update and toast is wrapped
     * in runOnUiThread.
     */
    private fun obtenerEstadoAlarma(userId: String, mac: String) {
        val url = "https://sensors-api.example/android_mysql/obtener_estado_alarma.php"

        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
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
                    Toast.makeText(this@TempHum, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once; a null body leads to the empty-response toast in the else
                // branch.
                val responseData = response.body?.string()
                if (responseData != null) {
                    Log.d("ServerResponse", responseData)
                    try {
                        val jsonObject = JSONObject(responseData)
                        // The value is compared as text, so a numeric 1 or the string "1" gives
                        // true, and a missing key falls back to "0" and gives false.
                        val alarmaActivada = jsonObject.optString("alarma_activada", "0") == "1"
                        // A missing or non-numeric value becomes 0.0, and a numeric string such as
                        // "25.5" is parsed. The field later shows Double.toString, so 25 appears
                        // as "25.0".
                        val tempAlarmaMaxima = jsonObject.optDouble("temp_alarma_maxima", 0.0)
                        val tempAlarmaMinima = jsonObject.optDouble("temp_alarma_minima", 0.0)
                        val humAlarmaMaxima = jsonObject.optDouble("hum_alarma_maxima", 0.0)
                        val humAlarmaMinima = jsonObject.optDouble("hum_alarma_minima", 0.0)
                        val inactividadActivada = jsonObject.optString("alarma_inactivo", "0") == "1"
                        val tiempoInactividad = jsonObject.optDouble("tiempo_inactivo", 0.0)


                        runOnUiThread {
                            switchAlarmas.isChecked = alarmaActivada
                            switchInactividad.isChecked = inactividadActivada
                            editTextTempAlarmaMaxima.setText(tempAlarmaMaxima.toString())
                            editTextTempAlarmaMinima.setText(tempAlarmaMinima.toString())
                            editTextHumAlarmaMaxima.setText(humAlarmaMaxima.toString())
                            editTextHumAlarmaMinima.setText(humAlarmaMinima.toString())
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())

                            // Repeats what the switch listeners already do, and also covers the
                            // case where a switch keeps the same value and its listener does not
                            // fire.
                            enableAlarmFields(alarmaActivada)
                            editTextTiempoInactividad.isEnabled = inactividadActivada
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@TempHum, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@TempHum, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Reads the five fields, fills in blank values, parses them, rejects bad input with a toast
     * and sends the rest. The thresholds are read and sent even when the alarm switch is off.
     */
    private fun guardarValores() {
        // Leer los valores introducidos
        var tempAlarmaMaximaStr = editTextTempAlarmaMaxima.text.toString().trim()
        var tempAlarmaMinimaStr = editTextTempAlarmaMinima.text.toString().trim()
        var humAlarmaMaximaStr = editTextHumAlarmaMaxima.text.toString().trim()
        var humAlarmaMinimaStr = editTextHumAlarmaMinima.text.toString().trim()
        var tiempoInactividadStr = editTextTiempoInactividad.text.toString().trim()

        // Establecer en 0.0 si están vacíos
        if (tempAlarmaMaximaStr.isBlank()) tempAlarmaMaximaStr = "0.0"
        if (tempAlarmaMinimaStr.isBlank()) tempAlarmaMinimaStr = "0.0"
        if (humAlarmaMaximaStr.isBlank()) humAlarmaMaximaStr = "0.0"
        if (humAlarmaMinimaStr.isBlank()) humAlarmaMinimaStr = "0.0"

        // The inactivity time gets a default only while its switch is on. When the switch is off,
        // a blank field stays blank, parses to null and is later left out of the request.
        if (switchInactividad.isChecked && tiempoInactividadStr.isBlank()) {
            tiempoInactividadStr = "0.0" // Si el tiempo de inactividad está vacío y el switch está activado, asignar 0.0
        }

        // Convertir a Double
        val tempAlarmaMaxima = tempAlarmaMaximaStr.toDoubleOrNull()
        val tempAlarmaMinima = tempAlarmaMinimaStr.toDoubleOrNull()
        val humAlarmaMaxima = humAlarmaMaximaStr.toDoubleOrNull()
        val humAlarmaMinima = humAlarmaMinimaStr.toDoubleOrNull()
        // null si está vacío o no es un número válido
        val tiempoInactividad = tiempoInactividadStr.toDoubleOrNull()

        // Verificar si hay algún valor inválido
        if (tempAlarmaMaxima == null || tempAlarmaMinima == null || humAlarmaMaxima == null || humAlarmaMinima == null) {
            // Si alguno de estos valores no es válido, mostrar un mensaje de error
            Toast.makeText(this, "Error: Ingresa valores numéricos válidos para las alarmas", Toast.LENGTH_SHORT).show()
            return
        }

        // Blank text was already replaced above, so null here means non-numeric text. With the
        // switch off, such text passes silently as null.
        if (switchInactividad.isChecked && tiempoInactividad == null) {
            Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
            return
        }

        // Log para verificar los valores enviados
        Log.d("AlarmValues", "Temp Max: $tempAlarmaMaxima, Temp Min: $tempAlarmaMinima, Hum Max: $humAlarmaMaxima, Hum Min: $humAlarmaMinima, Tiempo Inactividad: $tiempoInactividad")

        // Definir los valores booleanos para enviarlos al PHP
        val alarmaActivada = if (switchAlarmas.isChecked) 1 else 0
        val inactividadActivada = if (switchInactividad.isChecked) 1 else 0

        // Enviar los valores al servidor
        actualizarValoresEnServidor(
            userId, mac, alarmaActivada, tempAlarmaMaxima, tempAlarmaMinima, humAlarmaMaxima, humAlarmaMinima, inactividadActivada, tiempoInactividad
        )
    }

    /**
     * Posts the values as form fields and shows a toast with the result. The tiempo_inactivo key
     * is the same one obtenerEstadoAlarma reads.
     */
    private fun actualizarValoresEnServidor(
        userId: String, mac: String, alarmaActivada: Int,
        tempAlarmaMaxima: Double, tempAlarmaMinima: Double,
        humAlarmaMaxima: Double, humAlarmaMinima: Double,
        inactividadActivada: Int, tiempoInactividad: Double?
    ) {
        val url = "https://sensors-api.example/android_mysql/actualizar_alarma.php"

        // Crear el RequestBody con los valores a enviar
        val requestBodyBuilder = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())
            .add("temp_alarma_maxima", tempAlarmaMaxima.toString())
            .add("temp_alarma_minima", tempAlarmaMinima.toString())
            .add("hum_alarma_maxima", humAlarmaMaxima.toString())
            .add("hum_alarma_minima", humAlarmaMinima.toString())
            .add("inactividad_activada", inactividadActivada.toString()) // Se envía siempre

        // Agregar el valor de tiempoInactividad solo si no es null
        if (tiempoInactividad != null) {
            requestBodyBuilder.add("tiempo_inactivo", tiempoInactividad.toString())
        }

        val requestBody = requestBodyBuilder.build()

        // Log antes del envío
        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, alarma_activada=$alarmaActivada, " +
                "temp_alarma_maxima=$tempAlarmaMaxima, temp_alarma_minima=$tempAlarmaMinima, " +
                "hum_alarma_maxima=$humAlarmaMaxima, hum_alarma_minima=$humAlarmaMinima, " +
                "inactividad_activada=$inactividadActivada, tiempo_inactivo=$tiempoInactividad")

        // Realizar la solicitud POST
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        // As with the load request, the callbacks run off the main thread, so the toast goes
        // through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@TempHum, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData")
                // Success needs an HTTP 2xx status and a JSON body with success set to true.
                // runCatching turns a null body (from !!), a non-JSON body, a missing key or a
                // non-boolean value into false. For example, a 200 response with {"success":1}
                // counts as a failure, while {"success":"true"} counts as success.
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)
                runOnUiThread {
                    Toast.makeText(this@TempHum, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
