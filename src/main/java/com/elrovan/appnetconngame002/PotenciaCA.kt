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
 * Alarm settings for one device, keyed by the "mac" extra. Current values are loaded from the
 * server when the screen opens and posted back when the user saves.
 */
class PotenciaCA : AppCompatActivity() {

    private var mac: String = ""
    private var nombre: String? = null
    private var nombreCliente: String? = null
    private var funcion: String = ""
    private lateinit var userId: String

    private lateinit var switchAlarmas: Switch
    private lateinit var switchInactividad: Switch
    private lateinit var editTextPotenciaCAAlarmaMaxima: EditText
    private lateinit var editTextPotenciaCAAlarmaMinima: EditText
    private lateinit var editTextTiempoInactividad: EditText
    private lateinit var buttonGuardar: Button

    private lateinit var textViewPotenciaCAAlarmaMaxima: TextView
    private lateinit var textViewPotenciaCAAlarmaMinima: TextView
    private lateinit var textViewTiempoInactividad: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.potenciaca)

        // Recuperar los datos del Intent
        mac = intent.getStringExtra("mac") ?: ""
        // A missing mac or funcion becomes an empty string. nombre and nombreCliente stay null, so
        // their TextViews show nothing.
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Configurar los TextViews con los datos recuperados
        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        // Inicialización de los componentes de UI
        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)
        editTextPotenciaCAAlarmaMaxima = findViewById(R.id.editTextPotenciaCAAlarmaMaxima)
        editTextPotenciaCAAlarmaMinima = findViewById(R.id.editTextPotenciaCAAlarmaMinima)
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)
        buttonGuardar = findViewById(R.id.buttonGuardar)

        textViewPotenciaCAAlarmaMaxima = findViewById(R.id.textViewPotenciaCAAlarmaMaxima)
        textViewPotenciaCAAlarmaMinima = findViewById(R.id.textViewPotenciaCAAlarmaMinima)
        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)

        // Desactivar los campos de alarma inicialmente
        enableAlarmFields(false)

        // Inicialmente, deshabilitar el campo de inactividad
        editTextTiempoInactividad.isEnabled = false

        // Obtener el user_id de SharedPreferences
        val sharedPref = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        // If no user_id is stored, userId is empty, and that empty value is still sent as the
        // user_id form field.
        userId = sharedPref.getString("user_id", "") ?: ""

        // Solicitar al servidor los valores actuales de las alarmas
        obtenerEstadoAlarma(userId, mac)

        // Listener para el switch principal (activar/desactivar las alarmas de mínimo y máximo)
        switchAlarmas.setOnCheckedChangeListener { _, isChecked ->
            enableAlarmFields(isChecked)
        }

        // Listener para el switch de inactividad
        switchInactividad.setOnCheckedChangeListener { _, isChecked ->
            // Habilitar o deshabilitar el campo de tiempo de inactividad según el estado del switch
            editTextTiempoInactividad.isEnabled = isChecked
        }

        // Listener para el botón de guardar
        buttonGuardar.setOnClickListener {
            guardarValores()
        }
    }

    // Función para habilitar o deshabilitar los campos de alarmas de máximo y mínimo
    private fun enableAlarmFields(isEnabled: Boolean) {
        editTextPotenciaCAAlarmaMaxima.isEnabled = isEnabled
        editTextPotenciaCAAlarmaMinima.isEnabled = isEnabled
    }

    // Función para obtener el estado de la alarma desde el servidor
    private fun obtenerEstadoAlarma(userId: String, mac: String) {
        val url = "https://backend.example/android_mysql/obtener_estado_alarma.php"

        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()

        // enqueue runs the call off the main thread. Both callbacks arrive on an OkHttp worker
        // thread, so every view change goes through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // Only transport problems such as no connection or a timeout land here. HTTP error
            // statuses still go to onResponse.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    // Mostrar mensaje de error si falla la conexión
                    Toast.makeText(this@PotenciaCA, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // An empty body gives "" rather than null, and JSONObject("") throws, so that case
                // shows the parse-error message.
                val responseData = response.body?.string()
                if (responseData != null) {
                    Log.d("ServerResponse", responseData) // Verificar la respuesta completa del servidor
                    try {
                        val jsonResponse = JSONObject(responseData)

                        // A flag counts as on only when its text is exactly "1". A missing key or
                        // any other value reads as off.
                        val alarmaActivada = jsonResponse.optString("alarma_activada", "0") == "1"
                        // A missing or non-numeric value becomes 0.0, so the field shows "0.0"
                        // instead of staying blank.
                        val potenciacaAlarmaMaxima = jsonResponse.optDouble("potenciaca_alarma_maxima", 0.0)
                        val potenciacaAlarmaMinima = jsonResponse.optDouble("potenciaca_alarma_minima", 0.0)
                        val inactividadActivada = jsonResponse.optString("alarma_inactivo", "0") == "1"  // Estado de inactividad activada
                        val tiempoInactividad = jsonResponse.optDouble("tiempo_inactivo", 0.0)  // Tiempo de inactividad

                        runOnUiThread {
                            // Actualizar la UI con los valores recibidos
                            switchAlarmas.isChecked = alarmaActivada
                            // Setting isChecked fires the listener only when the state actually
                            // changes. That is why the enabled states are set again explicitly
                            // below.
                            switchInactividad.isChecked = inactividadActivada  // Actualizar el estado del switch de inactividad
                            editTextPotenciaCAAlarmaMaxima.setText(potenciacaAlarmaMaxima.toString())
                            editTextPotenciaCAAlarmaMinima.setText(potenciacaAlarmaMinima.toString())
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())  // Mostrar el tiempo de inactividad

                            // Habilitar o deshabilitar los campos en función del estado de las alarmas
                            enableAlarmFields(alarmaActivada)

                            // Habilitar o deshabilitar el campo de tiempo de inactividad según el estado del switch
                            editTextTiempoInactividad.isEnabled = inactividadActivada
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        runOnUiThread {
                            // Mostrar mensaje de error si el JSON es inválido
                            Toast.makeText(this@PotenciaCA, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        // Mostrar mensaje si la respuesta está vacía
                        Toast.makeText(this@PotenciaCA, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun guardarValores() {
        // Thresholds are always sent, even while switchAlarmas is off, because disabled fields
        // keep their text.
        var potenciacaAlarmaMaximaText = editTextPotenciaCAAlarmaMaxima.text.toString().trim()
        var potenciacaAlarmaMinimaText = editTextPotenciaCAAlarmaMinima.text.toString().trim()
        var tiempoInactividadText = editTextTiempoInactividad.text.toString().trim()

        // Asignar 0 si los campos están vacíos
        if (potenciacaAlarmaMaximaText.isBlank()) potenciacaAlarmaMaximaText = "0.0"
        // A blank threshold is sent as 0.0. A blank inactivity time is replaced only while its
        // switch is on. Otherwise it parses to null and tiempo_inactivo is left out of the
        // request.
        if (potenciacaAlarmaMinimaText.isBlank()) potenciacaAlarmaMinimaText = "0.0"
        if (switchInactividad.isChecked && tiempoInactividadText.isBlank()) tiempoInactividadText = "0.0"

        // Convertir los valores a Double
        val potenciacaAlarmaMaxima = potenciacaAlarmaMaximaText.toDoubleOrNull()
        // "12.5" parses, but "12,5" gives null and blocks the save with an error message.
        val potenciacaAlarmaMinima = potenciacaAlarmaMinimaText.toDoubleOrNull()
        val tiempoInactividad = tiempoInactividadText.toDoubleOrNull()

        // Validar que las alarmas de potencia máxima y mínima sean correctas
        if (potenciacaAlarmaMaxima != null && potenciacaAlarmaMinima != null) {
            // Validar el tiempo de inactividad solo si está activado
            if (switchInactividad.isChecked && tiempoInactividad == null) {
                // With the inactivity switch off, an unparsable time is not an error. It just
                // becomes null.
                Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
                return
            }

            // Verificar los valores antes de enviar al servidor
            Log.d("AlarmValues", "Pot Max: $potenciacaAlarmaMaxima, Pot Min: $potenciacaAlarmaMinima, Tiempo Inactividad: $tiempoInactividad")

            // Convertir el estado de las alarmas a 1 o 0
            val alarmaActivada = if (switchAlarmas.isChecked) 1 else 0
            // Switch states are sent as "1" or "0", the same text the load step checks for.
            val inactividadActivada = if (switchInactividad.isChecked) 1 else 0

            // Actualizar en el servidor
            actualizarValoresEnServidor(userId, mac, alarmaActivada, potenciacaAlarmaMaxima, potenciacaAlarmaMinima, inactividadActivada, tiempoInactividad)
        } else {
            // Mostrar error si los valores ingresados no son válidos
            Toast.makeText(this, "Error: Ingresa valores numéricos válidos para las alarmas", Toast.LENGTH_SHORT).show()
        }
    }

    private fun actualizarValoresEnServidor(
        userId: String,
        mac: String,
        alarmaActivada: Int,
        potenciacaAlarmaMaxima: Double,
        potenciacaAlarmaMinima: Double,
        inactividadActivada: Int,
        tiempoInactividad: Double?
    ) {
        val url = "https://backend.example/android_mysql/actualizar_alarma.php"

        val requestBodyBuilder = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())  // Convertir a string
            .add("potenciaca_alarma_maxima", potenciacaAlarmaMaxima.toString())
            .add("potenciaca_alarma_minima", potenciacaAlarmaMinima.toString())
            .add("inactividad_activada", inactividadActivada.toString())  // Convertir a string

        // Solo agregar el parámetro tiempo_inactivo si no es nulo
        if (tiempoInactividad != null) {
            // When the time is null the key is omitted entirely rather than sent empty.
            requestBodyBuilder.add("tiempo_inactivo", tiempoInactividad.toString())  // Convertir a string
        }

        val requestBody = requestBodyBuilder.build()

        // Log para verificar qué estamos enviando al servidor
        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, alarma_activada=$alarmaActivada, potenciaca_alarma_maxima=$potenciacaAlarmaMaxima, potenciaca_alarma_minima=$potenciacaAlarmaMinima, inactividad_activada=$inactividadActivada, tiempo_inactivo=$tiempoInactividad")

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            // As with loading, only transport failures reach this callback. HTTP error statuses go
            // to onResponse.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@PotenciaCA, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData") // Depuración de la respuesta del servidor
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)
                runOnUiThread {
                    Toast.makeText(this@PotenciaCA, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
