/*
 * This activity shows the device identifiers passed in its launching intent, loads that device's
 * alarm settings from a server, and lets the user edit and save them. onCreate binds the views,
 * disables the input fields and reads the stored user id. It then calls obtenerEstadoAlarma, which
 * posts user_id and mac and fills the switches and fields from the JSON reply. The two switches
 * only change which fields can be edited. The save button runs guardarValores, which checks and
 * converts the text, then hands off to actualizarValoresEnServidor to post the form and show the
 * result. Both requests are asynchronous, so their UI updates go through runOnUiThread.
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

/**
 * Beyond view references, its only state is the identifiers read in onCreate, and both server
 * requests are form POSTs keyed by userId and mac.
 */
class LiquidoFlujo : AppCompatActivity() {

    private lateinit var switchAlarmas: Switch
    private lateinit var switchInactividad: Switch
    private lateinit var editTextVolAlarmaMaxima: EditText
    private lateinit var editTextVolAlarmaMinima: EditText
    private lateinit var editTextTotAlarmaMaxima: EditText
    private lateinit var editTextTotAlarmaMinima: EditText
    private lateinit var editTextTiempoInactividad: EditText
    private lateinit var buttonGuardar: Button

    private lateinit var textViewVolAlarmaMaxima: TextView
    private lateinit var textViewVolAlarmaMinima: TextView
    private lateinit var textViewTotAlarmaMaxima: TextView
    private lateinit var textViewTotAlarmaMinima: TextView
    private lateinit var textViewTiempoInactividad: TextView

    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.liquidoflujo)

        // A missing extra becomes an empty string, so these lateinit fields are always set once
        // onCreate runs; nombre and nombreCliente stay nullable and may leave their TextViews
        // blank.
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)
        editTextVolAlarmaMaxima = findViewById(R.id.editTextVolAlarmaMaxima)
        editTextVolAlarmaMinima = findViewById(R.id.editTextVolAlarmaMinima)
        editTextTotAlarmaMaxima = findViewById(R.id.editTextTotAlarmaMaxima)
        editTextTotAlarmaMinima = findViewById(R.id.editTextTotAlarmaMinima)
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)
        buttonGuardar = findViewById(R.id.buttonGuardar)

        textViewVolAlarmaMaxima = findViewById(R.id.textViewVolAlarmaMaxima)
        textViewVolAlarmaMinima = findViewById(R.id.textViewVolAlarmaMinima)
        textViewTotAlarmaMaxima = findViewById(R.id.textViewTotAlarmaMaxima)
        textViewTotAlarmaMinima = findViewById(R.id.textViewTotAlarmaMinima)
        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)

        // Deshabilitar los campos de entrada al inicio
        enableAlarmFields(false)
        // Both field groups start disabled; only the switch listeners or the loaded state in
        // obtenerEstadoAlarma enable them again.
        editTextTiempoInactividad.isEnabled = false

        // If no id is stored this is an empty string, and it is still sent as user_id in both
        // requests.
        userId = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
            .getString("user_id", "") ?: ""

        // The response is applied in a block posted to the main thread, which runs after onCreate
        // returns. By then the listeners below are attached, so the loaded isChecked values also
        // trigger them.
        obtenerEstadoAlarma(userId, mac)

        // The switch only toggles whether the fields can be edited; their contents are kept and
        // are still validated and sent on save whether it is on or off.
        switchAlarmas.setOnCheckedChangeListener { _, isChecked ->
            enableAlarmFields(isChecked)
        }

        switchInactividad.setOnCheckedChangeListener { _, isChecked ->
            editTextTiempoInactividad.isEnabled = isChecked
        }

        buttonGuardar.setOnClickListener {
            guardarValores()
        }
    }

    /**
     * Covers the four threshold fields only; the inactivity field is enabled separately, following
     * switchInactividad.
     */
    private fun enableAlarmFields(isEnabled: Boolean) {
        editTextVolAlarmaMaxima.isEnabled = isEnabled
        editTextVolAlarmaMinima.isEnabled = isEnabled
        editTextTotAlarmaMaxima.isEnabled = isEnabled
        editTextTotAlarmaMinima.isEnabled = isEnabled
    }

    /**
     * It posts user_id and mac, then applies the JSON reply to the switches and fields. Connection
     * errors, a null body and unparseable JSON each produce a different toast.
     */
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

        // enqueue runs the call on OkHttp's background threads, so every callback below must go
        // back to the UI thread before touching views.
        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Manejar el fallo de la conexión
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@LiquidoFlujo, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body. Only a null body reaches the empty-response
                // branch; an empty string goes to JSONObject, throws JSONException and shows the
                // parse-error toast instead.
                val responseData = response.body?.string()

                responseData?.let {
                    Log.d("ServerResponse", it)
                    try {
                        val json = JSONObject(it)

                        // A flag is on only when its value reads as "1", so both "1" and the JSON
                        // number 1 count, while true, "true" or a missing key all give false.
                        val alarmaActivada = json.optString("alarma_activada", "0") == "1"
                        // A missing or non-numeric value becomes 0.0, and a numeric string such as
                        // "12.5" is parsed. Shown through toString, a stored 12 appears as "12.0".
                        val volAlarmaMaxima = json.optDouble("volumen_alarma_maxima", 0.0)
                        val volAlarmaMinima = json.optDouble("volumen_alarma_minima", 0.0)
                        val totAlarmaMaxima = json.optDouble("totlitros_alarma_maxima", 0.0)
                        val totAlarmaMinima = json.optDouble("totlitros_alarma_minima", 0.0)
                        val inactividadActivada = json.optString("alarma_inactivo", "0") == "1"
                        val tiempoInactividad = json.optDouble("tiempo_inactivo", 0.0)

                        runOnUiThread {
                            switchAlarmas.isChecked = alarmaActivada
                            switchInactividad.isChecked = inactividadActivada

                            // Actualizar los EditText con los valores obtenidos del servidor
                            editTextVolAlarmaMaxima.setText(volAlarmaMaxima.toString())
                            editTextVolAlarmaMinima.setText(volAlarmaMinima.toString())
                            editTextTotAlarmaMaxima.setText(totAlarmaMaxima.toString())
                            editTextTotAlarmaMinima.setText(totAlarmaMinima.toString())
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())

                            // Habilitar o deshabilitar campos según el estado de las alarmas
                            enableAlarmFields(alarmaActivada)
                            editTextTiempoInactividad.isEnabled = inactividadActivada
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@LiquidoFlujo, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } ?: runOnUiThread {
                    Toast.makeText(this@LiquidoFlujo, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Reads all five fields, fills defaults, validates, and calls actualizarValoresEnServidor only
     * when every check passes. Otherwise it shows a toast and sends nothing.
     */
    private fun guardarValores() {
        val volAlarmaMaximaInput = editTextVolAlarmaMaxima.text.toString().trim()
        val volAlarmaMinimaInput = editTextVolAlarmaMinima.text.toString().trim()
        val totAlarmaMaximaInput = editTextTotAlarmaMaxima.text.toString().trim()
        val totAlarmaMinimaInput = editTextTotAlarmaMinima.text.toString().trim()
        val tiempoInactividadInput = editTextTiempoInactividad.text.toString().trim()

        // Si los campos están vacíos, usa 0.0 como valor predeterminado
        val volAlarmaMaxima = if (volAlarmaMaximaInput.isBlank()) "0.0" else volAlarmaMaximaInput
        val volAlarmaMinima = if (volAlarmaMinimaInput.isBlank()) "0.0" else volAlarmaMinimaInput
        val totAlarmaMaxima = if (totAlarmaMaximaInput.isBlank()) "0.0" else totAlarmaMaximaInput
        val totAlarmaMinima = if (totAlarmaMinimaInput.isBlank()) "0.0" else totAlarmaMinimaInput
        val tiempoInactividad = if (switchInactividad.isChecked && tiempoInactividadInput.isBlank()) {
            "0.0"
        } else {
            tiempoInactividadInput
        }

        // Convertir a Double o null si no es un número
        val volAlarmaMaximaDouble = volAlarmaMaxima.toDoubleOrNull()
        val volAlarmaMinimaDouble = volAlarmaMinima.toDoubleOrNull()
        val totAlarmaMaximaDouble = totAlarmaMaxima.toDoubleOrNull()
        val totAlarmaMinimaDouble = totAlarmaMinima.toDoubleOrNull()
        val tiempoInactividadDouble = tiempoInactividad.toDoubleOrNull()

        if (volAlarmaMaximaDouble == null || volAlarmaMinimaDouble == null || totAlarmaMaximaDouble == null || totAlarmaMinimaDouble == null) {
            Toast.makeText(this, "Error: Ingresa valores numéricos válidos para las alarmas", Toast.LENGTH_SHORT).show()
            return
        }

        // The inactivity value is checked only while its switch is on. With it off, text such as
        // "abc" becomes null and is quietly left out rather than rejected.
        if (switchInactividad.isChecked && tiempoInactividadDouble == null) {
            Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
            return
        }

        // Usa los valores según el estado del switch y los nuevos valores
        val switchAlarmaActivada = switchAlarmas.isChecked
        val switchInactividadActivada = switchInactividad.isChecked

        Log.d("AlarmValues", "Vol Max: $volAlarmaMaximaDouble, Vol Min: $volAlarmaMinimaDouble, Tot Max: $totAlarmaMaximaDouble, Tot Min: $totAlarmaMinimaDouble, Tiempo Inactividad: $tiempoInactividadDouble")

        // Flags are sent as 1 or 0, matching the "1" the loading code tests for.
        val alarmaActivadaInt = if (switchAlarmaActivada) 1 else 0
        val inactividadActivadaInt = if (switchInactividadActivada) 1 else 0

        // Llamar al método para actualizar los valores en el servidor
        actualizarValoresEnServidor(userId, mac, alarmaActivadaInt, volAlarmaMaximaDouble, volAlarmaMinimaDouble, totAlarmaMaximaDouble, totAlarmaMinimaDouble, inactividadActivadaInt, tiempoInactividadDouble)
    }

    /**
     * It builds the form from the checked values, posts it, and reports success or failure with a
     * toast. A null tiempoInactividad drops that key from the form.
     */
    private fun actualizarValoresEnServidor(
        userId: String,
        mac: String,
        alarmaActivada: Int,
        volAlarmaMaxima: Double,
        volAlarmaMinima: Double,
        totAlarmaMaxima: Double,
        totAlarmaMinima: Double,
        inactividadActivada: Int,
        tiempoInactividad: Double? // Permitir que sea nullable
    ) {
        val url = "https://servidor.example/android_mysql/actualizar_alarma.php"

        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())
            .add("volumen_alarma_maxima", volAlarmaMaxima.toString())
            .add("volumen_alarma_minima", volAlarmaMinima.toString())
            .add("totlitros_alarma_maxima", totAlarmaMaxima.toString())
            .add("totlitros_alarma_minima", totAlarmaMinima.toString())
            .add("inactividad_activada", inactividadActivada.toString()) // Convertir a cadena
            .apply {
                if (tiempoInactividad != null) {
                    add("tiempo_inactivo", tiempoInactividad.toString())
                }
            }
            .build()

        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, alarma_activada=$alarmaActivada, volumen_alarma_maxima=$volAlarmaMaxima, volumen_alarma_minima=$volAlarmaMinima, totlitros_alarma_maxima=$totAlarmaMaxima, totlitros_alarma_minima=$totAlarmaMinima, inactividad_activada=$inactividadActivada, tiempo_inactivo=$tiempoInactividad")

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // As when loading, the callbacks run off the main thread, so the toasts are posted back
        // with runOnUiThread.
        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Manejar el fallo de la conexión
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@LiquidoFlujo, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Procesar la respuesta del servidor
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData")
                // Success requires both an HTTP 2xx status and a JSON body whose success field is
                // true. A 500 fails at once without parsing; a 200 with {"success":false}, a null
                // body that makes !! throw, or invalid JSON all end in runCatching's default of
                // false.
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)
                runOnUiThread {
                    Toast.makeText(this@LiquidoFlujo, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
