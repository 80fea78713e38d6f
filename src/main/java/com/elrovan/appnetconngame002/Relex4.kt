/*
 * An Android screen for one device, identified by a MAC passed in the launching intent, that loads
 * the device's alarm settings and four relay names from a server, lets the user edit them, and
 * posts them back. onCreate binds the views, reads the user id from shared preferences, and starts
 * two independent asynchronous POSTs whose callbacks fill the views on the UI thread. The save
 * button runs guardarValores, which checks the inactivity time and hands the values to
 * actualizarValoresEnServidor. Only when the server reports success and the main alarm switch is
 * on does a fourth request reset the relay states. Each request builds its own OkHttpClient.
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

class Relex4 : AppCompatActivity() {
    /**
     * Starts empty and is filled in onCreate from the "user_id" preference; it stays "" when
     * nothing is stored, and every request then sends an empty user_id.
     */
    private var userId: String = ""
    /**
     * Always assigned in onCreate before any use; an empty value closes the activity before any
     * request is made.
     */
    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null
    private lateinit var switchAlarmas: Switch
    private lateinit var switchInactividad: Switch
    private lateinit var editTextTiempoInactividad: EditText
    private lateinit var buttonGuardar: Button

    private lateinit var switchRele1: Switch
    private lateinit var switchRele2: Switch
    private lateinit var switchRele3: Switch
    private lateinit var switchRele4: Switch

    private lateinit var textViewTiempoInactividad: TextView
    private lateinit var textViewRele1: TextView
    private lateinit var textViewRele2: TextView
    private lateinit var textViewRele3: TextView
    private lateinit var textViewRele4: TextView

    /**
     * Written on the OkHttp callback thread in obtenerNombresRele and read back inside
     * runOnUiThread to build the relay labels.
     */
    private var nombreRele1: String = ""
    private var nombreRele2: String = ""
    private var nombreRele3: String = ""
    private var nombreRele4: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.relex4)

        // A missing extra becomes "", so the check below treats an absent MAC the same as an empty
        // one.
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // The return is needed because finish() does not stop onCreate; without it the view
        // lookups and server requests would still run.
        if (mac.isEmpty()) {
            Toast.makeText(this, "Error: MAC no proporcionada", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        findViewById<TextView>(R.id.textViewMac).text = mac
        findViewById<TextView>(R.id.textViewFuncion).text = funcion
        findViewById<TextView>(R.id.textViewNombre).text = nombre
        findViewById<TextView>(R.id.textViewNombreCliente).text = nombreCliente

        switchAlarmas = findViewById(R.id.switchAlarmas)
        switchInactividad = findViewById(R.id.switchInactividad)
        switchRele1 = findViewById(R.id.switchRele1)
        switchRele2 = findViewById(R.id.switchRele2)
        switchRele3 = findViewById(R.id.switchRele3)
        switchRele4 = findViewById(R.id.switchRele4)
        editTextTiempoInactividad = findViewById(R.id.editTextTiempoInactividad)
        buttonGuardar = findViewById(R.id.buttonGuardar)

        textViewTiempoInactividad = findViewById(R.id.textViewTiempoInactividad)
        textViewRele1 = findViewById(R.id.textViewRele1)
        textViewRele2 = findViewById(R.id.textViewRele2)
        textViewRele3 = findViewById(R.id.textViewRele3)
        textViewRele4 = findViewById(R.id.textViewRele4)

        // Relay switches and the time field stay disabled until the state request answers, because
        // both requests below are asynchronous.
        enableAlarmFields(false)
        editTextTiempoInactividad.isEnabled = false

        val sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE)
        userId = sharedPreferences.getString("user_id", "") ?: ""

        // The two requests are independent and may finish in either order; they update disjoint
        // views.
        obtenerEstadoAlarma(userId, mac)
        obtenerNombresRele(mac)

        // The listeners exist before any server callback runs, because runOnUiThread blocks posted
        // from worker threads execute after onCreate returns on the UI thread.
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
     * Only the enabled state changes, never the checked state, so relay values kept while alarms
     * are off are still sent on save.
     */
    private fun enableAlarmFields(isEnabled: Boolean) {

        switchRele1.isEnabled = isEnabled
        switchRele2.isEnabled = isEnabled
        switchRele3.isEnabled = isEnabled
        switchRele4.isEnabled = isEnabled

    }

    /**
     * Posts user_id and mac, then mirrors the returned flags into the switches and the inactivity
     * time into the text field. A connection failure, an empty body or unparsable JSON each show a
     * toast.
     */
    private fun obtenerEstadoAlarma(userId: String, mac: String) {
        val url = "https://alarm-host.example/android_mysql/obtener_estado_alarma.php"
        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .build()

        val request = Request.Builder().url(url).post(requestBody).build()
        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Relex4, "Error de conexión con el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                if (responseData != null) {
                    Log.d("ServerResponse", responseData)
                    try {
                        val json = JSONObject(responseData)
                        // Missing keys default to "0", so an absent flag leaves the switch off.
                        val alarmaActivada = json.optString("alarma_activada", "0") == "1"
                        val inactividadActivada = json.optString("alarma_inactivo", "0") == "1"
                        // The time is read as a double, so the field shows 5 as "5.0" and a
                        // missing value as "0.0".
                        val tiempoInactividad = json.optDouble("tiempo_inactivo", 0.0)

                        // Relay flags are compared as numbers, so only a value equal to 1.0 turns
                        // a switch on; a missing key yields 0.0, which leaves it off.
                        val relex4_r1_alarma = json.optDouble("relex4_r1_alarma", 0.0) == 1.0
                        val relex4_r2_alarma = json.optDouble("relex4_r2_alarma", 0.0) == 1.0
                        val relex4_r3_alarma = json.optDouble("relex4_r3_alarma", 0.0) == 1.0
                        val relex4_r4_alarma = json.optDouble("relex4_r4_alarma", 0.0) == 1.0

                        // Views may only be touched on the UI thread, while this callback runs on
                        // an OkHttp worker thread.
                        runOnUiThread {
                            switchAlarmas.isChecked = alarmaActivada
                            switchInactividad.isChecked = inactividadActivada
                            // The field is filled even when inactivity is off, so a later save
                            // sends this value back.
                            editTextTiempoInactividad.setText(tiempoInactividad.toString())

                            switchRele1.isChecked = relex4_r1_alarma
                            switchRele2.isChecked = relex4_r2_alarma
                            switchRele3.isChecked = relex4_r3_alarma
                            switchRele4.isChecked = relex4_r4_alarma

                            // These are set explicitly because a checked-change listener fires
                            // only when the state actually changes. If the switch was already in
                            // the returned state, the listener would not re-apply it.
                            enableAlarmFields(alarmaActivada)
                            editTextTiempoInactividad.isEnabled = inactividadActivada
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@Relex4, "Error al analizar la respuesta del servidor", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@Relex4, "Respuesta vacía del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Failures are only printed, so the relay labels keep whatever text the layout gave them.
     */
    private fun obtenerNombresRele(mac: String) {
        val url = "https://alarm-host.example/android_mysql/relex4_obtener_nombres_rele.php"
        val requestBody = FormBody.Builder()
            .add("mac", mac)
            .build()

        val request = Request.Builder().url(url).post(requestBody).build()
        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                if (responseData != null) {
                    Log.d("NombresReleResponse", responseData)
                    try {
                        val json = JSONObject(responseData)
                        nombreRele1 = json.optString("nombre_r1", "")
                        nombreRele2 = json.optString("nombre_r2", "")
                        nombreRele3 = json.optString("nombre_r3", "")
                        nombreRele4 = json.optString("nombre_r4", "")

                        runOnUiThread {
                            // An empty name from the server still yields a label such as "Rele 1 /
                            // ".
                            textViewRele1.text = "Rele 1 / $nombreRele1"
                            textViewRele2.text = "Rele 2 / $nombreRele2"
                            textViewRele3.text = "Rele 3 / $nombreRele3"
                            textViewRele4.text = "Rele 4 / $nombreRele4"
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Reads the screen's current state and converts it into the form values sent by
     * actualizarValoresEnServidor.
     */
    private fun guardarValores() {
        val tiempoInactividadStr = editTextTiempoInactividad.text.toString().trim()

        // With inactivity on, a blank field counts as 0.0. Otherwise the text is parsed: "12.5"
        // gives 12.5, while "abc", "7,5" or a blank field with inactivity off give null.
        val tiempoInactividad = if (switchInactividad.isChecked && tiempoInactividadStr.isBlank()) {
            0.0
        } else {
            tiempoInactividadStr.toDoubleOrNull()
        }

        // Null is rejected only when inactivity is on. With it off, unparsable text passes through
        // as null and the time is left out of the request.
        if (switchInactividad.isChecked && tiempoInactividad == null) {
            Toast.makeText(this, "Error: Ingresa un valor numérico válido para el tiempo de inactividad", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d("AlarmValues", "Tiempo Inactividad: $tiempoInactividad")

        // The server receives each switch as 1 or 0.
        val alarmaActivada = if (switchAlarmas.isChecked) 1 else 0
        val inactividadActivada = if (switchInactividad.isChecked) 1 else 0
        val relex4_r1_alarma = if (switchRele1.isChecked) 1 else 0
        val relex4_r2_alarma = if (switchRele2.isChecked) 1 else 0
        val relex4_r3_alarma = if (switchRele3.isChecked) 1 else 0
        val relex4_r4_alarma = if (switchRele4.isChecked) 1 else 0

        actualizarValoresEnServidor(
            userId = userId,
            mac = mac,
            alarmaActivada = alarmaActivada,
            inactividadActivada = inactividadActivada,
            tiempoInactividad = tiempoInactividad,
            relex4_r1_alarma = relex4_r1_alarma,
            relex4_r2_alarma = relex4_r2_alarma,
            relex4_r3_alarma = relex4_r3_alarma,
            relex4_r4_alarma = relex4_r4_alarma
        )
    }

    /**
     * Posts every flag plus the optional time. On a confirmed success with the main alarm on, it
     * chains the relay-state reset.
     */
    private fun actualizarValoresEnServidor(
        userId: String,
        mac: String,
        alarmaActivada: Int,
        inactividadActivada: Int,
        tiempoInactividad: Double?,
        relex4_r1_alarma: Int,
        relex4_r2_alarma: Int,
        relex4_r3_alarma: Int,
        relex4_r4_alarma: Int
    ) {
        val url = "https://alarm-host.example/android_mysql/actualizar_alarma.php"

        val requestBodyBuilder = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", mac)
            .add("alarma_activada", alarmaActivada.toString())
            .add("inactividad_activada", inactividadActivada.toString())
            .add("relex4_r1_alarma", relex4_r1_alarma.toString())
            .add("relex4_r2_alarma", relex4_r2_alarma.toString())
            .add("relex4_r3_alarma", relex4_r3_alarma.toString())
            .add("relex4_r4_alarma", relex4_r4_alarma.toString())

        // The tiempo_inactivo field is added only when a number was parsed, so a null time sends
        // no key at all.
        tiempoInactividad?.let {
            requestBodyBuilder.add("tiempo_inactivo", it.toString())
        }

        val requestBody = requestBodyBuilder.build()
        Log.d("RequestData", "Enviando al servidor: user_id=$userId, mac=$mac, " +
                "alarma_activada=$alarmaActivada, inactividad_activada=$inactividadActivada, " +
                "tiempo_inactivo=$tiempoInactividad, relex4_r1_alarma=$relex4_r1_alarma, " +
                "relex4_r2_alarma=$relex4_r2_alarma, relex4_r3_alarma=$relex4_r3_alarma, " +
                "relex4_r4_alarma=$relex4_r4_alarma")

        val request = Request.Builder().url(url).post(requestBody).build()
        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@Relex4, "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Respuesta del servidor: $responseData")
                // Success requires an HTTP 2xx status and a JSON body whose "success" is true. A
                // null body, invalid JSON or a missing key throws inside runCatching and becomes
                // false.
                val exito = response.isSuccessful && runCatching { JSONObject(responseData!!).getBoolean("success") }.getOrDefault(false)
                runOnUiThread {
                    Toast.makeText(this@Relex4, if (exito) "Valores actualizados correctamente" else "Error al actualizar en el servidor", Toast.LENGTH_SHORT).show()
                }
                // The reset starts from this worker thread right after the toast is posted. It
                // never runs when the update failed or the main alarm switch was off.
                if (exito && alarmaActivada == 1) {
                    resetearEstadosRelesEnServidor(mac)
                }
            }
        })
    }

    /**
     * The reset's outcome is only logged; the user sees no toast either way.
     */
    private fun resetearEstadosRelesEnServidor(mac: String) {
        val url = "https://alarm-host.example/android_mysql/relex4_reset_relay_states.php"

        val requestBody = FormBody.Builder()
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
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ResetRelayStates", "Respuesta del servidor: $responseData")
            }
        })
    }
}
