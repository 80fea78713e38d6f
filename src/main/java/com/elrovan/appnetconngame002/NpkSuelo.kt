/*
 * Screen that loads, shows and saves alarm settings for one device identified by the "mac" intent
 * extra, for the user whose id is stored in shared preferences. onCreate binds every view first,
 * then starts an asynchronous POST whose callback fills fourteen min/max threshold fields, the
 * inactivity time and the two switches. The two switches decide which fields can be edited. The
 * save button runs guardarValores, which checks and parses the fields and hands the numbers to
 * actualizarValoresEnServidor for a second POST. Both OkHttp callbacks run off the main thread, so
 * every view or Toast change is posted back through runOnUiThread.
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Holds the device identity read from the launching intent, the userId from preferences and the
 * bound views; the network callbacks read and write these views after onCreate has returned.
 */
class NpkSuelo : AppCompatActivity() {

    /**
     * Set to an empty string in onCreate when the extra is missing; it is sent to both server
     * scripts even when empty.
     */
    private lateinit var mac: String
    private lateinit var funcion: String
    /**
     * Nullable because the extra may be absent; shown as-is and not used in any request.
     */
    private var nombre: String? = null
    private var nombreCliente: String? = null

    /**
     * switchAlarmas enables or disables the fourteen threshold fields; switchInactividad enables
     * only editTextTiempoInactividad and decides whether a missing inactivity time blocks saving.
     */
    private lateinit var switchAlarmas: Switch
    private lateinit var switchInactividad: Switch
    private lateinit var editTextTempAlarmaMaxima: EditText
    private lateinit var editTextTempAlarmaMinima: EditText
    private lateinit var editTextHumAlarmaMaxima: EditText
    private lateinit var editTextHumAlarmaMinima: EditText
    private lateinit var editTextConAlarmaMaxima: EditText
    private lateinit var editTextConAlarmaMinima: EditText
    private lateinit var editTextPhAlarmaMaxima: EditText
    private lateinit var editTextPhAlarmaMinima: EditText
    private lateinit var editTextNitAlarmaMaxima: EditText
    private lateinit var editTextNitAlarmaMinima: EditText
    private lateinit var editTextPotAlarmaMaxima: EditText
    private lateinit var editTextPotAlarmaMinima: EditText
    private lateinit var editTextFosAlarmaMaxima: EditText
    private lateinit var editTextFosAlarmaMinima: EditText
    /**
     * Kept apart from the threshold fields: enableAlarmFields never touches it, only
     * switchInactividad and the load callback do.
     */
    private lateinit var editTextTiempoInactividad: EditText
    private lateinit var buttonGuardar: Button

    private lateinit var textViewTempAlarmaMaxima: TextView
    private lateinit var textViewTempAlarmaMinima: TextView
    private lateinit var textViewHumAlarmaMaxima: TextView
    private lateinit var textViewHumAlarmaMinima: TextView
    private lateinit var textViewConAlarmaMaxima: TextView
    private lateinit var textViewConAlarmaMinima: TextView
    private lateinit var textViewPhAlarmaMaxima: TextView
    private lateinit var textViewPhAlarmaMinima: TextView
    private lateinit var textViewNitAlarmaMaxima: TextView
    private lateinit var textViewNitAlarmaMinima: TextView
    private lateinit var textViewPotAlarmaMaxima: TextView
    private lateinit var textViewPotAlarmaMinima: TextView
    private lateinit var textViewFosAlarmaMaxima: TextView
    private lateinit var textViewFosAlarmaMinima: TextView
    private lateinit var textViewTiempoInactividad: TextView

    /**
     * Read once in onCreate and passed to both requests; it is an empty string when no "user_id"
     * is stored.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.npksuelo)

        // The Elvis defaults give the lateinit fields a value, so later reads cannot throw
        // UninitializedPropertyAccessException even when the extras are absent.
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        // Every view must be bound before obtenerEstadoAlarma runs, because its callback writes to
        // these fields.
        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)
        editTextTempAlarmaMaxima = findViewById(R.id.editTextTempAlarmaMaxima)
        editTextTempAlarmaMinima = findViewById(R.id.editTextTempAlarmaMinima)
        editTextHumAlarmaMaxima = findViewById(R.id.editTextHumAlarmaMaxima)
        editTextHumAlarmaMinima = findViewById(R.id.editTextHumAlarmaMinima)
        editTextConAlarmaMaxima = findViewById(R.id.editTextConAlarmaMaxima)
        editTextConAlarmaMinima = findViewById(R.id.editTextConAlarmaMinima)
        editTextPhAlarmaMaxima = findViewById(R.id.editTextPhAlarmaMaxima)
        editTextPhAlarmaMinima = findViewById(R.id.editTextPhAlarmaMinima)
        editTextNitAlarmaMaxima = findViewById(R.id.editTextNitAlarmaMaxima)
        editTextNitAlarmaMinima = findViewById(R.id.editTextNitAlarmaMinima)
        editTextPotAlarmaMaxima = findViewById(R.id.editTextPotAlarmaMaxima)
        editTextPotAlarmaMinima = findViewById(R.id.editTextPotAlarmaMinima)
        editTextFosAlarmaMaxima = findViewById(R.id.editTextFosAlarmaMaxima)
        editTextFosAlarmaMinima = findViewById(R.id.editTextFosAlarmaMinima)
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)
        buttonGuardar = findViewById(R.id.buttonGuardar)

        textViewTempAlarmaMaxima = findViewById(R.id.textViewTempAlarmaMaxima)
        textViewTempAlarmaMinima = findViewById(R.id.textViewTempAlarmaMinima)
        textViewHumAlarmaMaxima = findViewById(R.id.textViewHumAlarmaMaxima)
        textViewHumAlarmaMinima = findViewById(R.id.textViewHumAlarmaMinima)
        textViewConAlarmaMaxima = findViewById(R.id.textViewConAlarmaMaxima)
        textViewConAlarmaMinima = findViewById(R.id.textViewConAlarmaMinima)
        textViewPhAlarmaMaxima = findViewById(R.id.textViewPhAlarmaMaxima)
        textViewPhAlarmaMinima = findViewById(R.id.textViewPhAlarmaMinima)
        textViewNitAlarmaMaxima = findViewById(R.id.textViewNitAlarmaMaxima)
        textViewNitAlarmaMinima = findViewById(R.id.textViewNitAlarmaMinima)
        textViewPotAlarmaMaxima = findViewById(R.id.textViewPotAlarmaMaxima)
        textViewPotAlarmaMinima = findViewById(R.id.textViewPotAlarmaMinima)
        textViewFosAlarmaMaxima = findViewById(R.id.textViewFosAlarmaMaxima)
        textViewFosAlarmaMinima = findViewById(R.id.textViewFosAlarmaMinima)
        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)

        // Every field starts disabled, so nothing can be edited until the server response or the
        // user turns a switch on.
        enableAlarmFields(false)
        editTextTiempoInactividad.isEnabled = false

        // Private preferences file "user_prefs"; a missing "user_id" key yields "", which is still
        // posted.
        val sharedPref = getSharedPreferences("user_prefs", MODE_PRIVATE)
        userId = sharedPref.getString("user_id", "") ?: ""

        // The request runs asynchronously. onCreate runs on the main thread, and runOnUiThread
        // from a background thread only posts its block, so the result is applied after onCreate
        // returns and the listeners below are already registered.
        obtenerEstadoAlarma(userId, mac)

        // Toggling only changes whether the fields can be edited; their text is kept and is still
        // sent when saving with the switch off.
        switchAlarmas.setOnCheckedChangeListener { _, isChecked ->
            enableAlarmFields(isChecked)
        }

        switchInactividad.setOnCheckedChangeListener { _, isChecked ->
            editTextTiempoInactividad.isEnabled = isChecked
        }

        // Saving does not reload the settings from the server afterward; the fields keep whatever
        // the user typed.
        buttonGuardar.setOnClickListener {
            guardarValores()
        }
    }

    /**
     * Turns editing on or off for all fourteen threshold fields together. It is called from the
     * switch listener and from the load callback so both paths leave the same fields enabled.
     */
    private fun enableAlarmFields(isEnabled: Boolean) {
        editTextTempAlarmaMaxima.isEnabled = isEnabled
        editTextTempAlarmaMinima.isEnabled = isEnabled
        editTextHumAlarmaMaxima.isEnabled = isEnabled
        editTextHumAlarmaMinima.isEnabled = isEnabled
        editTextConAlarmaMaxima.isEnabled = isEnabled
        editTextConAlarmaMinima.isEnabled = isEnabled
        editTextPhAlarmaMaxima.isEnabled = isEnabled
        editTextPhAlarmaMinima.isEnabled = isEnabled
        editTextNitAlarmaMaxima.isEnabled = isEnabled
        editTextNitAlarmaMinima.isEnabled = isEnabled
        editTextFosAlarmaMaxima.isEnabled = isEnabled
        editTextFosAlarmaMinima.isEnabled = isEnabled
        editTextPotAlarmaMaxima.isEnabled = isEnabled
        editTextPotAlarmaMinima.isEnabled = isEnabled
    }

    /**
     * Posts user_id and mac as form fields and expects a JSON object with the stored settings. The
     * JSON keys read below are the ones this screen relies on.
     */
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

        // A new client is built for each call, so no connection pool or settings are shared
        // between the two requests.
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            // Runs on an OkHttp worker thread when the call cannot complete, for example with no
            // network; the Toast must therefore be posted to the main thread.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@NpkSuelo, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once; a null body goes to the "Respuesta vacía"
                // branch.
                val responseData = response.body?.string()

                if (responseData != null) {
                    Log.d("ServerResponse", responseData)

                    try {
                        // Throws JSONException when the body is not a JSON object, for example an
                        // HTML error page, which leads to the parse-error Toast.
                        val json = JSONObject(responseData)

                        // Only the text "1" enables the switch. optString turns the number 1 into
                        // "1", so 1 and "1" both give true, while true, "true" or a missing key
                        // give false.
                        val alarmaActivada = json.optString("alarma_activada", "0") == "1"
                        // optDouble returns 0.0 when a key is missing or its value cannot be read
                        // as a number, so an incomplete response shows zeros instead of failing.
                        // Numeric strings such as "25.5" are accepted.
                        val tempAlarmaMaxima = json.optDouble("temp_alarma_maxima", 0.0)
                        val tempAlarmaMinima = json.optDouble("temp_alarma_minima", 0.0)
                        val humAlarmaMaxima = json.optDouble("hum_alarma_maxima", 0.0)
                        val humAlarmaMinima = json.optDouble("hum_alarma_minima", 0.0)
                        val conAlarmaMaxima = json.optDouble("con_alarma_maxima", 0.0)
                        val conAlarmaMinima = json.optDouble("con_alarma_minima", 0.0)
                        val phAlarmaMaxima = json.optDouble("ph_alarma_maxima", 0.0)
                        val phAlarmaMinima = json.optDouble("ph_alarma_minima", 0.0)
                        val nitAlarmaMaxima = json.optDouble("nit_alarma_maxima", 0.0)
                        val nitAlarmaMinima = json.optDouble("nit_alarma_minima", 0.0)
                        val potAlarmaMaxima = json.optDouble("pot_alarma_maxima", 0.0)
                        val potAlarmaMinima = json.optDouble("pot_alarma_minima", 0.0)
                        val fosAlarmaMaxima = json.optDouble("fos_alarma_maxima", 0.0)
                        val fosAlarmaMinima = json.optDouble("fos_alarma_minima", 0.0)
                        // Read from the key "alarma_inactivo"; the rest of the parsing does not
                        // depend on it.
                        val inactividadActivada = json.optString("alarma_inactivo", "0") == "1"
                        val tiempoInactividad = json.optDouble("tiempo_inactivo", 0.0)

                        // All view writes happen in this single posted block, so the user never
                        // sees a mix of old and new values.
                        runOnUiThread {
                            // Setting isChecked calls the listener only when the state changes.
                            switchAlarmas.isChecked = alarmaActivada
                            switchInactividad.isChecked = inactividadActivada

                            // Double.toString always shows a decimal part, so a stored 25 appears
                            // as "25.0".
                            editTextTempAlarmaMaxima.setText(tempAlarmaMaxima.toString())
                            editTextTempAlarmaMinima.setText(tempAlarmaMinima.toString())
                            editTextHumAlarmaMaxima.setText(humAlarmaMaxima.toString())
                            editTextHumAlarmaMinima.setText(humAlarmaMinima.toString())
                            editTextConAlarmaMaxima.setText(conAlarmaMaxima.toString())
                            editTextConAlarmaMinima.setText(conAlarmaMinima.toString())
                            editTextPhAlarmaMaxima.setText(phAlarmaMaxima.toString())
                            editTextPhAlarmaMinima.setText(phAlarmaMinima.toString())
                            editTextNitAlarmaMaxima.setText(nitAlarmaMaxima.toString())
                            editTextNitAlarmaMinima.setText(nitAlarmaMinima.toString())
                            editTextFosAlarmaMaxima.setText(fosAlarmaMaxima.toString())
                            editTextFosAlarmaMinima.setText(fosAlarmaMinima.toString())
                            editTextPotAlarmaMaxima.setText(potAlarmaMaxima.toString())
                            editTextPotAlarmaMinima.setText(potAlarmaMinima.toString())
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())
                            // Sets the enabled state directly, because the checked-change
                            // listeners stay silent when the loaded state equals the current one.
                            enableAlarmFields(alarmaActivada)
                            editTextTiempoInactividad.isEnabled = inactividadActivada
                        }
                    } catch (e: JSONException) {
                        // A parse failure leaves the fields disabled and empty, as onCreate left
                        // them.
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@NpkSuelo, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Reached when the response has no body.
                    runOnUiThread {
                        Toast.makeText(this@NpkSuelo, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Reads the fourteen threshold fields and the inactivity time, trims them and turns blank
     * thresholds into "0.0". It sends nothing unless every threshold parses as a Double, and it
     * needs a numeric inactivity time only when switchInactividad is on. On success it calls
     * actualizarValoresEnServidor with the switch states as 1 or 0.
     */
    private fun guardarValores() {
        // Values are read even from disabled fields, so thresholds loaded or typed earlier are
        // sent while switchAlarmas is off.
        var tempAlarmaMaxima = editTextTempAlarmaMaxima.text.toString().trim()
        var tempAlarmaMinima = editTextTempAlarmaMinima.text.toString().trim()
        var humAlarmaMaxima = editTextHumAlarmaMaxima.text.toString().trim()
        var humAlarmaMinima = editTextHumAlarmaMinima.text.toString().trim()
        var conAlarmaMaxima = editTextConAlarmaMaxima.text.toString().trim()
        var conAlarmaMinima = editTextConAlarmaMinima.text.toString().trim()
        var phAlarmaMaxima = editTextPhAlarmaMaxima.text.toString().trim()
        var phAlarmaMinima = editTextPhAlarmaMinima.text.toString().trim()
        var nitAlarmaMaxima = editTextNitAlarmaMaxima.text.toString().trim()
        var nitAlarmaMinima = editTextNitAlarmaMinima.text.toString().trim()
        var potAlarmaMaxima = editTextPotAlarmaMaxima.text.toString().trim()
        var potAlarmaMinima = editTextPotAlarmaMinima.text.toString().trim()
        var fosAlarmaMaxima = editTextFosAlarmaMaxima.text.toString().trim()
        var fosAlarmaMinima = editTextFosAlarmaMinima.text.toString().trim()
        var tiempoInactividad = editTextTiempoInactividad.text.toString().trim()

        // Asignar 0.0 si el campo está vacío
        if (tempAlarmaMaxima.isBlank()) tempAlarmaMaxima = "0.0"
        // A blank threshold becomes "0.0" before parsing, so clearing a field sends 0.0 instead of
        // failing validation.
        if (tempAlarmaMinima.isBlank()) tempAlarmaMinima = "0.0"
        if (humAlarmaMaxima.isBlank()) humAlarmaMaxima = "0.0"
        if (humAlarmaMinima.isBlank()) humAlarmaMinima = "0.0"
        if (conAlarmaMaxima.isBlank()) conAlarmaMaxima = "0.0"
        if (conAlarmaMinima.isBlank()) conAlarmaMinima = "0.0"
        if (phAlarmaMaxima.isBlank()) phAlarmaMaxima = "0.0"
        if (phAlarmaMinima.isBlank()) phAlarmaMinima = "0.0"
        if (nitAlarmaMaxima.isBlank()) nitAlarmaMaxima = "0.0"
        if (nitAlarmaMinima.isBlank()) nitAlarmaMinima = "0.0"
        if (potAlarmaMaxima.isBlank()) potAlarmaMaxima = "0.0"
        if (potAlarmaMinima.isBlank()) potAlarmaMinima = "0.0"
        if (fosAlarmaMaxima.isBlank()) fosAlarmaMaxima = "0.0"
        if (fosAlarmaMinima.isBlank()) fosAlarmaMinima = "0.0"

        // Solo asignar tiempoInactividad si el switch está activado
        if (switchInactividad.isChecked && tiempoInactividad.isBlank()) {
            // With the switch off, a blank time stays "" and parses to null, so no tiempo_inactivo
            // field is sent. A valid number typed while the switch is off is still sent.
            tiempoInactividad = "0.0"
        }

        // Convertir los valores a números (Double)
        val tempAlarmaMaximaValue = tempAlarmaMaxima.toDoubleOrNull()
        val tempAlarmaMinimaValue = tempAlarmaMinima.toDoubleOrNull()
        val humAlarmaMaximaValue = humAlarmaMaxima.toDoubleOrNull()
        val humAlarmaMinimaValue = humAlarmaMinima.toDoubleOrNull()
        val conAlarmaMaximaValue = conAlarmaMaxima.toDoubleOrNull()
        val conAlarmaMinimaValue = conAlarmaMinima.toDoubleOrNull()
        val phAlarmaMaximaValue = phAlarmaMaxima.toDoubleOrNull()
        val phAlarmaMinimaValue = phAlarmaMinima.toDoubleOrNull()
        val nitAlarmaMaximaValue = nitAlarmaMaxima.toDoubleOrNull()
        val nitAlarmaMinimaValue = nitAlarmaMinima.toDoubleOrNull()
        val potAlarmaMaximaValue = potAlarmaMaxima.toDoubleOrNull()
        val potAlarmaMinimaValue = potAlarmaMinima.toDoubleOrNull()
        val fosAlarmaMaximaValue = fosAlarmaMaxima.toDoubleOrNull()
        val fosAlarmaMinimaValue = fosAlarmaMinima.toDoubleOrNull()
        val tiempoInactividadValue = tiempoInactividad.toDoubleOrNull()

        // All fourteen thresholds must parse. A single value such as "12,5" shows the error Toast
        // below and sends nothing; the order of minimum and maximum is not checked.
        if (tempAlarmaMaximaValue != null && tempAlarmaMinimaValue != null &&
            humAlarmaMaximaValue != null && humAlarmaMinimaValue != null &&
            conAlarmaMaximaValue != null && conAlarmaMinimaValue != null &&
            phAlarmaMaximaValue != null && phAlarmaMinimaValue != null &&
            nitAlarmaMaximaValue != null && nitAlarmaMinimaValue != null &&
            potAlarmaMaximaValue != null && potAlarmaMinimaValue != null &&
            fosAlarmaMaximaValue != null && fosAlarmaMinimaValue != null) {

            // Validación solo si el switch está activado
            if (switchInactividad.isChecked && tiempoInactividadValue == null) {
                // The early return stops the request when the inactivity switch is on and the time
                // cannot be parsed, for example "5 min".
                Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
                return
            }

            // Logs only the temperature, humidity and inactivity values, not the full set sent.
            Log.d("AlarmValues", "Temp Max: $tempAlarmaMaximaValue, Temp Min: $tempAlarmaMinimaValue, Hum Max: $humAlarmaMaximaValue, Hum Min: $humAlarmaMinimaValue, Tiempo Inactividad: $tiempoInactividadValue")

            // Obtener el estado de los switches
            val alarmaActivada = if (switchAlarmas.isChecked) 1 else 0
            // Switch states are encoded as 1 or 0, the same text the load callback compares with
            // "1".
            val inactividadActivada = if (switchInactividad.isChecked) 1 else 0

            // Llamar a la función para actualizar los valores en el servidor
            actualizarValoresEnServidor(
                userId, mac, alarmaActivada,
                tempAlarmaMaximaValue, tempAlarmaMinimaValue,
                humAlarmaMaximaValue, humAlarmaMinimaValue,
                conAlarmaMaximaValue, conAlarmaMinimaValue,
                phAlarmaMaximaValue, phAlarmaMinimaValue,
                nitAlarmaMaximaValue, nitAlarmaMinimaValue,
                potAlarmaMaximaValue, potAlarmaMinimaValue,
                fosAlarmaMaximaValue, fosAlarmaMinimaValue,
                inactividadActivada, tiempoInactividadValue
            )
        } else {
            // Shown when any threshold failed to parse.
            Toast.makeText(this, "Error: Ingresa valores numéricos válidos para las alarmas", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a form POST from the already checked values and reports the outcome with a Toast.
     * Only tiempoInactividad can be null, and in that case its field is left out.
     */
    private fun actualizarValoresEnServidor(
        userId: String,
        mac: String,
        alarmaActivada: Int,
        tempAlarmaMaxima: Double,
        tempAlarmaMinima: Double,
        humAlarmaMaxima: Double,
        humAlarmaMinima: Double,
        conAlarmaMaxima: Double,
        conAlarmaMinima: Double,
        phAlarmaMaxima: Double,
        phAlarmaMinima: Double,
        nitAlarmaMaxima: Double,
        nitAlarmaMinima: Double,
        potAlarmaMaxima: Double,
        potAlarmaMinima: Double,
        fosAlarmaMaxima: Double,
        fosAlarmaMinima: Double,
        inactividadActivada: Int,
        tiempoInactividad: Double?
    ) {
        val url = "https://server.example/android_mysql/actualizar_alarma.php"
        // Doubles are sent through toString, so 7 goes out as "7.0" and 0.0 goes out for fields
        // left blank.
        val requestBodyBuilder = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())
            .add("temp_alarma_maxima", tempAlarmaMaxima.toString())
            .add("temp_alarma_minima", tempAlarmaMinima.toString())
            .add("hum_alarma_maxima", humAlarmaMaxima.toString())
            .add("hum_alarma_minima", humAlarmaMinima.toString())
            .add("con_alarma_maxima", conAlarmaMaxima.toString())
            .add("con_alarma_minima", conAlarmaMinima.toString())
            .add("ph_alarma_maxima", phAlarmaMaxima.toString())
            .add("ph_alarma_minima", phAlarmaMinima.toString())
            .add("nit_alarma_maxima", nitAlarmaMaxima.toString())
            .add("nit_alarma_minima", nitAlarmaMinima.toString())
            .add("pot_alarma_maxima", potAlarmaMaxima.toString())
            .add("pot_alarma_minima", potAlarmaMinima.toString())
            .add("fos_alarma_maxima", fosAlarmaMaxima.toString())
            .add("fos_alarma_minima", fosAlarmaMinima.toString())
            .add("inactividad_activada", inactividadActivada.toString())

        // A null time leaves tiempo_inactivo out of the form entirely instead of sending an empty
        // value.
        if (tiempoInactividad != null) {
            requestBodyBuilder.add("tiempo_inactivo", tiempoInactividad.toString())
        }

        // The builder is finished only after the optional field has been added.
        val requestBody = requestBodyBuilder.build()

        // Logs the complete set of values being sent.
        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, alarma_activada=$alarmaActivada, temp_alarma_maxima=$tempAlarmaMaxima, temp_alarma_minima=$tempAlarmaMinima, hum_alarma_maxima=$humAlarmaMaxima, hum_alarma_minima=$humAlarmaMinima, con_alarma_maxima=$conAlarmaMaxima, con_alarma_minima=$conAlarmaMinima, ph_alarma_maxima=$phAlarmaMaxima, ph_alarma_minima=$phAlarmaMinima, nit_alarma_maxima=$nitAlarmaMaxima, nit_alarma_minima=$nitAlarmaMinima, pot_alarma_maxima=$potAlarmaMaxima, pot_alarma_minima=$potAlarmaMinima, fos_alarma_maxima=$fosAlarmaMaxima, fos_alarma_minima=$fosAlarmaMinima, inactividad_activada=$inactividadActivada, tiempo_inactivo=$tiempoInactividad")

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            // Covers transport failures only; an HTTP error status arrives in onResponse.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@NpkSuelo, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // May be null; the success check below treats that as failure.
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData")
                // Success needs both a 2xx status and a JSON object whose "success" is true. The
                // && stops before parsing on a non-2xx status such as 500. A null body throws
                // inside runCatching, and a missing key or a non-object body throws JSONException;
                // all of these fall back to false. A 200 response with {"success":false} also
                // counts as failure.
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)
                // One Toast covers both outcomes, so an HTTP error and a "success":false answer
                // look the same to the user.
                runOnUiThread {
                    Toast.makeText(this@NpkSuelo, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
